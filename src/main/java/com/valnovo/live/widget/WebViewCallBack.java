package com.valnovo.live.widget;

/**
 * Callbacks from web view code to its host: JavaScript results, page title, failure view and
 * onTransverse.
 */
public interface WebViewCallBack {
    void onResult(String resultJs);
    void onSetTitle(String title);
    void onResult(float resultJs,String url);
    void onShowFailView();
    void onTransverse();
}
