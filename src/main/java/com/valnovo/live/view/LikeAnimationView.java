/*
 * Plays a "like" burst on an icon built from an ImageView, a CircleView and a DotsView inflated
 * from one layout. start() switches to the active icon and runs five animators together: two
 * circle radius progresses, the dots progress, and an overshooting X and Y scale of the icon.
 * stop() switches to the inactive icon and runs only the scale bounce. Both methods rebuild the
 * shared animatorSet, disable the icon while it plays and re-enable it in an end listener. setDig
 * chooses between the two, and setSelected only swaps the icon with no animation.
 */
package com.valnovo.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnovo.live.R;

public class LikeAnimationView extends FrameLayout {


    /**
     * Shared by every instance; one object of each interpolator type is reused across all
     * animators.
     */
    private final static DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private final static AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR
            = new AccelerateDecelerateInterpolator();
    /**
     * A tension of 4 makes the scale swing past its keyframes before settling, more than the
     * default tension of 2.
     */
    private final static OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);


    private ImageView ivLike;
    private CircleView vCircleView;
    private DotsView vDotsView;

    private Context context;
    /**
     * Replaced on each start() or stop() call, so only the latest set is kept.
     */
    private AnimatorSet animatorSet;


    public LikeAnimationView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public LikeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * The layout is attached to this FrameLayout, so findViewById finds the children here. Both
     * constructors call this, so the three child fields are set before any other method runs.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_like_button, this, true);

        ivLike = (ImageView) findViewById(R.id.ivLike);
        vCircleView = (CircleView) findViewById(R.id.vCircle);
        vDotsView = (DotsView) findViewById(R.id.vDotsView);

    }


    /**
     * Every animated property is reset to 0 first, so the burst always grows from nothing, even if
     * an earlier run was cut short.
     */
    public void start() {
        ivLike.setImageResource(R.mipmap.tab_icon_like_act);
        ivLike.setEnabled(false);
        ivLike.animate().cancel();
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);
        vCircleView.setInnerCircleRadiusProgress(0);
        vCircleView.setOuterCircleRadiusProgress(0);
        vDotsView.setCurrentProgress(0);

        animatorSet = new AnimatorSet();

        // ObjectAnimator finds the target's setter from the property name, such as
        // setOuterCircleRadiusProgress(float). Renaming that setter breaks the animation without
        // any compile error.
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "outerCircleRadiusProgress", 0f, 1f);
        outerCircleAnimator.setDuration(550);
        outerCircleAnimator.setStartDelay(0);
        outerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "innerCircleRadiusProgress", 0f, 1f);
        innerCircleAnimator.setDuration(650);
        innerCircleAnimator.setStartDelay(0);
        innerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        // Keyframes 0, 0.5, 1.2 and 1 over 1200 ms make the icon pop past full size and settle at
        // 1. This is the longest animator, so it decides when the set ends.
        ObjectAnimator starY = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 0f, 0.5f, 1.2f, 1f);
        starY.setDuration(1200);
        starY.setStartDelay(0);
        starY.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starX = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 0f, 0.5f, 1.2f, 1f);
        starX.setDuration(1200);
        starX.setStartDelay(0);
        starX.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(vDotsView, "currentProgress", 0, 1f);
        dotsAnimator.setDuration(850);
        // Starts 100 ms late and runs 850 ms, so the dots finish at 950 ms, after both circles
        // finish at 550 and 650 ms.
        dotsAnimator.setStartDelay(100);
        dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

        animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, starY, starX, dotsAnimator);

        // Re-enables the icon only after all five animators finish, about 1200 ms after the start.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivLike.setEnabled(true);

            }
        });

        animatorSet.start();

    }

    public void stop() {
        ivLike.setImageResource(R.mipmap.tab_icon_like);
        ivLike.setEnabled(false);
        ivLike.animate().cancel();
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);

        // The scale values start at 1, so the icon jumps from the 0 set above straight to full
        // size when this set starts. It then bounces to 1.2 and back to 1.
        animatorSet = new AnimatorSet();
        ObjectAnimator y = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 1, 1.2f,1f);
        y.setDuration(1200);
        y.setStartDelay(0);
        y.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator x = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 1, 1.2f,1f);
        x.setDuration(1200);
        x.setStartDelay(0);
        x.setInterpolator(OVERSHOOT_INTERPOLATOR);

        animatorSet.playTogether(y, x);


        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivLike.setEnabled(true);

            }
        });

        animatorSet.start();

    }

    /**
     * true plays the full burst; false plays the shorter un-like bounce.
     */
    public void setDig(boolean isDig) {
        if (isDig)
            start();
        else stop();
    }

    /**
     * Only swaps the icon image for the selection state; no animation runs and the enabled state
     * is left as it was.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected)
            ivLike.setImageResource(R.mipmap.tab_icon_like_act);
        else ivLike.setImageResource(R.mipmap.tab_icon_like);
    }
}
