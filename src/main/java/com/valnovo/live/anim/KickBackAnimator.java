/*
 * Maps an animation fraction to a value on an ease-out curve that overshoots the end value before
 * settling; setDuration must hold a nonzero value first, because evaluate multiplies by it and
 * calculate divides by it again.
 */
package com.valnovo.live.anim;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {
    private final float overshoot = 1.70158f;
    float mDuration =0;//持续时间
    public void setDuration(float duration){
        this.mDuration=duration;
    }
    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float tLerp = fraction *mDuration;
        float vLerp = calculate(tLerp, startValue, endValue - startValue, mDuration);
        return vLerp;
    }
    public Float calculate(float t, float b, float c, float d){
        t /= d;
        t--;
        // t runs from -1 to 0. At fraction 0 the bracket is 0, which gives b, the start value. At
        // fraction 1 it is 1, which gives b + c, the end value.
        return c * (t * t * ((overshoot + 1) * t + overshoot) + 1) + b;
    }
}
