/*
 * Serves as the process-wide Application object. Before onCreate it sets up language and launch
 * timing, and in onCreate it wires up toasts, crash handling, front/back tracking and a locale
 * flag. Third-party SDKs (map privacy, OAID, the HTTP cache, MobSDK, Umeng, the IM SDK with its
 * TUIKit services, and a batch of dispatcher tasks) start only through initThirdPlatformData,
 * which requires the stored isAlreadyAgree property to be "1". After that, activity lifecycle
 * callbacks read the clipboard on activity starts, send its text to a friend-code lookup and show
 * a dialog on a match. It also keeps a static self-reference, a hand-maintained activity list, and
 * user and session data stored as string properties through AppConfig.
 */
package com.valnovo.live.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.QrCodeSloganResponse;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.event.AppFrontBackEvent;
import com.valnovo.live.utils.VideoWatchUpdate;
import com.valnovo.live.pay.task.AlipayBabauthTask;
import com.valnovo.live.pay.task.EmojiTask;
import com.valnovo.live.pay.task.InitBuglyTask;
import com.valnovo.live.pay.task.InitOkGoTask;
import com.valnovo.live.pay.task.LocationTask;
import com.valnovo.live.pay.task.PlatformTask;
import com.valnovo.live.pay.task.SystemTask;
import com.valnovo.live.pay.task.TXLiveBaseTask;
import com.valnovo.live.pay.task.V2TXLivePremierTask;
import com.valnovo.live.service.FloatWindowService;
import com.valnovo.live.thr.utils.controller.FlashLightManager;
import com.valnovo.live.utils.AppFrontBackHelper;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.CrashHandler;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.LaunchTimer;
import com.valnovo.live.utils.LocalManageUtils;
import com.valnovo.live.utils.LoginManager;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.TurntableDetailHigh;
import com.valnovo.live.utils.TurntableDetailLuck;
import com.valnovo.live.utils.TurntableDetailNew;
import com.valnovo.live.view.SloganFindFriendDialog;
import com.mob.MobSDK;
import com.shuyu.gsyvideoplayer.utils.floatUtil.FloatWindow;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.launcher.TaskDispatcher;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.AppUtils;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.ServiceUtils;
import com.star.baselibrary.util.ThirdPartySetUtil;
import com.star.baselibrary.util.Utils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Android calls attachBaseContext before onCreate on this object. The static accessors and
 * clearClipboard read the application field, which is only set in onCreate, so calling them
 * earlier sees null.
 */
public class MyApplication extends Application {
    //友盟推送
    public PushAgent mPushAgent;
    /**
     * Set once in onCreate; getInstance returns it and clearClipboard dereferences it, so both
     * need onCreate to have run first.
     */
    private static MyApplication application;

    /**
     * Null until the first addActivity call; the finish methods check for null and drop null
     * entries as they iterate.
     */
    public List<Activity> activityList;
    /**
     * Holds the subscriptions from clipboard lookups; addCompositeDisposable creates it lazily and
     * cancelCompositeDisposable drops it.
     */
    private CompositeDisposable mDisposables;


    /**
     * 临时存储的屏幕截图
     */
    private Bitmap mScreenCaptureBitmap;

    /**
     * Last clipboard text read in onActivityStarted. The success callback reads this field when
     * the response arrives, so a later activity start can replace it before the dialog's slogan is
     * set.
     */
    private CharSequence content;

    private String TAG = "MyApplication";
    /**
     * True when FloatWindowService was running as the app went to the background, and onFront
     * restarts the service only then. It starts as true, so the first onFront may also start the
     * service if the permission and flag checks pass.
     */
    public boolean isBackGround = true;
    /**
     * Number of activities started but not yet stopped, counted only by the callbacks that
     * initBackgroundCallBack registers; dropping back to zero tears down the float window.
     */
    private int count;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Starts the launch timer, which onCreate ends with endRecord. The measured span therefore
        // covers attachBaseContext, MultiDex installation and every onCreate step before that
        // call, including initThirdPlatformData when it runs there.
        LaunchTimer.startRecord();
        Locale locale = Locale.getDefault();
        Log.d(TAG, locale.getLanguage());
        // Passes the base context to LocalManageUtils before MultiDex.install and before onCreate;
        // onCreate and onConfigurationChanged make their own language calls on the same helper.
        LocalManageUtils.setSystemCurrentLanguage(base);
        //下面这句表示解决4.x 65535 64k问题
        MultiDex.install(this);

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every other step, because the calls below, initThirdPlatformData among
        // them, reach this object through getInstance.
        application = this;

        // 初始化任务调度器
        TaskDispatcher.init(this);

