// Stand-in for FlycoAnimation (not served): the members this app calls.
package com.flyco.animation.ZoomEnter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Grows from small while rising from below. */
public class ZoomInBottomEnter extends BaseAnimatorSet {
    @Override
    protected Animator[] animators(View view) {
        float from = view.getResources().getDisplayMetrics().heightPixels / 4f;
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", from, 0f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 1f), ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
