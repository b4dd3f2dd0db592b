/*
 * Gates recordVideo behind the storage-write, phone-state, camera and audio permissions.
 * recordVideoWithPermissionCheck calls it at once when all four are held, and otherwise requests
 * them under code 16. The activity forwards the answer here, and recordVideo runs only for that
 * code when every result is granted.
 */
package com.valnovo.live.ui.activity;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class TopicDetailActivityPermissionsDispatcher {
  private static final int REQUEST_RECORDVIDEO = 16;
  private static final String[] PERMISSION_RECORDVIDEO = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
  private TopicDetailActivityPermissionsDispatcher() { }
  static void recordVideoWithPermissionCheck(@NonNull TopicDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORDVIDEO)) {
      target.recordVideo();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_RECORDVIDEO, REQUEST_RECORDVIDEO);
    }
  }
  static void onRequestPermissionsResult(@NonNull TopicDetailActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_RECORDVIDEO:
      // If any entry is denied, the request ends here without recording.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.recordVideo();
      }
      break;
      default:
      break;
    }
  }
}
