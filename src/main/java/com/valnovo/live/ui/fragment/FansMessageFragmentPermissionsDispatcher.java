/*
 * Runs startChat on FansMessageFragment only once the camera, phone state, storage and audio
 * permissions are granted, and asks for them when they are missing. startChatWithPermissionCheck
 * either calls startChat at once or stores a pending request and asks the system. The fragment
 * forwards the answer to onRequestPermissionsResult, which grants the pending request or reports
 * the denial. The pending request lives in one static field, so only the latest one survives, and
 * it is cleared after each answer.
 */
package com.valnovo.live.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.valnovo.live.entity.response.FansResponse;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FansMessageFragmentPermissionsDispatcher {
  private static GrantableRequest PENDING_STARTCHAT;

  /**
   * Request code that ties the system's answer back to this permission set; any other code is
   * ignored.
   */
  private static final int REQUEST_STARTCHAT = 4;

  private static final String[] PERMISSION_STARTCHAT = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private FansMessageFragmentPermissionsDispatcher() {
  }

  static void startChatWithPermissionCheck(FansMessageFragment target, FansResponse item) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_STARTCHAT)) {
      target.startChat(item);
    } else {
      PENDING_STARTCHAT = new FansMessageFragmentStartChatPermissionRequest(target, item);
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }
  }

  static void onRequestPermissionsResult(FansMessageFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCHAT:
      // verifyPermissions requires every entry to be granted, and an empty result array counts as
      // denied.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_STARTCHAT != null) {
          PENDING_STARTCHAT.grant();
        }
      } else {
        // When no rationale should be shown after a denial, the user has opted not to be asked
        // again, so the missing-permission dialog is shown instead of a toast.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
      }
      // Cleared on every answer so a stale request cannot fire later.
      PENDING_STARTCHAT = null;
      break;
      default:
      break;
    }
  }

  private static final class FansMessageFragmentStartChatPermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps a pending request from holding on to a destroyed fragment; each
     * callback returns quietly if the fragment has been collected.
     */
    private final WeakReference<FansMessageFragment> weakTarget;

    private final FansResponse item;

    private FansMessageFragmentStartChatPermissionRequest(FansMessageFragment target, FansResponse item) {
      this.weakTarget = new WeakReference<>(target);
      this.item = item;
    }

    @Override
    public void proceed() {
      FansMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }

    @Override
    public void cancel() {
      FansMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      FansMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.startChat(item);
    }
  }
}
