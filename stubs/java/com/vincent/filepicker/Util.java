// Stand-in for MultiTypeFilePicker (not served): the members this app calls.
package com.vincent.filepicker;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

public final class Util {
    private Util() {
    }

    /** Whether some activity can handle intent. */
    public static boolean detectIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** A duration in ms as m:ss (h:mm:ss from an hour on). */
    public static String getDurationString(long duration) {
        long seconds = duration / 1000;
        long h = seconds / 3600;
        long m = (seconds / 60) % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }
}
