// Stand-in for Huawei's HMS AdvertisingIdClient: answers as a device without HMS Core, which has no advertising id service.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    /** The id answer; never made here, as there is no id service. */
    public static final class Info {
        private Info() {
        }

        public String getId() {
            return "";
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS Core is not available: no advertising id service");
    }
}
