// Stand-in for SVGAPlayer (not served; its vector renderer is not rebuilt): the members this app calls.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
