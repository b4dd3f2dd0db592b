package com.valnovo.live.pay.task;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.rtmp.TXLiveBase;
import com.star.baselibrary.launcher.Task;

/**
 * The live SDK licence (push, play, short video). The URL and key are the app's licence from the
 * Tencent Cloud console; with none set the SDK stays unlicensed and says so in the log.
 */
public class TXLiveBaseTask extends Task {
    private static final String TAG = "TXLiveBaseTask";
    /** Licence URL and key from the Tencent Cloud console. */
    public static final String LICENCE_URL = "";
    public static final String LICENCE_KEY = "";

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(LICENCE_URL) || TextUtils.isEmpty(LICENCE_KEY)) {
            Log.w(TAG, "no live licence configured; SDK " + TXLiveBase.getSDKVersionStr() + " stays unlicensed");
            return;
        }
        TXLiveBase.getInstance().setLicence(mContext, LICENCE_URL, LICENCE_KEY);
    }
}
