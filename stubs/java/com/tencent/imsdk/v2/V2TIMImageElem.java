// Stand-in for the IM SDK's V2TIMImageElem: the picture of an image message, as the IM service keeps it.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;

public class V2TIMImageElem {
    /** The picture's file on the sender's phone, which the message uploads. */
    final String path;
    String url;

    V2TIMImageElem(String path, String url) {
        this.path = path;
        this.url = url;
    }

    /** The picture at the IM service (one size); empty until the message is sent. */
    public List<V2TIMImage> getImageList() {
        return url == null ? Collections.<V2TIMImage>emptyList() : Collections.singletonList(new V2TIMImage(url));
    }
}
