package com.valnovo.live.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.valnovo.live.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The inline player of dynamic (feed) posts. The cover stays until the first frame arrives, the
 * back button shows only in full screen, and surface_container (the video surface) is public so
 * posts can open the full-screen page when it is tapped.
 */
public class DynamicPlayVideo extends StandardGSYVideoPlayer {
    public FrameLayout surface_container;

    public DynamicPlayVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DynamicPlayVideo(Context context) {
        super(context);
    }

    public DynamicPlayVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_video_normal;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        surface_container = findViewById(R.id.surface_container);
        if (mBackButton != null) {
            mBackButton.setVisibility(mIfCurrentIsFullscreen ? VISIBLE : GONE);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // The cover is hidden only once a frame exists (onSurfaceUpdated), so it never flashes
        // black while the video prepares.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.jz_enlarge;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.jz_shrink;
    }
}
