package com.valnovo.live.thr.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search history on this device: the latest keywords first, without repeats, at most MAX of
 * them, stored as one comma-joined string ("" when there are none).
 */
public class SaveSearch {
    private static final String PREFS = "search_history";
    private static final String KEY = "history";
    private static final int MAX = 10;

    private SaveSearch() {
    }

    /** The stored history: keywords joined with commas, latest first, or "". */
    public static String readHistory(Context context) {
        return prefs(context).getString(KEY, "");
    }

    /** Puts keyword first (moving it up if it was there already). */
    public static void saveHistory(Context context, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String clean = keyword.replace(",", " ").trim();
        if (clean.isEmpty()) {
            return;
        }
        List<String> list = new ArrayList<>();
        String old = readHistory(context);
        if (!old.isEmpty()) {
            list.addAll(Arrays.asList(old.split(",")));
        }
        list.remove(clean);
        list.add(0, clean);
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        prefs(context).edit().putString(KEY, TextUtils.join(",", list)).apply();
    }

    public static void ClearHistory(Context context) {
        prefs(context).edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
