// Stand-in for GSYVideoPlayer (not served): the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.listener;

/** A plain "done" callback. */
public interface OnCallBackResult {
    void result();
}
