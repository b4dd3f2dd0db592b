package com.star.baselibrary.launcher;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs the application's start-up tasks: main-thread tasks one after another on the calling
 * thread, the others side by side on a pool; await() blocks until every task that needs waiting
 * has ended, at most WAIT_TIME ms.
 */
public class TaskDispatcher {

    private static final String TAG = "TaskDispatcher";
    private static final long WAIT_TIME = 10000;
    private static Context sContext;
    private static final ExecutorService POOL = Executors.newFixedThreadPool(
            Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));

    private final List<Task> tasks = new ArrayList<>();
    private CountDownLatch latch = new CountDownLatch(0);

    private TaskDispatcher() {
    }

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        if (task != null) {
            tasks.add(task);
        }
        return this;
    }

    public void start() {
        int waiting = 0;
        for (Task task : tasks) {
            if (task.needWait() && !task.runOnMainThread()) {
                waiting++;
            }
        }
        latch = new CountDownLatch(waiting);
        for (final Task task : tasks) {
            if (task.runOnMainThread()) {
                continue;
            }
            POOL.execute(() -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Log.e(TAG, task.getClass().getSimpleName() + " failed", e);
                } finally {
                    if (task.needWait()) {
                        latch.countDown();
                    }
                }
            });
        }
        for (Task task : tasks) {
            if (task.runOnMainThread()) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Log.e(TAG, task.getClass().getSimpleName() + " failed", e);
                }
            }
        }
    }

    public void await() {
        try {
            if (!latch.await(WAIT_TIME, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "start-up tasks still running after " + WAIT_TIME + " ms");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
