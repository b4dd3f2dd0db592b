/*
 * Guards two VideoPlayerActivity actions behind Android runtime permission checks. Each
 * WithPermissionCheck method runs the action at once when every listed permission is already
 * granted, and otherwise asks the system. The request code it uses is the only key
 * onRequestPermissionsResult has for routing the answer back, so the activity must forward its own
 * permission callback here. Only the voice-connect path has a rationale step: the activity
 * receives a PermissionRequest and decides whether to proceed to the system dialog or cancel.
 */
package com.valnovo.live.ui.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoPlayerActivityPermissionsDispatcher {
  /**
   * Codes 17 and 18 must not clash with other permission request codes the activity handles,
   * because the result switch routes on the code alone.
   */
  private static final int REQUEST_APPLYCONNECTVOICE = 17;

  private static final int REQUEST_STARTRECORDBYLIVE = 18;

  private static final String[] PERMISSION_APPLYCONNECTVOICE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  private static final String[] PERMISSION_STARTRECORDBYLIVE = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private VideoPlayerActivityPermissionsDispatcher() {
  }

  static void startRecordByLiveWithPermissionCheck(VideoPlayerActivity target) {
    // This path has no rationale step, and a denial is dropped without calling back into the
    // activity (see the REQUEST_STARTRECORDBYLIVE case).
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTRECORDBYLIVE)) {
      target.startRecordByLive();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTRECORDBYLIVE, REQUEST_STARTRECORDBYLIVE);
    }
  }

  static void applyConnectVoiceWithPermissionCheck(VideoPlayerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYCONNECTVOICE)) {
      target.applyConnectVoice();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
      target.showRationaleForCamera(new VideoPlayerActivityApplyConnectVoicePermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
    }
  }

  static void onRequestPermissionsResult(VideoPlayerActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_APPLYCONNECTVOICE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.applyConnectVoice();
      } else  if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
        target.showNotAskForStartLive();
      }
      else {
        target.showDeniedByCamera();
      }
      break;
      case REQUEST_STARTRECORDBYLIVE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startRecordByLive();
      }
      break;
      default:
      break;
    }
  }

  private static final class VideoPlayerActivityApplyConnectVoicePermissionRequest implements PermissionRequest {
    /**
     * The reference is weak so that a rationale left pending does not keep a finished activity
     * reachable; proceed and cancel do nothing once it has been collected.
     */
    private final WeakReference<VideoPlayerActivity> weakTarget;

    private VideoPlayerActivityApplyConnectVoicePermissionRequest(VideoPlayerActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      VideoPlayerActivity target = weakTarget.get();
      if (target == null) return;
      // It reuses the same request code, so the answer reaches the REQUEST_APPLYCONNECTVOICE
      // branch exactly as a direct request would.
      ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
    }

    @Override
    public void cancel() {
      VideoPlayerActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }
  }
}
