// Stand-in for GSYVideoPlayer (not served): the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.utils;

/** Named by the app's list adapters as a field type only; they call none of its members. */
public class GSYVideoHelper {
}
