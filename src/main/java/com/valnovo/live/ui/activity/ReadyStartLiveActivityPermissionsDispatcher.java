/*
 * Runs three actions of ReadyStartLiveActivity only once Android runtime permissions are held.
 * Each ...WithPermissionCheck method calls the activity method at once when every permission in
 * its array is already granted, and otherwise asks the system for that array under its own request
 * code. The activity must forward its onRequestPermissionsResult callback to the static method
 * here. That method uses the code to pick the matching action and either runs it or calls the
 * activity's denial handler.
 */
package com.valnovo.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ReadyStartLiveActivityPermissionsDispatcher {
  /**
   * Request codes 12, 13 and 14 must stay distinct, since onRequestPermissionsResult tells the
   * three requests apart only by this number.
   */
  private static final int REQUEST_CUSTOMCOVER = 12;

  private static final String[] PERMISSION_CUSTOMCOVER = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_INITAMAP = 13;

  private static final String[] PERMISSION_INITAMAP = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private static final int REQUEST_INITLIVETENCENTPLAY = 14;

  private static final String[] PERMISSION_INITLIVETENCENTPLAY = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private ReadyStartLiveActivityPermissionsDispatcher() {
  }

  /**
   * Holding all five permissions leads straight to initLiveTencentPlay; if even one is missing,
   * the whole array is requested again and the action waits for the result callback.
   */
  static void initLiveTencentPlayWithPermissionCheck(ReadyStartLiveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLIVETENCENTPLAY)) {
      target.initLiveTencentPlay();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITLIVETENCENTPLAY, REQUEST_INITLIVETENCENTPLAY);
    }
  }

  static void initAMapWithPermissionCheck(ReadyStartLiveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITAMAP)) {
      target.initAMap();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITAMAP, REQUEST_INITAMAP);
    }
  }

  static void customCoverWithPermissionCheck(ReadyStartLiveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CUSTOMCOVER)) {
      target.customCover();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CUSTOMCOVER, REQUEST_CUSTOMCOVER);
    }
  }

  /**
   * The permission names are not passed in, so each branch re-reads its own array; grantResults
   * must line up with the array that was requested under the same code.
   */
  static void onRequestPermissionsResult(ReadyStartLiveActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITLIVETENCENTPLAY:
      // verifyPermissions checks grantResults. An empty array, which Android can deliver when the
      // request is interrupted, counts as a denial and takes the else path.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initLiveTencentPlay();
      } else {
        // After a denial, a false rationale result (the state Android reports once the user chose
        // not to be asked again) leads to showNotAskForStartLive; otherwise showDeniedByCamera is
        // shown.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLIVETENCENTPLAY)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
      }
      break;
      case REQUEST_INITAMAP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initAMap();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITAMAP)) {
          target.initRefuseAMap();
        } else {
          target.permissionDeniedAMap();
        }
      }
      break;
      case REQUEST_CUSTOMCOVER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.customCover();
      }
      break;
      // Codes from unrelated requests fall through here, so the activity can forward every result
      // without filtering.
      default:
      break;
    }
  }
}
