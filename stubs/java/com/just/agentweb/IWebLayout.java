// Stand-in for AgentWeb (not served): the members this app calls, over android.webkit.WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** The caller's own layout around the WebView AgentWeb uses. */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
