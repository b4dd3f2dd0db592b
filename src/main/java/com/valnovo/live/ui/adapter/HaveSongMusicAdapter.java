/*
 * Lists songs in a RecyclerView. Each row shows a cover, title, singer, a collect toggle, a use
 * button and a play state. setPosition selects a row and arms a one-time toggle: the next bind of
 * that row flips its play state, starts or stops MediaPlayerUtils and animates the use button's
 * width. Later binds only show the state. The collect button sends a collect request, then updates
 * the item's flag and icon and posts an UpdateMusicCollect event. The use button reports the music
 * id and passes the item to the SingSongListener. mPosition, mTogglePending and each item's play
 * flag are the state that these binds share.
 */
package com.valnovo.live.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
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

public class HaveSongMusicAdapter extends BaseAppQuickAdapter<MusicRespone, BaseViewHolder> {

    /**
     * Adapter position of the selected row, compared against each holder's adapter position in
     * convert; -1 until setPosition is called.
     */
    private int mPosition = -1;
    /**
     * Set by setPosition and cleared by the first bind of the selected row, so only that bind
     * toggles playback. If the selected row is not bound, the flag stays set until it is.
     */
    private boolean mTogglePending;
    private SingSongListener singSongListener;

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    public HaveSongMusicAdapter() {
        super(R.layout.recommend_music_item_list);
    }

    /**
     * notifyDataSetChanged rebinds the visible rows: the selected one toggles, and every other
     * bound row is reset to paused.
     */
    public void setPosition(int Position) {
        mPosition = Position;
        mTogglePending = true;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        // Every bind resets each view, because holders are reused for different items.
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), (ImageView) helper.getView(R.id.music_iv));
        ((ImageView) helper.getView(R.id.iv_use)).setImageResource(R.mipmap.singsong);
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.singsong);
        // An is_collect of 0 shows the unfocused icon; any other value shows the selected one.
        if (item.getIs_collect() == 0) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
        }
        helper.setOnClickListener(R.id.iv_zan, view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("target_id", item.getMusic_id());
            params.put("type", "music");
            // mContext is cast to Activity here, so this adapter must be created in an Activity
            // context or a click on the collect icon throws.
            AppApiService.getInstance().submitcollect(params, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext,false) {

                @Override
                public void onSuccess(BaseResponse<ChangeState> entity) {
                    // The reply can arrive after this holder was recycled for another item. The
                    // icon is changed only if the holder still shows this item at its position,
                    // while the item's flag is always updated.
                    boolean bound = helper.getAdapterPosition() != -1 && getData().indexOf(item) == helper.getAdapterPosition();
                    // The server's status decides the new state, not the old flag: status 1 marks
                    // the item collected, and any other value marks it uncollected.
                    if (entity.getData().getStatus() == 1) {
                        item.setIs_collect(1);
                        if (bound) {
                            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
                        }
                    } else {
                        item.setIs_collect(0);
                        if (bound) {
                            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
                        }
                    }
                    //喜欢
                    EventBus.getDefault().post(new UpdateMusicCollect("like_music"));
                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void disposable(Disposable d) {

                }
            });
        });
        // The listener is called right away without waiting for the report, and errors from the
        // report are ignored.
        helper.setOnClickListener(R.id.iv_use, view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("music_id",item.getMusic_id());
            //上报正在使用音乐
            AppApiService.getInstance().reportUseMusic(params, new NetObserver<BaseResponse>(mContext,false) {
                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onSuccess(BaseResponse entity) {

                }
            });
            if (singSongListener!=null){
                singSongListener.onSingSongItem(item);
            }
        });
        //是否是点击播放的item
        if (mPosition == helper.getAdapterPosition() && !mTogglePending) {
            // Later binds of the selected row only show its current state.
            helper.setImageResource(R.id.music_play_state, item.isPlay() ? R.mipmap.music_playing : R.mipmap.music_pause);
            // The use button is visible only while the selected item is playing.
            helper.getView(R.id.iv_use).setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
        } else if (mPosition == helper.getAdapterPosition()) {
            // The flag is cleared before the toggle, so a rebind during the width animation takes
            // the display-only branch instead of toggling a second time.
            mTogglePending = false;
            //是否播放音乐
            if (!item.isPlay()) {
                // The first bind after setPosition flips the selected row's play state: a stopped
                // item starts playing here, a playing one stops in the else branch.
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
                item.setPlay(true);
                // The grow animation runs only when the button is not already shown. It drives a
                // "width" property on a ViewWidthWrapper around the button, up to 65 dp over 300
                // ms.
                if (!helper.getView(R.id.iv_use).isShown()) {
                    helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                    ObjectAnimator musicObj1 = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 65));
                    musicObj1.setDuration(300);
                    musicObj1.start();
                    musicObj1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                        }
                    });
                }
                // Playback starts from the item's link once the icon and flag already show it as
                // playing.
                MediaPlayerUtils.getInstance().play(item.getLink());
            } else {
                // When stopping, the button shrinks to width 0 and is hidden only when the
                // animation ends, so it stays visible while it collapses.
                MediaPlayerUtils.getInstance().stopPlayMusic();
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
                item.setPlay(false);
                if (helper.getView(R.id.iv_use).isShown()) {
                    ObjectAnimator musicObj1 = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 0));
                    musicObj1.setDuration(300);
                    musicObj1.start();
                    musicObj1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.GONE);
                        }
                    });

                }
            }
        } else {
            // Rows that are not selected are forced to stopped on every bind; only the flag and
            // views change here, and MediaPlayerUtils is not called.
            item.setPlay(false);
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
            helper.getView(R.id.iv_use).setVisibility(View.GONE);
        }
    }
}
