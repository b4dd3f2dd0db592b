// Stand-in for happy-bubble (not served): the members this app calls.
package com.xujiaji.happybubble;

import android.content.Context;

public final class Util {
    private Util() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