        // 初始化Toast工具类，用于显示提示信息
        ToastUtils.init(this);
        
        // 加载 MSA OAID 安全库
        try {
            // A failure to load the library is caught and logged so startup continues;
            // MsaOaidHelper.fetchOaid later runs inside its own try block as well.
            System.loadLibrary("msaoaidsec");
        } catch (Throwable e) {
            Log.e(TAG, "msaoaidsec 库加载失败: " + e.getMessage());
        }
        
        // 根据首次启动标志决定是否立即初始化第三方平台数据
        Boolean isFirst = AppStatsUtil.INSTANCE.getGetFirstJoinApp().invoke(MyApplication.getInstance(),false);
        // Unboxes the Boolean from the app-stats helper, called with a default of false.
        // Third-party setup runs here only when that value is true, and initThirdPlatformData also
        // requires isAlreadyAgree to be "1"; in any other case that method has to be called again
        // later for the SDKs to start.
        if(isFirst){
            initThirdPlatformData();
        }

            // 记录应用启动结束的时间点，并给出标识
        LaunchTimer.endRecord(StringUtils.getString(R.string.end_time));

            // 初始化闪光灯管理器
        FlashLightManager.getInstance().init(application);
        // 观看记录库，首页视频在打开时读取
        VideoWatchUpdate.getInstance().init(application);

