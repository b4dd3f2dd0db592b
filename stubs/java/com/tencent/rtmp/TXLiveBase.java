// Stand-in for the LiteAV SDK's TXLiveBase: the SDK version and its licence, which is always refused (no valid licence exists).
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static String getSDKVersionStr() {
        return "0.0.0-stand-in";
    }

    /** The URL and key are not checked against any licence server: none is reachable, so no licence is ever loaded. */
    public void setLicence(Context context, String url, String key) {
        android.util.Log.w("TXLiveBase", "licence refused: no licence server, no valid licence");
    }

    /** No licence is loaded, so the licence info is empty. */
    public String getLicenceInfo(Context context) {
        return "";
    }
}
