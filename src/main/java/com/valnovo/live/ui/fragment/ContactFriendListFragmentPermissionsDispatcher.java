/*
 * Runs startChat only once five runtime permissions are held. startChatWithPermissionCheck calls
 * startChat at once when they are all granted; otherwise it stores a pending request with the item
 * and has the fragment ask for them under code 3. onRequestPermissionsResult then grants that
 * request or sends the denial to one of two fragment methods, and clears the pending slot whatever
 * the outcome. The slot is a single static field, so a newer request replaces an older one.
 */
package com.valnovo.live.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.valnovo.live.entity.response.FansResponse;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ContactFriendListFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_STARTCHAT = new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    private static final int REQUEST_STARTCHAT = 3;
    /**
     * One shared slot for every fragment instance; it is set before asking and cleared after each
     * result for this code.
     */
    private static GrantableRequest PENDING_STARTCHAT;

    private ContactFriendListFragmentPermissionsDispatcher() {
    }

    static void startChatWithPermissionCheck(ContactFriendListFragment target, FansResponse item) {
        FragmentActivity targetActivity = target.requireActivity();
        String[] permissions = PERMISSION_STARTCHAT;
        if (PermissionUtils.hasSelfPermissions(targetActivity, PERMISSION_STARTCHAT)) {
            target.startChat(item);
        } else {
            PENDING_STARTCHAT = new  ContactFriendListFragmentPermissionsDispatcher.ContactFriendListFragmentStartChatPermissionRequest(target, item);
            target.requestPermissions(permissions , REQUEST_STARTCHAT);
        }
    }

    static void onRequestPermissionsResult(ContactFriendListFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTCHAT:
                // The pending item is used only when the results report the permissions granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTCHAT != null) {
                        PENDING_STARTCHAT.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
                    target.showNotAskForStartLive();
                } else {
                    target.showDeniedByCamera();
                }
                PENDING_STARTCHAT = null;
                break;
            default:
                break;
        }
    }

    private final static class ContactFriendListFragmentStartChatPermissionRequest implements GrantableRequest {
        private  FansResponse item;
        /**
         * Held weakly so a waiting request does not keep the fragment alive; each method returns
         * silently if it has been collected.
         */
        private final WeakReference<ContactFriendListFragment> weakTarget;

        private ContactFriendListFragmentStartChatPermissionRequest( ContactFriendListFragment target, FansResponse item) {
            this.weakTarget = new WeakReference<>(target);
            this.item = item;
        }

        public void proceed() {
            ContactFriendListFragment target =  weakTarget.get();
            if (target == null) return;
            // Asks again with the same permissions and code, so the result reaches the same switch
            // case.
            target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
        }

        public void cancel() {
            ContactFriendListFragment target =  weakTarget.get();
            if (target == null) return;
            target.showDeniedByCamera();
        }

        public void grant() {
            ContactFriendListFragment target =  weakTarget.get();
            if (target == null) return;
            target.startChat(item);
        }
    }
}
