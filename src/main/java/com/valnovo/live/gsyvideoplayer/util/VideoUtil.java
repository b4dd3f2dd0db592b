/*
 * Keeps one shared OrientationUtils: each call releases the previous instance's listener, then
 * replaces it with a new one bound to the given activity and player.
 */
package com.valnovo.live.gsyvideoplayer.util;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class VideoUtil {

    private OrientationUtils orientationUtils = null;
    private static VideoUtil videoUtil = null;

    public static synchronized OrientationUtils getInstance(Activity activity, GSYBaseVideoPlayer videoView) {
        if (videoUtil == null) {
            videoUtil = new VideoUtil();
        }

        // Only the newest instance stays listening, so switching players does not leave an earlier
        // one reacting to rotation.
        if (videoUtil.orientationUtils != null) {
            videoUtil.orientationUtils.releaseListener();
        }
        videoUtil.orientationUtils = new OrientationUtils(activity, videoView);
        return videoUtil.orientationUtils;

    }
}
