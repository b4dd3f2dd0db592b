/*
 * Shows a web page inside an AgentWeb container and exposes a JavaScript bridge. Through the
 * bridge the page can read the access token and the caller's values (from, orderId, ruleType), and
 * it can ask the app to open screens, dial, return an address result or close. initView reads the
 * launch extras and views, and initData builds the AgentWeb on the layout's WebView and injects
 * the bridge. onNewIntent swaps url and from and then repeats initData. A file request from the
 * page stores its callback and opens takePhoto's chooser, and onActivityResult routes request 99
 * to chooseAbove, which hands the Uri back and clears the callback.
 */
package com.valnovo.live.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.thr.net.ThrApi;
import com.valnovo.live.ui.activity.MainGoodsDetailActivity;
import com.valnovo.live.ui.activity.MyNewWalletActivity;
import com.valnovo.live.utils.BarHeightUtil;
import com.star.baselibrary.net.config.HostType;
import com.star.baselibrary.util.ToastUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class ShopMallWebviewActivity extends BaseActivity {
    /**
     * Result code set by putAddressInfo, so a caller that started this screen for a result sees
     * 1001 as its resultCode after the page picks an address.
     */
    public static int ADDRESS=1001;
    private String webType="";
    private ImmersionBar immersionBar;
    private LinearLayout linearLayout;
    Uri imageUri;
    private Toolbar toolbar;
    private View viewIndexTop;
    private String from;
    private int ruleType=0;
    private AgentWeb mAgentWeb;
    /**
     * Pending file-chooser callback from onShowFileChooser; chooseAbove answers it once and then
     * sets it back to null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Start URL taken from the intent; getToken checks the host of this value, not the host of
     * whatever page is currently shown.
     */
    private String url;
    private String title;
    private int orderId;
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }
    };
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar style depends on webType: "memberpages" gives a black bar with light
        // text, while "help" and a null type give a white bar with dark text. Any other value,
        // including the initial "", leaves the bar as it is. The "fenxiao" branch also uses
        // toolbar and viewIndexTop, so initView must have set those fields before this runs.
        if (webType!=null) {
            if (webType.equals("memberpages")) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.black)
                        .navigationBarDarkIcon(false)
                        .init();
            }
            if (webType.equals("fenxiao")) {
                immersionBar = ImmersionBar.with(this).statusBarDarkFont(false);
                immersionBar.init();
                toolbar.setBackgroundResource(R.drawable.bg_titlie_bar);
                viewIndexTop.setBackgroundResource(R.drawable.bg_titlie_bar);
            }
            if (webType.equals("help")) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.white)
                        .navigationBarDarkIcon(true)
                        .init();
            }
        }else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only url and from are refreshed; title, webType, orderId and ruleType keep the values
        // from the first launch.
        url = intent.getStringExtra("url");
        from = intent.getStringExtra("from");
        // Builds a new AgentWeb on the same WebView and injects the bridge again, so the new url
        // loads with the same settings.
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        linearLayout= (LinearLayout) findViewById(R.id.linearLayout);
        viewIndexTop = findViewById(R.id.view_index_top);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webView);
        BarHeightUtil.INSTANCE.getSet().invoke(viewIndexTop);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        webType= getIntent().getStringExtra("webType");
        // Both int extras default to -1 when absent, and the bridge passes that -1 to the page
        // unchanged.
        orderId= getIntent().getIntExtra("orderId",-1);
        ruleType= getIntent().getIntExtra("ruleType",-1);
    }

    @Override
    protected void initData() {
        super.initData();
        // The AgentWeb fills its parent inside the layout's WebView, takes its settings from
        // getSettings and its chrome client from mWebChromeClient, and starts loading url at once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#FF2D52"), 2)
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//检查网络安全
                .createAgentWeb()
                .ready()
                .go(url);
        // setUserAgentString replaces the whole default user agent with this fixed string rather
        // than appending to it.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("dsbrowser_android");//标识符
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);//全局设置支持javascript
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(false);//不阻塞图片加载
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 设置自动打开窗口
        //注入对象
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WebViewJavascriptBridge", new AndroidInterface(mAgentWeb, this));
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Returns a settings object that only keeps a reference to the AgentWeb it is bound to and
     * otherwise uses the AbsAgentWebSettings defaults.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }


        };
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The toast is an addition: super returns false, so the WebView still shows its own
            // alert dialog.
            ToastUtils.showLong(message, url, result, view);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        // Handles the single-Uri form of the chooser by storing that callback and opening the same
        // chooser as the newer path.
        private void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.e("ZhaoK", "运行方法 openFileChooser-1");
            mUploadCallbackBelow = uploadMsg;
            takePhoto();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.e("ZhaoK", "运行方法 onShowFileChooser");
            mUploadCallbackAboveL = uploadMsg;
            takePhoto();
            // Returning true takes ownership of uploadMsg, so WebView expects onReceiveValue to be
            // called exactly once; chooseAbove does that, passing null on cancel.
            return true;
        }
    };


    public class AndroidInterface {
        private Context context;
        private AgentWeb agent;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void toRecharge() {
            gotoActivity(MyNewWalletActivity.class);
        }

        //获取了Token的值：只给本应用商城或后台主机上的页面
        @JavascriptInterface
        public String getToken() {
            // A null url becomes "" so that Uri.parse gets a string. The token is returned only
            // when the start URL's host equals the host of ThrApi.api or of the main host type;
            // every other page gets "".
            String host = Uri.parse(url == null ? "" : url).getHost();
            if (!TextUtils.equals(host, Uri.parse(ThrApi.api).getHost()) && !TextUtils.equals(host, Uri.parse(HostType.MAIN_HOST.getHost()).getHost())) {
                return "";
            }
            return MyApplication.getInstance().getAccessToken();
        }

        //获取传递过去的值
        @JavascriptInterface
        public String getFrom() {
            return from;
        }

        @JavascriptInterface
        public void getfinish() {
            Log.e("getfinish",".........");
            finish();
        }
        @JavascriptInterface
        public int getOrderId() {
            return orderId;
        }
        @JavascriptInterface
        public void putAddressInfo() {//在web页面点击的选择地址横幅返回后执行的方法
            Log.e("putAddressInfo",".........js选择地址返回");
            Intent intent=new Intent();
            // Only the ADDRESS code reaches the caller, because the intent carries no extras.
            setResult(ADDRESS,intent);
            finish();
        }
        @JavascriptInterface
        public int agreeruleIndex() {
            Log.e("agreeruleIndex","--------->"+ruleType);
            // Returns -1 when the launch intent had no ruleType extra.
            return ruleType;
        }
        @JavascriptInterface
        public void goGoodsDetail(String id) {
            Log.e("skuid","--------->"+id);
            Intent intent0=new Intent(ShopMallWebviewActivity.this,MainGoodsDetailActivity.class);
            // id must be a decimal integer string, so "1024" opens sku_id 1024; anything else
            // makes Integer.valueOf throw NumberFormatException before the detail screen opens.
            intent0.putExtra("sku_id",Integer.valueOf(id));
            startActivity(intent0);
        }
        @JavascriptInterface
        public void goToWithdraw(String type) {}
        @JavascriptInterface
        public void customerKefu(String type,String txt) {
            Log.e("customerKefu","--------->"+type+"-----"+txt);
            // Type "1" opens a new instance of this activity with txt as its url and from set to
            // "user_info"; type "2" opens the dialer with txt as the number; any other type does
            // nothing.
            if (type.equals("1")){
                Intent intent=new Intent(ShopMallWebviewActivity.this,ShopMallWebviewActivity.class);
                intent.putExtra("url",txt);
                intent.putExtra("from","user_info");
                startActivity(intent);
            }else if (type.equals("2")){
                 /*获取电话*/
                String num = txt;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only puts the number into the dialer and does not place the call.
                Uri data = Uri.parse("tel:" + num);
                intent.setData(data);
                startActivity(intent);
            }
        }
    }
    private void takePhoto() {
        /*
         * 指定照片保存路径，文件名按拍照时间生成
         */
        File path = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Builds <app external Pictures dir>/IMG_<timestamp>.jpg; hh is the 12-hour field, so a
        // photo taken at 14:05:09 gets the suffix _020509.
        String url = path + File.separator;
        CharSequence date = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
        url += "IMG_" + date + ".jpg";
        // Stored in the field because the camera writes to this file and returns no Uri;
        // updatePhotos and chooseAbove read it later.
        imageUri = Uri.fromFile(new File(url));
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        Intent goPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The gallery pick is the main choice, and the camera is added as an extra option in the
        // same chooser.
        Intent chooserIntent = Intent.createChooser(goPhotoIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePhotoIntent});
        // onActivityResult matches on this request code, 99.
        startActivityForResult(chooserIntent, 99);
    }

    /**
     * 返回调用方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's result is handled here; other request codes are left to the
        // superclass.
        if (99 == requestCode) {
            chooseAbove(resultCode, data);
        }
    }

    private void chooseAbove(int resultCode, Intent data) {
        Log.e("ZhaoK", "返回调用方法--chooseAbove");
        if (RESULT_OK == resultCode) {
            // Sends a media scan for imageUri even when the user picked an image from the gallery.
            updatePhotos();
            //上传成功（选择照片 or 拍照成功）
            if (data != null) {//相册
                Uri result = data.getData();
                if (result != null) {
                    Uri[] results = new Uri[]{result};
                    for (int i = 0; i < results.length; i++) {
                        Log.e("ZhaoK", "系统返回URI：" + results[i].toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }

            } else//拍照
            {//自定义
                Log.e("ZhaoK", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            // A cancelled or failed choice still answers the page, with null, so its file input is
            // released.
            mUploadCallbackAboveL.onReceiveValue(null);
        }

        // Cleared so that a later chooser request starts with a new callback.
        mUploadCallbackAboveL = null;
    }

    private void updatePhotos() {
        // Asks the media scanner to index the file at imageUri so that it appears in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);               //imageUri是拍照后的图片保存地址
        sendBroadcast(intent);
    }
    @Override
    protected int getInflaterLayout() {
        // The layout has to contain the linearLayout, view_index_top, toolbar and webView ids that
        // initView looks up.
        return R.layout.activity_shopwebview;
    }

}
