// Stand-in for GSYVideoPlayer (not served): the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {
    private static final String TAG = "GSYVideo";

    private Debuger() {
    }

    public static void printfLog(String log) {
        Log.d(TAG, String.valueOf(log));
    }
}
