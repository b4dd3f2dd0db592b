package com.valnovo.live.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.valnovo.live.R;

/**
 * 常用的提示框
 */
public class DialogUtil {

    /** 缺少权限：说明缺少哪项，"确定"去应用的系统设置页 */
    public static AlertDialog showSettingDialog(final Context context, String permissionName) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.check_permissions)
                .setMessage(context.getString(R.string.open_it_settings) + "：" + permissionName)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .show();
    }

    /**
     * 标题、内容与两个按钮的提示框
     *
     * @param widthRatio             宽度占屏幕宽度的比例
     * @param canceledOnTouchOutside 点外部是否关闭
     * @param sureListener           点"确定"
     */
    public static AlertDialog showDialog(Context context, String title, String content, String sureText, String cancelText,
                                         boolean cancelable, float widthRatio, boolean canceledOnTouchOutside,
                                         DialogInterface.OnClickListener sureListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, sureListener);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null && widthRatio > 0) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            window.setAttributes(params);
        }
        return dialog;
    }
}
