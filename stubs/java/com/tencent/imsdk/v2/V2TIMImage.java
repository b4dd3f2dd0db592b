// Stand-in for the IM SDK's V2TIMImage: one size of an image message's picture, at its address.
package com.tencent.imsdk.v2;

public class V2TIMImage {
    private final String mUrl;

    V2TIMImage(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
