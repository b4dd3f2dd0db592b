/*
 * Gates MainActivity.recordVideo behind four runtime permissions. recordVideoWithPermissionCheck
 * runs it at once when all are held and otherwise requests them. The activity must forward its
 * onRequestPermissionsResult here so the call can run after the grant.
 */
package com.valnovo.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    private static final int REQUEST_RECORDVIDEO = 6;

    private static final String[] PERMISSION_RECORDVIDEO = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private MainActivityPermissionsDispatcher() {
    }

    static void recordVideoWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORDVIDEO)) {
            target.recordVideo();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_RECORDVIDEO, REQUEST_RECORDVIDEO);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORDVIDEO:
                // Runs only when every requested permission is granted; a denial or any other
                // request code does nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.recordVideo();
                }
                break;
            default:
                break;
        }
    }
}
