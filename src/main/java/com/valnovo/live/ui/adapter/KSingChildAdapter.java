/*
 * Binds each song row of a list: title, singer, cover art, a collect icon and a play-state icon
 * all come from the item's fields, plus a "sing" button whose width is animated open while the
 * item is playing and closed when it is not. Tapping the collect icon posts a toggle request and
 * repaints the icon from the status the server returns. Tapping the sing button reports the song's
 * use and hands the item to the registered SingSongListener. Rows are recycled, so convert runs
 * again on every rebind and re-registers both click handlers against the current item.
 */
package com.valnovo.live.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.listener.SingSongListener;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.ViewWidthWrapper;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSingChildAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {

    /**
     * Optional receiver for sing taps. It stays null until setSingSongListener is called, and
     * until then taps only send the usage report.
     */
    private SingSongListener singSongListener;

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    /**
     * Rows inflate from layout_two_categories_item, and the given list becomes the adapter's data.
     */
    public KSingChildAdapter(List<MusicRespone> data) {
        super(R.layout.layout_two_categories_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.singsong);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext,item.getImage(), (ImageView) helper.getView(R.id.music_iv));

        // Any is_collect value other than 0 counts as collected.
        if (item.getIs_collect() == 0) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
        }
        helper.setImageResource(R.id.iv_use, R.mipmap.singsong);
        if (item.isPlay()) {
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
            // isShown is also false while the row is detached or an ancestor is hidden, so a
            // freshly bound row whose button is already VISIBLE can still replay the widen
            // animation.
            if (!helper.getView(R.id.iv_use).isShown()) {
                helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                // Given a single value, ObjectAnimator treats it as the end value and animates the
                // wrapper's width property from its current width up to 65dp over 300 ms.
                ObjectAnimator animatorCollect = ObjectAnimator.ofInt(
                        new ViewWidthWrapper(helper.getView(R.id.iv_use)),
                        "width",
                        new int[]{DimensUtil.dp2px(mContext, 65f)});
                animatorCollect.setDuration(300);
                animatorCollect.start();
                animatorCollect.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
            // Only a visible button is shrunk to 0 and then set GONE once the animation ends;
            // otherwise it is hidden at once with no animation.
            if (helper.getView(R.id.iv_use).getVisibility() == View.VISIBLE) {
                ObjectAnimator animatorCollect = ObjectAnimator.ofInt(
                        new ViewWidthWrapper(helper.getView(R.id.iv_use)),
                        "width",
                        new int[]{DimensUtil.dp2px(mContext, 0f)});
                animatorCollect.setDuration(300);
                animatorCollect.start();
                animatorCollect.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        helper.getView(R.id.iv_use).setVisibility(View.GONE);
                    }
                });
            } else {
                helper.getView(R.id.iv_use).setVisibility(View.GONE);
            }
        }




        // Posts target_id plus type "music". The server decides the new state, so the icon follows
        // its answer rather than flipping locally.
        helper.setOnClickListener(R.id.iv_zan,v -> {
            Map<String,Object> map = new HashMap<>();
            map.put("target_id",item.getMusic_id());
            map.put("type","music");
            AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(mContext, false) {
                @Override
                public void onSuccess(BaseResponse<ChangeState> entity) {
                    // Status 1 means the song is now collected, and any other status means
                    // uncollected. The item is updated too, so a later rebind draws the same icon.
                    // Failures are ignored, which leaves the icon unchanged.
                    if (entity.getData().getStatus() == 1) {
                        item.setIs_collect(1);
                        helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
                    } else {
                        item.setIs_collect(0);
                        helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void disposable(Disposable d) {

                }
            });
        });

        helper.setOnClickListener(R.id.iv_use, v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("music_id", item.getMusic_id());
            // The usage report is not awaited and its outcome is discarded; the listener below
            // fires right after the request is sent.
            AppApiService.getInstance().reportUseMusic(map, new NetObserver<BaseResponse>(mContext, false) {
                @Override
                public void disposable(Disposable disposable) {

                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onSuccess(BaseResponse entity) {

                }
            });
            if (singSongListener != null) {
                singSongListener.onSingSongItem(item);
            }
        });
    }
}
