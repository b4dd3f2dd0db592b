// Stand-in for XXPermissions (not served): the members this app calls, over the Activity permission API.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/** Steps in when a request's answer comes back; by default it just hands it to the callback. */
public interface IPermissionInterceptor {
    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                          boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, allGranted);
        }
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                         boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
    }
}
