package com.shuyu.gsyvideoplayer.utils.floatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The floating windows that are shown, by tag; the one without a tag is the default. The app
 * tears the default one down when it goes to the background.
 */
public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, IFloatWindow> WINDOWS = new HashMap<>();

    private FloatWindow() {
    }

    /** Keeps window under tag (null for the default), replacing one kept before. */
    public static synchronized void put(String tag, IFloatWindow window) {
        WINDOWS.put(tag == null ? DEFAULT_TAG : tag, window);
    }

    public static synchronized IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static synchronized IFloatWindow get(String tag) {
        return WINDOWS.get(tag == null ? DEFAULT_TAG : tag);
    }

    /** Dismisses and forgets the default window. */
    public static void destroy() {
        destroy(DEFAULT_TAG);
    }

    public static void destroy(String tag) {
        IFloatWindow window;
        synchronized (FloatWindow.class) {
            window = WINDOWS.remove(tag == null ? DEFAULT_TAG : tag);
        }
        if (window != null) {
            window.dismiss();
        }
    }
}
