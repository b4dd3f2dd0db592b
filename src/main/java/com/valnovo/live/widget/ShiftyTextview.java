package com.valnovo.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;

/**
 * 数字从 0 滚动到目标值的文本；不是数字时直接显示
 */
public class ShiftyTextview extends AppCompatTextView {

    private static final long DURATION = 1000;
    private ValueAnimator mAnimator;

    public ShiftyTextview(Context context) {
        super(context);
    }

    public ShiftyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShiftyTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumberString(String number) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final BigDecimal target;
        try {
            target = new BigDecimal(number.trim());
        } catch (Exception e) {
            setText(number);
            return;
        }
        final int scale = Math.max(0, target.scale());
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            BigDecimal value = target.multiply(BigDecimal.valueOf(fraction)).setScale(scale, BigDecimal.ROUND_DOWN);
            setText(fraction >= 1f ? target.toPlainString() : value.toPlainString());
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
