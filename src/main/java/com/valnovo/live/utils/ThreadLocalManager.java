package com.valnovo.live.utils;

import android.app.Activity;

/**
 * 各线程最近创建的 Activity
 */
public class ThreadLocalManager {

    public static final ThreadLocal<Activity> tl = new ThreadLocal<>();
}
