/*
 * Asks for the location and storage permissions before BaseActivity.initAMap runs. When all four
 * are already granted it starts location at once. Otherwise it requests them, and the result is
 * sent back here from BaseActivity.onRequestPermissionsResult.
 */
package com.valnovo.live.base;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BaseActivityPermissionsDispatcher {
    private static final int REQUEST_INITAMAP = 1;
    private static final String[] PERMISSION_INITAMAP = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private BaseActivityPermissionsDispatcher() {
    }

    static void initAMapWithPermissionCheck(BaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITAMAP)) {
            target.initAMap();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITAMAP, REQUEST_INITAMAP);
        }
    }

    static void onRequestPermissionsResult(BaseActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITAMAP:
                // Location starts only if every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initAMap();
                } else {
                    // If the system will not show the request again (the user chose "don't ask
                    // again"), the settings dialog is shown; otherwise a short toast explains why
                    // location is needed.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITAMAP)) {
                        target.showNotAskForLaunch();
                    } else {
                        target.showDeniedByLaunch();
                    }
                }
                break;
            default:
                break;
        }
    }
}
