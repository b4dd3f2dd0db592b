/*
 * Runs MultiVideoPlayerFragment's recording and voice-connect actions only once their runtime
 * permissions are held. Each *WithPermissionCheck method either calls the action at once or asks
 * the system for the permissions under a request code. The fragment must forward its
 * permission-result callback to the static onRequestPermissionsResult here, which uses that code
 * to choose the action or a denial handler. The voice-connect path can first show a rationale,
 * handing the fragment a request object that resumes or cancels the flow.
 */
package com.valnovo.live.ui.activity;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MultiVideoPlayerFragmentPermissionsDispatcher {
    /**
     * Request codes tell the two flows apart in onRequestPermissionsResult; the literals 7 and 8
     * used below carry these same values.
     */
    private static final int REQUEST_APPLYCONNECTVOICE = 7;
    private static final int REQUEST_STARTRECORDBYLIVE = 8;
    /**
     * hasSelfPermissions succeeds only when every permission in the array is already granted.
     */
    private static final String[] PERMISSION_APPLYCONNECTVOICE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    private static final String[] PERMISSION_STARTRECORDBYLIVE = {"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    private MultiVideoPlayerFragmentPermissionsDispatcher() {
    }

    static void startRecordByLiveWithPermissionCheck(MultiVideoPlayerFragment target) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so these
        // checks must run while it is.
        FragmentActivity activity = target.requireActivity();
        String[] permissions = PERMISSION_STARTRECORDBYLIVE;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            target.startRecordByLive();
        } else {
            target.requestPermissions(permissions, 8);
        }
    }

    static void applyConnectVoiceWithPermissionCheck(MultiVideoPlayerFragment target) {
        FragmentActivity activity = target.requireActivity();
        String[] permissions = PERMISSION_APPLYCONNECTVOICE;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            target.applyConnectVoice();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.showRationaleForCamera(new MultiVideoPlayerFragmentApplyConnectVoicePermissionRequest(target));
        } else {
            target.requestPermissions(permissions, 7);
        }
    }

    /**
     * Example: code 7 with all results granted calls applyConnectVoice(); code 8 with any denial
     * does nothing; any other code is ignored.
     */
    static void onRequestPermissionsResult(MultiVideoPlayerFragment target, int requestCode, int[] grantResults) {
        if (requestCode != 7) {
            if (requestCode == 8 && PermissionUtils.verifyPermissions(grantResults)) {
                target.startRecordByLive();
            }
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
            target.applyConnectVoice();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
            target.showNotAskForStartLive();
        } else {
            target.showDeniedByCamera();
        }
    }

    private static final class MultiVideoPlayerFragmentApplyConnectVoicePermissionRequest implements PermissionRequest {
        /**
         * Weak reference so a rationale dialog that outlives the fragment does not keep it alive;
         * both callbacks return without effect once the fragment is gone.
         */
        private final WeakReference<MultiVideoPlayerFragment> weakTarget;

        private MultiVideoPlayerFragmentApplyConnectVoicePermissionRequest(MultiVideoPlayerFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MultiVideoPlayerFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Reuses code 7 so the result goes through the same branch as a direct request.
            target.requestPermissions(MultiVideoPlayerFragmentPermissionsDispatcher.PERMISSION_APPLYCONNECTVOICE, 7);
        }

        @Override
        public void cancel() {
            MultiVideoPlayerFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedByCamera();
        }
    }
}
