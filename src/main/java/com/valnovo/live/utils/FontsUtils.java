/*
 * Loads Oswald fonts from the app's assets, keeps each one after its first load, and applies the
 * chosen one to any number of TextViews. Callers reach the single shared object through
 * getInstance, then call setOcticons with a weight name. That method maps the name to one of three
 * lazy getters, and each getter fills its own field only while it is still null.
 */
package com.valnovo.live.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

public class FontsUtils {
    /**
     * Each cache field stays null until its getter first loads the font; after that the same
     * Typeface object is returned on every call.
     */
    private Typeface OCTICONS;
    private Typeface OCTICONS_REGULAR;
    private Typeface OCTICONS_UNHINTED;

    private FontsUtils() {

    }

    public static FontsUtils getInstance() {
        return FontsUtilHolder.instance;
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, only when
     * getInstance first reads it.
     */
    private static class FontsUtilHolder {
        private static FontsUtils instance = new FontsUtils();
    }

    /**
     * Matching is exact and case-sensitive, so "Medium", null or any other string selects the
     * unhinted font. The Context comes from the first view only, and every view gets the same
     * Typeface. A null or empty array returns before any font is loaded.
     */
    public void setOcticons(String weight,TextView... textViews) {
        if (textViews == null || textViews.length == 0) {
            return;
        }
        Typeface typeface;
        if(TextUtils.equals("medium",weight)){
            typeface=getMediumOcticons(textViews[0].getContext());
        }else if(TextUtils.equals("regular",weight)){
            typeface=getRegularOcticons(textViews[0].getContext());
        }else {
            typeface=getUnHintedOcticons(textViews[0].getContext());
        }
        for (TextView textView : textViews) {
            textView.setTypeface(typeface);
        }
    }
    private Typeface getMediumOcticons(final Context context) {
        if (OCTICONS == null) {
            OCTICONS = getTypeface(context, "font/Oswald-Medium.ttf");
        }
        return OCTICONS;
    }
    private Typeface getRegularOcticons(final Context context) {
        if (OCTICONS_REGULAR == null) {
            OCTICONS_REGULAR = getTypeface(context, "font/Oswald-Regular.ttf");
        }
        return OCTICONS_REGULAR;
    }
    private Typeface getUnHintedOcticons(final Context context) {
        if (OCTICONS_UNHINTED == null) {
            OCTICONS_UNHINTED = getTypeface(context, "font/Oswald-unhinted.ttf");
        }
        return OCTICONS_UNHINTED;
    }




    private Typeface getTypeface(final Context context, final String typefacePath) {
        return Typeface.createFromAsset(context.getAssets(), typefacePath);
    }



}
