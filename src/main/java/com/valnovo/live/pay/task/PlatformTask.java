package com.valnovo.live.pay.task;

import com.mob.MobSDK;
import com.star.baselibrary.launcher.Task;

/**
 * The share / one-tap login platform (MobSDK): the user has agreed to the privacy policy by the
 * time tasks run, so the grant is reported.
 */
public class PlatformTask extends Task {
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        MobSDK.submitPolicyGrantResult(true);
    }
}
