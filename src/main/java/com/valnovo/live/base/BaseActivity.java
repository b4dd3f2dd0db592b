/*
 * Base screen that most of the app's activities extend. onCreate calls initWindow before the
 * platform onCreate, then a fixed setup order: register on EventBus, parse the intent extras, set
 * the layout and bind views, set up the immersion bar, toolbar and optional LoadSir page, then
 * call the initView, initData and initListener hooks. It also offers navigation helpers, reusable
 * dialogs and a one-shot location fix that is sent to the server. Network subscriptions, the
 * EventBus registration, view bindings, the location client and the ThreadLocalManager slot are
 * all released in onDestroy.
 */
package com.valnovo.live.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.callback.LottieLoadingCallback;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.ResetStatsBarColorManage;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.ThreadLocalManager;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.SweetAlertDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.KeyboardUtils;
import com.tencent.liteav.demo.common.utils.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends SwipeBackActivity  {
    protected LoadService loadService;
    private Unbinder bind;
    public Activity mthis;
    protected Toolbar mToolbar;
    protected TextView mTtitleTxt;
    private SweetAlertDialog sweetAlertDialog;
    private CommonDialog commonDialog;
    protected Toast toast;
    protected ImmersionBar mImmersionBar;
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Request and result codes that subclasses share when they pair startActivityForResult with
     * onActivityResult; each value differs, so a result can be matched to the screen that produced
     * it.
     */
    protected final int REQUEST_CODE_AT_CLICK = 2030;
    protected final int REQUEST_CODE_AT_INPUT = 2031;
    protected final int RESULT_CODE_AT = 2032;
    protected final int REQUEST_TOPIC_CODE_INPUT = 2033;
    protected final int REQUEST_TOPIC_CODE_CLICK = 2034;
    protected final int RESULT_CODE_TOPIC = 2035;
    protected final int REQUEST_CODE_PHOTO_DELETE = 2036;
    protected final int RESULT_CODE_PHOTO_DELETE = 2037;
    protected final int REQUEST_CODE_SUCCEED = 2038;
    protected final int RESULT_CODE_SUCCEED = 2039;
    protected final int REQUEST_TOPIC_CODE_CLICK_ONLY = 2041;

    /**
     * Created on the first addCompositeDisposable call and set back to null by
     * cancelCompositeDisposable, so a later add starts a fresh container.
     */
    private CompositeDisposable mDisposables;////通过RxJava的观察者扫描监听来取消网络请求
    protected AMapLocationClient mLocationClient = null;
    /**
     * Filled in by initAMap and then passed to mLocationClient.
     */
    public AMapLocationClientOption mLocationOption = null;//位置信息

    /**
     * Read from the "isJumpMainUi" extra in processExtraData, so it is null when the extra is
     * absent; the toolbar back button opens MainActivity first only when it equals
     * "toMainActivity".
     */
    protected String isJumpMainUi = "";

    /**
     * Handler that keeps only a soft reference to its owner, so a queued message does not keep a
     * finished screen in memory. T must be a BaseActivity, because each message is cast and sent
     * to BaseActivity.handleMessage.
     */
    public static class MyHandler<T> extends Handler {
        private SoftReference<T> softReference;

        public MyHandler(T activity) {
            this.softReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            T activity = this.softReference.get();
            // The referent can be cleared by the garbage collector before a delayed message runs;
            // in that case the message is dropped.
            if (activity == null) {
                return;
            }
            ((BaseActivity) activity).handleMessage(msg);
        }
    }

    /**
     * Default for MyHandler messages: does nothing until a subclass overrides it.
     */
    protected void handleMessage(Message msg) {

    }

    /**
     * 设置子类View的布局layout文件
     *
     * @return
     */
    protected abstract int getInflaterLayout();

    /**
     * 子类视图的初始化以及其他操作
     */
    protected void initView() {
    }

    /**
     * 初始化窗口
     */
    protected void initWindow() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化监听器
     */
    protected void initListener() {
    }

    /**
     * Empty hook with no caller in this class; swipe-back setup runs through initSwipeBackLayout.
     */
    protected void initSwipeBackView() {

    }

    /**
     * 是否启用沉浸式状态栏, 默认启用
     *
     * @return
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 是否启用LoadSir
     *
     * @return
     */
    protected boolean isInitLoadService() {
        return false;
    }

    /**
     * 收到新的Intent时调用
     */
    protected void onLiveEnd() {

    }

    /**
     * Returns true by default; nothing in this class reads it.
     */
    protected boolean isSetHeight() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so a subclass can set window flags or features before any
        // content view is attached.
        initWindow();
        super.onCreate(savedInstanceState);
        initBase();
        // Most of the setup happens here; getClass().getSimpleName() in the log line then names
        // the concrete subclass, not BaseActivity.
        processExtraData();
        TLog.log("activity", "activity--->" + getClass().getSimpleName());
        if (isResetStatsBarColor()) {//是否动态改变状态栏颜色   进行状态栏着色
            setStatsBarColor();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent() returns the new one, both below and in
        // subclass code that reads it later.
        setIntent(intent);
        if (getIntent() != null) {

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                parseInt(bundle);
            }

        }
        // Lets a subclass that is brought back to the front with a new intent reset its state,
        // after which initData reloads from the new extras.
        onLiveEnd();
        //// 初始化数据
        initData();
    }

    protected void initBase() {
    }

    private void processExtraData() {
        // Set first so that everything below and every subclass hook can use mthis as a Context.
        mthis = this;
        // Only subclasses that implement IEventBus are registered; the isRegistered check prevents
        // a double registration, which EventBus rejects.
        if (this instanceof IEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null) {

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // parseInt runs before setContentView and initView, so a subclass can store its
                // extras before it builds views from them.
                parseInt(bundle);
            }
            isJumpMainUi = getIntent().getStringExtra("isJumpMainUi");
        }
        // 侧滑关闭
        initSwipeBackLayout();
        // A zero layout id throws at once instead of failing later inside setContentView.
        if (getInflaterLayout() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // The overridden setContentView also binds ButterKnife, so @BindView fields are set from
        // here on.
        setContentView(getInflaterLayout());
        // 初始化沉浸式

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Makes this screen the current value for the calling (main) thread; onDestroy clears it
        // only if it still holds this screen.
        ThreadLocalManager.tl.set(this);
        // 初始化toolbar
        initToolbar();
        // 初始化view
        initView();

        // 添加LoadSir
        if (isInitLoadService()) {
            // Registers LoadSir on the view returned by layoutLoadService, which a subclass must
            // override because the default returns null. The page starts on the Lottie loading
            // state; a reload tap switches back to loading and calls loadData.
            loadService = new LoadSir.Builder()
                    .addCallback(new EmptyCallback())
                    .addCallback(new ErrorCallback())
                    .addCallback(new DataErrorCallback())
                    .addCallback(new LottieLoadingCallback())
                    .setDefaultCallback(LottieLoadingCallback.class)
                    .build()
                    .register(layoutLoadService(), new Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            loadService.showCallback(LottieLoadingCallback.class);
                            loadData();
                        }
                    });
        }
        //// 初始化数据
        initData();
        // 初始化监听器
        initListener();
        // 将activity添加到后台栈
        AppManager.getInstance().addActivity(this);
    }

    public boolean isResetStatsBarColor() {
        return false;
    }

    public void requestPermissionAciton() {
        // Goes through the dispatcher, which runs initAMap at once if the location and storage
        // permissions are already granted, or asks for them first.
        BaseActivityPermissionsDispatcher.initAMapWithPermissionCheck(BaseActivity.this);
    }

    /**
     * Hook called after a successful location fix has been stored in AppConfig.
     */
    public void locationDataCallback() {

    }

    protected void initSwipeBackLayout() {
        // Swipe-to-close is turned off by default; a subclass can override this method to turn it
        // back on.
        getSwipeBackLayout();
        setSwipeBackEnable(false);
    }

    protected void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A pattern of a 0 ms wait followed by the given duration, for example {0, 200} for a 200
        // ms buzz.
        long[] pattern = {0, milliseconds}; // 等待0毫秒后振动指定时长
        vibrator.vibrate(pattern, -1);           // -1 表示不重复
    }

    /**
     * 加载数据,供子类实现
     */
    protected void loadData() {
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        // Not every layout has a toolbar; without one, mToolbar and mTtitleTxt stay null and the
        // action bar is never set.
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar == null) {
            return;
        }
        mTtitleTxt = findViewById(R.id.title_txt);
        setSupportActionBar(mToolbar);
        if (isSetFullScreen()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // A translucent status bar lets the content draw under it, so the toolbar is
                // padded down by the status bar height to keep its content visible.
                mToolbar.setPadding(0, getStatusBarHeight(this), 0, 0);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    public boolean isSetFullScreen() {
        return false;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any system font scale other than 1 is reset to 1 on every call, so text in sp keeps its
        // designed size whatever the user's font setting.
        if (res != null && res.getConfiguration().fontScale != 1) {  //非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;  //设置默认

            res.updateConfiguration(newConfig, res.getDisplayMetrics());

        }
        return res;
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 动态改变状态栏颜色
     */
    private void setStatsBarColor() {
        // Called from onCreate only when a subclass returns true from isResetStatsBarColor.
        ResetStatsBarColorManage.INSTANCE.systemVersion(this);
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private static int getStatusBarHeight(Context context) {
        int result;
        DimensUtil.getInsatance();
        // Fallback of 25 dp, kept when the reflective lookup below throws.
        result = DimensUtil.dp2px(context, 25);
        try {
            //获取status_bar_height资源的ID
            final Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            final Object object = clazz.newInstance();
            final String heightStr = clazz.getField("status_bar_height").get(object).toString();
            final int temp = Integer.parseInt(heightStr);
            //根据资源ID获取响应的尺寸值
            final int id = temp;
            result = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The Unbinder is kept so onDestroy can release the bound views; any subclass that calls
        // setContentView again gets a new binding.
        bind = ButterKnife.bind(this);
    }

    /**
     * 需要使用LoadSir占位时，返回要注册的view
     *
     * @return 要注册到LoadSir的view
     */
    protected View layoutLoadService() {
        return null;
    }

    /**
     * Hook that receives the intent extras, both on first creation and on each onNewIntent; it is
     * called only when the extras are not null.
     */
    protected void parseInt(Bundle bundle) {

    }

    protected void showToast(String extra_msg) {
        // One Toast is reused, so a quick second call changes the text already on screen instead
        // of queuing another toast.
        if (toast == null) {
            toast = Toast.makeText(this, extra_msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(extra_msg);
        }
        toast.show();
    }

    /**
     * 设置header返回按钮
     *
     * @param title 标题内容
     */
    public void setUpBackToolbar(@NonNull String title) {
        setUpBackToolbar(title, true);
    }

    /**
     * 设置header返回按钮
     *
     * @param title                标题内容
     * @param isSetDisplayHomeMode 是否设置显示图标
     */
    public void setUpBackToolbar(@NonNull String title, boolean isSetDisplayHomeMode) {
        // Needs a layout with R.id.toolbar, because the support action bar is only set in
        // initToolbar when that view is found.
        ActionBar actionBar = getSupportActionBar();
        if (isSetDisplayHomeMode) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(v -> {
                // TextUtils.equals accepts null, so a screen opened without the extra simply
                // closes.
                if (TextUtils.equals("toMainActivity", isJumpMainUi)) {
                    gotoActivity(MainActivity.class);
                }
                finish();
            });

        }
        actionBar.setDisplayShowTitleEnabled(false);
        if (!TextUtils.isEmpty(title)) {
            // An empty title leaves the text from the layout unchanged.
            mTtitleTxt.setText(title);
        }
    }

    public void setTitleTxt(@NonNull String title) {
        if (!TextUtils.isEmpty(title)) {
            mTtitleTxt.setText(title);
        }
    }

    public void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false);
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity) {
        gotoActivity(clz, isCloseCurrentActivity, null);
    }

    public void startActivity(Class clz, Bundle bundle) {
        startActivity(new Intent(this, clz).putExtras(bundle));
    }

    public void startTaskActivity(Class clz, Bundle bundle) {
        // FLAG_ACTIVITY_NEW_TASK opens the target in a new task when it is not already running in
        // one.
        startActivity(new Intent(this, clz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle));
    }

    /**
     * 带数据的
     *
     * @param clz
     * @param bundle
     * @param requestCode
     */
    public void startActivity(Class clz, Bundle bundle, int requestCode) {
        // putExtras copies the Bundle into the intent, so a null bundle here throws;
        // gotoActivity(Class, int, Bundle) checks for null first.
        startActivityForResult(new Intent(this, clz).putExtras(bundle), requestCode);
    }

    public void startTaskActivity(Class clz, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, clz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle), requestCode);
    }

    /**
     * 不带数据的
     *
     * @param clz
     * @param requestCode
     */
    public void startActivity(Class clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    public void startActivity(Class clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * 跳转页面
     *
     * @param clz                    所跳转的目的Activity类
     * @param isCloseCurrentActivity 跳转的同时是否关闭当前Activity
     * @param bundle                 跳转所携带的信息
     */
    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isCloseCurrentActivity) {
            finish();
        }
    }

    public void gotoActivity(Class<?> clz, int requestCode) {
        gotoActivity(clz, false, requestCode);
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, int requestCode) {
        gotoActivity(clz, isCloseCurrentActivity, null, requestCode);
    }

    /**
     * Same as the four-argument gotoActivity with isCloseCurrentActivity set to false.
     */
    protected void gotoActivity(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        // Finishing right after startActivityForResult means this screen is already gone when the
        // result comes back.
        if (isCloseCurrentActivity) {
            finish();
        }
    }

    public void gotoActivity(Class<?> clz, String key, String string) {
        Intent cIntent = new Intent(mthis, clz);
        cIntent.putExtra(key, string);
        startActivity(cIntent);
    }

    public SweetAlertDialog showDialog(String message, boolean iscancle) {
        // One dialog is reused while it exists; dismissDialog sets the field to null, so the next
        // call builds a new one.
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(mthis);
        }
        sweetAlertDialog.setTitleText(message);
        sweetAlertDialog.setCancelable(iscancle);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }

    /**
     * 初始化定位
     */
    public void initAMap() {
        // Configured for a single low-power fix: the latest cached result may be used, address
        // lookup is on, mock locations are refused, and the result comes back through
        // mLocationListener.
        try {
            mLocationClient = new AMapLocationClient(this);
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为低功耗模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //获取一次定位结果
            mLocationOption.setOnceLocation(true);
            //获取最近精度最高的一次定位结果
            mLocationOption.setOnceLocationLatest(true);
            //设置是否开启传感器(方向传感器,重力传感器)
            mLocationOption.setSensorEnable(false);
            //设置是否开启WIFI扫描
            mLocationOption.setWifiScan(false);
            //设置是否开启缓存
            mLocationOption.setLocationCacheEnable(true);
            //设置是否允许模拟位置，不允许模拟位置
            mLocationOption.setMockEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///定位
    public AMapLocationListener mLocationListener = mapLocation -> {
        // An error code of 0 means the fix succeeded; any other code is only logged and no
        // callback runs.
        if (null != mapLocation) {
            //解析定位结果，
            if (mapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                AppConfig.province = mapLocation.getProvince();//省
                AppConfig.city = mapLocation.getCity();//市
                AppConfig.lat = mapLocation.getLatitude();//获取纬度
                AppConfig.lng = mapLocation.getLongitude();//获取经度
                if (null != mLocationClient) {
                    // Stopped after the first good fix, in addition to the single-fix option.
                    mLocationClient.stopLocation();
                }
                Map<String, Object> posMap = new HashMap<>();
                posMap.put("lng", mapLocation.getLongitude());
                posMap.put("lat", mapLocation.getLatitude());
                posMap.put("city", mapLocation.getCity());
                posMap.put("address", mapLocation.getAddress());
                // Sends lng, lat, city and address to the server; success and errors are both
                // ignored, and the subscription goes into mDisposables so onDestroy cancels it.
                AppApiService.getInstance().saveAnchorInfo(posMap, new NetObserver<BaseResponse<Boolean>>(mthis, false) {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> entity) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }
                });
                // Runs after the request has started, not when it finishes.
                locationDataCallback();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                TLog.error("定位错误===>" + mapLocation.getErrorInfo());
            }
        }
    };

    /**
     * Called by BaseActivityPermissionsDispatcher when location access is denied but the system
     * would still show the request again.
     */
    void showDeniedByLaunch() {
        MyToast.INSTANCE.show(this, StringUtils.getString(R.string.need_location_work));
    }

    /**
     * Called when the denial is permanent ("don't ask again"), so the user is pointed to the
     * permission settings instead.
     */
    void showNotAskForLaunch() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    /**
     * 关闭Dialog
     */
    public void dismissDialog() {
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            try {
                sweetAlertDialog.dismiss();
                // Nulled only when the dismiss succeeds, so a dialog that throws on dismiss is
                // kept and shown again by the next showDialog.
                sweetAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * ShowCommonDialog
     * 显示自定义提示dialog
     */
    protected void ShowCommonDialog(Context context, String string, View.OnClickListener onClickListener) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context);
        }
        // A call while the dialog is already up changes nothing, so the first message and listener
        // stay.
        if (commonDialog.isShowing()) {
            return;
        }
        // The text and button setup run after show(); CommonDialog's views have to exist at this
        // point for the mTxtSure and mTvTips assignments to work.
        commonDialog.setPositiveButton(onClickListener).show();
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelVisibility();
        commonDialog.mTxtSure.setText(StringUtils.getString(R.string.sure));
        commonDialog.mTvTips.setText(string);
    }

    /**
     * dismissCommonDialog
     * 隐藏自定义dialog
     */
    protected void dismissCommonDialog() {
        if (commonDialog != null && commonDialog.isShowing()) {
            try {
                commonDialog.dismiss();
                commonDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight requests so their callbacks cannot reach a destroyed screen.
        cancelCompositeDisposable();//停止activity时，则是找到当前Activity的Disposable,并取消
        if (this instanceof IEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != bind) {
            bind.unbind();
        }
        if (mLocationClient != null) {
            stopLocation();
        }
        // Another screen may have replaced the value on this thread since this one was created;
        // clearing it only when it still points here keeps the other screen's entry.
        if (ThreadLocalManager.tl.get() == this) {
            ThreadLocalManager.tl.remove();
        }
        // Takes this screen out of the AppManager stack.
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 销毁定位
     *
     * @see #onDestroy()
     */
    public void stopLocation() {
        // Precondition: mLocationClient is not null, which onDestroy checks before calling.
        mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sends the result to the generated dispatcher, which acts only on its own request code.
        BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    protected String getUserID() {
        return MyApplication.getInstance().getUserId_2();
    }

    protected String getAccessToken() {
        return MyApplication.getInstance().getAccessToken();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * 添加到管理类
     *
     * @param disposable
     */
    public void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * 取消网络请求    主要用于RxJava网络请求，在onDestroy()时调用
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // dispose cancels every subscription added so far; the field is then set to null so
            // later adds start over.
            mDisposables.dispose();//取消所有订阅
            mDisposables.clear();
            mDisposables = null;
        }
    }


    private long onClickTime;

    /**
     * Debounce for clicks: returns true and records the time when at least 1000 ms have passed
     * since the last accepted click, else false. For example, with clicks at 0, 400 and 1200 ms,
     * only the first and last pass.
     */
    public boolean isSureClick() {
        boolean f = false;
        if (System.currentTimeMillis() - onClickTime < 1000) {
        } else {
            f = true;
            onClickTime = System.currentTimeMillis();
        }
        return f;
    }

    public boolean isForeground = false;

    /**
     * The color argument is a color resource id, not an ARGB value. From API 21 the window's
     * status bar color is set directly; from API 19, which also includes 21 and up, a
     * SystemBarTintManager tint is applied as well. isDarkColor adds
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which makes the status bar icons dark; otherwise the icons
     * stay light. Both branches keep the layout fullscreen.
     */
    public void systemUpdateBarColor(int color, boolean isDarkColor) {

        // lollipop以上的版本，status区域预设为白色，icon为暗色
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            //除去半透明状态栏flag(如FLAG_TANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS标志位意味着SystemBar的背景色由应用(框架层)控制。
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(color));
        }

        // kitkat以上，lollipop以下，status区域为预设透明，icon为白色
        // status区域预设为半透明黑色
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(color);
        }

        View view = this.getWindow().getDecorView();

        //M以上，status区域为预设透明，icon为暗色，此功能需要framework层的支持，可能不同定制版本实现会有差异
        if (isDarkColor) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            //status区域为预设透明，icon为白色
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

}
