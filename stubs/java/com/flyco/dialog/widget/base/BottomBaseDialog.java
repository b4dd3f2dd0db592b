// Stand-in for FlycoDialog (not served): the members this app calls.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** A full-width dialog at the bottom of the screen that slides up in and down out. */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {
    protected View mAnimateView;

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    /** animateView: a view of the screen behind (the app passes null). */
    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        mAnimateView = animateView;
        mWidthScale = 1f;
        mGravity = Gravity.BOTTOM;
    }

    @Override
    protected BaseAnimatorSet defaultShowAnim() {
        return new BaseAnimatorSet() {
            @Override
            protected Animator[] animators(View view) {
                return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getResources().getDisplayMetrics().heightPixels / 2f, 0f)};
            }
        };
    }

    @Override
    protected BaseAnimatorSet defaultDismissAnim() {
        return new BaseAnimatorSet() {
            {
                duration = 250;
            }

            @Override
            protected Animator[] animators(View view) {
                return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight())};
            }
        };
    }
}
