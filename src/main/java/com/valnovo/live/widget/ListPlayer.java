/*
 * Custom list-item video player built on GSYVideoPlayer's standard player, with its own layout, a
 * cover image and a play/pause icon. A bound VideoInfo supplies the cover URL and an initial
 * playing flag, and the player writes play/pause changes back to it. Two playing flags exist: the
 * local mIsPlaying, updated by start/resume/pause, and the VideoInfo's own flag, updated only by
 * clickStartIcon. The UI-state overrides keep the start icon visible in most states.
 * setViewShowState refuses to hide the cover, so only direct setVisibility calls can hide it. When
 * the player is prepared and a VideoInfo is bound, playFilm reports the video id to the backend.
 */
package com.valnovo.live.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.VideoInfo;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.LineLoadingView;

/**
 * The cover layout and cover ImageView are looked up in init, so every setter that touches them
 * needs init to have run.
 */
public class ListPlayer extends StandardGSYVideoPlayer {
    private OnClickPlayerListener mClickPlayerListener;
    private ConstraintLayout mConstraintLayout;
    private ImageView mImageView;
    private VideoInfo mVideoInfo;

    private ImageView mStartButton;
    private TextView mTvVideoTitle;
    /**
     * Kept apart from the base player's state: it is seeded from VideoInfo.isPlaying(), set true
     * by startPlayLogic and onVideoResume, and set false by onVideoPause.
     */
    private boolean mIsPlaying;
    /**
     * Starts at 0 until setItemPosition is called, and is the position sent to the click listener.
     */
    private int mlayoutPosition;

    public void setClickPlayerListener(OnClickPlayerListener mClickPlayerListener) {
        this.mClickPlayerListener = mClickPlayerListener;
    }

    /**
     * videoInfo must not be null, because its flag and cover URL are read straight away; the cover
     * is loaded into the cover ImageView that init bound.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.mVideoInfo = videoInfo;
        mIsPlaying = videoInfo.isPlaying();
        Glide.with(this).load(videoInfo.getCover_url()).into(mImageView);
    }

    /**
     * Loads a cover without binding a VideoInfo, so clickStartIcon and onPrepared skip their
     * VideoInfo work for this player.
     */
    public void setCoverImage(String url) {
        Glide.with(this).load(url).into(mImageView);
    }

    /**
     * Stored by every constructor and later cast to Activity in playFilm, so the player must be
     * created with an Activity context.
     */
    private Context context;

