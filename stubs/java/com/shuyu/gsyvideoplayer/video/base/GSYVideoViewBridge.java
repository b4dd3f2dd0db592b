// Stand-in for GSYVideoPlayer (not served): the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video.base;

/** The shared playback engine as the player views see it. */
public interface GSYVideoViewBridge {
    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setNeedMute(boolean needMute);
}
