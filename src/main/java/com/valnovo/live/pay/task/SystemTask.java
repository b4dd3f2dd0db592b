package com.valnovo.live.pay.task;

import android.os.StrictMode;

import com.star.baselibrary.launcher.Task;

/**
 * System settings the app relies on: file:// URIs may be handed to other apps (camera output,
 * installer, share), which StrictMode would otherwise refuse.
 */
public class SystemTask extends Task {
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
