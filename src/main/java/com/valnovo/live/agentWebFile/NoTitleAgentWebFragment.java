package com.valnovo.live.agentWebFile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;

/**
 * A full-size web page with no title bar, for the page at the "url_key" argument (agreements,
 * embedded H5 pages). Subclasses may build mAgentWeb themselves in onViewCreated; loadComplete
 * runs each time a page finishes loading.
 */
public class NoTitleAgentWebFragment extends Fragment {
    public static final String URL_KEY = "url_key";

    public AgentWeb mAgentWeb;
    /** The status bar height in px, which pages drawn under it need to leave free. */
    protected int mStatusHeight;

    /** Reports load progress; at 100 the page is complete. */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
                loadComplete();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onPageTitle(title);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        mStatusHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) view, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#FF2D52"), 2)
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setWebLayout(getWebLayout())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
        initView(view);
    }

    /** The page to open: the "url_key" argument. */
    public String getUrl() {
        Bundle args = getArguments();
        String url = args == null ? null : args.getString(URL_KEY);
        return url == null ? "" : url;
    }

    /** WebView settings for the pages (JavaScript, DOM storage ...). */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
    }

    /** The layout around the WebView; null lets AgentWeb use a plain WebView. */
    protected IWebLayout getWebLayout() {
        return null;
    }

    /** Called after the web view is set up in the fragment's view. */
    protected void initView(View view) {
    }

    /** Called when a page has finished loading. */
    protected void loadComplete() {
    }

    /** Called with the title of each page loaded. */
    protected void onPageTitle(String title) {
    }

    /** The WebView the page is shown in, or null before the view exists. */
    protected WebView findWebView() {
        return findWebView(getView());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The back key goes back in the page history first; true when it was used so. */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        WebView webView = findWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        WebView webView = findWebView();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        mAgentWeb = null;
        super.onDestroyView();
    }
}
