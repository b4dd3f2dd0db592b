/*
 * Gates the QR scanner behind camera and storage permissions for FindFriendActivity. The check
 * either opens the scanner at once or requests the permissions, and the activity forwards the
 * result back here.
 */
package com.valnovo.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FindFriendActivityPermissionsDispatcher {
    /**
     * Request code that links the permission request to its result.
     */
    private static final int REQUEST_SCANCODE = 5;

    private static final String[] PERMISSION_SCANCODE = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

    private FindFriendActivityPermissionsDispatcher() {
    }

    static void scanCodeWithPermissionCheck(FindFriendActivity target) {
        // When both permissions are already held, the scanner opens without a prompt.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCANCODE)) {
            target.scanCode();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCANCODE, REQUEST_SCANCODE);
        }
    }

    static void onRequestPermissionsResult(FindFriendActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SCANCODE:
                // The scanner opens only if every grant succeeded; a denial does nothing here.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.scanCode();
                }
                break;
            default:
                break;
        }
    }
}
