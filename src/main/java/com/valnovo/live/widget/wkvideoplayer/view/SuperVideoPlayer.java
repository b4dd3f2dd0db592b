package com.valnovo.live.widget.wkvideoplayer.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.valnovo.live.widget.wkvideoplayer.model.Video;
import com.valnovo.live.widget.wkvideoplayer.model.VideoUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影直播间的播放器：依次播放各段视频的各个地址(广告在前、直播在后)，
 * 开播前显示倒计时与公告；上方为控制条，弹幕从右向左飘过
 */
public class SuperVideoPlayer extends RelativeLayout {

    public interface VideoPlayCallbackImpl {
        void onLoadVideoInfo(VodRspData vodRspData);

        void onCloseVideo();

        void openWeb(String url);

        void onSwitchPageType();

        void onPlayFinish();

        void onBack();

        void onSendChatMsg();

        void onShare();
    }

    private static final long CONTROLLER_HIDE_DELAY = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final VideoView mVideoView;
    private final MediaController mMediaController;
    private final TextView mTvNotice;
    private final RelativeLayout mDanMuLayer;
    private VideoPlayCallbackImpl mCallback;
    private final List<Video> mVideos = new ArrayList<>();
    private int mVideoIndex;
    private int mUrlIndex;
    private String mNotice;
    private int mCountdown;
    private boolean mAutoHideController = true;
    private boolean mAlwaysHideController;
    private int mPausedPosition = -1;

    private final Runnable mHideController = () -> getController().setVisibility(GONE);

    private final Runnable mCountdownTick = new Runnable() {
        @Override
        public void run() {
            if (mCountdown > 0) {
                mTvNotice.setVisibility(VISIBLE);
                mTvNotice.setText((TextUtils.isEmpty(mNotice) ? "" : mNotice + "\n") + mCountdown + "s");
                mCountdown--;
                mHandler.postDelayed(this, 1000);
            } else {
                mTvNotice.setVisibility(GONE);
            }
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(mVideoView, videoParams);

        mDanMuLayer = new RelativeLayout(context);
        addView(mDanMuLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTvNotice = new TextView(context);
        mTvNotice.setTextColor(Color.WHITE);
        mTvNotice.setGravity(Gravity.CENTER);
        mTvNotice.setVisibility(GONE);
        LayoutParams noticeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        noticeParams.addRule(CENTER_IN_PARENT);
        addView(mTvNotice, noticeParams);

        mMediaController = new MediaController(context);
        LayoutParams controllerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        controllerParams.addRule(ALIGN_PARENT_TOP);
        addView(mMediaController, controllerParams);
        mMediaController.setMediaControl(new MediaController.MediaControlImpl() {
            @Override
            public void onBack() {
                if (mCallback != null) mCallback.onBack();
            }

            @Override
            public void onPageTurn() {
                if (mCallback != null) mCallback.onSwitchPageType();
            }

            @Override
            public void onSendChatMsg() {
                if (mCallback != null) mCallback.onSendChatMsg();
            }

            @Override
            public void onShare() {
                if (mCallback != null) mCallback.onShare();
            }
        });

        mVideoView.setOnCompletionListener(mp -> playNext());
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            playNext();
            return true;
        });
        mVideoView.setOnClickListener(v -> {
            showController();
            VideoUrl url = currentUrl();
            if (url != null && !TextUtils.isEmpty(url.getAdUrl()) && mCallback != null) {
                mCallback.openWeb(url.getAdUrl());
            }
        });
        setOnClickListener(v -> showController());
    }

    private MediaController getController() {
        return mMediaController;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        mCallback = callback;
    }

    public void setAutoHideController(boolean autoHide) {
        mAutoHideController = autoHide;
        mHandler.removeCallbacks(mHideController);
        if (autoHide) {
            mHandler.postDelayed(mHideController, CONTROLLER_HIDE_DELAY);
        }
    }

    /** 不再显示控制条 */
    public void alwaysHideController() {
        mAlwaysHideController = true;
        mHandler.removeCallbacks(mHideController);
        mMediaController.setVisibility(GONE);
    }

    /** 显示控制条(恢复 alwaysHideController 之前的状态) */
    public void setImgBack() {
        mAlwaysHideController = false;
        showController();
    }

