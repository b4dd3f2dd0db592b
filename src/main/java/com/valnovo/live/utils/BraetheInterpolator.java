/*
 * Maps animation progress to a breathing curve: a sine rise from 0 to 1 over the first third, then
 * a squared sine fall back to 0 over the remaining two thirds.
 */
package com.valnovo.live.utils;

import android.animation.TimeInterpolator;

//呼吸效果插值器
public class BraetheInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        final float values = 6f;
        // With x = 6·input in [0,2), the value is 0.5·sin(π/2·(x−1))+0.5, so x=0 gives 0, x=1
        // gives 0.5 and x=2 gives 1.
        if (input * values >= 0f && input * values < (1 - 0.6666666f) * values) {
            return (float) (0.5f * Math.sin(3.1416f / (0.33333334f * values) * (input * values
                    - ((0.33333334f * values) / 2) - 0f)) + 0.5);
        }
        // For x in [2,6), the value is (0.5·sin(π/4·(x−8))+0.5)², so x=2 gives 1, x=4 gives 0.25
        // and x=6 gives 0.
        if (input * values >= (1 - 0.6666666f) * values && input * values < values * 1f) {
            return (float) Math.pow((0.5f * Math.sin(3.1416f / (0.6666666f * values) * (input * values
                    - ((2.6666667f * values) / 2f) - 0f)) + 0.5), 2f);
        }
        // Input outside [0,1), including exactly 1, returns 0.
        return 0;
    }
}
