/*
 * Gates QR scanning on the camera and external-storage read permissions.
 * scanCodeWithPermissionCheck opens the scanner at once if both are held, and otherwise requests
 * them with REQUEST_SCANCODE. The fragment forwards the result here, and scanCode runs only if the
 * grant results all pass verifyPermissions.
 */
package com.valnovo.live.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class ContactFindFriendFragmentPermissionsDispatcher {
  private static final int REQUEST_SCANCODE = 2;

  private static final String[] PERMISSION_SCANCODE = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  private ContactFindFriendFragmentPermissionsDispatcher() {
  }

  static void scanCodeWithPermissionCheck(ContactFindFriendFragment target) {
    FragmentActivity requireActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_SCANCODE)) {
      target.scanCode();
    } else {
      target.requestPermissions(PERMISSION_SCANCODE, REQUEST_SCANCODE);
    }
  }

  static void onRequestPermissionsResult(ContactFindFriendFragment target,
      int requestCode, int[] grantResults) {
    // Other request codes are ignored, and a denial of the scan request does nothing here.
    switch (requestCode) {
      case REQUEST_SCANCODE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.scanCode();
      }
      break;
      default:
      break;
    }
  }
}
