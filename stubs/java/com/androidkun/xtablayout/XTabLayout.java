// Stand-in for XTabLayout (not served): the members this app calls, on material's TabLayout.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** Tabs that follow a ViewPager (setupWithViewPager comes from TabLayout). */
public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
