/*
 * Two static helpers that build and show modal dialogs and hand the button clicks back to the
 * caller. showInputContentDialog shows an input dialog whose field is prefilled only when type
 * matches endtype, and it passes cancel and confirm clicks, with the dialog, to a DialogInterface.
 * showSureDialog fills a CommonDialog with fixed button texts and the caller's tips, and attaches
 * the caller's two listeners.
 */
package com.valnovo.live.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.listener.DialogInterface;
import com.valnovo.live.ui.fragment.dialog.CustomDialog;
import com.valnovo.live.view.CommonDialog;

public class LiveCommon {

    /**
     * 输入内容对话框
     */
    public static void showInputContentDialog(Context context, String dialogtTitle, final String type, final String endtype
            , String type_val, String name, final DialogInterface listener) {
        final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_set_room_pass);
        dialog.setCancelable(false);
        dialog.show();
        TextView tv_title = (TextView) dialog.findViewById(cn.tillusory.tiui.R.id.tv_title);
        tv_title.setText(dialogtTitle);
        EditText editText = (EditText) dialog.findViewById(R.id.et_input);
        TextView tv_hint = (TextView) dialog.findViewById(R.id.tv_hint);
        // Prefill needs type to equal endtype and to be non-empty. For example, type and endtype
        // both "pass" put type_val in the field, while "pass" and "name" leave it empty. type must
        // not be null, and type_val must not be null when prefilling.
        if (type.equals(endtype) && !type.equals("")) {
            editText.setText(type_val);
            editText.setSelection(type_val.length());//将光标移至文字末尾
        }

        if (!TextUtils.isEmpty(name)) {
            SpannableString emojiText = new SpannableString(name);
            //提示语字体设为10sp
            final AbsoluteSizeSpan ass = new AbsoluteSizeSpan(10, true);
            emojiText.setSpan(ass, 0, emojiText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The smaller hint size comes only from the span on the text, and an empty name leaves
            // the layout's own hint in place.
            final SpannedString ss = new SpannedString(emojiText);
            editText.setHint(ss);
        }


        // The listener decides whether to dismiss, since neither button closes the dialog by
        // itself and setCancelable(false) also blocks the back key.
        dialog.findViewById(com.tencent.liteav.demo.videorecord.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.cancelDialog(v, dialog);
            }
        });

        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.determineDialog(v, dialog);
            }
        });

    }

    /**
     * 公共对话框 ，自定义取消和确定
     */
    public static void showSureDialog(final Context context, String light,
                                      View.OnClickListener ok, View.OnClickListener nox) {

        CommonDialog dlg = new CommonDialog(context);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        // The button texts are fixed resources, and only the tips text and the two listeners come
        // from the caller.
        dlg.mTxtSure.setText(StringUtils.getString(R.string.start_broadcasting_immediately));
        dlg.mTxtCancel.setText(StringUtils.getString(R.string.cancel));
        dlg.mTvTips.setText(light);
        dlg.setPositiveButton(ok);
        dlg.setNegativeButton(nox);
        dlg.show();
    }


}
