package com.valnovo.live.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.valnovo.live.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * 应用中打开的 Activity 栈：BaseActivity 创建时加入，销毁时移除
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();

    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 栈中第一个该类的 Activity，没有则为 null */
    public static Activity getActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /** 移出栈并关闭 */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 关闭栈中这些类的全部 Activity */
    public void finishActivity(Class<?>... classes) {
        List<Activity> toFinish = new ArrayList<>();
        for (Activity activity : activityStack) {
            for (Class<?> cls : classes) {
                if (activity.getClass().equals(cls)) {
                    toFinish.add(activity);
                }
            }
        }
        for (Activity activity : toFinish) {
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        for (Iterator<Activity> it = new ArrayList<>(activityStack).iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /** 退出应用：关闭全部 Activity */
    public void appExit() {
        finishAllActivity();
    }

    /** 栈顶的 Activity 是否是该类 */
    public boolean isActivityTop(Class<?> cls, Context context) {
        return !activityStack.isEmpty() && activityStack.lastElement().getClass().equals(cls);
    }

    /** 栈顶的 Activity 的类名是否以 name 开头(可传包名) */
    public boolean isActivityTop(String name, Context context) {
        return !activityStack.isEmpty() && activityStack.lastElement().getClass().getName().startsWith(name);
    }

    /**
     * 缺少权限的提示，可去系统设置中开启；isFinish 为 true 时取消即关闭该页面
     */
    public void showMissingPermissionDialog(final Activity activity, final boolean isFinish) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.check_permissions)
                .setMessage(R.string.open_it_settings)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (isFinish) {
                        activity.finish();
                    }
                })
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .setCancelable(false)
                .show();
    }
}
