// Stand-in for youth banner 1.x (not served): the members this app calls.
package com.youth.banner;

public final class BannerConfig {
    /** setBannerStyle: dots under the pictures, one a page. */
    public static final int CIRCLE_INDICATOR = 1;

    private BannerConfig() {
    }
}