    public ListPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public ListPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        this.context = context;
    }

    public ListPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Views are looked up in the layout from getLayoutId after super.init has inflated it, so
        // a missing id leaves its field null.
        mThumbImageViewLayout = ((RelativeLayout) findViewById(R.id.thumb));
        mTvVideoTitle = ((TextView) findViewById(R.id.tv_video_title));
        mStartButton = (ImageView) findViewById(R.id.start);
        mConstraintLayout = (ConstraintLayout) findViewById(R.id.player_root);
        mImageView = (ImageView) findViewById(R.id.thumbImage);

        if (getFullscreenButton() != null) {
            getFullscreenButton().setVisibility(GONE);
        }
        // The cover is shown only while the player state code is -1, 0 or 7.
        if(mThumbImageViewLayout != null
                && (mCurrentState == -1
                || mCurrentState == 0
                || mCurrentState == 7)){
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // Looping is on and touch gestures are off, so a tap reaches touchSingleUp rather than a
        // seek or volume gesture; the cover ImageView is registered as the thumb.
        setLooping(true);
        this.setIsTouchWiget(false);
        setThumbImageView(mImageView);
       setViewShowState(mStartButton, VISIBLE);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();

    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        return super.getGSYVideoManager();
    }

    /**
     * The argument goes to setBackgroundResource, so it must be a resource id, not a packed colour
     * value.
     */
    public void setPlayerBgColor(int playerBgColor) {
        mConstraintLayout.setBackgroundResource(playerBgColor);
    }


    @Override
    public void setThumbPlay(boolean thumbPlay) {
        super.setThumbPlay(thumbPlay);
    }

    @Override
    public void clickStartIcon() {
        super.clickStartIcon();
        // super.clickStartIcon has already changed the player state, so the state read below is
        // the state after the click.
        if (mVideoInfo == null) return;

        // State code 2 marks the VideoInfo as playing and state code 5 marks it as not playing;
        // any other state leaves its flag unchanged.
        if (mCurrentState == 2) {
            mVideoInfo.setPlaying(true);
        } else if (mCurrentState == 5) {
            mVideoInfo.setPlaying(false);
        }
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setPlaying(boolean playing) {
        mIsPlaying = playing;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_video_list;
    }

    @Override
    protected void touchSingleUp() {

        // Replaces the base single-tap handling: the listener always gets true plus the stored
        // item position, and nothing happens when no listener is set.
        if (mClickPlayerListener != null) {
            mClickPlayerListener.onClickPlayerListener(true, mlayoutPosition);
        }

    }

    public void setVideoTitle(String name) {
        if (mTvVideoTitle != null) {
            mTvVideoTitle.setText(name);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The play report is sent only when a VideoInfo is bound; setCoverImage alone never
        // triggers it.
        if (mVideoInfo != null) {
            playFilm();
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The cover is hidden here with a direct setVisibility, because setViewShowState would
        // ignore a request to hide it.
        if (mThumbImageViewLayout != null
                && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void seekTo(long time) {
        super.seekTo(time);
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        //拦截掉隐藏封面的情况
        if(view == mThumbImageViewLayout && visibility != VISIBLE){
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void lockTouchLogic() {
        super.lockTouchLogic();
    }

    @Override
    public boolean isNeedLockFull() {
        return super.isNeedLockFull();
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        mIsPlaying = true;
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        mIsPlaying = true;
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        mIsPlaying = false;
    }


    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();

    }

    @Override
    protected void startPrepare() {
        super.startPrepare();

    }

    /**
     * Within each of these two methods, every branch sets the icon from the current state code
     * after the base class has set its own image.
     */
    @Override
    protected void updatePauseCover() {
        super.updatePauseCover();
        if (mStartButton != null) {
            if (mCurrentState == 2) {
                mStartButton.setImageResource(R.mipmap.music_playing);
            } else if (mCurrentState == 7) {
                mStartButton.setImageResource(R.mipmap.music_pause);
            } else {
                mStartButton.setImageResource(R.mipmap.music_pause);
            }
        }
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        if (mStartButton != null && mStartButton instanceof ImageView) {
            if (mCurrentState == 2) {
                mStartButton.setImageResource(R.mipmap.music_playing);
            } else if (mCurrentState == 7) {
                mStartButton.setImageResource(R.mipmap.music_pause);
            } else {
                mStartButton.setImageResource(R.mipmap.music_pause);
            }
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        setViewShowState(mStartButton, VISIBLE);
    }

    @Override
    protected void hideAllWidget() {
        // Does not call super: the top and bottom bars are hidden, while the bottom progress bar
        // and the start icon stay visible.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, View.VISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, View.VISIBLE);
        // Dropped by the setViewShowState override, so the cover stays as it was.
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        // The ENDownloadView is started only when its state check returns 0, while a
        // LineLoadingView is started unconditionally.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).start();
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, View.VISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, View.VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).start();
        }
    }

    //重写隐藏开始播放按钮
    @Override
    protected void changeUiToPrepareingClear() {
        // Unlike the other states, this one hides the start icon too and resets the loading views
        // instead of starting them.
        Debuger.printfLog("changeUiToPrepareingClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
    }


    //重写显示底部加载进度条等
    @Override
    protected void changeUiToPlayingBufferingClear() {
        // Keeps the start icon, loading view and bottom progress bar visible while buffering, then
        // refreshes the icon through updateStartImage.
        Debuger.printfLog("changeUiToPlayingBufferingClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).start();
        }
        updateStartImage();
    }
    /**
     * Call it when the item is bound, so taps report the current list position.
     */
    public void setItemPosition(int position) {
        mlayoutPosition = position;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        LogUtils.wTag("当前进度==",""+progress);
        // Hides the cover only for progress 3 or 4: for example, progress 3 hides it, while 2 and
        // 5 do not. A direct setVisibility is needed because setViewShowState would drop the
        // request.
        if (mThumbImageViewLayout != null
                && progress > 2 && progress < 5) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The body is empty, so a call on this view is neither handled nor passed up, and ancestors
     * keep any right to intercept touches.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Implemented by the host, which gets a flag that touchSingleUp always sets to true and the
     * position from setItemPosition.
     */
    public interface OnClickPlayerListener {
        void onClickPlayerListener(boolean isPlaying, int layoutPosition);
    }

    public void playFilm() {
        if (mVideoInfo == null) {
            return;
        }
        // The request body holds only the bound video's id; success and error callbacks are empty,
        // so the outcome has no effect on the player.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mVideoInfo.getId());
        AppApiService.getInstance().playFilm(map, new NetObserver<BaseResponse>((Activity) context, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse entity) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
