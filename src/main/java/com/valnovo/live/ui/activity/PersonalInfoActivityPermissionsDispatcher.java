/*
 * Gates two actions of PersonalInfoActivity behind the same camera and storage permissions. Each
 * WithPermissionCheck method runs its action at once when all three permissions are already held,
 * and otherwise asks for them under its own request code. The activity must pass its permission
 * result to onRequestPermissionsResult, which uses that code to decide which action to run once
 * access is granted.
 */
package com.valnovo.live.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PersonalInfoActivityPermissionsDispatcher {

    /**
     * Request codes 10 and 11 route a result back to the action that asked, so they must stay
     * distinct from each other.
     */
    private static final int REQUEST_CHOOSEPICSDIALOG = 10;

    private static final int REQUEST_UPUPDATECOVER = 11;

    private static final String[] PERMISSION_CHOOSEPICSDIALOG = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_UPUPDATECOVER = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PersonalInfoActivityPermissionsDispatcher() {
    }

    /**
     * Either runs choosePicsDialog now or defers it until the permission result arrives; it never
     * runs twice for one call.
     */
    static void choosePicsDialogWithPermissionCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPICSDIALOG)) {
            target.choosePicsDialog();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPICSDIALOG, REQUEST_CHOOSEPICSDIALOG);
        }
    }

    static void upUpdateCoverWithPermissionCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPUPDATECOVER)) {
            target.upUpdateCover();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_UPUPDATECOVER, REQUEST_UPUPDATECOVER);
        }
    }

    /**
     * verifyPermissions succeeds only if every entry in grantResults is granted. On denial, if the
     * system will no longer show a rationale for these permissions (as after the user chose not to
     * be asked again), showNotAskForPostcover runs; otherwise showDeniedByCamera runs. Both
     * request codes share these two handlers.
     */
    static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEPICSDIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.choosePicsDialog();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEPICSDIALOG)) {
                    target.showNotAskForPostcover();
                } else {
                    target.showDeniedByCamera();
                }
                break;
            case REQUEST_UPUPDATECOVER:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.upUpdateCover();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_UPUPDATECOVER)) {
                    target.showNotAskForPostcover();
                } else {
                    target.showDeniedByCamera();
                }
                break;
            // A result with any other request code is ignored.
            default:
                break;
        }
    }
}
