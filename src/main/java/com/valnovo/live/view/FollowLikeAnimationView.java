/*
 * Plays a like animation on an icon surrounded by a circle view and a dots view, which init
 * inflates together. setDig(true) runs start, a burst in which both circles and the dots grow from
 * 0 to 1 while the icon scales up from nothing with overshoot. setDig(false) runs stop, which
 * swaps in the default icon and pulses its scale. Each run builds a new AnimatorSet in the shared
 * field and keeps the icon disabled until that set ends. setSelected only swaps the icon and plays
 * no animation.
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

public class FollowLikeAnimationView extends FrameLayout {

    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR
            = new AccelerateDecelerateInterpolator();
    /**
     * A tension of 4 overshoots further past each keyframe than the default tension of 2.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
    private Context context;
    private ImageView ivLike;
    private CircleView vCircleView;
    private DotsView vDotsView;
    /**
     * Holds the most recently started set; start and stop each replace it.
     */
    private AnimatorSet animatorSet;

    public FollowLikeAnimationView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FollowLikeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_like_button_follow, this, true);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        vCircleView = (CircleView) findViewById(R.id.vCircle);
        vDotsView = (DotsView) findViewById(R.id.vDotsView);
    }


    public void start() {
        ivLike.setImageResource(R.mipmap.icon_dynamic_like);
        // Disabling the icon blocks input until the listener below re-enables it when the set
        // ends.
        ivLike.setEnabled(false);
        // Any pending view-property animation on the icon is cancelled so it does not run
        // alongside the scale animators.
        ivLike.animate().cancel();
        // Scale and progress are reset to 0 so every run starts from the same frame, even if an
        // earlier run was interrupted.
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);
        vCircleView.setInnerCircleRadiusProgress(0);
        vCircleView.setOuterCircleRadiusProgress(0);
        vDotsView.setCurrentProgress(0);

        animatorSet = new AnimatorSet();

        // ObjectAnimator finds setOuterCircleRadiusProgress on CircleView from this property name,
        // so the name must match that setter.
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "outerCircleRadiusProgress", 0f, 1f);
        outerCircleAnimator.setDuration(550);
        outerCircleAnimator.setStartDelay(0);
        outerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "innerCircleRadiusProgress", 0f, 1f);
        innerCircleAnimator.setDuration(650);
        innerCircleAnimator.setStartDelay(0);
        innerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        // Keyframes 0, 0.5, 1.2 and 1 over 1200 ms make the icon grow past full size and settle
        // back to 1.
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 0f, .5f, 1.2f, 1f);
        starScaleYAnimator.setDuration(1200);
        starScaleYAnimator.setStartDelay(0);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 0f, .5f, 1.2f, 1f);
        starScaleXAnimator.setDuration(1200);
        starScaleXAnimator.setStartDelay(0);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        // Starting 100 ms late and lasting 850 ms, the dots finish at 950 ms, before the 1200 ms
        // icon scale, so the whole set ends at 1200 ms.
        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(vDotsView, "currentProgress", 0, 1f);
        dotsAnimator.setDuration(850);
        dotsAnimator.setStartDelay(100);
        dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

        animatorSet.playTogether(
                outerCircleAnimator,
                innerCircleAnimator,
                starScaleYAnimator,
                starScaleXAnimator,
                dotsAnimator
        );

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
        ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_default);
        ivLike.setEnabled(false);
        ivLike.animate().cancel();
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);
        animatorSet = new AnimatorSet();

        // The pulse starts at 1, peaks at 1.2 and returns to 1; the circle and dots views are left
        // as they are.
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 1f, 1.2f, 1f);
        starScaleYAnimator.setDuration(1200);
        starScaleYAnimator.setStartDelay(0);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 1f, 1.2f, 1f);
        starScaleXAnimator.setDuration(1200);
        starScaleXAnimator.setStartDelay(0);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        animatorSet.playTogether(
                starScaleYAnimator,
                starScaleXAnimator
        );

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
     * true plays the full burst and false the smaller pulse; each call starts a new set.
     */
    public void setDig(boolean isDig) {
        if (isDig) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void setSelected(boolean isDig) {
        if (isDig) {
            ivLike.setImageResource(R.mipmap.icon_dynamic_like);
        } else {
            ivLike.setImageResource(R.mipmap.icon_dynamic_like_default);
        }
    }
}
