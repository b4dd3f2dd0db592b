// Stand-in for AgentWeb (not served): the members this app calls, over android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
