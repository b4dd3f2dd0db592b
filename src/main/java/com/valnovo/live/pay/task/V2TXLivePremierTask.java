package com.valnovo.live.pay.task;

import android.util.Log;

import com.tencent.rtmp.TXLiveBase;
import com.star.baselibrary.launcher.Task;

/**
 * The real-time voice SDK (V2TXLive) shares the live SDK's licence; this logs what licence the
 * SDK holds once TXLiveBaseTask has set it.
 */
public class V2TXLivePremierTask extends Task {
    private static final String TAG = "V2TXLivePremierTask";

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public void run() {
        String info = TXLiveBase.getInstance().getLicenceInfo(mContext);
        Log.i(TAG, info == null || info.isEmpty() ? "no licence loaded" : "licence: " + info);
    }
}
