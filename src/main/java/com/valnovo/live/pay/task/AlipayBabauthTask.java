package com.valnovo.live.pay.task;

import android.content.Context;

import com.alipay.sdk.app.EnvUtils;
import com.star.baselibrary.launcher.Task;

/**
 * Alipay (payment and authorization) runs against the live environment, never the sandbox.
 */
public class AlipayBabauthTask extends Task {
    /** The application; the environment is process-wide, so nothing is kept from it. */
    public AlipayBabauthTask(Context context) {
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public void run() {
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
    }
}
