package com.star.baselibrary.util;

import android.widget.TextView;

/**
 * Builds styled text into a TextView; hands on to utilcode's SpanUtils.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    public static com.blankj.utilcode.util.SpanUtils with(TextView textView) {
        return com.blankj.utilcode.util.SpanUtils.with(textView);
    }
}
