// Stand-in for Umeng Share's SHARE_MEDIA: the share and login platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE;

    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
