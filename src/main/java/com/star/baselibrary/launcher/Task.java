package com.star.baselibrary.launcher;

import android.content.Context;

/**
 * One piece of start-up work that TaskDispatcher runs. By default it runs on a background thread
 * and the dispatcher's await() waits for it; a task overrides runOnMainThread() or needWait() to
 * change that.
 */
public abstract class Task implements Runnable {

    /**
     * The application, as given to TaskDispatcher.init.
     */
    protected Context mContext = TaskDispatcher.getContext();

    public boolean runOnMainThread() {
        return false;
    }

    public boolean needWait() {
        return true;
    }
}
