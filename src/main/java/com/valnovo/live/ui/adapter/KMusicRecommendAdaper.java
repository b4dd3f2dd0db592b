/*
 * Lists recommended songs with cover, title, singer and a collect icon, and plays or stops the
 * selected song through the shared MediaPlayerUtils instance. setPosition marks one row and
 * rebinds all rows; the next bind of that row flips its play flag, either starting playback and
 * widening iv_use to 65 dp, or stopping it and shrinking iv_use to 0 dp. Every other row is bound
 * as paused, with its play flag cleared and iv_use hidden. Tapping iv_use reports the song and
 * hands the item to the SingSongListener; tapping iv_zan sets the collect state from the response
 * and posts an UpdateMusicCollect event.
 */
package com.valnovo.live.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.event.UpdateMusicCollect;
import com.valnovo.live.listener.SingSongListener;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.view.ViewWidthWrapper;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class KMusicRecommendAdaper extends BaseAppQuickAdapter<MusicRespone, BaseViewHolder> {
    /**
     * The selected adapter position. At -1 no row position matches, so every row binds as paused.
     */
    private int mPosition = -1;
    /**
     * Set by setPosition and cleared by the selected row's first bind. While it is true, that bind
     * toggles playback instead of only showing the current state.
     */
    private boolean mTogglePending;
    private SingSongListener singSongListener;

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    public KMusicRecommendAdaper() {
        super(R.layout.recommend_music_item_list);
    }

    /**
     * Rebinds every row. The selected row flips play/stop in its first bind after this, so calling
     * this twice with the same position stops what the first call started.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        mTogglePending = true;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MusicRespone item) {
        ImageView music_iv = helper.getView(R.id.music_iv);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), music_iv);
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author,item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.singsong);
        // An is_collect of 0 shows the unfocused icon; any other value shows the selected one.
        if (item.getIs_collect() == 0){
            helper.setImageResource(R.id.iv_zan,R.mipmap.comment_unfocus);
        }else {
            helper.setImageResource(R.id.iv_zan,R.mipmap.collection_btn_select);
        }
        // The first bind of the selected row after setPosition flips its play flag. Later binds,
        // such as scrolling back or a notify, only show its current state.
        if (mPosition == helper.getAdapterPosition() && !mTogglePending) {
            // Display only: the playing icon and a visible iv_use when isPlay is true, otherwise
            // the pause icon and a hidden iv_use.
            helper.setImageResource(R.id.music_play_state, item.isPlay() ? R.mipmap.music_playing : R.mipmap.music_pause);
            helper.getView(R.id.iv_use).setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
        } else if (mPosition == helper.getAdapterPosition()) {
            // The flag is cleared before toggling, so any later bind of this row takes the
            // display-only branch above.
            mTogglePending = false;
            if (!item.isPlay()) {
                item.setPlay(true);
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
                // The widen animation runs only when iv_use is not already shown. ObjectAnimator
                // drives the "width" property of a ViewWidthWrapper around iv_use up to 65 dp over
                // 300 ms.
                if (!helper.getView(R.id.iv_use).isShown()) {
                    helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                    ObjectAnimator moveY = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)),
                            "width", DimensUtil.dp2px(mContext,65));
                    moveY.setDuration(300);
                    moveY.start();
                    moveY.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                        }
                    });
                }
                // Playback of the song's link starts after the row shows the playing state.
                MediaPlayerUtils.getInstance().play(item.getLink());
            } else {
                // Stop path: the player stops, the icon turns to pause, and iv_use shrinks to 0 dp
                // if shown, then becomes GONE when the animation ends.
                MediaPlayerUtils.getInstance().stopPlayMusic();
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
                item.setPlay(false);
                if (((ImageView)helper.getView(R.id.iv_use)).isShown()) {
                    ObjectAnimator moveY = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)),
                            "width", DimensUtil.dp2px(mContext,0));
                    moveY.setDuration(300);
                    moveY.start();
                    moveY.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            ((ImageView)helper.getView(R.id.iv_use)).setVisibility(View.GONE);
                        }
                    });
                }
            }
        } else {
            // Every row except the selected one is forced to not playing. This also clears a flag
            // left on an item from an earlier selection.
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
            item.setPlay(false);
            helper.getView(R.id.iv_use).setVisibility(View.GONE);
        }

        // Both click listeners are set at every bind and capture this row's item and holder.
        helper.setOnClickListener(R.id.iv_use, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("music_id", item.getMusic_id());
                // Both outcomes of the report are ignored. The listener below is called as soon as
                // the request starts, without waiting for its response.
                AppApiService.getInstance().reportUseMusic(params, new NetObserver<BaseResponse>(mContext, false) {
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
            }
        });
        helper.setOnClickListener(R.id.iv_zan, v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("target_id", item.getMusic_id());
            params.put("type", "music");
            // Sends the music id as target_id with type "music". A response status of 1 marks the
            // item as collected and any other status as not collected, and the item is updated so
            // later binds show the same icon.
            AppApiService.getInstance().submitcollect(params, new NetObserver<BaseResponse<ChangeState>>(mContext, false) {
                @Override
                public void disposable(Disposable disposable) {
                    KMusicRecommendAdaper.this.addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<ChangeState> entity) {
                    if (entity.getData().getStatus()==1) {
                        item.setIs_collect(1);
                        helper.setImageResource(R.id.iv_zan,R.mipmap.collection_btn_select);
                    }else {
                        item.setIs_collect(0);
                        helper.setImageResource(R.id.iv_zan,R.mipmap.comment_unfocus);
                    }
                    // Posted on every successful response, whether the song ends up collected or
                    // not, with the tag "like_music".
                    EventBus.getDefault().post(new UpdateMusicCollect("like_music"));
                }

                // On an error the icon and the item stay as they were.
                @Override
                public void onError(int code, String msg) {

                }
            });

        });
    }
}
