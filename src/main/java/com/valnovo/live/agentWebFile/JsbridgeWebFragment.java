/*
 * Hosts a web page in an AgentWeb view and exposes a JavaScript bridge through which the page
 * starts payments, opens native screens, reads the stored user profile and app version, and asks
 * for a picked image or video to be uploaded. Page-driven payments either pass through two server
 * calls (create an order, then fetch payment parameters) before reaching the Alipay or WeChat SDK,
 * or hand ready-made parameters straight to those SDKs. Uploads span several calls: the bridge
 * stores a ticket type and callback id and opens a picker, then onActivityResult fetches an upload
 * token, sends the file to Qiniu storage and reports the URL back to the page. Network and payment
 * subscriptions are collected in one composite that onDestroy disposes, and EventBus registration
 * spans onCreate to onDestroy.
 */
package com.valnovo.live.agentWebFile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.AliPayResponse;
import com.valnovo.live.entity.response.QiniuTokenInfo;
import com.valnovo.live.entity.response.VersionBean;
import com.valnovo.live.entity.response.WxPayResponse;
import com.valnovo.live.entity.response.WxXiaoChengxu;
import com.valnovo.live.entity.response.bean.UploadFileBean;
import com.valnovo.live.pay.AliPayResult;
import com.valnovo.live.pay.MyALipayUtils;
import com.valnovo.live.pay.WXPayUtils;
import com.valnovo.live.pay.WxInfo;
import com.valnovo.live.ui.activity.AgnetWebViewActivity;
import com.valnovo.live.ui.activity.MyImagePickActivity;
import com.valnovo.live.ui.activity.MyNewWalletActivity;
import com.valnovo.live.ui.activity.PromoteInviteActivity;
import com.valnovo.live.ui.activity.WithdrawCashActivity;
import com.valnovo.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.valnovo.live.ui.live.entity.PayOrderDataBean;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.view.SweetAlertDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.WebLayout;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the AgentWeb base fragment, reusing its mAgentWeb, settings and chrome client, and adds
 * the bridge, payment and upload flows on top.
 */
public class JsbridgeWebFragment extends AgentWebFragment {

    /**
     * Refresh container taken from the web layout in onViewCreated; pull-to-refresh and load-more
     * are both disabled there, so it mostly carries the page background and receives
     * finishRefresh.
     */
    private SmartRefreshLayout refreshWebView;
    /**
     * Assigned by getWebLayout while the AgentWeb builder runs; onViewCreated reads it afterwards,
     * so the builder must run first.
     */
    private WebLayout mWebview;

    /**
     * Created lazily by addCompositeDisposable and set back to null by cancelCompositeDisposable.
     */
    private CompositeDisposable mDisposables;

    /**
     * Kept across showRechargeDialog calls so the guard there can see whether this same instance
     * is already added.
     */
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    /**
     * Set by the bridge's uploadFile and read only after the picker returns; only the most recent
     * request's values are kept, and they stay null if the page never sent one.
     */
    private String ticket_type;
    /**
     * Passed back as the first argument of the page's uploadFileCallback so the page can match the
     * reply to its request.
     */
    private String callbackId;

