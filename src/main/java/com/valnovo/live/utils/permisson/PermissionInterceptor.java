package com.valnovo.live.utils.permisson;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.valnovo.live.R;

import java.util.List;

/**
 * 权限被拒绝时的提示：可再次询问时提示被拒绝；不再询问时说明缺少哪些权限及用途，并可去系统设置中开启
 */
public final class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                        boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!doNotAskAgain) {
            Toast.makeText(activity, activity.getString(R.string.permission_denied) + "："
                    + PermissionNameConvert.getPermissionNames(activity, deniedPermissions), Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.common_permission_manual_fail_hint)
                .setMessage(PermissionDescriptionConvert.getPermissionDescription(activity, deniedPermissions))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.open_it_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .show();
    }
}
