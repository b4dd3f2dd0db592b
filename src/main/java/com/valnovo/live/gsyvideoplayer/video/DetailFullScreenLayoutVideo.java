/*
 * Extends the library's standard player into a view that shows a cover image until frames arrive,
 * picks the cover's crop mode from the screen and video shapes, and turns taps into a play/pause
 * toggle or a floating heart. setTranData must supply the VideoInfo and list position first,
 * because cover loading, long press, the double tap and the fullscreen copy all read them, while
 * onPrepared reports to the server only once they are set. The state methods route visibility
 * through setViewShowState, whose override can show the cover but never hide it, so in this class
 * only onProgressChanged and onSurfaceUpdated hide it. Player events are re-posted on EventBus and
 * handed to an optional ControllerCallBack.
 */
package com.valnovo.live.gsyvideoplayer.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Point;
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
import com.valnovo.live.utils.VideoWatchUpdate;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.LineLoadingView;

import org.greenrobot.eventbus.EventBus;

public class DetailFullScreenLayoutVideo extends StandardGSYVideoPlayer {

    /**
     * Receives every state passed through setStateAndUi; while null, nothing is notified.
     */
    private ControllerCallBack callBack;
    private int mprogress = 0;
    /**
     * Stays -1 until setTranData runs, and is sent with the seek, like and play-count events.
     */
    private int position = -1;
    /**
     * Copied from the VideoInfo in setTranData and carried into the fullscreen copy.
     */
    private int mPlayNum;//播放次数
    private VideoWatchDao mVideoWatchDao;

    private VideoInfo videoInfo;
    private ArrayList<VideoRecord> dataLooks = new ArrayList<>();
    private long startlookTime = 0;

    public DetailFullScreenLayoutVideo(Context context) {
        super(context);
    }

    public DetailFullScreenLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailFullScreenLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * The thumbImage view that loadCoverImage fills.
     */
    ImageView mCoverImage;

    /**
     * This URL and mDefaultRes are kept so startWindowFullscreen can load the same cover into the
     * new player.
     */
    String mCoverOriginUrl;

    int mDefaultRes;

    public LinearLayout ll_shadow;

    /**
     * Binds the layout's views after the base class inflates getLayoutId(), then sets the initial
     * cover, start button and progress-bar layout.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = findViewById(R.id.thumbImage);
        ll_shadow = findViewById(R.id.ll_shadow);
        mStartButton = findViewById(R.id.iv_start);

        mVideoWatchDao = VideoWatchUpdate.getInstance().getVideoWatchDao();

        // The cover layout is forced visible only for the state values listed here; in any other
        // state its visibility is left to the base class.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // Hiding the start button goes through setViewShowState, because that override blocks only
        // the cover layout.
        setViewShowState(mStartButton, INVISIBLE);

        // 加载条与底部进度条共用同一布局参数
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBottomProgressBar.getLayoutParams();
        // With no bottom margin the bottom progress bar sits on the lower edge; the loading bar
        // receives the same LayoutParams object, so it is placed at that edge too.
        lp.bottomMargin = 0;
        mBottomProgressBar.setLayoutParams(lp);
        mLoadingProgressBar.setLayoutParams(lp);
    }


    /**
     * Must run before loadCoverImage, longPressEvent or a double tap, since those dereference
     * videoInfo; a null videoInfo fails here at getPlayNum.
     */
    public void setTranData(VideoInfo videoInfo, int position) {
        this.videoInfo = videoInfo;
        this.position = position;
        mPlayNum = videoInfo.getPlayNum();
    }

    /**
     * Screen size in pixels, read each time loadCoverImage runs.
     */
    int width, height;

    float mVideoHeight, mVideoWidth;

    /**
     * Chooses centerCrop when the video is at least 0.8 times as tall relative to its width as the
     * screen is, otherwise centerInside. Example on a 1080x2340 screen: 2340/1080*0.8 = 1.733; a
     * 720x1280 video gives 1.778, so it is cropped to fill, and a 1920x1080 video gives 0.5625, so
     * it is fitted whole. A zero video width with a nonzero height gives Infinity and crops; zero
     * for both gives NaN, the comparison is false, and the cover is fitted.
     */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        width = DimensUtil.getInsatance().getwidthPixels(mContext);
        height = DimensUtil.getInsatance().getheightPixels(mContext);
        mVideoWidth = videoInfo.getWidth();
        mVideoHeight = videoInfo.getHeight();
        if ((float) (height / (float) width * 0.8) <= mVideoHeight / mVideoWidth) {
            // Glide's frame option takes microseconds, so for a video URL the cover is the frame
            // one second in; the application context keeps the request off the view's activity
            // lifecycle.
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

    /**
     * The cover is hidden only while the reported progress is 3 to 7, so a jump straight past 7
     * leaves it to onSurfaceUpdated; setVisibility is called directly because setViewShowState
     * would ignore the hide.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (progress > 2 && progress < 8) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * The base class returns a new instance of this class for fullscreen, and these fields are
     * copied into it by hand. videoInfo must be assigned before loadCoverImage, which reads its
     * width and height.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        DetailFullScreenLayoutVideo detailPlayer = (DetailFullScreenLayoutVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        detailPlayer.videoInfo = videoInfo;
        detailPlayer.position = position;
        detailPlayer.mPlayNum = mPlayNum;

        detailPlayer.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return detailPlayer;
    }


    /**
     * The floating small-window copy gets no start button: it is hidden and the copy's reference
     * is cleared.
     */
    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point vp, final boolean actionBar, final boolean statusBar) {
        DetailFullScreenLayoutVideo sampleVideo = (DetailFullScreenLayoutVideo) super.showSmallVideo(vp, actionBar, statusBar);
        sampleVideo.mStartButton.setVisibility(GONE);
        sampleVideo.mStartButton = null;
        return sampleVideo;
    }

