/*
 * Extends the GSY standard player into a video item with its own cover, overlays, tap gestures and
 * progress bars. Callers must call setTranData before loadCoverImage, because the cover's scale
 * mode is picked from the video size in that data. Player state changes run through the
 * changeUiTo* overrides, which decide which overlays show. setViewShowState is narrowed so it can
 * only show the cover; the cover is hidden by the first rendered frame or early progress. Touch-up
 * events are split into double taps (floating like animation plus an event) and delayed single
 * taps (play/pause), and onPrepared reports playback through playFilm.
 */
package com.valnovo.live.gsyvideoplayer.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ClipDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.db.VideoWatchDao;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.VideoRecord;
import com.valnovo.live.event.VideoInfoChange;
import com.valnovo.live.event.VideoLongPressEvent;
import com.valnovo.live.event.VideoPlayNumEvent;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.utils.VideoWatchUpdate;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.LineLoadingView;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class FullScreenLayoutVideo extends StandardGSYVideoPlayer {
    private int mprogress = 0;
    private VideoWatchDao mVideoWatchDao;
    private int position = -1;
    /**
     * Copied from the video data in setTranData.
     */
    private int mPlayNum;
    private ArrayList<VideoRecord> dataLooks = new ArrayList<>();
    private long startlookTime = 0;
    private boolean isShopPlantGrass = false;
    String from;


    public FullScreenLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FullScreenLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public FullScreenLayoutVideo(Context context) {
        super(context);
    }

    public LinearLayout ll_shadow;
    ImageView mImgProgressbar;
    ImageView mImgProgressbarGray;

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_full;
    }

    ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout's own start button replaces the library's, so every later mStartButton call
        // in this class acts on iv_start.
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        mImgProgressbar = findViewById(R.id.img_progressbar);
        mImgProgressbarGray = findViewById(R.id.img_progressbar_gray);
        ll_shadow = findViewById(R.id.ll_shadow);
        mStartButton = (ImageView) findViewById(R.id.iv_start);
        // DAO taken from a shared holder when the view is built.
        mVideoWatchDao = VideoWatchUpdate.getInstance().getVideoWatchDao();
        // For the three listed player states the cover layout is forced visible at build time;
        // other states leave it as the layout inflated it.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        setViewShowState(mStartButton, INVISIBLE);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mBottomProgressBar.getLayoutParams();
        // The cast requires the view to be built with an Activity context; any other Context
        // throws ClassCastException here.
        ScreenUtils.getScreenInch((Activity) context);
        mBottomProgressBar.setLayoutParams(rlp);
        // Both bars now share one LayoutParams object, so a later change to one bar's params also
        // changes the other's.
        mLoadingProgressBar.setLayoutParams(rlp);
    }

    /**
     * Maps level onto the clip drawable's 0 to 10000 range by multiplying by 100; for example
     * level 25 gives 2500, a quarter of the image. Until setStartProgressBar has cached
     * clipDrawable, this does nothing.
     */
    public void setProgressBar(int level, int row) {
        if (row == 0 && null != clipDrawable) {
            clipDrawable.setLevel(0);
        }
        if (null != clipDrawable) {
            clipDrawable.setLevel(level * 100);
        }
    }

    ClipDrawable clipDrawable;

    /**
     * Must run before loadCoverImage, longPressEvent or a double tap, since each of them reads
     * videoInfo and would throw if it were still null.
     */
    public void setTranData(VideoInfo videoInfo, int position, boolean isShopPlantGrass) {
        this.videoInfo = videoInfo;
        this.position = position;
        this.isShopPlantGrass = isShopPlantGrass;
        mPlayNum = this.videoInfo.getPlayNum();
    }

    /**
     * Video and screen sizes saved by loadCoverImage for its fit decision.
     */
    float mVideoWidth, mVideoHeight;
    int width, height;

    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        // The screen and video sizes read here decide whether the cover fills the view by cropping
        // or fits inside it.
        width = DimensUtil.getInsatance().getwidthPixels(mContext);
        height = DimensUtil.getInsatance().getheightPixels(mContext);
        mVideoWidth = videoInfo.getWidth();
        mVideoHeight = videoInfo.getHeight();
        // The screen ratio is scaled by 0.8 before comparing. Example: a 1080x2340 screen gives
        // 2340/1080*0.8 = 1.733, so a 1080x1920 video (1.778) is cropped and a 1920x1080 video
        // (0.5625) fits inside. A zero video width makes the right side infinite (crop), or NaN
        // when height is also zero, which fails the test (fit inside).
        if ((float) (height / (float) width * 0.8) <= mVideoHeight / mVideoWidth) {
            // Glide's frame option is in microseconds, so for a video URL the cover is the frame
            // at one second; res is shown if loading fails.
            Glide.with(getContext().getApplicationContext())
                    .load(url)
                    .apply(
                            new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop()
                                    .error(res)
                    )
                    .into(mCoverImage);
        } else {
            Glide.with(getContext().getApplicationContext())
                    .load(url)
                    .apply(
                            new RequestOptions()
                                    .frame(1000000)
                                    .centerInside()
                                    .error(res)
                    )
                    .into(mCoverImage);
        }

    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // Hides the cover only while progress is between 3 and 7. setVisibility is called directly
        // because setViewShowState refuses to hide the cover.
        if (progress > 2 && progress < 8) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        try {
            // The tag must hold an integer string; a missing or non-numeric tag throws, is caught
            // and printed, and no event is sent.
            int parseInt = Integer.valueOf(getTag().toString()).intValue();
            if (parseInt == 3) {
                EventBus.getDefault().post(new VideoPlayNumEvent(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
    }

    /**
     * The cast requires the library to return an instance of this class. Of the fields set by
     * setTranData, only videoInfo and position are copied to the full-screen instance, and its
     * cover is reloaded with the saved URL and fallback.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        ((FullScreenLayoutVideo) gsyBaseVideoPlayer).videoInfo = videoInfo;
        ((FullScreenLayoutVideo) gsyBaseVideoPlayer).position = position;
        ((FullScreenLayoutVideo) gsyBaseVideoPlayer).loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return gsyBaseVideoPlayer;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        FullScreenLayoutVideo fullScreenLayoutVideo = (FullScreenLayoutVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small window hides its start button and drops the reference to it.
        fullScreenLayoutVideo.mStartButton.setVisibility(GONE);
        fullScreenLayoutVideo.mStartButton = null;
        return fullScreenLayoutVideo;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        //第一帧渲染后隐藏封面图
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            // Direct setVisibility again, since setViewShowState would ignore the hide request.
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Only hide requests for the cover layout are dropped; showing it and every other view
        // pass through. Every changeUiTo* call below that sets the cover INVISIBLE therefore
        // leaves it as it is.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }


    @Override
    public void touchSingleUp() {
        super.touchSingleUp();
    }

    @Override
    protected void longPressEvent() {
        super.longPressEvent();
        // Posts the video id for any subscriber; videoInfo must already be set.
        EventBus.getDefault().post(new VideoLongPressEvent(videoInfo.getVideo_id()));
    }

    /**
     * Does not call super, so only these three views are hidden; the loading bar, bottom progress
     * bar and lock button keep their state.
     */
    @Override
    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // No effect on the cover; see setViewShowState.
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
        updateStartImage();
        // Unlike the playing state, pausing also refreshes the pause cover.
        updatePauseCover();

    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).start();
        }
        // Later calls win, so in the preparing state the bottom container and start button end up
        // hidden, with only the top bar and loading bar shown.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
        // This overrides the VISIBLE set above, so in the normal state the start button ends up
        // hidden while the cover is shown.
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Playback is reported only when setTranData has supplied data; otherwise playFilm would
        // throw on the null videoInfo.
        if (videoInfo != null) {
            playFilm();
        }

    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        Log.i("video==", "onVideoResume");
    }


    @Override
    public void onVideoPause() {
        super.onVideoPause();
        Log.i("video==", "onVideoPause");

        // Scales the start button down from 1.5 to its normal size over 100 ms on both axes at
        // once, giving it a short pop when playback pauses.
        ObjectAnimator pauseAniY = ObjectAnimator.ofFloat(mStartButton, ImageView.SCALE_Y, 1.5f, 1.0f);
        pauseAniY.setDuration(100);
        pauseAniY.setInterpolator(new LinearInterpolator());

        ObjectAnimator pauseAniX = ObjectAnimator.ofFloat(mStartButton, ImageView.SCALE_X, 1.5f, 1.0f);
        pauseAniX.setDuration(100);
        pauseAniX.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(pauseAniY, pauseAniX);
        set.start();
    }

    /**
     * Overload without the pop animation; when the flag is set, the start button is also hidden
     * after pausing.
     */
    public void onVideoPause(boolean isAdaper) {
        super.onVideoPause();
        if (isAdaper) {
            setViewShowState(mStartButton, INVISIBLE);
        }
    }


    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Log.i("play===", "startAfterPrepared");
        // Once playback starts, the bottom controls and start button are hidden again, whatever
        // state the library left them in.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);

    }


    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).start();
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // On completion the cover comes back and the bottom progress bar is hidden.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }

    @Override
    protected void startPrepare() {
        super.startPrepare();
        Log.i("play===", "startPrepare");


    }

    /**
     * Returns true without calling super, so the long click counts as handled and no
     * OnLongClickListener runs.
     */
    @Override
    public boolean performLongClick() {
        return true;
    }

    /**
     * Uptime stamps of the last two touch-ups, oldest first, used to detect a double tap.
     */
    private long[] mHits = new long[2];
    long longStart = 0;

    @Override
    protected void onDiggerAnim(View v, MotionEvent event) {
        super.onDiggerAnim(v, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longStart = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Shifts the older stamp out and appends the new one. Taps at 1000 and 1200 ms
                // leave [1000, 1200], and 1000 >= 1200 - 500 counts as a double tap. The buffer is
                // not cleared afterwards, so a third tap at 1400 is also a double tap.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    // Clearing the flag stops a pending single-tap runnable from toggling
                    // playback. For taps at 1000 and 1200 ms, the runnable posted by the first tap
                    // runs at 1300 and does nothing.
                    isDoubleHit = false;
                    addDiggerAnim(event);
                } else if ((System.currentTimeMillis() - longStart) < 500) {
                    postDelayed(() -> {
                        if (isDoubleHit) {
                            clickStartIcon();
                        }
                    }, 300);
                }
                break;
        }
    }

    @Override
    public void setLooping(boolean isLooping) {
        super.setLooping(isLooping);
    }

    /**
     * After the library updates the state, the new state is passed to the optional callback.
     */
    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (callBack != null) {
            callBack.playAndPause(state);
        }
    }

    @Override
    public void clickStartIcon() {
        super.clickStartIcon();
    }

    /**
     * True unless a double tap has started a like animation; set back to true only when that
     * animation ends, so single taps do not toggle while it runs.
     */
    private boolean isDoubleHit = true;
    /**
     * Rotation angles in degrees; each like image takes one at random.
     */
    private float[] num = {-30f, -20f, 0f, 20f, 30f};

    private void addDiggerAnim(MotionEvent event) {
        ImageView diggerLike = new ImageView(mContext);
        // The 300x300 image is centred horizontally on the touch and its bottom edge sits at the
        // touch point, because the margins subtract half the width and the full height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(300, 300);
        layoutParams.leftMargin = (int) event.getX() - 150;
        layoutParams.topMargin = (int) event.getY() - 300;
        diggerLike.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_like));
        diggerLike.setLayoutParams(layoutParams);
        addView(diggerLike);

        AnimatorSet animatorSet = new AnimatorSet();
        // All parts start together with their own delays. From 0 to 100 ms the image shrinks from
        // 2x to 0.9x and fades in, turning at once to the random angle. From 150 to 200 ms it
        // settles at 1x. From 400 ms it fades out by 700 ms, grows to 3x by 1100 ms, and rises 600
        // px by 1200 ms.
        animatorSet.play(scale(diggerLike, "scaleX", 2.0f, 0.9f, 100, 0))
                .with(scale(diggerLike, "scaleY", 2.0f, 0.9f, 100, 0))//出现
                .with(rotation(diggerLike, 0, 0, num[new Random().nextInt(num.length)]))//旋转
                .with(alpha(diggerLike, 0f, 1f, 100, 0))//渐现
                .with(scale(diggerLike, "scaleX", 0.9f, 1f, 50, 150))//正常大小
                .with(scale(diggerLike, "scaleY", 0.9f, 1f, 50, 150))

                .with(translationY(diggerLike, 0f, -600f, 800, 400))//上移
                .with(alpha(diggerLike, 1f, 0f, 300, 400))//渐隐
                .with(scale(diggerLike, "scaleX", 1f, 3f, 700, 400))//变大直至消失
                .with(scale(diggerLike, "scaleY", 1f, 3f, 700, 400));

        animatorSet.start();

        // The listener is added after start but before the 1200 ms set can end. It removes this
        // tap's image and re-enables single taps.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(diggerLike);
                isDoubleHit = true;
            }
        });

        // Each double tap posts the video, its list position and the touch coordinates, whether or
        // not an earlier like animation is still running.
        EventBus.getDefault().post(new VideoInfoChange("videocommend", videoInfo, position, event.getX(), event.getY()));
    }

    private ObjectAnimator scale(View target, String property, float start, float end, long duration, long startDelay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, property, start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    private ObjectAnimator translationX(View target, float start, float end, long duration, long startDelay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationX", start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    private ObjectAnimator translationY(View target, float start, float end, long duration, long startDelay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationY", start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    private ObjectAnimator alpha(View target, float start, float end, long duration, long startDelay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "alpha", start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * With duration and delay zero and a single value, the view jumps at once from its current
     * rotation to the given angle.
     */
    private ObjectAnimator rotation(View target, long duration,
                                    long startDelay, float... values) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "rotation", values);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return objectAnimator;
    }

    private ControllerCallBack callBack;

    public void setCallBack(ControllerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Within this class only playAndPause is invoked, from setStateAndUi.
     */
    public interface ControllerCallBack {
        void onDigger(String videoId);

        void playAndPause(int state);
    }

    /**
     * 竖屏控制底部进度条时显示
     */
    public void setBarVisible(int currentScreen) {
        // Screen mode 11 shows the library's bottom progress bar and hides both clipped image
        // bars; any other value does the reverse. The grey bar is assumed present whenever the
        // main image bar is.
        if (mImgProgressbar != null) {
            mImgProgressbar.setVisibility(currentScreen == 11 ? GONE : VISIBLE);
            mImgProgressbarGray.setVisibility(currentScreen == 11 ? GONE : VISIBLE);
        }
        mBottomProgressBar.setVisibility(currentScreen == 11 ? VISIBLE : GONE);
    }

    public void setStartProgressBar(int startProgressBar) {
        if (mImgProgressbar != null) {
            // The image bar's drawable must be a ClipDrawable, or the cast throws. It is cached
            // once and then shared with setProgressBar.
            if (clipDrawable == null) {
                clipDrawable = ((ClipDrawable) (mImgProgressbar.getDrawable()));
            }
            // The level is used as given, on the 0 to 10000 scale, not multiplied by 100 as in
            // setProgressBar.
            clipDrawable.setLevel(startProgressBar);
            clipDrawable.setVisible(true, true);
            RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) mImgProgressbar.getLayoutParams();
            // Puts the image bar 49 dp above the bottom of its RelativeLayout parent.
            rlp1.bottomMargin = DensityUtil.dip2px(mImgProgressbar.getContext(), 49.0f);
            mImgProgressbar.setLayoutParams(rlp1);
        }
    }


    private VideoInfo videoInfo;

    public void playFilm() {
        Map<String, Object> map = new HashMap<>();
        // Only the video id is sent; this runs on every onPrepared while videoInfo is set.
        map.put("id", videoInfo.getId());
        AppApiService.getInstance().playFilm(map, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse data) {

            }
        });

    }
}
