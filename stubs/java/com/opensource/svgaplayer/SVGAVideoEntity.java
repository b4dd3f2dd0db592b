// Stand-in for SVGAPlayer (not served; its vector renderer is not rebuilt): the members this app calls.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

/** A parsed animation: its frame count and rate, and its first picture (or null). */
public class SVGAVideoEntity {
    private final int fps;
    private final int frames;
    private final Bitmap cover;

    public SVGAVideoEntity(int fps, int frames, Bitmap cover) {
        this.fps = fps;
        this.frames = frames;
        this.cover = cover;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public Bitmap getCover() {
        return cover;
    }
}
