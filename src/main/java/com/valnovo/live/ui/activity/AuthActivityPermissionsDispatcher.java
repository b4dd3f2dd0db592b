/*
 * Checks camera and storage permissions before opening the hand-card picker on AuthActivity. If
 * they are missing it requests them, then reopens the picker from the permission result.
 */
package com.valnovo.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AuthActivityPermissionsDispatcher {

  private static final int REQUEST_UPUPDATECOVER = 0;

  private static final String[] PERMISSION_UPUPDATECOVER = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AuthActivityPermissionsDispatcher() {
  }

  static void upUpdateCoverWithPermissionCheck(AuthActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPUPDATECOVER)) {
      target.upUpdateCover();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UPUPDATECOVER, REQUEST_UPUPDATECOVER);
    }
  }

  /**
   * Only request code 0 is handled, and upUpdateCover runs only when every requested permission
   * was granted; other codes are ignored.
   */
  static void onRequestPermissionsResult(AuthActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UPUPDATECOVER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.upUpdateCover();
      }
      break;
      default:
      break;
    }
  }
}
