// Stand-in for FlycoAnimation (not served): the members this app calls.
package com.flyco.animation.SlideExit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Slides out downwards. */
public class SlideBottomExit extends BaseAnimatorSet {
    public SlideBottomExit() {
        duration = 300;
    }

    @Override
    protected Animator[] animators(View view) {
        float to = view.getResources().getDisplayMetrics().heightPixels;
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", 0f, to), ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)};
    }
}
