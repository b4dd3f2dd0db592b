/*
 * Runs ReadyStartLiveFragment.initLiveTencentPlay only once five runtime permissions are held:
 * camera, phone state, storage write and read, and audio recording.
 * initLiveTencentPlayWithPermissionCheck runs it at once when all are granted, and otherwise asks
 * for them under request code 15. The fragment must forward its permission result to
 * onRequestPermissionsResult, which runs the method on grant or shows one of two denial messages.
 */
package com.valnovo.live.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class ReadyStartLiveFragmentPermissionsDispatcher {
  /**
   * The result is matched to this request by code 15; any other code falls through to default and
   * does nothing.
   */
  private static final int REQUEST_INITLIVETENCENTPLAY = 15;

  private static final String[] PERMISSION_INITLIVETENCENTPLAY = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private ReadyStartLiveFragmentPermissionsDispatcher() {
  }

  static void initLiveTencentPlayWithPermissionCheck(ReadyStartLiveFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_INITLIVETENCENTPLAY)) {
      target.initLiveTencentPlay();
    } else {
      target.requestPermissions(PERMISSION_INITLIVETENCENTPLAY, REQUEST_INITLIVETENCENTPLAY);
    }
  }

  static void onRequestPermissionsResult(ReadyStartLiveFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITLIVETENCENTPLAY:
      // Any denied entry takes the denial branch.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initLiveTencentPlay();
      } else {
        // The system reports no rationale to show after the user has chosen not to be asked again,
        // which leads to showNotAskForStartLive; a plain denial leads to showDeniedByCamera.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLIVETENCENTPLAY)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
      }
      break;
      default:
      break;
    }
  }
}
