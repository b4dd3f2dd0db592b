// Stand-in for the LiteAV SDK's TXBeautyManager: the pusher's built-in beauty levels, kept as set (there is no image to apply them to).
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

public class TXBeautyManager {
    private int mBeautyStyle;
    private float mBeautyLevel, mWhitenessLevel, mRuddyLevel, mFilterStrength;
    private Bitmap mFilter;

    public void setBeautyStyle(int style) {
        mBeautyStyle = style;
    }

    public void setBeautyLevel(float level) {
        mBeautyLevel = level;
    }

    public void setWhitenessLevel(float level) {
        mWhitenessLevel = level;
    }

    public void setRuddyLevel(float level) {
        mRuddyLevel = level;
    }

    public void setFilter(Bitmap filter) {
        mFilter = filter;
    }

    public void setFilterStrength(float strength) {
        mFilterStrength = strength;
    }
}
