package com.valnovo.live.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valnovo.live.R;

/**
 * 常用对话框的 Builder，调用方再 show() 或 create()
 */
public class DialogHelp {

    /** 只有"确定"的提示 */
    public static AlertDialog.Builder getMessageDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.sure, onClickListener);
    }

    /** "确定"执行 onOkClickListener，"取消"只关闭 */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener) {
        return getConfirmDialog(context, message, onOkClickListener, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener,
                                                       DialogInterface.OnClickListener onCancelClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.sure, onOkClickListener)
                .setNegativeButton(R.string.cancel, onCancelClickListener);
    }

    /** 是/否的选择 */
    public static AlertDialog.Builder getSelectDialog(Context context, String message, DialogInterface.OnClickListener onYesClickListener,
                                                      DialogInterface.OnClickListener onNoClickListener) {
        return getConfirmDialog(context, message, onYesClickListener, onNoClickListener);
    }
}
