/*
 * Guards MyPhotoActivity.choosePhoto behind the camera and external-storage read and write
 * permissions. It opens the picker at once if all three are held, or requests them under request
 * code 9. When the permission result for that code comes back, it routes to the picker, the "don't
 * ask again" dialog or the short denial notice.
 */
package com.valnovo.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyPhotoActivityPermissionsDispatcher {
    private static final String[] PERMISSION_CHOOSEPHOTO = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_CHOOSEPHOTO = 9;

    static void choosePhotoWithPermissionCheck(MyPhotoActivity target) {
        String[] permissions = PERMISSION_CHOOSEPHOTO;
        // The picker opens only when all three permissions are already held.
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.choosePhoto();
        } else {
            ActivityCompat.requestPermissions(target, permissions, REQUEST_CHOOSEPHOTO);
        }
    }

    static void onRequestPermissionsResult(MyPhotoActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CHOOSEPHOTO) {
            // Only a grant of every requested permission opens the picker.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.choosePhoto();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEPHOTO)) {
                target.showNotAskForPostcover();
            } else {
                target.showDeniedByCamera();
            }
        }
    }

    private MyPhotoActivityPermissionsDispatcher() {

    }
}
