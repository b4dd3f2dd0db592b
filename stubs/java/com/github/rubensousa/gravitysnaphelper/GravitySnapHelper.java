// Stand-in for GravitySnapHelper 1.x (the served 2.2.2 lacks the 3-argument GravityPagerSnapHelper): the members this app calls.
package com.github.rubensousa.gravitysnaphelper;

/** Holds the listener type the snap helpers report to. */
public class GravitySnapHelper {
    public interface SnapListener {
        void onSnap(int position);
    }
}
