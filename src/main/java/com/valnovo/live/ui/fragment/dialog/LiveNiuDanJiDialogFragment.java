/*
 * Shows a web page in a bottom sheet. Its WebView is sized from the screen width and a ratio given
 * in the arguments, and the page gets a bridge object it can call to open the recharge dialog.
 * onCreateDialog reads the "niudanjiurl" and "view_height" arguments, sizes the WebView and then
 * loads the page through initView. When the page calls recharge, this dialog shows the recharge
 * dialog and then dismisses itself.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.utils.DimensUtil;

public class LiveNiuDanJiDialogFragment extends BaseDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.container_framelayout01)
    LinearLayout mContainser;
    @BindView(R.id.wvview)
    WebView mWebView;
    private String mUrl;
    ValueAnimator objectAnimator;
    /**
     * Holds a width-to-height ratio as text, not a pixel height.
     */
    private String view_height;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments()!=null){
            mUrl = getArguments().getString("niudanjiurl");
            view_height = getArguments().getString("view_height");
        }
        // The ratio defaults to "0.8" when the argument is absent or empty.
        if (TextUtils.isEmpty(view_height))
            view_height = 0.8+"";
        // Float.valueOf throws on text that is not a number, so the argument must be numeric.
        float height = Float.valueOf(view_height);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_liveniudanji, null);
        // Binding must come before mWebView is used below.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The dialog closes on back and on a touch outside it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity combined with the bottom-to-top animation makes the dialog slide up from
        // the screen's lower edge.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        int width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        // The height is the width divided by the ratio. For a 1080 px wide screen with the default
        // 0.8 ratio, this gives 1350 px.
        layoutParams.height = (int) (width/height);
        layoutParams.width = width;
        mWebView.setLayoutParams(layoutParams);
        objectAnimator = ObjectAnimator.ofFloat(0,1000);
        initView();
        return dialog;
    }

    private void initView() {
        WebSettings webSettings = mWebView.getSettings();
        // Every load goes to the network and ignores the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        // This replaces the entire user agent with a fixed string instead of appending to it.
        webSettings.setUserAgentString("dsbrowser_android");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置支持通过Js打开新的窗口

        // The bridge is registered before loadUrl so scripts can reach it while the page loads.
        mWebView.addJavascriptInterface(new AndroidtoJs(), "WebViewJavascriptBridge");
        mWebView.loadUrl(mUrl);
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) unbinder.unbind();
    }

    /**
     * Keeps one recharge dialog instance and reuses it across calls from the page.
     */
    public class AndroidtoJs {
        private ShortcutRechargeDialogFragment rechargeDialogFragment;
        @JavascriptInterface
        public void recharge() {
            // The page calls in on the bridge's own thread: the dialogs are handled on the main
            // thread, one call after another.
            mWebView.post(() -> {
                if (rechargeDialogFragment == null)
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                // The checks keep repeated calls from the page from showing the recharge dialog twice:
                // it is added at once (showNow), so the next call finds it added.
                // This dialog closes only when the recharge dialog is actually shown.
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible()&& !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(getActivity());
                    rechargeDialogFragment.showNow(getActivity().getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
                    dismiss();
                }
            });
        }
    }
}