            // 注册应用前后台监听器，以便根据应用的前后台状态执行不同的操作
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
                // onFront and onBack work as a pair through isBackGround: onBack records whether
                // FloatWindowService was running and stops it, and onFront starts it again only if
                // it was.
                @Override
                public void onFront() {
                    // 应用切换到前台时触发
                    EventBus.getDefault().post(new AppFrontBackEvent(false));
                    Log.d(TAG, "应用切到前台处理");

                    // The service is restarted only when overlay drawing is allowed and the stored
                    // isFirstWindow flag, which defaults to true, has been set to false. Below API
                    // 23 there is no runtime check, so the permission is treated as granted.
                    if (isBackGround) {
                        boolean hasPermission = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            hasPermission = Settings.canDrawOverlays(getBaseContext());
                        }
                        if (!hasPermission) {
                            return;
                        }
                        boolean isFirst = SPUtils.getInstance().getBoolean("isFirstWindow", true);
                        if (isFirst) {
                            return;
                        }
                        Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
                        startService(intent);
                    }
                }

                @Override
                public void onBack() {
                    // 应用切换到后台时触发
                    EventBus.getDefault().post(new AppFrontBackEvent(true));
                    // isBackGround is overwritten on every move to the background, so a service
                    // that was not running stays stopped on the next return to the front.
                    isBackGround = ServiceUtils.isServiceRunning("com.valnovo.live.service.FloatWindowService");
                    if (isBackGround) {
                        Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
                        stopService(intent);
                    }
                }
            });

        // 关闭日志输出
        L.INSTANCE.enableDebuggable(false);


            // 初始化全局异常捕获器，用于捕获和处理未处理的异常
        CrashHandler.getInstance().init(this);

            // 根据当前设置更新应用语言环境
        LocalManageUtils.setAppLanguage(this);

        // Takes the first locale of the system list on API 24 and later, otherwise the single
        // default locale. The substring checks below run on its toString form: ar_EG gives arab,
        // en_US gives en, and zh_CN leaves the empty string. Because the en check runs second, it
        // wins when a string contains both substrings.
        Locale loc = null;

            // 根据Android版本获取默认语言环境，兼容不同版本的Android系统
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            loc = LocaleList.getDefault().get(0);
        } else {
            loc = Locale.getDefault();
        }

            // 语言标识，用于区分不同的语言环境
        String local="";

            // 根据语言环境判断是阿拉伯语还是英语，并设置对应的标识
        if(loc.toString().contains("ar")) {
            local="arab";
        }
        if(loc.toString().contains("en")) {
            local="en";
        }

            // 将语言环境信息保存到属性中，以便其他组件获取
        MyApplication.getInstance().setProperty("locallanguage",local);

            // 重置美颜状态
        SPUtils.getInstance().put("beauty_State", "0");

    }

    /**
     * 隐私政策同意后调用的方法
     * 用户已同意隐私协议，可以初始化第三方 SDK
     *
     * 部分 SDK 的初始化用 try-catch 保护，防止其失败导致整体崩溃
     */
    public void initThirdPlatformData(){
        //用户已同意隐私协议，第三方 SDK 需要在此处初始化
        if (MyApplication.getInstance().getProperty("isAlreadyAgree").equals("1")) {
            //高德SDK隐私合规
            try {
                // Map privacy flags are set on both the location client and the search services
                // before handlerTask adds LocationTask. A Throwable here is only logged, so the
                // remaining SDK setup still proceeds.
                AMapLocationClient.updatePrivacyShow(this, true, true);
                AMapLocationClient.updatePrivacyAgree(this, true);
                ServiceSettings.updatePrivacyShow(this, true, true);
                ServiceSettings.updatePrivacyAgree(this, true);
            } catch (Throwable e) {
                Log.e(TAG, "AMap updatePrivacy 调用失败: " + e.getMessage());
            }

            try {
                MsaOaidHelper.fetchOaid(this);
            } catch (Throwable e) {
                Log.e(TAG, "MSA OAID 获取调用失败: " + e.getMessage());
            }
            try {
                // Installs a 128 MiB HTTP response cache (1024 * 1024 * 128 = 134217728 bytes) in
                // an svga folder under the external cache directory. An IOException only prints a
                // stack trace and setup goes on.
                HttpResponseCache.install(new File(application.getExternalCacheDir(), "svga"), 1024 * 1024 * 128);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // These calls have no try block of their own: an exception from MobSDK.init or
            // startUmAndYX leaves this method, and the later steps, including
            // initBackgroundCallBack, do not run.
            MobSDK.init(this);
            startUmAndYX();

            // initTUIKit catches its own errors, so a failure there still lets handlerTask and the
            // lifecycle registration run.
            initTUIKit();
            handlerTask();

            //添加切换到后台，以及再次回到前台监听事件
            initBackgroundCallBack();

        }
    }

    /**
     * 初始化腾讯云 TUIKit
     * 使用反射手动初始化各服务
     */
    private void initTUIKit() {
        // IM SDK setup comes first and the services follow in the listed order. Each service call
        // catches its own errors, so one missing or failing class does not stop the rest.
        try {
            android.content.Context context = getApplicationContext();
            
            // 1. 初始化 V2 IMSDK
            initIMSDK(context);
            
            // 2. 手动初始化 ContentProvider
            initTUIServiceProvider("com.tencent.qcloud.tuikit.timcommon.TIMCommonService", context);
            initTUIServiceProvider("com.tencent.qcloud.tuikit.tuichat.TUIChatService", context);
            initTUIServiceProvider("com.tencent.qcloud.tuikit.tuichat.classicui.ClassicUIService", context);
            initTUIServiceProvider("com.tencent.qcloud.tuikit.tuichat.minimalistui.MinimalistUIService", context);
            initTUIServiceProvider("com.tencent.qcloud.tuikit.tuicontact.TUIContactService", context);
            initTUIServiceProvider("com.tencent.qcloud.tuikit.tuicontact.classicui.ClassicUIExtensionObserver", context);
            initTUIServiceProvider("com.tencent.qcloud.tuikit.tuiconversation.TUIConversationService", context);
            initTUIServiceProvider("com.tencent.qcloud.tuikit.tuicallkit.internal.ServiceInitializer", context);
            
            android.util.Log.d(TAG, "TUIKit 手动初始化完成");
        } catch (Exception e) {
            android.util.Log.e(TAG, "TUIKit 初始化失败: " + e.getMessage(), e);
        }
    }
    
    /**
     * 初始化 V2 IMSDK
     */
    private void initIMSDK(android.content.Context context) {
        try {
            // 从配置中读取 SDKAPPID
            String sdkAppIdStr = getProperty("sdkappid");
            // getProperty returns "" for a missing key, so an unset sdkappid ends up here. That
            // skips IM setup, but initTUIKit still goes on to the services.
            if (android.text.TextUtils.isEmpty(sdkAppIdStr)) {
                android.util.Log.e(TAG, "sdkappid 为空，无法初始化 IM SDK");
                return;
            }
            
            // A non-numeric value throws NumberFormatException, which the catch below logs. For
            // example "1400" parses to 1400, while "abc" skips initSDK entirely.
            int sdkAppId = Integer.parseInt(sdkAppIdStr);
            
            // 配置 IMSDK
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(4);
            
            // 初始化 IMSDK
            boolean success = V2TIMManager.getInstance().initSDK(
                context,
                sdkAppId,
                config
            );
            
            // initSDK reports failure through its boolean result rather than an exception, so both
            // outcomes are only logged and nothing is retried.
            if (success) {
                android.util.Log.d(TAG, "IM SDK 初始化成功, sdkAppId: " + sdkAppId);
            } else {
                android.util.Log.e(TAG, "IM SDK 初始化失败");
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "IM SDK 初始化异常: " + e.getMessage(), e);
        }
    }

    /**
     * 初始化 TUIKit 服务提供者
     *
     * @param className ContentProvider 类全限定名
     * @param context   应用上下文
     */
    private void initTUIServiceProvider(String className, android.content.Context context) {
        try {
            // Loads the class by name and builds it with its no-argument constructor.
            // ClassNotFoundException has its own catch, so a class absent at runtime is logged as
            // a warning rather than as an error.
            Class<?> providerClass = Class.forName(className);
            Object provider = providerClass.newInstance();
            // Stays false unless attachInfo completes; that decides whether the direct onCreate
            // fallback below runs.
            boolean attached = false;
            // 方法1: 尝试通过 attachInfo 初始化（与 ContentProvider 生命周期一致）
            try {
                // attachInfo and onCreate are looked up on ContentProvider itself, so the same
                // Method objects work for any provider subclass, and invoke dispatches to the
                // subclass's overrides.
                Method attachInfo = ContentProvider.class.getDeclaredMethod(
                    "attachInfo",
                    android.content.Context.class,
                    ProviderInfo.class
                );
                attachInfo.setAccessible(true);
                // The provider is attached with a null ProviderInfo. attachInfo calls onCreate
                // itself. If it throws, the failure is only logged at debug level and onCreate
                // below is called directly on the same instance.
                attachInfo.invoke(provider, context, null);
                attached = true;
            } catch (Exception e) {
                // 如果 attachInfo 失败，尝试直接调用 onCreate
                android.util.Log.d(TAG, "attachInfo 失败，尝试直接调用 onCreate: " + className);
            }

            // 调用 onCreate 初始化
            if (!attached) {
                // If the loaded class is not a ContentProvider, this invoke throws as well, and
                // the outer catch logs it as a failure.
                Method onCreate = ContentProvider.class.getDeclaredMethod("onCreate");
                onCreate.setAccessible(true);
                onCreate.invoke(provider);
            }

            // Logged as a success whichever path ran; a provider onCreate that returns false is
            // not checked.
            android.util.Log.d(TAG, "初始化成功: " + className);
        } catch (ClassNotFoundException e) {
            android.util.Log.w(TAG, "服务类不存在: " + className);
        } catch (Exception e) {
            android.util.Log.e(TAG, "初始化服务失败: " + className + ", 错误: " + e.getMessage());
        }
    }


    public void handlerTask() {
        // This batch uses the dispatcher returned by createInstance; TaskDispatcher.init(this) has
        // already run at the top of onCreate.
        TaskDispatcher dispatcher = TaskDispatcher.createInstance();
        // The AlipayBabauthTask and LocationTask entries are built with this application; the
        // other tasks take no arguments at construction.
        dispatcher
                .addTask(new InitBuglyTask())//t 初始化Bugly
                .addTask(new SystemTask())
                .addTask(new InitOkGoTask()) //t 初始化OkGo
                .addTask(new PlatformTask())
                .addTask(new EmojiTask())//t 初始化EmojiTask
                .addTask(new TXLiveBaseTask())//t 初始化直播SDK
                .addTask(new V2TXLivePremierTask())// t 实时语音
                .addTask(new AlipayBabauthTask(this))
                .addTask(new LocationTask(this))
                .start();
        // start and await are called on the same dispatcher, so handlerTask returns only after
        // await does, and initBackgroundCallBack in initThirdPlatformData runs after that.
        dispatcher.await();
    }

    /**
     * Asks each of the three turntable detail singletons to fetch its data, using the application
     * context.
     */
    public void getTurntableData() {
        TurntableDetailNew.getInstance().getDetail(application);
        TurntableDetailHigh.getInstance().getDetail(application);
        TurntableDetailLuck.getInstance().getDetail(application);
    }

    /**
     * Only forwards to initUmengShare; it is reached from initThirdPlatformData right after
     * MobSDK.init.
     */
    private void startUmAndYX() {
        //友盟统计分享sdk
        initUmengShare();
    }

    /**
     * 初始化友盟
     */
    private void initUmengShare() {
        // Initializes Umeng with the key and secret from ThirdPartySetUtil, the channel string
        // Umeng and the phone device type. Logging is turned off and encrypted transfer turned on
        // only after init.
        UMConfigure.init(this, ThirdPartySetUtil.UMengKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, ThirdPartySetUtil.UMengAppSecret);
        //设置LOG开关
        UMConfigure.setLogEnabled(false);
        //设置友盟统计加密传输
        UMConfigure.setEncryptEnabled(true);
    }


    /**
     * Registered only inside initThirdPlatformData, so clipboard lookups and the float-window
     * teardown start only after consent. Each further call to that method registers another set of
     * callbacks.
     */
    private void initBackgroundCallBack() {

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented on every start, before the foreground check, so count stays paired
                // with the decrement in onActivityStopped.
                count++;
                if (AppUtils.isAppForeground()) {

                    // coerceToText also turns a URI or intent item into text, so non-text clips
                    // reach the lookup too.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // content is reset when the clipboard is empty, so no earlier text is reused.
                    if (cmb.hasPrimaryClip()) {
                        content = cmb.getPrimaryClip().getItemAt(0).coerceToText(application);
                    } else {
                        content = null;
                    }

                    // Lookups are skipped while the top activity's simple class name is
                    // SplashActivity or GuideActivity. content has already been updated by then,
                    // so a later start uses the fresh value.
                    String toopActivity = Utils.getTopActivityOrApp().getClass().getSimpleName();
                    if (TextUtils.equals(toopActivity, "SplashActivity") || TextUtils.equals(toopActivity, "GuideActivity")) {
                        return;
                    }
                    Map map = new HashMap<>();
                    map.put("codestr", content);
                    // Null or empty text stops here, so only non-empty clipboard text is sent to
                    // friendcodeto as codestr.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }

                    AppApiService.getInstance().friendcodeto(map, new NetObserver<BaseResponse<QrCodeSloganResponse>>(application, false) {
                        @Override
                        public void disposable(Disposable d) {
                            // Tracks the request so onLowMemory can cancel it through
                            // cancelCompositeDisposable.
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<QrCodeSloganResponse> entity) {
                            //设置dialog中的内容
                            QrCodeSloganResponse qrCodeSloganResponse = entity.getData();
                            // A dialog appears only when the response carries a non-empty user_id;
                            // it is built on the current top activity, shown, and then filled in.
                            // The clipboard is cleared after every successful response, with or
                            // without a match, so the same text is not looked up again.
                            if (!TextUtils.isEmpty(qrCodeSloganResponse.getUser_id())) {
                                SloganFindFriendDialog sloganDialog = new SloganFindFriendDialog(Utils.getTopActivityOrApp());
                                sloganDialog.show();
                                sloganDialog.setAvatar(qrCodeSloganResponse.getAvatar());
                                sloganDialog.setNickName(qrCodeSloganResponse.getNickname());
                                sloganDialog.setFollow(qrCodeSloganResponse.getIs_follow());
                                sloganDialog.setUserId(qrCodeSloganResponse.getUser_id());
                                sloganDialog.setSlogan("" + content);
                            }
                            clearClipboard();
                        }

                        // Errors are ignored and the clipboard is left as it is, so the same text
                        // is sent again on the next activity start.
                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                count--;
                // Zero means no activity counted here is still started. The float window is then
                // destroyed on a new thread rather than on the main thread that runs these
                // callbacks.
                if (count == 0) {
                    //回到后台
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (FloatWindow.get() != null) {
                                FloatWindow.destroy();
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }

    /**
     * Static and reads the application field, so it works only after onCreate has set it; a null
     * clipboard service skips the work.
     */
    public static void clearClipboard() {
        ClipboardManager cm = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                cm.setPrimaryClip(cm.getPrimaryClip());
                cm.setText(null); // 尝试直接置 null
            } catch (Exception e) {
                // 清空失败时忽略
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Pins fontScale to 1 on every resource lookup, so text ignores the system font-size
        // setting. For example, a user scale of 1.3 is rewritten to 1 and the configuration is
        // updated in place; when the scale is already 1 nothing changes.
        if (res != null && res.getConfiguration().fontScale != 1) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = 1; // 强制设置为系统默认值
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 获取当前运行的进程名
     */
    public String getCurProcessName(Context context) {

        // Matches this process's pid against the running app processes and returns that entry's
        // name; null comes back when no entry matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;

    }

    /**
     * 添加Activity对象
     */
    public void addActivity(Activity activity) {
        // Created on first use. The list keeps strong references until a finish method removes an
        // activity, and adding the same activity twice stores it twice.
        if (activityList == null) {
            activityList = new LinkedList<Activity>();
        }
        activityList.add(activity);
    }

    /**
     * 关闭指定的某个Activity对象
     */
    public void finishActivity(Activity activity) {
        // Does nothing for a null activity, a missing list or an activity not in the list.
        // Otherwise every entry identical to it is removed and null entries are dropped on the
        // way; only then is finish called, once.
        if ((activityList == null) || activity == null
                || !activityList.contains(activity)) {
            return;
        }

        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity activityI = iterator.next();
            if (activityI == null) {
                iterator.remove();
                continue;
            }
            if (activityI == activity) {
                iterator.remove();
            }
        }
        activity.finish();

    }

    /**
     * 关闭指定类的Activity对象
     */
    public void finishActivity(Class<?> cls) {
        if (activityList == null) {
            return;
        }

        // Uses the iterator's remove so entries can be dropped during the loop without a
        // ConcurrentModificationException. Class equality is exact, so subclasses of cls are kept
        // and not finished.
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity == null) {
                iterator.remove();
                continue;
            }
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有Activity对象
     */
    public void finishAllActivity() {
        if (activityList == null) {
            return;
        }

        // The list is cleared only after every entry has been finished, so nothing is removed
        // during the for-each loop.
        for (Activity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }

        activityList.clear();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return application;
    }


    /* ---------------保存整个对象------------------------------ */

    // 设置属性
    public void setProperty(String key, String value) {
        // Every property in this class goes through AppConfig with this context, and the getters
        // read the same store.
        AppConfig.getAppConfig().set(this, key, value);
    }

    /**
     * A missing key comes back as "", never null, so callers can call equals or isEmpty on the
     * result directly; initThirdPlatformData, for example, compares it to "1".
     */
    public String getProperty(String key) {
        // 获取String
        String res = AppConfig.getAppConfig().get(this, key);
        if (res != null) {
            return res;
        }
        return "";
    }


    /**
     * Same lookup, but a missing key returns the caller's replace value instead of "".
     */
    public String getProperty(String key, String replace) {
        // 获取String
        String res = AppConfig.getAppConfig().get(this, key);
        if (res != null) {
            return res;
        }
        return replace;
    }


    /**
     * The context argument is not used: the lookup always goes through this application, and a
     * missing key returns "".
     */
    public String getProperty(Context context, String key) {
        // 获取String
        String res = AppConfig.getAppConfig().get(this, key);
        if (res != null) {
            return res;
        }
        return "";
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. trim strips leading and trailing NUL characters
     * because it removes every char up to U+0020, while NULs between arguments stay. Any Throwable
     * is printed and yields null, and the reader is closed in finally either way.
     */
    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 手机端登录数据 需要保存的相关的具体实体类对象
     */
    public void saveUserInfo(final User user) {
        // A null user is logged and returns before anything is written. A user without an access
        // token still has all of its other fields stored below.
        TLog.error("=== saveUserInfo 开始 ===");

        //用户登录时，记录进入方式为网络登录
        if(user != null) {
            LoginManager.joinAppWay(LoginManager.JoinApp.NETWORK);
        }

        if (user != null) {
            String accessToken = user.getAccess_token();
            // Only the first four characters of the token are logged; min(4, length) keeps
            // substring in range, so a two-character token logs both characters.
            TLog.error("saveUserInfo: user.getAccess_token()=" +
                (TextUtils.isEmpty(accessToken) ? "空" : "有值，前4位=" +
                (accessToken.substring(0, Math.min(4, accessToken.length())))));

            if (!TextUtils.isEmpty(accessToken)) {
                // The token goes to the shared Constants.TOKEN and to the access_token property.
                // With an empty token, both keep their previous values.
                Constants.TOKEN = accessToken;
                setProperty("access_token", accessToken);
                AppConfig.getAppConfig().set(this, "access_token", accessToken);
                TLog.error("saveUserInfo: ✅ 保存 token 成功");
            } else {
                TLog.error("saveUserInfo: ⚠️ 警告 - access_token 为空！");
            }
        } else {
            TLog.error("saveUserInfo: ⚠️ 警告 - user 对象为 null！");
            return;
        }

        // 保存用户信息
        String json = GsonUtils.getInsatance().beanToJson(user);
        // 用户 JSON 含 token，日志只记录长度
        int jsonLength = json == null ? 0 : json.length();
        // A null JSON string counts as length 0 here and is still passed to setProperty for
        // user_json below.
        L.INSTANCE.e("json length:" + jsonLength);
        TLog.error("saveUserInfo: user JSON length=" + jsonLength);

        // user_json holds the full serialized user, which getUser_2 turns back into a User; the
        // separate keys below copy single fields for the simpler getters.
        setProperty("user_json",json);
        // Each value passes through getNullProcessing; many fields are first joined with "" so
        // that they are strings before that call.
        setProperty("user_id", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getUser_id()));
        setProperty("nickname", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getNickname()));
        setProperty("avatar", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getAvatar()));
        setProperty("gender", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getGender()));
        setProperty("status", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getStatus()));
        setProperty("create_time", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getCreate_time()));
        setProperty("phone", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getPhone()));
        setProperty("vip_status", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getVip_status()+""));
        setProperty("verified", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getVerified()+""));
        setProperty("is_creation", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getIs_creation()+""));
        setProperty("vip_expire", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getVip_expire()+""));
        setProperty("total_millet", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getTotal_millet()+""));
        setProperty("millet", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getMillet()+""));
        setProperty("millet_status", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getMillet_status()+""));
        setProperty("his_millet", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getHis_millet()+""));
        setProperty("fre_millet", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getFre_millet()+""));
        setProperty("level", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getLevel()+""));
        setProperty("province_id", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getProvince_id()+""));
        setProperty("city_id", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getCity_id()+""));
        setProperty("district_id", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getDistrict_id()+""));
        setProperty("fans_num", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getFans_num()+""));
        setProperty("follow_num", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getFollow_num()+""));
        setProperty("collection_num", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getCollection_num()+""));
        setProperty("download_num", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getDownload_num()+""));
        setProperty("birthday", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getBirthday()+""));
        setProperty("sign", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getSign()+""));
        setProperty("isset_pwd", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getIsset_pwd()+""));
        setProperty("comment_push", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getComment_push()+""));
        setProperty("like_push", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getLike_push()+""));
        setProperty("follow_push", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getFollow_push()+""));
        setProperty("follow_new_push", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getFollow_new_push()+""));
        setProperty("follow_live_push", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getFollow_live_push()+""));
        setProperty("recommend_push", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getRecommend_push()+""));
        setProperty("msg_push", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getMsg_push()+""));
        setProperty("rank_stealth", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getRank_stealth()+""));
        setProperty("age", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getAge()+""));
        setProperty("district_name", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getDistrict_name()+""));
        setProperty("city_name", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getCity_name()+""));
        setProperty("province_name", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getProvince_name()+""));
        setProperty("cash_status", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getCash_status()+""));
        setProperty("pay_status", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getPay_status()+""));
        setProperty("bean", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getBean()+""));
        setProperty("fre_bean", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getFre_bean()+""));
        setProperty("total_bean", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getTotal_bean()+""));
        setProperty("bind_weixin", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getBind_weixin()+""));
        setProperty("bind_qq", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getBind_qq()+""));
        setProperty("download_switch", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getDownload_switch()+""));
        setProperty("autoplay_switch", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getAutoplay_switch()+""));
        setProperty("is_anchor", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getIs_anchor()+"")); //主播({1是，0不是})
        setProperty("shop_stats", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getTaoke_shop()+""));
        setProperty("shop_id", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getShop_id() + "")); //店铺ID
        setProperty("pid", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getPdd_pid()+""));
        setProperty("youthModel", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getTeenager_model_open()+"")); //  青少年模式状态保存
        setProperty("instance_id", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getInstance_id()+""));
        setProperty("relation_id", com.valnovo.live.utils.StringUtils.getInsatance().getNullProcessing(user.getRelation_id()+""));
        // The live-room keys and sku_id are reset to empty strings on every login, so values from
        // an earlier session do not carry over.
        setProperty("live_room_pull","");
        setProperty("live_room_id","");
        setProperty("live_room_cover", "");
        setProperty("sku_id", "");

        // is_noble is written only when the user has a noble object; otherwise an earlier value
        // stays in the store.
        if(user.getNoble() != null) {
            setProperty("is_noble", user.getNoble().is_noble()+"");
        }

    }

    /**
     * Removes the given keys and then calls AppConfig.clearFile with the application. Both
     * overloads do the same two steps, and a call with a single string picks the String overload.
     */
    public void removeProperty(String... key) {
        AppConfig.getAppConfig().remove(this, key);
        AppConfig.clearFile(application);
    }

    public void removeProperty(String key) {
        AppConfig.getAppConfig().remove(this, key);
        AppConfig.clearFile(application);
    }

    public Bitmap getmScreenCaptureBitmap() {
        return mScreenCaptureBitmap;
    }

    public void setmScreenCaptureBitmap(Bitmap mScreenCaptureBitmap) {
        this.mScreenCaptureBitmap = mScreenCaptureBitmap;
    }

    /**
     * Returns "" when no token is stored, because getProperty maps a missing key to "".
     */
    public String getAccessToken() {
        return getProperty("access_token");
    }

    //获取店铺状态
    public int getShopStats() {
        String shop_stats = getProperty("shop_stats");
        // -9 is returned when the stored value is missing or not an integer. A missing key gives
        // "", which throws NumberFormatException, so the default survives; "3" returns 3.
        int parseInt = -9;
        try {
            parseInt = Integer.parseInt(shop_stats);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseInt;
    }

    /**
     * 是否为青少年模式
     */
    public boolean isYouthModel() {
        // Only the exact string "1" counts, so "01" or " 1" is false here, unlike isAnchor, which
        // parses the number.
        String isAnchor = getProperty("youthModel");
        return "1".equals(isAnchor);
    }


    /**
     * 判断是否是主播
     */
    public boolean isAnchor() {
        String isAnchor = getProperty("is_anchor");
        boolean ret = false;
        try {
            // Parses the value, so "1" and "01" give true; "" or "yes" throws, the stack trace is
            // printed, and the result stays false.
            ret = Integer.parseInt(isAnchor)  == 1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    //获取店铺ID
    public int getShopId() {
        // Same rule as getShopStats: -9 for a missing or non-integer shop_id.
        String shop_id = getProperty("shop_id");
        int parseInt = -9;
        try {
            parseInt = Integer.parseInt(shop_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseInt;
    }

    //获取pid
    public String getPddPid() {
        return getProperty("pid");
    }


    /**
     * Stores the number as its decimal string, which getShopStats parses back; setShopId does the
     * same for shop_id.
     */
    public void setShopStats(int shop_stats) {
        setProperty("shop_stats", shop_stats + "");
    }


    public void setShopId(int shop_id) {
        setProperty("shop_id", shop_id + "");
    }

    public String getUserId_2() {
        return getProperty("user_id");
    }

    /**
     * 获取用户登陆的时候，保存在本地的 所有信息数据，相关的实体类对象
     */
    public User getUser_2() {
        String userJson = getProperty("user_json");
        // Null when nothing has been saved; otherwise GsonUtils rebuilds the User from the JSON
        // that saveUserInfo wrote.
        if(TextUtils.isEmpty(userJson)) return null;
        L.INSTANCE.e("");
        return GsonUtils.getInsatance().jsonTobean(userJson,User.class);
    }

    /**
     * 获取用户名称
     */
    public String getUserName() {
        return getProperty("nickname");
    }

    /**
     * 获取用户腾讯云sdkAppId
     */
    public String getSdkAppid() {
        // initIMSDK reads the same sdkappid key; this getter returns "" when it is unset.
        return getProperty("sdkappid");
    }

    /**
     * 用户头像
     */
    public String getAvatar() {
        return getProperty("avatar");
    }

    /**
     * 获取用户手机号
     */
    public String getPhone() {
        return getProperty("phone");
    }

    /**
     * 获取用户等级
     */
    public String getLevel() {
        return getProperty("level");
    }

    /**
     * 获取用户性别
     */
    public String getGender() {
        return getProperty("gender");
    }

    /**
     * 获取用户年龄
     */
    public String getAge() {
        return getProperty("age");
    }

    /**
     * 退出登录，清除本地保存的用户数据
     */
    public void quitLogin() {
        //用户退出登录时，记录进入方式为其他
        LoginManager.joinAppWay(LoginManager.JoinApp.OTHER);

        // user_json is in this list, so getUser_2 no longer returns the old user after this call.
        // access_token is not: the server keeps the logged-out token usable as a guest's.
        removeProperty("user_id", "shop_id", "shop_stats", "is_anchor", "nickname",
                "create_time", "gender", "reg_wayreg_way", "status", "phone", "age",
                "vip_status", "age", "city_name", "youthModel", "user_json"
        );
    }

    /**
     * 内存整理回调
     */
    @Override
    public void onTrimMemory(int level) {
        // Every level is passed on to Glide's trimMemory. At TRIM_MEMORY_UI_HIDDEN, the level
        // reported once the UI is no longer visible, the memory cache is first cleared fully.
        super.onTrimMemory(level);
        Log.d("boq", "APP遁入后台level:" + level);
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Log.d("bo", "APP遁入后台");
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);

    }

    /**
     * 内存过低
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //释放内存
        Glide.get(this).clearMemory();
        // Also disposes any pending clipboard lookups through cancelCompositeDisposable, so their
        // callbacks no longer run.
        System.gc();
        cancelCompositeDisposable();
    }

    protected void addCompositeDisposable(Disposable disposable) {
        // Created lazily, and again after cancelCompositeDisposable has set the field to null,
        // because a disposed CompositeDisposable would dispose anything added to it at once.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * Disposes every tracked request and then drops the container, so the next add starts with a
     * fresh one.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    /**
     * Reads app_recharge_unit through the singleton and returns "" when it is not set.
     */
    public String getUnit() {
        return MyApplication.getInstance().getProperty("app_recharge_unit");
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    public String getAppPageName() {
        // Returns "" until onCreate has set application.
        if (application != null) {
            return application.getPackageName();
        }
        return "";
    }

    public String getRelationId() {
        return getProperty("relation_id");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Language is reapplied through LocalManageUtils on each configuration change, using the
        // application context.
        LocalManageUtils.onConfigurationChanged(getApplicationContext());
        Log.d(TAG, "onConfigurationChanged");

    }


}
