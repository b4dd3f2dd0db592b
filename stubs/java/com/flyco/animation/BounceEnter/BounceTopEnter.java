// Stand-in for FlycoAnimation (not served): the members this app calls.
package com.flyco.animation.BounceEnter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.flyco.animation.BaseAnimatorSet;

/** Drops in from above and bounces. */
public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    protected Animator[] animators(View view) {
        float from = -view.getResources().getDisplayMetrics().heightPixels / 2f;
        ObjectAnimator drop = ObjectAnimator.ofFloat(view, "translationY", from, 0f);
        drop.setInterpolator(new BounceInterpolator());
        return new Animator[]{drop, ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
