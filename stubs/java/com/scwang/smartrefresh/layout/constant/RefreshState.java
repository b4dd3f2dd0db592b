// Stand-in for SmartRefreshLayout 1.x (not served): the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** What a refresh layout is doing now. */
public enum RefreshState {
    None, Refreshing, Loading
}
