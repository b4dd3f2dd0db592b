/*
 * Gives AgentWeb a custom layout. The constructor inflates fragment_twk_web, whose root is a
 * SmartRefreshLayout holding the WebView. getLayout and getWebView return those two views, so the
 * page is placed inside a pull-to-refresh container.
 */
package com.valnovo.live.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;
import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.SoftReference;

public class WebLayout implements IWebLayout {
    private SoftReference<Activity> mActivity;
    private WebView mWebView = null;
    private SmartRefreshLayout refreshWebView;

    public WebLayout(Activity activity) {
        mActivity = new SoftReference<>(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);
        // The layout's root view must be a SmartRefreshLayout, or this cast throws
        // ClassCastException.
        refreshWebView = (SmartRefreshLayout) view;
        mWebView = refreshWebView.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return refreshWebView;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
