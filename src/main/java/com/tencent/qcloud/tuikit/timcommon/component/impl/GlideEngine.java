package com.tencent.qcloud.tuikit.timcommon.component.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading for the chat components.
 */
public class GlideEngine {
    private GlideEngine() {
    }

    /** Loads uri (a URL, file path, Uri or resource id) into imageView, centre-cropped. */
    public static void loadImage(ImageView imageView, Object uri) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(uri)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    /** Loads uri, showing placeholder while loading and on failure. */
    public static void loadImage(ImageView imageView, Object uri, int placeholder) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(uri)
                .apply(new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