    /**
     * Attaches the arguments before the fragment is added, the standard way for fragment
     * parameters to survive recreation.
     */
    public static JsbridgeWebFragment getInstance(Bundle args) {
        JsbridgeWebFragment jsbridgeWebFragment = new JsbridgeWebFragment();
        jsbridgeWebFragment.setArguments(args);
        return jsbridgeWebFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; while registered, onMessageEvent receives events
        // posted on the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public String getUrl() {
        // Returns the base class URL unchanged; onViewCreated uses it both to load the page and to
        // choose the background.
        return super.getUrl();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Builds the web view inside the root view at full size (-1 is MATCH_PARENT), with an
        // indicator in the given color and a height of 2, the base settings and chrome client, the
        // custom web layout and strict security checks, then loads getUrl().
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

        // Replaces the whole user agent string with a fixed value rather than appending to the
        // default one.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("dsbrowser_android");
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Registers the bridge under this name, so page script can call
        // window.WebViewJavascriptBridge.toPay(...) and the other methods marked
        // @JavascriptInterface; the activity is passed in as the bridge's context.
        mAgentWeb.getJsInterfaceHolder()
                .addJavaObject("WebViewJavascriptBridge", new AndroidInterface(mAgentWeb, getActivity()));
        initView(view);

        // mWebview was set by getWebLayout during the builder call above, so this cast depends on
        // that layout holding a SmartRefreshLayout.
        refreshWebView = (SmartRefreshLayout) mWebview.getLayout();
        refreshWebView.setEnableRefresh(false);
        refreshWebView.setEnableLoadMore(false);
        // Picks a background by substring match on the URL; the checks run in order, so a URL
        // containing several index paths gets the first match, and any other URL keeps the default
        // background.
        if (getUrl().contains(Constants.getTeamIndexUrl())) {
            refreshWebView.setBackgroundResource(R.drawable.bg_titlie_bar);
        } else if (getUrl().contains(Constants.getTaskIndexUrl())) {
            refreshWebView.setBackgroundResource(R.drawable.bg_titlie_bar_1);
        }else if (getUrl().contains(Constants.getAgentIndexUrl())) {
            refreshWebView.setBackgroundResource(R.drawable.bg_family);
        }

        // Reloads the current page; loadComplete then stops the refresh animation.
        refreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mAgentWeb.getUrlLoader().reload();
            }
        });
    }


    @Override
    protected void loadComplete() {
        super.loadComplete();
        // refreshWebView is assigned in onViewCreated on the main thread, before any page-load
        // callback can run, so it is set by the time this is reached.
        refreshWebView.finishRefresh();
    }

    /**
     * With isUseColor the value is a color resource id resolved through resources; otherwise it is
     * a drawable resource id. Does nothing before onViewCreated has assigned the container.
     */
    protected void updateRefreshViewBackGround(boolean isUseColor, int color) {
        if (refreshWebView == null) {
            return;
        }
        if (isUseColor) {
            refreshWebView.setBackgroundColor(getContext().getResources().getColor(color));
        } else {
            refreshWebView.setBackgroundResource(color);
        }
    }

    protected IWebLayout getWebLayout() {
        // Keeps the layout handed to AgentWeb so onViewCreated can reach its refresh container.
        mWebview = new WebLayout(getActivity());
        return mWebview;
    }

    /**
     * Builds the JSON returned to the page by getVersion: the numeric version code turned into a
     * string plus the version name, serialized with Gson from a VersionBean.
     */
    public static String getVersion1(Context context) {
        VersionBean entity = new VersionBean();
        entity.setVcode(DeviceUtils.getInsatance().getVersion(context) + "");
        entity.setVersion(DeviceUtils.getInsatance().getVersionName(context));
        Gson gson = new Gson();
        return gson.toJson(entity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposes all tracked network and payment subscriptions so their callbacks do not run
        // against a destroyed fragment.
        cancelCompositeDisposable();
    }

    /**
     * First step of the page-driven payment: creates an order for the item and room, then
     * getPayInfo requests payment parameters with the same method. onError is empty, so a failed
     * order shows nothing and the flow stops.
     */
    private void addOrder(int item_id, int room_id, final String paymethod) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item_id);
        map.put("room_id", room_id);
        AppApiService.getInstance().addNobleOrder(map, new NetObserver<BaseResponse<PayOrderDataBean>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                // Tracked so onDestroy can cancel the request.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<PayOrderDataBean> response) {
                getPayInfo(response.getData(), paymethod);
            }

            @Override
            public void onError(int exceptionType, String message) {

            }
        });
    }

    /**
     * Second step: sends order number, order type and payment method; only the exact string
     * alipay_app selects the Alipay endpoint, and any other value, including an empty one, goes to
     * the WeChat endpoint.
     */
    private void getPayInfo(PayOrderDataBean data, String paymethod) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", data.getOrder_no());
        map.put("order_type", data.getOrder_type());
        map.put("pay_method", paymethod);
        if ("alipay_app".equals(paymethod)) {
            AppApiService.getInstance().unifiedorderAli(map, new NetObserver<BaseResponse<AliPayResponse>>(getContext(), false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<AliPayResponse> response) {
                    aliPay(response.getData());
                }

                @Override
                public void onError(int exceptionType, String message) {
                }
            });
        } else {
            AppApiService.getInstance().unifiedorderWx(map, new NetObserver<BaseResponse<WxPayResponse>>(getContext(), false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<WxPayResponse> response) {
                    wxPay(response.getData());

                }

                @Override
                public void onError(int exceptionType, String message) {
                }
            });
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on the io scheduler and its
     * result map is handled on the main thread, where toasts and finishing the activity are
     * allowed; the subscription is tracked so it is disposed with the fragment.
     */
    private void aliPay(AliPayResponse data) {
        addCompositeDisposable(Observable.create(emitter -> {
            PayTask aliPay = new PayTask(getActivity());
            Map<String, String> result = aliPay.payV2(data.getThird_data(), true);
            emitter.onNext(result);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) data1);
                    String resultInfo = payResult.getResultStatus();
                    // Branches on the status string: 9000 shows the success toast and closes the
                    // hosting activity, 6001 shows the cancel toast, and any other status shows
                    // the failure toast.
                    switch (resultInfo) {
                        case "9000":
                            ToastUtils.showLong(StringUtils.getString(R.string.pay_success));
                            getActivity().finish();
                            break;
                        case "6001":
                            ToastUtils.showLong(StringUtils.getString(R.string.cancel_pay));
                            break;
                        default:
                            ToastUtils.showLong(StringUtils.getString(R.string.pay_failed));
                            break;
                    }
                }));
    }

    private void wxPay(WxPayResponse data) {
        // Copies each field of the server's third_data into the WeChat pay builder; the same app
        // id is also passed to toWXPayNotSign.
        WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder()
                .setAppId(data.getThird_data().getAppid())
                .setNonceStr(data.getThird_data().getNoncestr())
                .setPackageValue(data.getThird_data().getPackageX())
                .setPartnerId(data.getThird_data().getPartnerid())
                .setPrepayId(data.getThird_data().getPrepayid())
                .setSign(data.getThird_data().getSign())
                .setTimeStamp(data.getThird_data().getTimestamp());
        wxPayBuilder.build().toWXPayNotSign(getContext(), data.getThird_data().getAppid());
    }

    /**
     * Delivered on the main thread because finishing the activity touches the UI; only the flag
     * noblePaySuccess is acted on, and other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("noblePaySuccess".equals(event.flag)) {
            getActivity().finish();
        }
    }


    public class AndroidInterface {
        private Context context;
        private AgentWeb agent;


        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void toPay(String order) throws JSONException {
            JSONObject jsonObject = new JSONObject(order);
            int item_id = jsonObject.optInt("item_id");
            int room_id = jsonObject.optInt("room_id");
            String paymethod = jsonObject.optString("paymethod");
            addOrder(item_id, room_id, paymethod);
        }

        @JavascriptInterface
        public void toRecharge() {
            // Opens the wallet screen from the fragment.
            startActivity(new Intent(getContext(), MyNewWalletActivity.class));
        }

        @JavascriptInterface
        public String getUser() {
            // Reads five profile values from app config and returns them as one JSON string; a
            // value that is null in config is left out, since JSONObject.put with a null value
            // removes the key.
            String user_id = AppConfig.getAppConfig().get(getActivity(), "user_id");
            String nickname = AppConfig.getAppConfig().get(getActivity(), "nickname");
            String avatar = AppConfig.getAppConfig().get(getActivity(), "avatar");
            String gender = AppConfig.getAppConfig().get(getActivity(), "gender");
            String phone = AppConfig.getAppConfig().get(getActivity(), "phone");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", user_id);
                jsonObject.put("nickname", nickname);
                jsonObject.put("avatar", avatar);
                jsonObject.put("gender", gender);
                jsonObject.put("phone", phone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public String getVersion() {
            // Returns the JSON built by getVersion1 for the activity passed in at construction.
            return getVersion1(context);

        }

        @JavascriptInterface
        public void createGuildPullImage(String s) {
            // Forwards only when the hosting activity is AgnetWebViewActivity; in any other host
            // the call does nothing.
            if (context instanceof AgnetWebViewActivity) {
                ((AgnetWebViewActivity) context).uploadImage(s);
            }
        }

        @JavascriptInterface
        public void recharge() {
            // The page calls in on the bridge's own thread: the dialog is shown on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> showRechargeDialog("0"));
        }

        /**
         * The argument is a JSON object, not a bare URL: its url field (empty if absent) is handed
         * to JsToJumpUtil with the activity, and text that is not valid JSON is only logged.
         */
        @JavascriptInterface
        public void goTo(String url) {
            try {
                JSONObject jsonObject = new JSONObject(url);
                url = jsonObject.optString("url");
                JsToJumpUtil.getInstance().JsTo(url, context, "", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void uploadFile(String message) {
            TLog.error("=============================>" + message);
            Gson gson = new Gson();
            // Gson returns null for empty input, which the null check covers; the ticket type and
            // callback id are stored before the picker opens because the result arrives later in
            // onActivityResult.
            UploadFileBean uploadFileBean = gson.fromJson(message, UploadFileBean.class);
            if (uploadFileBean != null) {
                ticket_type = uploadFileBean.getTicket_type();
                callbackId = uploadFileBean.get_callbackId();

                // 请求码 256：选图片，512：选视频
                if (uploadFileBean.getType().equals("images")) {
                    Intent intent = new Intent(getActivity(), MyImagePickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    // 最大图片选择数量
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult.
                    startActivityForResult(intent, 256);
                } else if (uploadFileBean.getType().equals("videos")) {
                    Intent intent = new Intent(getActivity(), VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent, 512);
                }
            }
        }

        @JavascriptInterface
        public void openWxAPP(String jsonStr) {
            // Launches a WeChat mini program with user name, path and program type parsed from the
            // page's JSON, using the app id from AppConfig.
            WxXiaoChengxu wxXiaoChengxu = GsonUtils.getInsatance().jsonTobean(jsonStr, WxXiaoChengxu.class);
            IWXAPI api;
            api = WXAPIFactory.createWXAPI(context, AppConfig.WXAPPID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = wxXiaoChengxu.getUserName();  //小程序原始ID
            req.path = wxXiaoChengxu.getPath();  //小程序页面路径

            req.miniprogramType = wxXiaoChengxu.getMiniProgramType();// 小程序版本类型
            api.sendReq(req);
        }

        /**
         * 调起支付宝支付
         */
        @JavascriptInterface
        public void getPayAliDetail(String data) {
            // Passes the page's payment string straight to the Alipay helper; unlike toPay, no
            // order is created on the server first.
            Log.e("getPayDetail", "---------->" + data);
            MyALipayUtils aLipayUtils = new MyALipayUtils.ALiPayBuilder()
                    .build();
            aLipayUtils.toALiPay(getActivity(), data);
        }

        /**
         * 调起支付宝支付
         */
        @JavascriptInterface
        public void getPayDetail(String data) {
            // Same handling as getPayAliDetail.
            Log.e("getPayDetail", "---------->" + data);
            MyALipayUtils aLipayUtils = new MyALipayUtils.ALiPayBuilder()
                    .build();
            aLipayUtils.toALiPay(getActivity(), data);
        }

        @JavascriptInterface
        public void getPayWxDetail(String data) {
            Log.e("getPayWxDetail", "---------->" + data);
            // Maps the page's WeChat parameters onto the builder, with the package value read from
            // getPackages; the app id passed to toWXPayNotSign is read back from the builder's
            // appId field.
            WxInfo wxInfo = GsonUtils.getInsatance().jsonTobean(data, WxInfo.class);
            WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();
            wxPayBuilder.setAppId(wxInfo.getAppid());
            wxPayBuilder.setNonceStr(wxInfo.getNoncestr());
            wxPayBuilder.setPackageValue(wxInfo.getPackages());
            wxPayBuilder.setPartnerId(wxInfo.getPartnerid());
            wxPayBuilder.setPrepayId(wxInfo.getPrepayid());
            wxPayBuilder.setSign(wxInfo.getSign());
            wxPayBuilder.setTimeStamp(wxInfo.getTimestamp());
            wxPayBuilder.build().toWXPayNotSign(context, wxPayBuilder.appId);
        }

        /**
         * 提现功能
         */
        @JavascriptInterface
        public void toCash() {
            Log.e("toCash", "H5调用提现功能");
            // Starts the withdraw screen from the captured context; with a null context the call
            // only logs.
            if (context != null) {
                // 启动提现页
                Intent intent = new Intent(context, WithdrawCashActivity.class);
                context.startActivity(intent);
            }
        }

        /**
         * 分享海报功能
         */
        @JavascriptInterface
        public void sharePoster() {
            Log.e("sharePoster", "H5调用分享海报功能");
            // Starts the invite screen from the captured context; with a null context the call
            // only logs.
            if (context != null) {
                // 启动邀请分享页
                Intent intent = new Intent(context, PromoteInviteActivity.class);
                context.startActivity(intent);
            }
        }

    }


    /**
     * Shows the quick recharge dialog with the callback flag in its arguments; the isAdded,
     * isVisible and isRemoving checks make a call while the same instance is shown or being
     * removed do nothing.
     */
    protected void showRechargeDialog(String callback) {
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", callback);
            // Arguments are set only while the dialog is not added, which the guard above ensures.
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(getActivity());
            // Added at once, so a second call finds it added.
            rechargeDialogFragment.showNow(getFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK, so cancelled pickers are ignored; only the first picked file is
        // uploaded, matching the MaxNumber of 1 set when the picker was opened.
        if (requestCode == 256) {
            if (resultCode == -1) {
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                if (list.size() > 0) {
                    File file = new File(list.get(0).getPath());
                    uploadFile(file);
                }
            }
        } else if (requestCode == 512) {
            if (resultCode == -1) {
                ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
                if (list.size() > 0) {
                    File file = new File(list.get(0).getPath());
                    uploadFile(file);
                }
            }
        }
    }

    /**
     * With these values a file up to 1 MiB (1048576 bytes) goes up in a single request, while a 3
     * MiB file passes the threshold and is sent as six 512 KiB (524288-byte) chunks.
     */
    Configuration config = new Configuration.Builder().chunkSize(512 * 1024)//分块上传时，每片的大小
            // 启用分片上传阀值
            .putThreshhold(1024 * 1024).connectTimeout(10)//链接超时（秒）
            .useHttps(true)//是否使用https上传域名
            .responseTimeout(60)//服务器响应超时（秒）
            .build();

    /**
     * Field initializers run in declaration order, so config is already built when this manager is
     * created.
     */
    UploadManager uploadManager = new UploadManager(config);

    /**
     * Third step of the upload: shows a non-cancelable progress dialog, asks the server for a
     * token using the stored ticket type, and on success passes token, key and final URL to
     * upLoadServer; each failure path toasts upload failed and closes the dialog, which otherwise
     * stays up until the storage upload completes.
     */
    private void uploadFile(final File file) {
        showDialog("文件上传中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", ticket_type);
        map.put("filename", file);
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> data) {

                if (data.getData() != null) {
                    QiniuTokenInfo info = data.getData();
                    String token = info.getToken();
                    String key = info.getKey();
                    String url = info.getUrl();
                    upLoadServer(file, key, token, url);
                } else {
                    MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.image_upload_failed));
                    dismissDialog();
                }
            }

            @Override
            public void onError(int exceptionType, String message) {
                dismissDialog();
                MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.image_upload_failed));

            }
        });
    }

    private void upLoadServer(final File file, String key, String token, String url) {
        // The completion handler first closes the dialog on every outcome; on status 200 it calls
        // the page's uploadFileCallback with the stored callbackId and JSON such as
        // {"fileUrl":"<url from the token response>"}, otherwise it toasts the storage error text.
        // The final null passes no extra upload options.
        uploadManager.put(file, key, token, (key1, info, res) -> {
            dismissDialog();
            if (info.statusCode == 200) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("fileUrl", url);
                    TLog.error("============>" + jsonObject.toString());
                    mAgentWeb.getJsAccessEntrace().quickCallJs("uploadFileCallback", callbackId, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                MyToast.INSTANCE.show(getActivity(), info.error);
            }

        }, null);
    }


    /**
     * Shared progress dialog; dismissDialog drops the reference, so the next showDialog builds a
     * new one.
     */
    private SweetAlertDialog sweetAlertDialog;

    /**
     * Reuses the current dialog if one exists, updates its title and cancelable flag, shows it and
     * returns it.
     */
    public SweetAlertDialog showDialog(String message, boolean isCancel) {
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(getActivity());
        }
        sweetAlertDialog.setTitleText(message);
        sweetAlertDialog.setCancelable(isCancel);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }

    public void dismissDialog() {
        // Acts only on a dialog that is showing; if dismiss throws, the exception is printed and
        // the reference is kept.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            try {
                sweetAlertDialog.dismiss();
                sweetAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 增加观察者
     */
    protected void addCompositeDisposable(Disposable disposable) {
        // Because the composite is nulled on cancel, a disposable added afterwards lands in a new,
        // live composite instead of being disposed at once.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * 取消订阅
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // dispose cancels every tracked subscription; clearing and nulling afterwards lets the
            // next add start over.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    /**
     * Sends an image URL to the page's h5ReceivePictures function; does nothing if called before
     * the web view exists.
     */
    public void appToJsImage(String imageUrl) {

        if (mAgentWeb != null) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("h5ReceivePictures", imageUrl);
        }

    }

}
