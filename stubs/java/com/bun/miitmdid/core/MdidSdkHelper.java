// Stand-in for the MSA OAID SDK's MdidSdkHelper: answers as a device without the MSA service (the certificate can't be verified, OAID is not supported, the id is empty).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    /** InitSdk's answer: the device does not support OAID. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private static long sTimeout;

    /** No MSA service is here to verify the certificate, so it is never accepted. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMs) {
        sTimeout = timeoutMs;
    }

    public static int InitSdk(Context context, boolean isSdkLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
                              IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
