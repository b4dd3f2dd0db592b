/*
 * Runs the launch screen. It loads app configuration from the server, or from a cached copy when
 * offline, and publishes it into MyApplication properties, AppConfig and static constants. It then
 * either goes straight on (first launch) or shows a start ad image or video with a skip countdown.
 * Until the user accepts a privacy agreement dialog, the configuration request is held back.
 * skipPage picks the next screen: GuideActivity on first launch, otherwise MainActivity, after a
 * user refresh when a user id is stored. Network calls and the countdown share one
 * CompositeDisposable, and the player and call listener are released through onStopVodPlayer.
 */
package com.valnovo.live.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.entity.response.InitAppResponse;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.listener.OnTextClickListener;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.FastClickUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.LoginManager;
import com.valnovo.live.utils.SharedPreUtil;
import com.valnovo.live.utils.TextSpannableUtil;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.MetaDataUtils;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */

public class SplashActivity extends Activity {
    private ImmersionBar mImmersionBar;
    /**
     * Skip button that also shows the remaining countdown seconds. It is hidden on first launch
     * and made visible once configuration arrives on later launches.
     */
    private TextView mSkipReal;
    private TextView mTvCode;

    private ImageView mIvSplash;
    private String imei;
    /**
     * Request time in milliseconds. It is sent as "time" and is also part of the signed string, so
     * both values must come from this one reading.
     */
    private long timeStamp;
    private int version;
    TXCloudVideoView videoSplash;
    /**
     * "0" while the start ad may still be shown. Skipping, tapping an ad that has a link, or
     * onDestroy set it to "1", which stops dealwithData from calling showImage.
     */
    private String flag = "0";
    /**
     * Created lazily for an ad video and set back to null by onStopVodPlayer, so a later
     * initVodPlayer builds a new one.
     */
    private TXVodPlayer mVodPlayer = null;
    /**
     * Pauses and resumes mVodPlayer around phone calls. It lives only while a video plays and is
     * released in onStopVodPlayer.
     */
    private TXPhoneStateListener            mPhoneListener = null;

    /**
     * Agreement dialog text taken from the getprivate response. It stays blank if the response
     * carried no details.
     */
    private String protocolTitle="";
    private String protocolContent="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When this activity is not the root of its task, the app is already running and the
        // launcher only brought the task forward. Finishing here avoids running the startup
        // sequence a second time.
        super.onCreate(savedInstanceState);
        //激活的不是根activity  finish掉这个activity
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Writes blank and false values through PrefsHelper and resets the push orientation
        // setting on every start. A failure is only printed, so startup goes on.
        PrefsHelper prefsHelper = new PrefsHelper(this);
        try {
            prefsHelper.save("", "", false,"false");
            prefsHelper.setVideoPushDir(0);//视频推流横竖屏
        } catch (Exception e) {

            e.printStackTrace();
        }
        MyApplication.getInstance().setProperty("body", "");

        setContentView(R.layout.activity_splash);

        initImmersionBar();
        initView();

