package com.valnovo.live.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页加载：http(s) 在本 WebView 中打开，其他协议交给系统；页面的标题与主页面加载失败告诉 WebViewCallBack
 */
public class MyWebViewClient extends WebViewClient {

    private Context mContext;
    private WebViewCallBack mCallBack;

    public MyWebViewClient(Context context, WebViewCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    /** 不再持有页面与回调 */
    public void release() {
        mContext = null;
        mCallBack = null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        if (mContext != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mCallBack != null) {
            mCallBack.onSetTitle(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame() && mCallBack != null) {
            mCallBack.onShowFailView();
        }
    }
}
