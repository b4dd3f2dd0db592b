// Stand-in for AgentWeb (not served): the members this app calls, over android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Sets a WebView up for web apps (JavaScript, DOM storage, wide viewport) and is told its AgentWeb. */
public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    private WebSettings webSettings;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    void apply(WebView webView, AgentWeb agentWeb) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        bindAgentWebSupport(agentWeb);
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
