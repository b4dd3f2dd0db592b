// Stand-in for VoiceWaveView (not served): the members this app calls.
package me.xfans.lib.voicewaveview;

/** How a voice wave moves: its bars grow up and down, or the wave runs left to right. */
public enum WaveMode {
    UP_DOWN, LEFT_RIGHT
}
