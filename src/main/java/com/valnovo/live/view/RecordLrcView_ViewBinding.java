/*
 * Binds RecordLrcView's fields to the views in its inflated layout and routes taps on the four
 * control rows to its onClick. The constructor looks up each id under the source view and casts
 * the view to the field's type. It keeps the four clickable views so that unbind can detach their
 * listeners. unbind nulls each bound field and listener and may be called only once.
 */
package com.valnovo.live.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valnovo.live.R;

public class RecordLrcView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private RecordLrcView target;

    private View rSongLrcErrorView;
    private View rSoundEffectView;
    private View rSongAgainView;
    private View rSongEndView;

    /**
     * Uses the target as its own lookup root, which matches RecordLrcView inflating its layout
     * into itself.
     */
    public RecordLrcView_ViewBinding(RecordLrcView target) {
        this(target, target);
    }

    public RecordLrcView_ViewBinding(final RecordLrcView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method when the id is missing
        // from the layout, and castView fails when the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.r_song_lrc_error, "field 'mRSongLrcError' and method 'onClick'");
        target.mRSongLrcError = Utils.castView(view, R.id.r_song_lrc_error, "field 'mRSongLrcError'", RelativeLayout.class);
        rSongLrcErrorView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before delegating; all four rows
        // share target.onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.r_sound_effect, "field 'mRSoundEffect' and method 'onClick'");
        target.mRSoundEffect = Utils.castView(view, R.id.r_sound_effect, "field 'mRSoundEffect'", RelativeLayout.class);
        rSoundEffectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.r_song_again, "field 'mRSongAgain' and method 'onClick'");
        target.mRSongAgain = Utils.castView(view, R.id.r_song_again, "field 'mRSongAgain'", RelativeLayout.class);
        rSongAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.r_song_end, "field 'mRSoundEnd' and method 'onClick'");
        target.mRSoundEnd = Utils.castView(view, R.id.r_song_end, "field 'mRSoundEnd'", RelativeLayout.class);
        rSongEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are found and cast in one step and get no listeners.
        target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
        target.mLtvLrcFirst = Utils.findRequiredViewAsType(source, R.id.tv_lrc_first, "field 'mLtvLrcFirst'", AppCompatTextView.class);
        target.mLtvLrcSecond = Utils.findRequiredViewAsType(source, R.id.tv_lrc_second, "field 'mLtvLrcSecond'", AppCompatTextView.class);
        target.mPbMusic = Utils.findRequiredViewAsType(source, R.id.pb_music, "field 'mPbMusic'", ProgressBar.class);
        target.mLottiePlaying = Utils.findRequiredViewAsType(source, R.id.lottie_playing, "field 'mLottiePlaying'", LottieAnimationView.class);
        target.mLlRootLrc = Utils.findRequiredViewAsType(source, R.id.ll_root_lrc, "field 'mLlRootLrc'", LinearLayout.class);
        target.mLLrcController = Utils.findRequiredViewAsType(source, R.id.l_lrc_controller, "field 'mLLrcController'", LinearLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mLLrc = Utils.findRequiredViewAsType(source, R.id.l_lrc, "field 'mLLrc'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecordLrcView target = this.target;
        // A second unbind throws, because the saved views were already nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRSongLrcError = null;
        target.mRSoundEffect = null;
        target.mRSongAgain = null;
        target.mRSoundEnd = null;
        target.mTvPlayTime = null;
        target.mLtvLrcFirst = null;
        target.mLtvLrcSecond = null;
        target.mPbMusic = null;
        target.mLottiePlaying = null;
        target.mLlRootLrc = null;
        target.mLLrcController = null;
        target.mTvEmpty = null;
        target.mLLrc = null;

        // Removing the listeners drops their references to the target, so the view can be released
        // after unbinding.
        rSongLrcErrorView.setOnClickListener(null);
        rSongLrcErrorView = null;
        rSoundEffectView.setOnClickListener(null);
        rSoundEffectView = null;
        rSongAgainView.setOnClickListener(null);
        rSongAgainView = null;
        rSongEndView.setOnClickListener(null);
        rSongEndView = null;
    }
}
