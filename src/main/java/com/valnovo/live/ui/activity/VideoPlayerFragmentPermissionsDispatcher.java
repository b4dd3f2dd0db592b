/*
 * Guards the same two actions for VideoPlayerFragment, but neither path has a rationale step.
 * Requests go through the fragment, so answers arrive in the fragment's own permission callback,
 * which must forward them here with codes 19 and 20. Neither permission set includes
 * READ_PHONE_STATE, unlike the activity dispatcher's sets.
 */
package com.valnovo.live.ui.activity;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class VideoPlayerFragmentPermissionsDispatcher {
  private static final int REQUEST_APPLYCONNECTVOICE = 19;

  private static final int REQUEST_STARTRECORDBYLIVE = 20;

  private static final String[] PERMISSION_APPLYCONNECTVOICE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  private static final String[] PERMISSION_STARTRECORDBYLIVE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private VideoPlayerFragmentPermissionsDispatcher() {
  }

  static void startRecordByLiveWithPermissionCheck(VideoPlayerFragment target) {
    // requireActivity throws if the fragment is not attached, so both check methods may run only
    // while it is attached.
    FragmentActivity targetActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(targetActivity, PERMISSION_STARTRECORDBYLIVE)) {
      target.startRecordByLive();
    } else {
      target.requestPermissions(PERMISSION_STARTRECORDBYLIVE, REQUEST_STARTRECORDBYLIVE);
    }
  }

  static void applyConnectVoiceWithPermissionCheck(VideoPlayerFragment target) {
    FragmentActivity targetActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(targetActivity, PERMISSION_APPLYCONNECTVOICE)) {
      target.applyConnectVoice();
    } else {
      target.requestPermissions(PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
    }
  }

  static void onRequestPermissionsResult(VideoPlayerFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_APPLYCONNECTVOICE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.applyConnectVoice();
      } else  {
        target.showDeniedByCamera();
      }
      break;
      case REQUEST_STARTRECORDBYLIVE:
      // A denial of the recording permissions is ignored and nothing is reported to the fragment.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startRecordByLive();
      }
      break;
      default:
      break;
    }
  }
}
