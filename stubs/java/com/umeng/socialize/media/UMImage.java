// Stand-in for Umeng Share's UMImage: an image to share, by URL.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle { QUALITY }

    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat;
    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }
}
