/*
 * Static helpers to read, clear and set the system clipboard's plain text; each call fetches
 * ClipboardManager from the given Context.
 */
package com.valnovo.live.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.MyToast;

/**
 * 剪切板工具类
 */
public class ClipBoardUtil {
    /**
     * 粘贴操作
     */
    public static String paste(Context context) {
        String pasteStr = "";
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service or no primary clip, the method returns "".
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData pasteContent = clipboardManager
                    .getPrimaryClip();
            if (pasteContent.getItemCount() > 0) {
                pasteStr = String.valueOf(pasteContent
                        .getItemAt(0).getText());
            }
            // getText() is null for non-text items, and String.valueOf turns that null into
            // "null". Such items, empty text and the literal text "null" therefore all give "".
            if (TextUtils.isEmpty(pasteStr) || "null".equals(pasteStr)) {
                pasteStr = "";
            }
        }
        return pasteStr;
    }

    /**
     * 清空剪切板
     */
    public static void clear(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                // Sets the current clip again before overwriting it with an empty plain-text clip;
                // any exception is only printed.
                ClipData data = clipboardManager.getPrimaryClip();
                clipboardManager.setPrimaryClip(data);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void copy(String copyStr, Context context) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is fixed. The success toast appears only if setPrimaryClip does not
            // throw; a failure is only printed.
            ClipData clip = ClipData.newPlainText("Label", copyStr);
            clipboardManager.setPrimaryClip(clip);
            MyToast.INSTANCE.show(context, com.blankj.utilcode.util.StringUtils.getString(R.string.copy_success));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