    private void showController() {
        if (mAlwaysHideController) {
            return;
        }
        mMediaController.setVisibility(VISIBLE);
        mHandler.removeCallbacks(mHideController);
        if (mAutoHideController) {
            mHandler.postDelayed(mHideController, CONTROLLER_HIDE_DELAY);
        }
    }

    public void setIsShowToolBar(boolean show) {
        if (show) {
            showController();
        } else {
            mHandler.removeCallbacks(mHideController);
            mMediaController.setVisibility(GONE);
        }
    }

    public void setPageType(MediaController.PageType pageType) {
        mMediaController.setPageType(pageType);
    }

    public void updateUI(String title) {
        mMediaController.setTitle(title);
    }

    /**
     * @param videoList  依次播放的视频
     * @param startTime  开播时间(仅作记录)
     * @param notice     开播前显示的公告
     * @param videoIndex 从第几段开始
     * @param urlIndex   该段从第几个地址开始
     * @param countdown  开播倒计时(秒)，0 为不显示
     * @param hasAd      第一段是否为广告
     */
    public void loadMultipleVideo(ArrayList<Video> videoList, String startTime, String notice, int videoIndex,
                                  int urlIndex, int countdown, boolean hasAd) {
        mVideos.clear();
        if (videoList != null) {
            mVideos.addAll(videoList);
        }
        mNotice = notice;
        mVideoIndex = videoIndex;
        mUrlIndex = urlIndex;
        mCountdown = countdown;
        mHandler.removeCallbacks(mCountdownTick);
        if (countdown > 0) {
            mHandler.post(mCountdownTick);
        }
        playCurrent();
    }

    private VideoUrl currentUrl() {
        if (mVideoIndex < 0 || mVideoIndex >= mVideos.size()) {
            return null;
        }
        List<VideoUrl> urls = mVideos.get(mVideoIndex).getVideoUrl();
        if (urls == null || mUrlIndex < 0 || mUrlIndex >= urls.size()) {
            return null;
        }
        return urls.get(mUrlIndex);
    }

    private void playCurrent() {
        VideoUrl url = currentUrl();
        if (url == null || TextUtils.isEmpty(url.getFormatUrl())) {
            if (mVideoIndex < mVideos.size()) {
                playNext();
            } else if (mCallback != null) {
                mCallback.onPlayFinish();
            }
            return;
        }
        if (mCallback != null) {
            mCallback.onLoadVideoInfo(new VodRspData(mVideos.get(mVideoIndex).getVideoName(), url.getFormatUrl()));
        }
        mVideoView.setVideoURI(Uri.parse(url.getFormatUrl()));
        mVideoView.start();
    }

    private void playNext() {
        if (mVideoIndex >= mVideos.size()) {
            return;
        }
        List<VideoUrl> urls = mVideos.get(mVideoIndex).getVideoUrl();
        if (urls != null && mUrlIndex + 1 < urls.size()) {
            mUrlIndex++;
        } else {
            mVideoIndex++;
            mUrlIndex = 0;
        }
        if (mVideoIndex >= mVideos.size()) {
            if (mCallback != null) {
                mCallback.onPlayFinish();
            }
            return;
        }
        playCurrent();
    }

    /** 一条从右向左飘过的弹幕 */
    public void addDanMu(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        final TextView tv = new TextView(getContext());
        tv.setText(content);
        tv.setTextColor(Color.WHITE);
        tv.setSingleLine(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int lines = Math.max(1, getHeight() / 3 / Math.max(1, (int) (tv.getTextSize() * 1.5f)));
        params.topMargin = (int) (tv.getTextSize() * 1.5f * (int) (Math.random() * lines)) + mMediaController.getHeight();
        mDanMuLayer.addView(tv, params);
        tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "translationX", getWidth(), -tv.getMeasuredWidth());
        animator.setDuration(8000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                mDanMuLayer.removeView(tv);
            }
        });
        animator.start();
    }

    public void onResume() {
        if (mPausedPosition >= 0) {
            mVideoView.seekTo(mPausedPosition);
            mVideoView.start();
            mPausedPosition = -1;
        }
    }

    public void onPause() {
        if (mVideoView.isPlaying()) {
            mPausedPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
        mDanMuLayer.removeAllViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
    }
}
