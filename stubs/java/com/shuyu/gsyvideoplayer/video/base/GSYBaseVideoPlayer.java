// Stand-in for GSYVideoPlayer (not served): the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.util.Map;

/**
 * A video view: a texture the shared MediaPlayer draws on, a cover, a start button, top and
 * bottom bars with seek bar and times, a thin bottom progress bar, a loading view and a lock
 * button. The layout comes from getLayoutId() (its views found by the GSY ids) or, when that is
 * 0, is built in code. The state drives which widgets show (the changeUiTo... hooks).
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener,
        TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    public static final int FULLSCREEN_ID = View.generateViewId();
    public static final int SMALL_ID = View.generateViewId();
    private static final int HIDE_DELAY_MS = 2500;
    private static final int PROGRESS_PERIOD_MS = 300;

    protected Context mContext;
    protected int mCurrentState = -1;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected boolean mLooping;
    protected Map<String, String> mMapHeadData;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mThumbPlay;
    protected boolean mLockLand;
    protected boolean mRotateViewAuto = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mHideKey = true;
    protected boolean mTouchingProgressBar;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected long mSeekOnStart;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mNeedShowWifiTip = true;

    protected View mStartButton;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected ProgressBar mBottomProgressBar;
    protected View mLoadingProgressBar;
    protected ImageView mLockScreen;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected TextView mTitleTextView;

    private TextureView textureView;
    private Surface surface;
    private boolean surfaceUpdated;
    private int videoWidth;
    private int videoHeight;
    private int stateBeforeBuffering = CURRENT_STATE_PLAYING;
    private GSYBaseVideoPlayer originPlayer;
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private GestureDetector gestureDetector;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isCurrentListener()) {
                GSYVideoManager manager = GSYVideoManager.instance();
                long position = manager.getCurrentPosition();
                long duration = manager.getDuration();
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                setProgressAndTime(progress, manager.getBufferedPercentage(), (int) position, (int) duration);
            }
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                    || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                postDelayed(this, PROGRESS_PERIOD_MS);
            }
        }
    };

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING && !mTouchingProgressBar) {
                hideAllWidget();
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout of the controls; 0 builds the default ones in code. */
    public abstract int getLayoutId();

    /** Builds the default controls when getLayoutId() is 0. */
    protected abstract void buildDefaultLayout(Context context);

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
            mStartButton = findViewById(R.id.start);
            mTitleTextView = findViewById(R.id.title);
            mBackButton = findViewById(R.id.back);
            mFullscreenButton = findViewById(R.id.fullscreen);
            mProgressBar = findViewById(R.id.progress);
            mCurrentTimeTextView = findViewById(R.id.current);
            mTotalTimeTextView = findViewById(R.id.total);
            mBottomContainer = findViewById(R.id.layout_bottom);
            mTopContainer = findViewById(R.id.layout_top);
            mTextureViewContainer = findViewById(R.id.surface_container);
            mThumbImageViewLayout = findViewById(R.id.thumb);
            mBottomProgressBar = findViewById(R.id.bottom_progressbar);
            mLoadingProgressBar = findViewById(R.id.loading);
            mLockScreen = findViewById(R.id.lock_screen);
        } else {
            buildDefaultLayout(context);
        }
        if (mTextureViewContainer == null) {
            mTextureViewContainer = this;
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
            mFullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) {
                        clearFullscreenLayout();
                    } else {
                        startWindowFullscreen(getContext(), true, true);
                    }
                }
            });
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) {
                        clearFullscreenLayout();
                    }
                }
            });
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
            mLockScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    lockTouchLogic();
                }
            });
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mThumbPlay && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
                            || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == CURRENT_STATE_AUTO_COMPLETE)) {
                        clickStartIcon();
                    } else {
                        touchSingleUp();
                    }
                }
            });
        }
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                touchSingleUp();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPressEvent();
            }
        });
        mTextureViewContainer.setClickable(true);
        mTextureViewContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onDiggerAnim(v, event);
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    // ---- set-up ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    /** Like setUp, with the request headers; cachePath is not used (the stand-in does not cache). */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (mapHeadData != null) {
            mMapHeadData = mapHeadData;
        }
        return setUp(url, cacheWithPlay, title);
    }

    /** Where (ms) the next start begins. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public long getSeekOnStart() {
        return mSeekOnStart;
    }

    /** On losing the audio focus: release the video (true) or pause it (false). */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    /** Kept only: the stand-in asks nothing before playing on a mobile network. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        mMapHeadData = mapHeadData;
    }

    public void setLooping(boolean isLooping) {
        mLooping = isLooping;
        if (isCurrentListener()) {
            GSYVideoManager.instance().setLooping(isLooping);
        }
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public boolean isNeedLockFull() {
        return mNeedLockFull;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setHideKey(boolean hideKey) {
        mHideKey = hideKey;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /** Shows view as the cover (inside the thumb layout). */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null || view == null) {
            return;
        }
        mThumbImageView = view;
        if (view.getParent() == mThumbImageViewLayout) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Whether a video is loading, playing, buffering or paused in this view. */
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    /** The full-screen copy while one is shown, else this view. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        Activity activity = GSYVideoManager.scanForActivity(getContext());
        if (activity != null && !mIfCurrentIsFullscreen) {
            View full = activity.findViewById(Window.ID_ANDROID_CONTENT).findViewById(getFullId());
            if (full instanceof GSYBaseVideoPlayer) {
                return (GSYBaseVideoPlayer) full;
            }
        }
        return this;
    }

    public int getCurrentPositionWhenPlaying() {
        return isCurrentListener() ? (int) GSYVideoManager.instance().getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isCurrentListener() ? GSYVideoManager.instance().getDuration() : 0;
    }

    protected boolean isCurrentListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    // ---- playback ----

    public void startPlayLogic() {
        startPrepare();
    }

    /** Starts loading this view's video on the shared player; a view playing before is reset. */
    protected void startPrepare() {
        if (TextUtils.isEmpty(mOriginUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYBaseVideoPlayer previous = manager.listener();
        if (previous != null && previous != this) {
            manager.setListener(null);
            previous.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        addTextureView();
        manager.prepare(getContext(), mOriginUrl, mMapHeadData, mLooping);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        startAfterPrepared();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    public void startAfterPrepared() {
        GSYVideoManager.instance().start();
        if (mSeekOnStart > 0) {
            GSYVideoManager.instance().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        AudioManager audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS && isCurrentListener()) {
                if (mReleaseWhenLossAudio) {
                    GSYVideoManager.releaseAllVideos();
                } else {
                    onVideoPause();
                }
            }
        }
    };

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** Another view took the player over, or all videos were released: back to the cover. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        removeTextureView();
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                stateBeforeBuffering = mCurrentState;
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(stateBeforeBuffering);
            }
        }
    }

    public void onSeekComplete() {
    }

    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        fitTexture();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && isCurrentListener()) {
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentListener()) {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void seekTo(long time) {
        if (isCurrentListener()) {
            GSYVideoManager.instance().seekTo(time);
        }
    }

    /** Start, pause, resume or replay, by the state. */
    public void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                GSYVideoManager.instance().pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                GSYVideoManager.instance().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (isCurrentListener()) {
                    GSYVideoManager.instance().seekTo(0);
                    GSYVideoManager.instance().start();
                    setStateAndUi(CURRENT_STATE_PLAYING);
                } else {
                    startPlayLogic();
                }
                break;
            case CURRENT_STATE_PREPAREING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    public void release() {
        if (isCurrentListener()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    // ---- state and widgets ----

    public void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(progressTask);
        removeCallbacks(hideTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                post(progressTask);
                postDelayed(hideTask, HIDE_DELAY_MS);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                post(progressTask);
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                post(progressTask);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                if (mBottomProgressBar != null) {
                    mBottomProgressBar.setProgress(100);
                }
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void changeUiToPrepareingClear();

    protected abstract void changeUiToPlayingClear();

    protected abstract void changeUiToPauseClear();

    protected abstract void changeUiToPlayingBufferingClear();

    protected abstract void changeUiToClear();

    protected abstract void changeUiToCompleteClear();

    protected abstract void hideAllWidget();

    protected abstract void updateStartImage();

    /** The paused frame stays on the texture, so there is no separate pause cover to draw. */
    protected void updatePauseCover() {
    }

    public abstract int getEnlargeImageRes();

    public abstract int getShrinkImageRes();

    /** A tap shows the hidden controls or hides the shown ones. */
    protected void onClickUiToggle() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                    removeCallbacks(hideTask);
                    postDelayed(hideTask, HIDE_DELAY_MS);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
                break;
            default:
                break;
        }
    }

    protected void touchSingleUp() {
        onClickUiToggle();
    }

    /** Hook: a long press on the video. */
    protected void longPressEvent() {
    }

    /** Hook: every touch event on the video. */
    protected void onDiggerAnim(View v, MotionEvent event) {
    }

    /** Locks or unlocks the controls while full screen. */
    protected void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        if (mLockScreen != null) {
            mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
        }
        if (mLockCurScreen) {
            hideAllWidget();
            setViewShowState(mLockScreen, VISIBLE);
        } else {
            onClickUiToggle();
        }
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (mProgressBar != null && !mTouchingProgressBar) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
        if (mTotalTimeTextView != null && totalTime > 0) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        removeCallbacks(hideTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        long duration = getDuration();
        if (duration > 0) {
            seekTo(seekBar.getProgress() * duration / 100);
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            postDelayed(hideTask, HIDE_DELAY_MS);
        }
    }

    // ---- surface ----

    protected void addTextureView() {
        removeTextureView();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        surfaceUpdated = false;
        mTextureViewContainer.addView(textureView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        fitTexture();
    }

    protected void removeTextureView() {
        if (textureView != null) {
            mTextureViewContainer.removeView(textureView);
            textureView = null;
        }
    }

    private void fitTexture() {
        if (textureView == null || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int cw = mTextureViewContainer.getWidth();
        int ch = mTextureViewContainer.getHeight();
        if (cw <= 0 || ch <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mTextureViewContainer.getWidth() > 0) {
                        fitTexture();
                    }
                }
            });
            return;
        }
        float scale = Math.min(cw / (float) videoWidth, ch / (float) videoHeight);
        ViewGroup.LayoutParams lp = textureView.getLayoutParams();
        lp.width = Math.round(videoWidth * scale);
        lp.height = Math.round(videoHeight * scale);
        textureView.setLayoutParams(lp);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (isCurrentListener()) {
            GSYVideoManager.instance().setDisplay(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (isCurrentListener()) {
            GSYVideoManager.instance().setDisplay(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
        if (!surfaceUpdated && surface != null) {
            surfaceUpdated = true;
            onSurfaceUpdated(surface);
        }
    }

    /** Called once the texture shows the first frame. */
    public void onSurfaceUpdated(Surface surface) {
    }

    // ---- full screen and small window ----

    protected int getFullId() {
        return FULLSCREEN_ID;
    }

    protected int getSmallId() {
        return SMALL_ID;
    }

    /** Shows a full-screen copy of this view over the activity; playback moves to it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.scanForActivity(context);
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        removeCopy(content, getFullId());
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.BLACK);
        GSYBaseVideoPlayer full = makeCopy(activity, true);
        full.setId(getFullId());
        frame.addView(full, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(frame, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        savedOrientation = activity.getRequestedOrientation();
        if (mLockLand || (mAutoFullWithSize && videoWidth > videoHeight)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        handOver(full);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Shows a small copy of this view at the bottom end of the activity; playback moves to it. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.scanForActivity(getContext());
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        removeCopy(content, getSmallId());
        GSYBaseVideoPlayer small = makeCopy(activity, false);
        small.setId(getSmallId());
        content.addView(small, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        handOver(small);
        return small;
    }

    private static void removeCopy(ViewGroup content, int id) {
        View old = content.findViewById(id);
        if (old != null && old.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) old.getParent();
            if (parent == content) {
                content.removeView(old);
            } else {
                content.removeView(parent);
            }
        }
    }

    private GSYBaseVideoPlayer makeCopy(Context context, boolean full) {
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, full);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no (Context, Boolean) constructor in " + getClass().getName(), e);
        }
        copy.originPlayer = this;
        copy.mOriginUrl = mOriginUrl;
        copy.mTitle = mTitle;
        copy.mCache = mCache;
        copy.mLooping = mLooping;
        copy.mMapHeadData = mMapHeadData;
        copy.mPlayTag = mPlayTag;
        copy.mPlayPosition = mPlayPosition;
        copy.mNeedLockFull = mNeedLockFull;
        copy.mLockLand = mLockLand;
        copy.mIsTouchWiget = mIsTouchWiget;
        copy.mVideoAllCallBack = mVideoAllCallBack;
        copy.videoWidth = videoWidth;
        copy.videoHeight = videoHeight;
        if (copy.mTitleTextView != null) {
            copy.mTitleTextView.setText(mTitle);
        }
        return copy;
    }

    /** Moves the playing video (listener, picture, state) from this view to target. */
    private void handOver(GSYBaseVideoPlayer target) {
        int state = mCurrentState;
        removeCallbacks(progressTask);
        removeCallbacks(hideTask);
        if (isCurrentListener() && state != CURRENT_STATE_NORMAL && state != -1) {
            GSYVideoManager.instance().setListener(target);
            removeTextureView();
            target.addTextureView();
        }
        target.setStateAndUi(state);
    }

    /** Closes the full-screen or small copy this view is, handing playback back to its origin. */
    public void clearFullscreenLayout() {
        if (originPlayer == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        Activity activity = GSYVideoManager.scanForActivity(getContext());
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = parent == content ? this : parent;
        originPlayer.resolveNormalVideoShow(oldF, content, (GSYVideoPlayer) this);
    }

    /** Takes playback back from the closed copy gsyVideoPlayer, whose frame oldF leaves vp. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        Activity activity = GSYVideoManager.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(savedOrientation);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (gsyVideoPlayer != null) {
            ((GSYBaseVideoPlayer) gsyVideoPlayer).handOver(this);
            if (mVideoAllCallBack != null && gsyVideoPlayer.mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTask);
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }
}
