/*
 * Hosts a web page in a title-less AgentWeb view and exposes a JavaScript bridge object named
 * "WebViewJavascriptBridge". Through it the page reads user, version and device data, and asks the
 * app to go back, recharge, jump, open screens, launch a mini program or upload a file. An upload
 * runs in steps. The bridge's uploadFile stores ticket_type and callbackId and opens a picker.
 * onActivityResult takes the first picked file. The private uploadFile fetches an upload token
 * from the app API, and upLoadServer sends the file through UploadManager. On status 200 the
 * page's uploadFileCallback is called. A SweetAlertDialog shows progress throughout, and network
 * disposables are disposed in onDestroy.
 */
package com.valnovo.live.agentWebFile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.DeviceInfo;
import com.valnovo.live.entity.response.QiniuTokenInfo;
import com.valnovo.live.entity.response.VersionBean;
import com.valnovo.live.entity.response.WxXiaoChengxu;
import com.valnovo.live.entity.response.bean.UploadFileBean;
import com.valnovo.live.ui.activity.MyImagePickActivity;
import com.valnovo.live.ui.activity.PromoteInviteActivity;
import com.valnovo.live.ui.activity.WithdrawCashActivity;
import com.valnovo.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.view.SweetAlertDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.WebLayout;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoTitleJsbridgeWebFragment extends NoTitleAgentWebFragment {

    /**
     * Files at or above the 1 MiB putThreshhold go in 512 KiB chunks, so a 3 MiB video is sent as
     * 6 chunks. An 800 KiB image goes in one request.
     */
    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)        //分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时
            .useHttps(true)              // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时
            .build();
    /**
     * One manager, built at field initialization from config, serves every upload this fragment
     * starts.
     */
    UploadManager uploadManager = new UploadManager(config);  //实例化七牛上传类
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    private WebLayout mWebview;
    private SmartRefreshLayout refreshWebView;
    /**
     * Set by the bridge's uploadFile and read later by the private uploadFile and upLoadServer. A
     * new bridge request before the previous upload completes replaces both, so the callback
     * carries the newer id.
     */
    private String ticket_type,callbackId;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Created lazily by addCompositeDisposable and set back to null by cancelCompositeDisposable,
     * so a later add starts a fresh container.
     */
    private CompositeDisposable mDisposables;

    /**
     * Attaches the bundle as the fragment's arguments before the fragment is returned.
     */
    public static NoTitleJsbridgeWebFragment getInstance(Bundle bundle) {
        NoTitleJsbridgeWebFragment noTitleAgentWebFragment = new NoTitleJsbridgeWebFragment();
        noTitleAgentWebFragment.setArguments(bundle);
        return noTitleAgentWebFragment;
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The root view must be a ViewGroup; -1, -1 makes the web view fill it. getWebLayout()
        // runs inside this chain, which assigns mWebview before initView and the refresh setup
        // below use it.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) view, new LinearLayout.LayoutParams(-1, -1))//这里选择传入父类视图
                .useDefaultIndicator(Color.parseColor("#FF2D52"),2)
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setWebLayout(getWebLayout())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式检测
                .createAgentWeb()
                .ready()
                .go(getUrl());
        // Replaces the whole user agent, so pages see only "dsbrowser_android" and not the WebView
        // default.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("dsbrowser_android");
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        // Registered after go(getUrl()) has started loading. The bridge's context is the host
        // Activity, which it uses to start screens.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WebViewJavascriptBridge", new AndroidInterface(mAgentWeb,getActivity()));
        initView(view);
        // The cast relies on WebLayout's layout being a SmartRefreshLayout.
        refreshWebView = (SmartRefreshLayout) mWebview.getLayout();
        refreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the current page; the spinner is stopped in loadComplete, not here.
                mAgentWeb.getUrlLoader().reload();//刷新
            }
        });

    }

    /**
     * Ends the pull-to-refresh spinner once a load finishes, whether the load came from a pull or
     * from the first go(getUrl()).
     */
    @Override protected void loadComplete() {
        super.loadComplete();
        refreshWebView.finishRefresh();
    }

    protected IWebLayout getWebLayout() {
        mWebview = new WebLayout(getActivity());
        return mWebview;
    }

    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        /**
         * Builds a JSON string from five stored values read through AppConfig. If a put throws,
         * the error is logged and whatever was already added is still returned.
         */
        @JavascriptInterface
        public String getUser() {
            String user_id = AppConfig.getAppConfig().get(getActivity(), "user_id");
            String nickname = AppConfig.getAppConfig().get(getActivity(), "nickname");
            String avatar = AppConfig.getAppConfig().get(getActivity(), "avatar");
            String gender = AppConfig.getAppConfig().get(getActivity(), "gender");
            String phone = AppConfig.getAppConfig().get(getActivity(), "phone");
            JSONObject user = new JSONObject();
            try {
                user.put("user_id",user_id);
                user.put("nickname",nickname);
                user.put("avatar",avatar);
                user.put("gender",gender);
                user.put("phone",phone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return user.toString();
        }

        @JavascriptInterface
        public String getVersion() {
            // Shares the static helper so native code can build the same version JSON without a
            // bridge instance.
            return getVersion1(context);
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            // On API 19 and above the device is always reported as notched, with the inherited
            // mStatusHeight passed through SizeUtils.px2dp as the notch height. Below that, both
            // values are 0.
            DeviceInfo deviceInfo = new DeviceInfo();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                deviceInfo.setNotch_screen(1);
                deviceInfo.setNotch_screen_height(SizeUtils.px2dp(mStatusHeight));
            } else {
                deviceInfo.setNotch_screen(0);
                deviceInfo.setNotch_screen_height(0);
            }
            return deviceInfo.toString();
        }

        @JavascriptInterface
        public void navigateBack() {
            LogUtils.wTag("返回","==========================");
            // Finishes the host Activity, which closes this page along with anything else that
            // Activity shows.
            getActivity().finish();
        }

        @JavascriptInterface
        public void recharge() {
            // The page calls in on the bridge's own thread: the dialog is shown on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> showRechargeDialog("0"));
        }

        @JavascriptInterface
        public void goTo(String text) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(text);
                String url = jsonObject.optString("url");
                // Only the "url" field is used; optString yields an empty string when it is
                // absent. Text that is not a JSON object is logged and otherwise ignored.
                JsToJumpUtil.getInstance().JsTo(url, context,"",false);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void uploadFile(String arg) {
            TLog.error("=============================>" + arg);
            UploadFileBean bean = new Gson().fromJson(arg, UploadFileBean.class);
            if (bean != null) {
                ticket_type = bean.getTicket_type();
                callbackId = bean.get_callbackId();
                // Request codes 256 for images and 512 for videos must match the cases in
                // onActivityResult. Any other type only stores ticket_type and callbackId and
                // opens nothing.
                if (bean.getType().equals("images")) {
                    Intent mIntent = new Intent(getActivity(), MyImagePickActivity.class);
                    // 设置是否显示相机按钮
                    mIntent.putExtra("IsNeedCamera", true);
                    // 设置最大选择图片数目
                    mIntent.putExtra("MaxNumber", 1);
                    //设置照片列表是以文件夹分组选择还是单个列表显示
                    mIntent.putExtra("isNeedFolderList", true);
                    // Started on the fragment, so the result comes back to this fragment's
                    // onActivityResult rather than the Activity's.
                    startActivityForResult(mIntent,256);
                } else if(bean.getType().equals("videos")){
                    Intent intent = new Intent(getActivity(), VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent,512);
                }
            }
        }

        @JavascriptInterface
        public void openWxAPP(String arg){
            // Parses arg into a user name, path and program type, then sends a launch request
            // through the SDK registered with the app id from AppConfig.
            WxXiaoChengxu xiaoChengxu = GsonUtils.getInsatance().jsonTobean(arg, WxXiaoChengxu.class);
            IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WXAPPID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = xiaoChengxu.getUserName(); // 填小程序原始id
            req.path = xiaoChengxu.getPath();           // 拉起小程序页面的可带参路径
            req.miniprogramType = xiaoChengxu.getMiniProgramType();// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }

        @JavascriptInterface
        public void toCash() {
            Log.e("toCash", "H5调用提现功能");
            // Opens nothing when the bridge was built with a null context.
            if (context != null) {
                Intent intent = new Intent(context, WithdrawCashActivity.class);
                context.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void sharePoster() {
            Log.e("sharePoster", "H5调用分享海报功能");
            if (context != null) {
                Intent intent = new Intent(context, PromoteInviteActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Combines the version code, turned into a string, with the version name, and serialises the
     * bean to JSON with Gson.
     */
    public static String getVersion1(Context context) {
        VersionBean versionBean = new VersionBean();
        versionBean.setVcode(DeviceUtils.getInsatance().getVersion(context) + "");
        versionBean.setVersion(DeviceUtils.getInsatance().getVersionName(context));
        return new Gson().toJson(versionBean);
    }

    /**
     * Disposing pending network calls stops their callbacks from touching the dialog or activity
     * after the fragment is gone.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        cancelCompositeDisposable();
    }

    /**
     * Keeps one dialog instance for reuse. It is shown only when it is not already added, visible
     * or being removed, so calls while it is open do nothing. The arg becomes the "isCallback"
     * argument, and the bridge's recharge passes "0".
     */
    protected void showRechargeDialog(String arg) {
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (rechargeDialogFragment != null && !rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", arg);
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(getActivity());
            // Added at once, so a second call finds it added.
            rechargeDialogFragment.showNow(getFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }

    /**
     * Only codes 256 and 512 are handled, and cancelled picks are ignored. Only the first picked
     * file is uploaded, even though the picker allows one at most.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 256:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<ImageFile> mImagesArrays = data.getParcelableArrayListExtra("ResultPickImage");
                    if (mImagesArrays.size() > 0) {
                        File file = new File(mImagesArrays.get(0).getPath());
                        uploadFile(file);
                    }
                }
                break;
            case 512:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<VideoFile> videoFiles = data.getParcelableArrayListExtra("ResultPickVideo");
                    if (videoFiles.size() > 0) {
                      File file = new File(videoFiles.get(0).getPath());
                      uploadFile(file);
                  }
                }
                break;
        }

    }

    /**
     * Shows a non-cancelable progress dialog, then asks the API for a token, passing the stored
     * ticket_type as "type". Every path dismisses that dialog: a failure here does it directly,
     * and a success does it in upLoadServer's completion.
     */
    private void uploadFile(final File file) {
        showDialog("\u6587\u4ef6\u4e0a\u4f20\u4e2d...", false);
        Map<String, Object> params = new HashMap<>();
        params.put("type", ticket_type);
        params.put("filename",file);
        AppApiService.getInstance().getQiniuToken(params, new NetObserver<BaseResponse<QiniuTokenInfo>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Registered so onDestroy can cancel the token request if it is still pending.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> data) {
                // A success response without data is treated like an error: a toast is shown and
                // the dialog is closed.
                if (data.getData() != null) {
                    QiniuTokenInfo tokenInfo = data.getData();
                    String token = tokenInfo.getToken();
                    upLoadServer(file,tokenInfo.getKey(),token,tokenInfo.getUrl());
                } else {
                    MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.image_upload_failed));
                    dismissDialog();
                }
            }
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.image_upload_failed));
            }
        });
    }

    /**
     * The key and token come from the token response, and imgUrl is the address later reported to
     * the page. The trailing null leaves the upload options at their defaults.
     */
    private void upLoadServer(File file,String key,String token,String imgUrl) {
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                dismissDialog();
                // Only HTTP 200 reaches the page. Any other status shows the library's error text
                // and never calls uploadFileCallback, so the page gets no reply.
                if (info.statusCode==200){
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("fileUrl", imgUrl);
                        TLog.error("============>"+obj.toString());
                        // Calls the page's uploadFileCallback with two string arguments: the
                        // stored callbackId and a JSON object of the form {"fileUrl": imgUrl}.
                        mAgentWeb.getJsAccessEntrace().quickCallJs("uploadFileCallback",callbackId,obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    MyToast.INSTANCE.show(getActivity(), info.error);
                }
            }
        }, null);
    }

    /**
     * Reuses the current dialog until dismissDialog drops it, so the next call builds a fresh one.
     * Only the title text and cancelability are updated on reuse.
     */
    public SweetAlertDialog showDialog(String hint, boolean cancelable) {
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(getActivity());
        }
        sweetAlertDialog.setTitleText(hint);
        sweetAlertDialog.setCancelable(cancelable);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }

    /**
     * The reference is cleared only after a showing dialog is dismissed without an exception. A
     * dialog that is not showing is kept for reuse.
     */
    public void dismissDialog() {
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            try {
                sweetAlertDialog.dismiss();
                sweetAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * Dispose cancels every registered call; the container is then dropped, so a later
     * addCompositeDisposable creates a new one instead of adding to a disposed container.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