    /**
     * Posts the play-count event only when the view's tag parses to 3; a null or non-numeric tag
     * throws inside the try, is printed, and no event is sent.
     */
    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        try {
            if (Integer.valueOf(getTag().toString()) == 3) {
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
     * A surface update means frames are being drawn, so the cover is hidden here directly,
     * bypassing the setViewShowState override.
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }


    //这样，可以让其他地方不显示这个，但又不影响底层的显示逻辑
    @Override
    protected void setViewShowState(View view, int visibility) {
        // For the cover layout only VISIBLE requests reach the base class, so every changeUi call
        // that hides it does nothing and the cover keeps its current visibility.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }

        super.setViewShowState(view, visibility);
    }

    @Override
    public void touchSingleUp() {
        super.touchSingleUp();
    }

    /**
     * Requires videoInfo; posts its video id after the base class handles the long press.
     */
    @Override
    protected void longPressEvent() {
        super.longPressEvent();
        EventBus.getDefault().post(new VideoLongPressEvent(videoInfo.getVideo_id()));
    }


    /**
     * Touch-up times from SystemClock.uptimeMillis for the last two taps, oldest first.
     */
    private long[] mHits = new long[2];

    /**
     * Wall-clock time of the latest ACTION_DOWN, used to tell a short tap from a held press.
     */
    long longStart = 0;

    /**
     * 双击点赞，单击切换播放状态
     */
    @Override
    protected void onDiggerAnim(View view, MotionEvent event) {
        super.onDiggerAnim(view, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录起始时间
                longStart = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                //双击
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //从开机到现在的毫秒数
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    isDoubleHit = false;
                    addDiggerAnim(event);

                } else if ((System.currentTimeMillis() - longStart) < 500) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDoubleHit) {
                                clickStartIcon();
                            }

                        }
                    }, 300);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:

                break;
            default:
                break;
        }

    }

    /**
     * 隐藏所有控件
     */
    @Override
    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * 播放中
     */
    @Override
    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // Blocked by setViewShowState, so the cover stays as it is.
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        // The lock button appears only in fullscreen when locking is enabled; otherwise it is GONE
        // and takes no space.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }


    /**
     * 暂停状态
     */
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
        updatePauseCover();
    }


    /**
     * 准备中
     */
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
            LineLoadingView loadView = (LineLoadingView) mLoadingProgressBar;
            ((LineLoadingView) mLoadingProgressBar).start();
        }

        // These override the calls above, so while preparing only the top bar and the loading view
        // are shown.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }


    /**
     * 普通状态
     */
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


        // Overrides the VISIBLE set above, so in the normal state the start button ends up hidden.
        setViewShowState(mStartButton, INVISIBLE);
    }


    /**
     * The play report is sent only by players that received data through setTranData or a
     * fullscreen copy.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        //播放接口调用
        if (videoInfo != null) {
            playFilm();
        }
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        Log.i("video==", "onVideoResume");
    }

    /**
     * After pausing, the start button shrinks on both axes from 1.5x to normal size over 100 ms.
     */
    @Override
    public void onVideoPause() {
        super.onVideoPause();
        Log.i("video==", "onVideoPause");
        ObjectAnimator upAnimatorY = ObjectAnimator.ofFloat(mStartButton, ImageView.SCALE_Y, 1.5f, 1.0f);
        upAnimatorY.setDuration(100);
        upAnimatorY.setInterpolator(new LinearInterpolator());

        ObjectAnimator upAnimatorX = ObjectAnimator.ofFloat(mStartButton, ImageView.SCALE_X, 1.5f, 1.0f);
        upAnimatorX.setDuration(100);
        upAnimatorX.setInterpolator(new LinearInterpolator());
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(upAnimatorY, upAnimatorX);
        animSet.start();

    }

    /**
     * An overload, not an override: it pauses without the scale animation and, when isAdapterInit
     * is true, also hides the start button.
     */
    public void onVideoPause(boolean isAdapterInit) {
        super.onVideoPause();
        if (isAdapterInit) {
            setViewShowState(mStartButton, INVISIBLE);

        }

    }


    /**
     * Once playback starts, the bottom bar and start button are hidden, leaving a clear picture
     * until the user taps.
     */
    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Log.i("play===", "startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);

    }

    /**
     * 播放中，需要缓时的ui显示
     */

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
            LineLoadingView loadView = (LineLoadingView) mLoadingProgressBar;
            ((LineLoadingView) mLoadingProgressBar).start();
        }

    }

    /**
     * 自动播放结束状态
     */

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }


    /**
     * 开始准备
     */
    @Override
    protected void startPrepare() {
        super.startPrepare();
        Log.i("play===", "startPrepare");
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_full;
    }

    /**
     * Returns true without calling super, so the long click counts as handled and no
     * OnLongClickListener on this view is run through this path.
     */
    @Override
    public boolean performLongClick() {

        return true;
    }

    /**
     * True while a pending single-tap toggle may run; false from a double tap until that heart's
     * animation ends.
     */
    private boolean isDoubleHit = true;

    @Override
    public void setLooping(boolean isLooping) {
        super.setLooping(isLooping);
    }

    /**
     * The callback receives the raw state value after the base class has updated the UI.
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
     * playAndPause receives the state integer given to setStateAndUi.
     */
    public interface ControllerCallBack {
        void onDigger(String videoInfo);

        void playAndPause(int isPlay);
    }

    /**
     * One angle is picked at random for each heart, in degrees.
     */
    private float[] num = {-30f, -20f, 0f, 20f, 30f};

    /**
     * Adds a 300x300 heart whose bottom-center sits on the touch point: a tap at (540, 900) gives
     * margins left 390 and top 600. Timeline: from 0 to 100 ms it shrinks from 2x to 0.9x and
     * fades in, while the zero-length rotation jumps to the random angle. From 150 to 200 ms it
     * grows to 1x. From 400 ms it rises 600 px over 800 ms, fades out by 700 ms and grows to 3x by
     * 1100 ms. At the end the view is removed and single taps work again. It also posts the like
     * event with the touch coordinates.
     */
    private void addDiggerAnim(MotionEvent e) {
        final ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(300,
                300);

        layoutParams.leftMargin = (int) e.getX() - 150;
        layoutParams.topMargin = (int) e.getY() - 300;
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_like));
        imageView.setLayoutParams(layoutParams);
        addView(imageView);

        AnimatorSet set = new AnimatorSet();
        set.play(scale(imageView, "scaleX", 2f, 0.9f, 100, 0)).with(scale(imageView, "scaleY", 2f, 0.9f, 100, 0))
                .with(rotation(imageView, 0, 0, num[new Random().nextInt(num.length)]))
                .with(alpha(imageView, 0, 1, 100, 0))
                .with(scale(imageView, "scaleX", 0.9f, 1.0f, 50, 150))
                .with(scale(imageView, "scaleY", 0.9f, 1.0f, 50, 150))
                .with(translationY(imageView, 0, -600, 800, 400))
                .with(alpha(imageView, 1, 0, 300, 400))
                .with(scale(imageView, "scaleX", 1.0f, 3f, 700, 400))
                .with(scale(imageView, "scaleY", 1.0f, 3f, 700, 400));
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(imageView);
                isDoubleHit = true;
            }
        });
        EventBus.getDefault().post(new VideoInfoChange("videocommend", videoInfo, position, e.getX(), e.getY()));
    }

    /**
     * type is the animated property name, so one helper serves scaleX and scaleY; time is the
     * duration and startTime the delay, both in ms.
     */
    private ObjectAnimator scale(View target, String type, float start, float end, long time, long startTime) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, type, start, end);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(startTime);
        scaleX.setDuration(time);
        return scaleX;
    }

    private ObjectAnimator translationX(View target, float start, float end, long time, long startTime) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "translationX", start, end);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(startTime);
        scaleX.setDuration(time);
        return scaleX;
    }

    /**
     * Moves the view vertically by start to end pixels, linearly, after the given delay.
     */
    private ObjectAnimator translationY(View target, float start, float end, long time, long startTime) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "translationY", start, end);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(startTime);
        scaleX.setDuration(time);
        return scaleX;
    }

    /**
     * Fades from start to end opacity, 0 being transparent and 1 opaque.
     */
    private ObjectAnimator alpha(View target, float start, float end, long time, long startTime) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "alpha", start, end);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(startTime);
        scaleX.setDuration(time);
        return scaleX;
    }

    /**
     * The identity interpolator keeps the rotation linear; with a zero duration the view jumps to
     * the last value.
     */
    private ObjectAnimator rotation(View target, long time, long startTime, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", values);
        animator.setDuration(time);
        animator.setStartDelay(startTime);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return animator;
    }


    public void setCallBack(ControllerCallBack callBack) {
        this.callBack = callBack;
    }

    String from;

    /**
     * Sends the video's id to the play endpoint; the callbacks are empty, so success and failure
     * both leave the player unchanged. It needs a non-null videoInfo.
     */
    public void playFilm() {
        Map<String, Object> map = new HashMap();
        map.put("id", videoInfo.getId());
        AppApiService.getInstance().playFilm(map, new NetObserver<BaseResponse>(mContext, false) {

            @Override
            public void onSuccess(BaseResponse entity) {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }
}
