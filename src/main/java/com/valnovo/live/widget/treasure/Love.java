package com.valnovo.live.widget.treasure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnovo.live.R;

import java.util.Random;

/**
 * 双击点赞的爱心：在点击处(屏幕坐标)出现一颗随机倾斜的心，放大后上飘淡出；连击次数越多心越大
 */
public class Love extends RelativeLayout {

    private static final float[] ANGLES = {-30f, -20f, 0f, 20f, 30f};
    private final Random mRandom = new Random();

    public Love(Context context) {
        this(context, null);
    }

    public Love(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param rawX  屏幕坐标
     * @param rawY  屏幕坐标
     * @param count 连击次数
     */
    public void addLoveView(float rawX, float rawY, int count) {
        final ImageView love = new ImageView(getContext());
        love.setImageResource(R.mipmap.icon_like_click);
        int size = (int) (getResources().getDisplayMetrics().density * Math.min(60 + count * 2, 100));
        int[] location = new int[2];
        getLocationOnScreen(location);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = (int) (rawX - location[0] - size / 2f);
        params.topMargin = (int) (rawY - location[1] - size);
        love.setRotation(ANGLES[mRandom.nextInt(ANGLES.length)]);
        addView(love, params);

        AnimatorSet appear = new AnimatorSet();
        appear.playTogether(ObjectAnimator.ofFloat(love, "scaleX", 2f, 0.9f),
                ObjectAnimator.ofFloat(love, "scaleY", 2f, 0.9f),
                ObjectAnimator.ofFloat(love, "alpha", 0f, 1f));
        appear.setDuration(150);
        AnimatorSet disappear = new AnimatorSet();
        disappear.playTogether(ObjectAnimator.ofFloat(love, "translationY", 0f, -size * 1.5f),
                ObjectAnimator.ofFloat(love, "scaleX", 0.9f, 1.8f),
                ObjectAnimator.ofFloat(love, "scaleY", 0.9f, 1.8f),
                ObjectAnimator.ofFloat(love, "alpha", 1f, 0f));
        disappear.setDuration(700);
        disappear.setStartDelay(250);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(appear, disappear);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(love);
            }
        });
        all.start();
    }
}
