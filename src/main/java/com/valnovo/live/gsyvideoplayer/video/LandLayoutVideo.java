/*
 * A GSY standard video player that keeps its cover thumbnail visible until a video surface is
 * ready. It hides the bottom controls and start button when playback starts or buffers, unless the
 * user has touched the screen or the seek bar. It reports control-bar and fullscreen changes to
 * optional listeners. The byStartedClick flag ties these steps together: a screen tap or seek-bar
 * drag sets it, a return to the normal state clears it, and the playing and buffering UI changes
 * only hide controls while it is false. Once the player is prepared and initVideoInfo has supplied
 * a VideoInfo, a play request with that video's id is sent and its response is ignored.
 */
package com.valnovo.live.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.listener.FullscreenListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LandLayoutVideo extends StandardGSYVideoPlayer {

    /**
     * Cover view inside the thumbnail layout; loadCoverImage fills it, and startWindowFullscreen
     * reloads it on the new player from the stored url and resource.
     */
    ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;
    private FullscreenListener fullscreenListener;
    private VideoInfo mvideoInfo;
    public ImageView iv_thumbbg, iv_thumbfullbg;
    private boolean isLinkScroll = false;
    private int mprogress = 0;
    /**
     * vip状态
     */
    String vipstatue = "0";
    /**
     * playFilm casts this to an Activity, so the view must be created with an Activity context.
     */
    private Context mcontext;
    private int mposition = -1;
    /**
     * 底部控制栏是否显示
     */
    public boolean showUI = false;
    public int from_way;

    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LandLayoutVideo(Context context) {
        super(context);
        mcontext = context;
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
    }

    public void setFullscreenListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;

    }

    /**
     * Stores the video, list position and code for later requests. vipstatue becomes "1" only when
     * the application property vip_status equals "1". Nothing here resets it to "0", so a later
     * call made while the property is not "1" leaves an earlier "1" in place.
     */
    public void initVideoInfo(VideoInfo videoInfo, int position, int muCode) {
        mvideoInfo = videoInfo;
        mposition = position;
        from_way = muCode;
        if (MyApplication.getInstance().getProperty("vip_status").equals("1")) {
            vipstatue = "1";
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        iv_thumbbg = (ImageView) findViewById(R.id.iv_thumbbg);
        mCoverImage = ((ImageView) findViewById(R.id.thumbImage));
        // The thumbnail layout is shown when the state is -1, normal or error, so the cover is
        // visible before playback begins.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Remembers url and res so a fullscreen copy can load the same cover. res serves as both
     * placeholder and error image, and the frame option lets Glide take a still from a video url.
     */
    public void loadCoverImage(String url, int res) {
        this.mCoverOriginUrl = url;
        this.mDefaultRes = res;
        RequestOptions mGlideOption = new RequestOptions()
                .frame(1000000)
                .fitCenter()
                .error(res)
                .placeholder(res);
        // Loading through the application context keeps the request independent of this view's
        // activity lifecycle.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(mGlideOption)
                .into(mCoverImage);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast relies on the superclass creating the fullscreen copy as a LandLayoutVideo. The
        // copy shows no cover until it is loaded again on the next line.
        LandLayoutVideo landLayoutVideo = (LandLayoutVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        landLayoutVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        if (fullscreenListener != null)
            fullscreenListener.isFullscreen(true);
        return landLayoutVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small-window copy loses its start button: it is hidden and the copy's reference to
        // it is cleared.
        LandLayoutVideo landLayoutVideo = (LandLayoutVideo) super.showSmallVideo(size, actionBar, statusBar);
        landLayoutVideo.mStartButton.setVisibility(GONE);
        landLayoutVideo.mStartButton = null;
        return landLayoutVideo;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Hides the cover once a surface exists, by calling setVisibility directly so the filter
        // in setViewShowState does not block it. INVISIBLE keeps the layout's space.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // Drops every request to hide the thumbnail layout, so library state changes cannot remove
        // the cover.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void updateStartImage() {
        // In fullscreen the button shows the pause image only while playing and the play image in
        // every other state; outside fullscreen the library chooses the image.
        if (mIfCurrentIsFullscreen) {
            if (mStartButton instanceof ImageView) {
                ImageView face = (ImageView) mStartButton;
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    face.setImageResource(R.drawable.video_click_pause_selector);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    face.setImageResource(R.drawable.video_click_play_selector);
                } else {
                    face.setImageResource(R.drawable.video_click_play_selector);
                }
            }
        } else {
            super.updateStartImage();
        }
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Closes the progress, volume and brightness dialogs of the player passed in before the
        // superclass restores the normal view. Afterwards it reports the bottom bar's visibility
        // and tells the fullscreen listener that fullscreen has ended.
        LandLayoutVideo gsySampleVideoPlayer = (LandLayoutVideo) gsyVideoPlayer;
        if (gsyVideoPlayer != null) {
            gsySampleVideoPlayer.dismissProgressDialog();
            gsySampleVideoPlayer.dismissVolumeDialog();
            gsySampleVideoPlayer.dismissBrightnessDialog();
        }

        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (this.onClickOnScreenPlayListener != null) {
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                showUI = true;
            } else {
                showUI = false;
            }
            this.onClickOnScreenPlayListener.clickonscreen(showUI);
        }
        if (this.fullscreenListener != null)
            fullscreenListener.isFullscreen(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_video_normal;
    }

    public void setLinkScroll(boolean linkScroll) {
        isLinkScroll = linkScroll;
    }

    @Override
    protected int getFullId() {
        return super.getFullId();
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
    }

    /**
     * 请求播放接口
     **/
    public void playFilm() {
        // mvideoInfo must already be set by initVideoInfo; onPrepared checks this before calling.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mvideoInfo.getId());
        // All observer callbacks are empty, so both the response and any error are discarded.
        AppApiService.getInstance().playFilm(map, new NetObserver<BaseResponse>((Activity) mcontext, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse entity) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Runs on every prepare, so each preparation of the same video sends another play request.
        if (mvideoInfo != null)
            playFilm();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // After natural completion the bottom bar is hidden again.
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    private onClickOnScreenPlayListener onClickOnScreenPlayListener;

    public void setonClickOnScreenPlayListener(onClickOnScreenPlayListener onClickOnScreenPlayListener) {
        this.onClickOnScreenPlayListener = onClickOnScreenPlayListener;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.jz_shrink;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.jz_enlarge;
    }

    /**
     * 播放屏幕点击监听
     */
    public interface onClickOnScreenPlayListener {
        /**
         * Receives true when the bottom control bar is visible after a screen tap or after leaving
         * fullscreen.
         */
        void clickonscreen(boolean showUI);
    }

    @Override
    protected void onClickUiToggle() {
        // A locked fullscreen player with locking enabled only shows the lock button and skips the
        // toggle. Otherwise the tap marks the UI as user-driven, so later playing and buffering
        // updates stop hiding the controls.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        byStartedClick = true;
        super.onClickUiToggle();
        if (onClickOnScreenPlayListener != null) {
            if (mBottomContainer.getVisibility() == View.VISIBLE)
                showUI = true;
            else
                showUI = false;
            onClickOnScreenPlayListener.clickonscreen(showUI);
        }
    }

    /**
     * Set by a screen tap or a seek-bar drag, and cleared only by changeUiToNormal.
     */
    protected boolean byStartedClick;

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        byStartedClick = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // Preparing hides the bottom bar and the start button whatever byStartedClick holds.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Controls are hidden only if the user has not tapped or dragged since the last normal
        // state.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // Hidden unconditionally, even after a tap.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A seek drag counts as user interaction, so later playing updates leave the controls
        // visible.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }
}
