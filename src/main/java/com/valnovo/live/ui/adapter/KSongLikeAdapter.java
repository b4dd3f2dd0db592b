/*
 * Binds rows of a recommended-song list: cover, title, singer, collect icon and play state, with a
 * sing button that widens to 65dp while the item plays. Collecting is delegated: a tap passes the
 * icon view, the song id and the row position to the onCollectCallback, which leaves the request
 * and the repainting to the host. A sing tap reports the song's use without waiting for a reply
 * and forwards the item to the SingSongListener.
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
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.listener.SingSongListener;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.ViewWidthWrapper;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class KSongLikeAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {

    /**
     * Null until setOnCollectCallback is called; until then collect taps do nothing.
     */
    private onCollectCallback onCollectCallback;

    /**
     * Optional receiver for sing taps; while it is null, a tap only sends the usage report.
     */
    private SingSongListener singSongListener;

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    public void setOnCollectCallback(KSongLikeAdapter.onCollectCallback onCollectCallback) {
        this.onCollectCallback = onCollectCallback;
    }

    /**
     * Starts with no data; the list is supplied later through the base adapter.
     */
    public KSongLikeAdapter() {
        super(R.layout.recommend_music_item_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MusicRespone musicRespone) {
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, musicRespone.getImage(), (ImageView) helper.getView(R.id.music_iv));
        helper.setText(R.id.music_name, musicRespone.getTitle())
                .setText(R.id.music_author, musicRespone.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.singsong);
        if (musicRespone.getIs_collect() == 0) {
            ((ImageView) helper.getView(R.id.iv_zan)).setImageResource(R.mipmap.comment_unfocus);
        } else {
            ((ImageView) helper.getView(R.id.iv_zan)).setImageResource(R.mipmap.collection_btn_select);
        }
        ((ImageView) helper.getView(R.id.iv_use)).setImageResource(R.mipmap.singsong);
        // A playing item whose button is not shown (hidden, or the row not attached yet) gets the
        // button made visible and widened from its current width to 65dp over 300 ms. A
        // non-playing item has the button hidden immediately, with no shrink animation.
        if (musicRespone.isPlay()) {
            ((ImageView) helper.getView(R.id.music_play_state)).setImageResource(R.mipmap.music_playing);
            if (!((ImageView) helper.getView(R.id.iv_use)).isShown()) {
                ((ImageView) helper.getView(R.id.iv_use)).setVisibility(View.VISIBLE);
                ObjectAnimator animatorCollect = ObjectAnimator.ofInt(
                        new ViewWidthWrapper(helper.getView(R.id.iv_use)),
                        "width",
                        new int[]{DimensUtil.dp2px(((ImageView) helper.getView(R.id.iv_use)).getContext(), 65f)});
                animatorCollect.setDuration(300);
                animatorCollect.start();
                animatorCollect.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ((ImageView) helper.getView(R.id.iv_use)).setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            ((ImageView) helper.getView(R.id.music_play_state)).setImageResource(R.mipmap.music_pause);
            ((ImageView) helper.getView(R.id.iv_use)).setVisibility(View.GONE);
        }

        helper.setOnClickListener(R.id.iv_zan, v -> {
            if (onCollectCallback != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) once the row is no
                // longer bound to the adapter, so a host that indexes its data with pos should
                // check for that value.
                onCollectCallback.onCollectCallBackListener((ImageView) helper.getView(R.id.iv_zan), musicRespone.getMusic_id(), helper.getAdapterPosition());
            }
        });
        helper.setOnClickListener(R.id.iv_use, v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("music_id", musicRespone.getMusic_id());
            // Fire-and-forget usage report: errors and the response are dropped, and the listener
            // below is called whether or not the request succeeds.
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
                singSongListener.onSingSongItem(musicRespone);
            }
        });
    }

    /**
     * Lets the host perform the collect request for a row. It receives the ImageView to repaint,
     * the song's id and the row's adapter position.
     */
    public interface onCollectCallback {
        void onCollectCallBackListener(ImageView image, String musicId, int pos);
    }
}
