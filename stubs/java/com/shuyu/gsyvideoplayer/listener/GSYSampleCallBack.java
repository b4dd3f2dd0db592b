// Stand-in for GSYVideoPlayer (not served): the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.listener;

/** Playback events of a player view; override the ones wanted. objects[0] is the title, objects[1] the player. */
public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
