package com.valnovo.live.widget.music;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 音乐唱片旁不断飘出的音符：可见时每隔一段时间从右下角飘出一个，向左上飘走并淡出
 */
public class MusicalNoteLayout extends RelativeLayout {

    private static final long INTERVAL = 800;
    private static final long DURATION = 3000;
    private static final String[] NOTES = {"♪", "♫", "♬"};

    private int mCount;
    private final Runnable mAddNote = new Runnable() {
        @Override
        public void run() {
            if (getVisibility() == VISIBLE && isAttachedToWindow()) {
                addNote();
            }
            postDelayed(this, INTERVAL);
        }
    };

    public MusicalNoteLayout(Context context) {
        this(context, null);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addNote() {
        final TextView note = new TextView(getContext());
        note.setText(NOTES[mCount++ % NOTES.length]);
        note.setTextColor(Color.WHITE);
        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(note, params);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(note, "translationX", 0, -getWidth() * 0.8f),
                ObjectAnimator.ofFloat(note, "translationY", 0, -getHeight() * 0.8f),
                ObjectAnimator.ofFloat(note, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(note, "rotation", 0, -30));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(note);
            }
        });
        set.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mAddNote);
        post(mAddNote);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mAddNote);
    }
}
