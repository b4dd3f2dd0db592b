package com.valnovo.live.ui.hichat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 把网络图片或本地资源加载到 ImageView
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 地址为空或加载失败时显示 errorResId */
    public static void loadImage(Context context, ImageView imageView, String url, int errorResId) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(errorResId).error(errorResId)).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }
}
