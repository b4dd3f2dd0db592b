/*
 * Builds GradientDrawable backgrounds with a corner radius, a border and a fill colour. Each short
 * overload sends a radius of 50 and a border width of 0 to the four-argument builder. The Context
 * overloads take the fill from a colour resource or a colour string, with a transparent border.
 */
package com.valnovo.live.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.valnovo.live.R;

/**
 *  设置一个形状的drawable
 */
public class ShapeUtil {


    // 默认圆角 50，边框宽度为 0
    public static Drawable getShape(int strokeColor, int solidColor) {
        return getShape(50, 0, strokeColor, solidColor);
    }

    /**
     * solidColor here is a colour resource id, which is resolved through ContextCompat, not a
     * colour value.
     */
    public static Drawable getShape(Context context, int solidColor) {
        return getShape(50, 0, ContextCompat.getColor(context,R.color.transparent), ContextCompat.getColor(context,solidColor));
    }

    public static Drawable getShape(Context context, String solidColor) {
        // Color.parseColor takes strings such as "#RRGGBB" and throws IllegalArgumentException for
        // text it cannot parse.
        return getShape(50, 0, ContextCompat.getColor(context,R.color.transparent), Color.parseColor(solidColor));
    }


    /**
     * 获取一个形状的drawable
     */
    public static Drawable getShape(int corner, int borderWidth, int borderColor, int mainColor) {
        GradientDrawable res = new GradientDrawable();
        res.setCornerRadius(corner);
        // With a border width of 0, no stroke is drawn whatever the border colour is.
        res.setStroke(borderWidth, borderColor);
        res.setColor(mainColor);
        return res;
    }


}
