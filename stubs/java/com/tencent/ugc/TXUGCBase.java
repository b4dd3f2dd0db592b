// Stand-in for the LiteAV SDK's TXUGCBase: the short-video licence, which is always refused (no valid licence exists and no licence server is reachable).
package com.tencent.ugc;

import android.content.Context;

public class TXUGCBase {
    private static final TXUGCBase INSTANCE = new TXUGCBase();

    public static TXUGCBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        android.util.Log.w("TXUGCBase", "licence refused: no licence server, no valid licence");
    }

    public String getLicenceInfo(Context context) {
        return "";
    }

    /** Whether a verified licence is loaded: never, so the recorder refuses to record. */
    boolean hasValidLicence() {
        return false;
    }
}
