package com.valnovo.live.pay.task;

import com.valnovo.live.utils.CrashHandler;
import com.star.baselibrary.launcher.Task;

/**
 * Crash reporting: installs the app's handler for uncaught exceptions, which records the crash
 * before the process dies.
 */
public class InitBuglyTask extends Task {
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        CrashHandler.getInstance().init(mContext);
    }
}
