/*
 * Shows a web page in a bottom dialog and lets that page open the wallet screen. create builds the
 * WebView client and sets the inherited layout fields. initView configures the WebView, attaches
 * that client and registers a JavaScript bridge object. setUrl sizes the view from the URL's
 * height parameter, then loads the page. mWebView exists only after initView, so setUrl must be
 * called after it; cancel releases the client that create made.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.valnovo.live.R;
import com.valnovo.live.dialog.BaseDialog;
import com.valnovo.live.ui.activity.MyNewWalletActivity;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.widget.MyWebViewClient;
import com.valnovo.live.widget.WebViewCallBack;

public class DialogLiveGame extends BaseDialog {
    private WebView mWebView;
    private MyWebViewClient myWebViewClient;
    /**
     * Kept from the constructor and used for resources, screen size and starting the wallet
     * activity.
     */
    private Context context;

    public DialogLiveGame(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.live_room_game_dialog);
        // initView passes this client to setWebViewClient, so it must be built before initView
        // runs.
        myWebViewClient = new MyWebViewClient(context, new WebViewCallBack() {
            @Override
            public void onResult(float ratio, String web_type) {
            }

            @Override
            public void onResult(String title) {

            }

            @Override
            public void onSetTitle(String title) {

            }

            @Override
            public void onTransverse() {

            }

            @Override
            public void onShowFailView() {

            }
        });
        // Both a touch outside and the back key cancel the dialog, which goes through cancel below
        // and releases the client.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mWidthScale = 1.0f;
        mDimAmount = 0.0f;
        gravity = Gravity.BOTTOM;
    }

    @Override
    public void cancel() {
        // The client is null if create never ran, so it is checked before release.
        if (null != myWebViewClient) {
            myWebViewClient.release();
        }
        super.cancel();
    }

    @Override
    protected void initView() {
        mWebView = (WebView) getView(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // Pages receive this fixed string instead of the WebView's default user agent.
        webSettings.setUserAgentString("dsbrowser_android");
        mWebView.setScrollContainer(false);
        int color = context.getResources().getColor(R.color.transparent);
        mWebView.setBackgroundColor(color);
        mWebView.setWebViewClient(myWebViewClient);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Page script reaches AndroidtoJs through the global name WebViewJavascriptBridge, for
        // example by calling WebViewJavascriptBridge.toRecharge().
        mWebView.addJavascriptInterface(new AndroidtoJs(), "WebViewJavascriptBridge");
    }

    public void setUrl(String url) {
        // A null or empty URL is ignored: nothing is resized or loaded.
        if (!TextUtils.isEmpty(url)) {
            setModal_ratio(url);
            mWebView.loadUrl(url);
        }
    }

    /**
     * Reads the height query parameter as a fraction of the screen height, so height=0.6 on a 2000
     * px screen makes the WebView 1200 px tall and full screen width. A missing or non-numeric
     * value leaves the layout unchanged. The cast assumes the WebView's parent lays it out with
     * FrameLayout parameters.
     */
    public void setModal_ratio(String url) {
        Uri uri = Uri.parse(url);
        String height = uri.getQueryParameter("height");
        if (height != null && isNumeric(height)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
            layoutParams.height = (int) (DensityUtils.INSTANCE.getHeightInPx(context) * Double.parseDouble(height));
            layoutParams.width = (int) (DensityUtils.INSTANCE.getWidthInPx(context));
            mWebView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Accepts only digits with at most one dot that is not last: 1.5 and .5 pass, while 2., 1.2.3,
     * -1 and the empty string fail. A second dot fails the digit test because decimalCount is
     * already 1.
     */
    public boolean isNumeric(String str) {
        int decimalCount = 0; // 记录小数点的个数
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '.' && decimalCount == 0) {
                decimalCount++;
            } else {
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
                if (str.charAt(str.length() - 1) == '.') { // 如果末尾是小数点
                    return false;
                }
            }
        }
        return str.length() > 0 && str.charAt(str.length() - 1) != '.';
    }


    @Override
    public void onClick(View view) {

        view.getId();
    }

    public class AndroidtoJs {
        @JavascriptInterface
        public void toRecharge() {
            Intent intent = new Intent(getContext(), MyNewWalletActivity.class);
            context.startActivity(intent);
        }
    }

}