        // An empty "firstlaunch" value means the guide has never been shown. The skip button stays
        // invisible because dealwithData will jump to the guide without an ad.
        if (TextUtils.isEmpty(SharedPreUtil.getInsatance().getString(this, "firstlaunch"))) {
            mSkipReal.setVisibility(View.INVISIBLE);
        }

    }

    protected void initImmersionBar() {
        // Only the navigation bar colour is set; the status bar keeps ImmersionBar's defaults.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page resume and pause to the analytics agent; each onResume call is paired with
        // the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Binds the views and starts the startup flow through initApp, so the skip listener exists
     * before any ad or countdown can show.
     */
    protected void initView() {
        mIvSplash = (ImageView) findViewById(R.id.iv_splash);
        mSkipReal = (TextView) findViewById(R.id.skip_real);
        videoSplash = findViewById(R.id.video_splash);

        mSkipReal.setOnClickListener((v) -> {
            // FastClickUtil filters out repeated taps, so skipPage, which starts an activity and
            // finishes this one, runs only once for a burst of taps.
            if (!FastClickUtil.isFastClick()) {
                skipPage();
                // Set after skipPage so that a configuration response arriving later does not
                // start the ad.
                flag = "1";
            }
        });

        initApp();
    }

    /**
     * Plays a start ad video into videoSplash. An existing player and listener are reused, and the
     * call listener is started before playback so an incoming call can pause it.
     */
    private void initVodPlayer(String url) {

        if (mVodPlayer == null)
            mVodPlayer = new TXVodPlayer(this);
        mVodPlayer.setPlayerView(videoSplash);
        // 接听切换监听器
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this, mVodPlayer);
        }
        // Registers both the call-state listener and the application lifecycle callbacks;
        // onStopVodPlayer must undo both.
        mPhoneListener.startListen();
        mVodPlayer.startVodPlay(url);

    }

    /**
     * Chooses the next screen and always stops the ad player first. On first launch it opens
     * GuideActivity and stores "false" so the next start counts as a repeat launch. Otherwise it
     * opens MainActivity directly when no user id is stored, or after getUserInfo when one is.
     */
    private void skipPage() {
        String firstLaunch = SharedPreUtil.getInsatance().getString(SplashActivity.this, "firstlaunch");

        // Stopping here covers every exit path: the skip tap, countdown end and the first-launch
        // jump all call this method.
        onStopVodPlayer();

        if (TextUtils.isEmpty(firstLaunch)) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            SharedPreUtil.getInsatance().put(SplashActivity.this, "firstlaunch", "false");
            finish();
        } else {
            LoginManager.joinAppWay(LoginManager.JoinApp.SPLASH);
            if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                // With no logged-in user, any leftover "youthModel" property is cleared before
                // MainActivity opens.
                MyApplication.getInstance().removeProperty("youthModel");
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            } else {
                getUserInfo();
            }
        }
    }

    /**
     * Refreshes the stored user before entering MainActivity. Success saves the returned user,
     * while an error logs out and clears "youthModel". Both paths open MainActivity and finish, so
     * startup never stops here.
     */
    private void getUserInfo() {

        Map<String, Object> map = new HashMap<>();
        // Sends "only_user" as 0 with the user info request.
        map.put("only_user", 0);
        AppApiService.getInstance().getUserInfo(map, new NetObserver<BaseResponse<User>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                // Tracked so that onDestroy can cancel the request if the activity goes away
                // first.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> user) {
                if (null != user) {
                    MyApplication.getInstance().saveUserInfo(user.getData());
                }
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                MyApplication.getInstance().quitLogin();
                LoginManager.joinAppWay(LoginManager.JoinApp.SPLASH);
                MyApplication.getInstance().removeProperty("youthModel");
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Builds the non-cancelable privacy agreement dialog from protocolTitle and protocolContent.
     * Text in 《》 brackets in the content becomes clickable and opens the matching link from
     * alertDetail. Disagree exits the app. Agree records the consent and then runs initRequest and
     * initThirdPlatformData.
     */
    private void showAgreementDialog( InitAppResponse.AlertDetail alertDetail) {
        View layoutView = LayoutInflater.from(this).inflate(R.layout.dialog_agreement_popup, null);
        TextView tvTitle = layoutView.findViewById(R.id.tv_agreement_title);
        TextView tvContent = layoutView.findViewById(R.id.tv_agreement_content);
        tvTitle.setText(TextUtils.isEmpty(protocolTitle)?"":protocolTitle);
        tvContent.setText(TextUtils.isEmpty(protocolContent)?"":protocolContent);
        // The lazy pattern "《.*?》" matches each bracketed title on its own. For example, "see 《A》
        // and 《B》" gives two links, not one span from the first 《 to the last 》.
        TextSpannableUtil.INSTANCE.getAddTextClick().invoke(
                tvContent,
                "《.*?》",
                R.color.red_F92C56,
                new OnTextClickListener() {
                    @Override
                    public void onTextClick(String text) {
                        if (alertDetail!=null) {
                            // The tapped bracketed text is looked up first in the service title
                            // and then in the privacy title. A match in neither does nothing, and
                            // a null alertDetail disables every link.
                            if (alertDetail.getLogin_service_title().contains(text)) {
                                gotoUrl(alertDetail.getLogin_service_url());
                            } else if (alertDetail.getLogin_private_title().contains(text)) {
                                gotoUrl(alertDetail.getLogin_private_url());
                            }
                        }
                    }
                });
        BaseDialog.Companion.getInstance()
                .isCancelable(false)
                .setLayoutView(layoutView)
                .setWindow(0.8, 0)
                .setOnCancelClickListener(layoutView.findViewById(R.id.tv_disagree), new BaseDialog.OnCancelClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // Refusing the agreement closes every activity through AppManager and then
                        // this one, so the app cannot be used without consent.
                        AppManager.getInstance().appExit();
                        finish();
                    }
                })
                .setOnSureClickListener(layoutView.findViewById(R.id.tv_confim_agree), new BaseDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // Saves consent first, so the next launch skips the dialog and goes
                        // straight to initRequest in initApp.
                        AppStatsUtil.INSTANCE.getSaveFirstJoinApp().invoke(SplashActivity.this, true);
                        MyApplication.getInstance().setProperty("isAlreadyAgree", "1");
                        if (MyApplication.getInstance().getProperty("isAlreadyAgree").equals("1")) {
                            // Third-party platforms are initialised only after consent and after
                            // the configuration request has been started.
                            initRequest();
                            MyApplication.getInstance().initThirdPlatformData();
                        }
                    }
                })
                .showCenter().getDialog().setCancelable(false);
    }

    /**
     * Starts loading configuration. Offline, it replays the last cached "initApp" response through
     * dealwithData, or shows a toast when nothing is cached. Online, it either asks for the
     * agreement text first (consent not yet given) or calls initRequest directly.
     */
    void initApp() {
        if (!Util.checkNetwork(this)) {
            // This cache is the JSON that initRequest stores after a successful response. It holds
            // the whole response wrapper, so the config object is read from its "data" field.
            String savedJsonData = AppConfig.getAppConfig().get(this, "initApp");
            if (!TextUtils.isEmpty(savedJsonData)) {
                // The cached response is used only if GsonUtils judges it a successful response. A
                // malformed "data" field is printed and the screen stays as it is.
                if (GsonUtils.getInsatance().checkIsObjSuccess(savedJsonData, this)) {

                    try {
                        JSONObject jsonObject = new JSONObject(savedJsonData);
                        String data = jsonObject.getString("data");
                        L.INSTANCE.e("data:" + data);
                        InitAppResponse initAppResponse = new Gson().fromJson(data, InitAppResponse.class);
                        if (initAppResponse != null) {
                            dealwithData(initAppResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            } else {
                MyToast.INSTANCE.show(this, getString(R.string.so_long) + getString(R.string.app_name) + getString(R.string.no_lin));
            }

            // Offline startup never reaches the network path below, even when the cache was
            // missing.
            return;
        }

        // The home video mode is set to full screen on every online start, before any
        // configuration arrives.
        MyApplication.getInstance().setProperty("Homeview_VideoMode", "FullScreen_Mode");
        // Reads the stored consent flag, defaulting to false. Until consent is saved, each online
        // start fetches the agreement text and shows the dialog instead of requesting
        // configuration.
        if (!AppStatsUtil.INSTANCE.getGetFirstJoinApp().invoke(this,false)) {
            AppApiService.getInstance().getprivate(new NetObserver<BaseResponse<InitAppResponse.AlertDetail>>(SplashActivity.this,false) {
                @Override
                public void onSuccess(BaseResponse<InitAppResponse.AlertDetail> baseResponse) {
                   InitAppResponse.AlertDetail details=baseResponse.getData();
                    if (details!=null){
                        protocolTitle=details.getAlert_title();
                        protocolContent=details.getAlert_content();
                    }
                    // The dialog is shown even when details are null; it then has blank text and
                    // no working links.
                    showAgreementDialog(details);
                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(SplashActivity.this, msg);
                }
            });
        } else {
            initRequest();
        }
    }


    /**
     * Requests app configuration with a signed payload. The signed string is a fixed prefix
     * followed by the device id, the millisecond timestamp, "android", "_", the app version and
     * the channel. It is hashed with Util.getSha1 and sent with "time" and "meid" so the server
     * can rebuild it. A non-null response is cached as JSON under "initApp" for offline starts and
     * then applied through dealwithData.
     */
    private void initRequest() {

        imei = DeviceUtils.getInsatance().getIMEI(this);
        // The device id is also persisted as "device_meid" so other code can read the same value.
        AppConfig.getAppConfig().set(this, "device_meid", imei);
        timeStamp = System.currentTimeMillis();
        String platform = "android";
        version = DeviceUtils.getInsatance().getVersion(this);
        // The channel comes from the app's UMENG_CHANNEL metadata and falls back to "common" when
        // it is empty, so the signed string always has a channel part.
        String UMENG_CHANNEL = TextUtils.isEmpty(MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")) ?
                "common" : MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
        Map<String, Object> map = new HashMap<>();
        String sign = "YOUR_SIGN_SALT" + imei + timeStamp + platform + "_" + version + UMENG_CHANNEL;
        map.put("time", timeStamp);
        map.put("sign", Util.getInsatance().getSha1(sign));
        map.put("meid", imei);

        AppApiService.getInstance().initApp(map, new NetObserver<BaseResponse<InitAppResponse>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<InitAppResponse> initAppResponse) {
                // The whole response wrapper is serialized, which matches the "data" lookup done
                // on the cached copy in initApp.
                String result= GsonUtils.getInsatance().beanToJson(initAppResponse);

                InitAppResponse initAppData = initAppResponse.getData();
                if (initAppData != null) {
                    AppConfig.getAppConfig().set(SplashActivity.this, "initApp",result);
                    dealwithData(initAppData);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request only shows the server message; nothing moves the screen on, so
                // the user must use the skip button if it is visible.
                MyToast.INSTANCE.show(SplashActivity.this, msg);
            }
        });
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = (float) 1.0;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


    /**
     * Seconds left on the ad countdown. It is set from the start configuration and counted down by
     * the timer in showImage.
     */
    int countdown;

    /**
     * Publishes the configuration: the token goes to Constants.TOKEN and into storage, flags and
     * H5 links go into MyApplication properties, and units and country code go into AppConfig
     * statics. It then decides between the first-launch jump and the start ad. Each nested section
     * is read directly, so the response is expected to contain all of them.
     */
    private void dealwithData(InitAppResponse initAppResponse) {
        String token = initAppResponse.getAccess_token();
        Constants.TOKEN = token;
        if (TextUtils.isEmpty(Constants.TOKEN)) {
            // A missing token only shows a toast; the remaining values are still applied and
            // startup goes on.
            MyToast.INSTANCE.show(SplashActivity.this, getString(R.string.token_error));
        }
        MyApplication.getInstance().setProperty("video_is_close", initAppResponse.getVideo().getVideo_is_close());
        MyApplication.getInstance().setProperty("oneforone_is_open", initAppResponse.getOneforone().getOneforone_is_open());
        MyApplication.getInstance().setProperty("lucky_status", initAppResponse.getActivity().getLucky_status());
        MyApplication.getInstance().setProperty("pk_list_show", initAppResponse.getPk_list_show());
        MyApplication.getInstance().setProperty("lukcy_desc", initAppResponse.getH5_urls().getLukcy_desc());
        MyApplication.getInstance().setProperty("exchange_transfer", initAppResponse.getH5_urls().getExchange_transfer());
        MyApplication.getInstance().setProperty("luckybox_url", initAppResponse.getH5_urls().getLuckybox_url());
        MyApplication.getInstance().setProperty("sweet_url", initAppResponse.getH5_urls().getSweet_url());
        MyApplication.getInstance().setProperty("noble_url", initAppResponse.getH5_urls().getNoble_url());
        // The noble link is also written to SPUtils, so it is kept outside the in-memory
        // properties as well.
        SPUtils.getInstance().put("noble_url",initAppResponse.getH5_urls().getNoble_url());

        MyApplication.getInstance().setProperty("sdkappid", initAppResponse.getVoice().getSdkappid());

        MyApplication.getInstance().setProperty("distribute_status", initAppResponse.getDistribute().getDistribute_status());
        MyApplication.getInstance().setProperty("distribute_name", initAppResponse.getDistribute().getDistribute_name());
        MyApplication.getInstance().setProperty("isFirstCharge", initAppResponse.getFirstinvest().getFirstinvest());


        MyApplication.getInstance().setProperty("live_room_name", initAppResponse.getApp_base_info().getLive_room_name());//直播间别名
        MyApplication.getInstance().setProperty("access_token", token);
        MyApplication.getInstance().setProperty("anchor_open_stats", initAppResponse.getOpen_anchor_type());//首页开播状态
        MyApplication.getInstance().setProperty("one_key_login", initAppResponse.getRegister().getOne_key_login());//一键登录/手机注册
        MyApplication.getInstance().setProperty("invite_code", initAppResponse.getRegister().getInvite_code());//是否开启邀请码
        MyApplication.getInstance().setProperty("lottery_status", initAppResponse.getActivity().getLottery_status());//大转盘是否开启
        MyApplication.getInstance().setProperty("red_packet_status", initAppResponse.getActivity().getRed_packet_status());//红包接口是否显示
        MyApplication.getInstance().setProperty("voice_setting", initAppResponse.getActivity().getRed_packet_status());

        // The token and agent name are persisted through AppConfig in addition to the in-memory
        // properties.
        AppConfig.getAppConfig().set(this, "access_token", token);
        AppConfig.getAppConfig().set(this, "agent_name", initAppResponse.getApp_base_info().getAgent_name());

        SharedPreUtil.getInsatance().setUpdateSoft(SplashActivity.this,initAppResponse.getLast_package());//设置更新app数据源

        // The whole configuration is stored as JSON under "init_app" for screens that need more
        // than the single values above.
        String data = GsonUtils.getInsatance().beanToJson(initAppResponse);
        MyApplication.getInstance().setProperty("init_app", data);//设置启动app数据源
        MyApplication.getInstance().setProperty("inviter_user", initAppResponse.getH5_urls().getInviter_user());
        MyApplication.getInstance().setProperty("hot_keywords", GsonUtils.getInsatance().beanToJson(initAppResponse.getHot_keywords()));//设言搜索热力词

        InitAppResponse.AppBaseInfoBean appBaseInfoBean = initAppResponse.getApp_base_info();

        MyApplication.getInstance().setProperty("app_recharge_unit", appBaseInfoBean.getApp_recharge_unit());//充值单位
        MyApplication.getInstance().setProperty("app_balance_unit", appBaseInfoBean.getApp_balance_unit());//提现单位

        MyApplication.getInstance().setProperty("refreshTxt", initAppResponse.getRefresh_text().toString());
        MyApplication.getInstance().setProperty("app_millet_unit", appBaseInfoBean.getApp_millet_unit());//抢米单位
        // The static APP_BALANCE_UNIT is filled from the millet unit, not from the balance unit
        // stored just above.
        AppConfig.APP_BALANCE_UNIT = appBaseInfoBean.getApp_millet_unit();
        List<InitAppResponse.LiveNavBean> live_nav = initAppResponse.getLive_nav();
        MyApplication.getInstance().setProperty("live_nav", GsonUtils.getInsatance().beanToJson(live_nav));
        InitAppResponse.AppStartBean appStart = initAppResponse.getApp_start();
        InitAppResponse.PhoneCodeBean phoneCodeBean = initAppResponse.getPhone_code();
        //区域
        AppConfig.COUNTRYTYPE = phoneCodeBean.getArea() + "\t (+" + phoneCodeBean.getCode() + ")";
        AppConfig.COUNTRYCODE = phoneCodeBean.getCode();
        MyApplication.getInstance().setProperty("countrytype", phoneCodeBean.getArea() + "\t (+" + phoneCodeBean.getCode() + ")");
        MyApplication.getInstance().setProperty("countrycode", phoneCodeBean.getCode());

        // On first launch no ad is shown: the skip button is removed and skipPage opens the guide
        // right away.
        if (TextUtils.isEmpty(SharedPreUtil.getInsatance().getString(SplashActivity.this, "firstlaunch"))) {
            mSkipReal.setVisibility(View.GONE);
            skipPage();
            return;
        } else {
            if (mSkipReal != null) {
                mSkipReal.setVisibility(View.VISIBLE);
            }
        }

        // The ad starts only while flag is still "0", so a skip or tap that came before this
        // response suppresses it.
        if (TextUtils.equals("0", flag)) {
            showImage(appStart);
        }

    }

    /**
     * Shows the start ad and runs the skip countdown. Tapping the image opens the first entry's
     * link, if any, through JsToJumpUtil and finishes this screen. Each entry either starts the
     * video player or loads its image into the same ImageView, so later images replace earlier
     * ones. When the countdown reaches zero, skipPage runs.
     */
    private void showImage(InitAppResponse.AppStartBean appStart) {
        List<InitAppResponse.AppStartBean.ContentsBean> contents = appStart.getContents();
        if (contents != null && contents.size() > 0) {
            String skip_web_url = contents.get(0).getUrl();
            // Looks the view up again if it is missing, so the click listener and image loading
            // have a target.
            if (mIvSplash == null) {
                mIvSplash = (ImageView) findViewById(R.id.iv_splash);
            }
            if (mIvSplash != null) {
                mIvSplash.setOnClickListener((v) -> {
                    onStopVodPlayer();
                    if (!TextUtils.isEmpty(skip_web_url)) {
                        JsToJumpUtil.getInstance().JsTo(skip_web_url, SplashActivity.this, "toMainActivity", false);
                        // Marks the ad as handled once the link is opened; this screen finishes
                        // either way.
                        flag = "1";
                    }
                    finish();
                });
            }

            for (InitAppResponse.AppStartBean.ContentsBean contentsBean : contents) {
                if (!TextUtils.isEmpty(contentsBean.getVideo())) {
                    initVodPlayer(contentsBean.getVideo());
                } else {
                    String imgUrl = contentsBean.getImage().getCommon();

                    GlideUtil.getInstance().loadUrlNoDefaultImg(SplashActivity.this, imgUrl, mIvSplash);

                }
            }

        }
        // Read outside the contents check, so the countdown runs even when there is no ad content.
        countdown = appStart.getConfig().getCountdown();


        // Ticks on the main thread once per second, starting at once, for countdown + 1 ticks. For
        // example, a countdown of 3 shows "3s", "2s" and "1s" on the first three ticks, then plain
        // skip text on the fourth tick before calling skipPage. The subscription is tracked so
        // onDestroy stops it.
        addCompositeDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(countdown + 1)
                .subscribe(num -> {
                    // The guard stops any tick after zero from acting again, because countdown is
                    // decremented on every tick that passes it.
                    if (countdown >= 0) {
                        if (countdown == 0) {
                            mSkipReal.setText(getResources().getString(R.string.splash_ad_ignore));
                            skipPage();
                        } else {
                            mSkipReal.setText(TextUtils.concat(countdown + "s", getResources().getString(R.string.splash_ad_ignore)));
                        }
                        --countdown;
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the ad as handled so a response arriving while the activity is being destroyed
        // does not start it.
        flag = "1";

        onStopVodPlayer();
        // Cancels pending requests and the countdown, so their callbacks cannot start activities
        // after destruction.
        cancelCompositeDisposable();

    }

    @Override
    public void onBackPressed() {
        // Playback stops before the default back handling finishes the activity.
        onStopVodPlayer();
        super.onBackPressed();
    }

    /**
     * Releases the ad video: stops and drops the player, destroys the video view and stops the
     * call listener. Each field is set to null afterwards, so repeated calls from skip, ad tap,
     * back and onDestroy are harmless.
     */
    private void onStopVodPlayer() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }
        if (videoSplash != null) {
            videoSplash.onDestroy();
            videoSplash = null;
        }

        // 接听切换
        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
            mPhoneListener = null;
        }
    }


    /**
     * Pauses the ad player while the phone rings or a call is active, and resumes it when the line
     * goes idle. It also counts application activity resumes and stops to decide whether to resume
     * at all. The player is held weakly and only the application context is kept, so the listener
     * does not keep the player or this screen alive.
     */
    private class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        WeakReference<TXVodPlayer> mPlayer;
        Context                 mContext;
        int                       activityCount;
        public TXPhoneStateListener(Context context, TXVodPlayer player) {
            mPlayer  = new WeakReference<TXVodPlayer>(player);
            mContext = context.getApplicationContext();
        }

        /**
         * 开始监听电话
         */
        public void startListen() {
            ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            MyApplication.getInstance().registerActivityLifecycleCallbacks(this);
        }

        /**
         * 停止监听电话
         */
        public void stopListen() {
            ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(this, PhoneStateListener.LISTEN_NONE);
            MyApplication.getInstance().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);

            // The player may already have been released, so each branch checks for null before
            // pausing or resuming.
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.pause();
                    }
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.pause();
                    }
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    // Resumes only when isInBackground reports false.
                    if (player != null && !isInBackground()) {
                        player.resume();
                    }
                    break;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The counter goes up on each resume and down on each stop of any activity in the
            // application.
            activityCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        boolean isInBackground() {
            // Reports background only when stops have outnumbered resumes since the callbacks were
            // registered.
            return activityCount < 0;
        }
    }

    /**
     * Creates the shared container on first use; it is recreated after cancelCompositeDisposable
     * sets it to null.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }

        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // Disposing cancels every tracked subscription. The field is then set to null so any
            // later add starts a new container.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables=null;
        }
    }
    private CompositeDisposable mDisposables;

    /**
     * Opens the agreement link in whatever app handles ACTION_VIEW for that URI.
     */
    private void gotoUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
