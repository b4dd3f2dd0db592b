package com.valnovo.live.ui.live.service;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.ClipBoardUtil;

/**
 * Runs while the main screen is open (MainActivity starts and stops it) and keeps each new
 * clipboard text under "clipboard_text", which AddGoodsLinkActivity reads when the system
 * clipboard gives it nothing. Start-only: it cannot be bound.
 */
public class ClipBoardService extends Service implements ClipboardManager.OnPrimaryClipChangedListener {

    private ClipboardManager clipboardManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(this);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        String text = ClipBoardUtil.paste(this);
        if (!TextUtils.isEmpty(text)) {
            AppStatsUtil.INSTANCE.getSaveString().invoke(this, "clipboard_text", text);
        }
    }

    @Override
    public void onDestroy() {
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(this);
        }
        super.onDestroy();
    }
}
