/*
 * A GSY standard video player laid out as a square tile half the screen wide, with a
 * rounded-corner overlay, and with the back button and bottom layout hidden. isVisibleView decides
 * whether the start button and bottom progress bar show. setVisibleView applies it at once, and
 * each start-image update reapplies it. The preparing and post-prepare UI changes also reapply it
 * to the progress bar, as do the playing and buffering changes when the user has not tapped. A
 * screen tap or seek drag sets byStartedClick until the normal state clears it. The cover stays up
 * until a video surface is ready.
 */
package com.valnovo.live.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.valnovo.live.R;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

public class LiveHotVideo extends StandardGSYVideoPlayer {

    ImageView mCoverImage;
    /**
     * Stored by setCoverUrl even when the thumbnail view is not yet available.
     */
    String cover_url = "";
    public ImageView imgBack, iv_thumbbg;
    public LinearLayout layout_bottom;
    public FrameLayout surface_container;
    View viewBgFillet;
    private boolean isFillet = false;
    /**
     * Drives start button and bottom progress bar visibility; defaults to true.
     */
    private boolean isVisibleView = true;

    public boolean isFillet() {
        return isFillet;
    }

    public void setFillet(boolean fillet) {
        isFillet = fillet;
    }

    public void setVisibleView(boolean visibleView) {
        // Applies immediately, so it needs the start button and progress bar that init provides.
        isVisibleView = visibleView;
        updateUIVisible();
    }

    public void setGoneFilletView() {
        // Narrows the thumbnail to half the screen width minus 27 dp, keeps the height set in
        // init, and hides the overlay. Example: a 1080 px screen at 3x density gives (1080 - 81) /
        // 2 = 499 px.
        RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) iv_thumbbg.getLayoutParams();
        rparams.width = (DimensUtil.getInsatance().getwidthPixels(getContext()) - SizeUtils.dp2px(27)) / 2;
        iv_thumbbg.setLayoutParams(rparams);
        viewBgFillet.setVisibility(GONE);
    }

    public LiveHotVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveHotVideo(Context context) {
        super(context);
    }

    public LiveHotVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_hot_video_normal;
    }

    private void updateUIVisible() {
        // GONE removes both views from layout. Alpha 0 keeps the bar transparent even if it is
        // later set VISIBLE.
        mStartButton.setVisibility(isVisibleView ? VISIBLE : GONE);
        mBottomProgressBar.setVisibility(isVisibleView ? VISIBLE : GONE);
        mBottomProgressBar.setAlpha(isVisibleView ? 1.0f : 0.0f);
    }

    public void setCoverUrl(String cover_url) {
        this.cover_url = cover_url;
        // Returns after storing the url if iv_thumbbg has not been found, so nothing loads in that
        // case; otherwise the image loads with 14 dp corners.
        if (iv_thumbbg == null) return;
        GlideUtil.getInstance().loadRectangleHWCustomCorner(getContext(),
                cover_url, iv_thumbbg, DensityUtil.dip2px(getContext(), 14));
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.jz_enlarge;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.jz_shrink;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Looks up the start button again by id in this layout.
        mStartButton = findViewById(R.id.start);
        iv_thumbbg = (ImageView) findViewById(R.id.iv_thumbbg);
        mCoverImage = ((ImageView) findViewById(R.id.thumbImage));
        imgBack = (ImageView) findViewById(R.id.back);
        viewBgFillet = findViewById(R.id.view_bg_fillet);
        layout_bottom = findViewById(cn.tillusory.tiui.R.id.layout_bottom);
        surface_container = findViewById(R.id.surface_container);
        // The thumbnail layout is shown in the -1, normal or error states, so the cover is visible
        // before playback.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        imgBack.setVisibility(GONE);
        layout_bottom.setVisibility(GONE);

        // The cast requires the thumbnail's parent to be a RelativeLayout. The square side is half
        // the screen width minus 33 dp: at 1080 px and 3x density, (1080 - 99) / 2 = 490 px.
        RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) iv_thumbbg.getLayoutParams();
        rparams.width = (DimensUtil.getInsatance().getwidthPixels(context) - SizeUtils.dp2px(33)) / 2;
        rparams.height = rparams.width;
        iv_thumbbg.setLayoutParams(rparams);
        viewBgFillet.setVisibility(VISIBLE);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Hides the cover directly, bypassing the filter in setViewShowState.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Hide requests for the thumbnail layout are dropped so library state changes cannot
        // remove the cover.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void updateStartImage() {
        // The start view must be an ImageView. Pause shows only while playing, and the play image
        // shows in every other state.
        ImageView face = (ImageView) mStartButton;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            face.setImageResource(R.drawable.video_click_pause_selector);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            face.setImageResource(R.drawable.video_click_play_selector);
        } else {
            face.setImageResource(R.drawable.video_click_play_selector);
        }
        // Each start-image update hides the bottom layout again and reapplies isVisibleView.
        layout_bottom.setVisibility(GONE);
        updateUIVisible();
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Closes the dialogs of the player passed in before the superclass restores the normal
        // view.
        LiveHotVideo gsySampleVideoPlayer = (LiveHotVideo) gsyVideoPlayer;
        if (gsyVideoPlayer != null) {
            gsySampleVideoPlayer.dismissProgressDialog();
            gsySampleVideoPlayer.dismissVolumeDialog();
            gsySampleVideoPlayer.dismissBrightnessDialog();
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    @Override
    protected int getFullId() {
        return super.getFullId();
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        Log.e("state", "onStateAutoComplete");
    }

    @Override
    protected void onClickUiToggle() {
        // A locked fullscreen player only shows the lock button. Otherwise the tap sets
        // byStartedClick so playing and buffering updates keep the controls.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        byStartedClick = true;
        super.onClickUiToggle();

    }

    /**
     * Set by a tap or a seek drag, and cleared only in changeUiToNormal.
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
        // Preparing always hides the controls; the progress bar follows isVisibleView.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, isVisibleView ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Applies only when the user has not interacted since the last normal state.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, isVisibleView ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, isVisibleView ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // Hidden unconditionally after preparation, with the progress bar following isVisibleView.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, isVisibleView ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A seek drag counts as interaction, so later playing updates leave the controls as they
        // are.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }

    public void viewBgFilletGone(boolean isGone) {
        // The null check allows calls before init. true hides the overlay and false shows it.
        if (viewBgFillet != null) {
            viewBgFillet.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }
    }
}
