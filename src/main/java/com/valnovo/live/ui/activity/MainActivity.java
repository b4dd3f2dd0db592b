/*
 * Hosts the app's main screen: five bottom tabs over a ViewPager of fragments, a right-side slide
 * menu of account entries, and an unfolding button that starts posting a dynamic, recording a
 * short video or going live. initView restores the token and wires the ViewModels, tabs, slide
 * menu and button, while initData and delayed handlers start the update, gift-resource, notice and
 * report-list requests and add the Tencent IM listeners. Every button flow that records or goes
 * live runs through beautyViewModel.start(), and its LiveData observer reads openClick to decide
 * which screen opens. The colours of the bottom tabs and the status bar font depend on the current
 * page, the home fragment's inner page and the stored "Homeview_VideoMode". onResume refreshes
 * unread counts and the IM login and decides whether to open the float window, and onDestroy stops
 * the services and removes the listeners this screen added.
 */
package com.valnovo.live.ui.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tillusory.tiui.adapter.ViewPageAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.db.GiftResources;
import com.valnovo.db.GiftResourcesManager;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.dialog.FirstOpenWindowDialog;
import com.valnovo.live.dialog.FirstSmallWindowDialog;
import com.valnovo.live.dialog.UpdateDialog;
import com.valnovo.live.entity.response.AppUpdateBean;
import com.valnovo.live.entity.response.GiftResourcesBean;
import com.valnovo.live.entity.response.NewlywedsNoticesResponse;
import com.valnovo.live.entity.response.QrCodeSloganResponse;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.entity.response.SealRtokenResponse;
import com.valnovo.live.entity.response.UmengCustomBean;
import com.valnovo.live.entity.response.UmengPushResponse;
import com.valnovo.live.entity.response.UnreadTotalBean;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.event.PopReportViewEvent;
import com.valnovo.live.event.SkipLiveFrament;
import com.valnovo.live.event.SkipRecommendFragment;
import com.valnovo.live.event.VideoDownLoadEvent;
import com.valnovo.live.push.umeng.UmengPushUtil;
import com.valnovo.live.service.FloatWindowService;
import com.valnovo.live.service.GiftService;
import com.valnovo.live.thr.activity.PlantGrassDetailEXActivity;
import com.valnovo.live.thr.activity.TakeShortVideoNewActivity;
import com.valnovo.live.txim.TXIMChatUtils;
import com.valnovo.live.txim.TXIMClientUtils;
import com.valnovo.live.ui.dynamic.activity.PostNewActivity;
import com.valnovo.live.ui.dynamic.fragment.DynamicFragment;
import com.valnovo.live.ui.dynamic.util.VoiceUtil;
import com.valnovo.live.ui.fragment.MainLiveFragment;
import com.valnovo.live.ui.fragment.MainMassageFragment;
import com.valnovo.live.ui.fragment.MainPagerFragment;
import com.valnovo.live.ui.fragment.MakeFriendsFragment;
import com.valnovo.live.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.valnovo.live.ui.hichat.activity.ReadyLiveActivity;
import com.valnovo.live.ui.live.AnchorApplicationStatsManager;
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity;
import com.valnovo.live.ui.live.entity.AnchorApplicationBean;
import com.valnovo.live.ui.live.service.ClipBoardService;
import com.valnovo.live.ui.live.viewmodel.AnchorApplicationViewModel;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.ui.other.dialog.YouthModeDialog;
import com.valnovo.live.ui.set.activity.MyFootprintActivity;
import com.valnovo.live.ui.set.activity.UserInformationCenterFragment;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.ChatNotifyReceiver;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.FileUtils;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.LocationManager;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.Router;
import com.valnovo.live.utils.ServiceListUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.TurntableDetailHigh;
import com.valnovo.live.utils.TurntableDetailLuck;
import com.valnovo.live.utils.TurntableDetailNew;
import com.valnovo.live.view.NewlywedsDialog;
import com.valnovo.live.view.ReportViewDialog;
import com.valnovo.live.view.SloganFindFriendDialog;
import com.valnovo.live.view.XViewPage;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.UnfoldButton;
import com.valnovo.live.viewModel.BeautyViewModel;
import com.valnovo.live.widget.slidemenu.OnSlideChangedListener;
import com.valnovo.live.widget.slidemenu.SlideMenuLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.OnCallBackResult;
import com.shuyu.gsyvideoplayer.model.MyVideoOptionModel;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.bean.CustomerInforBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.GetMsg;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.ShopMallLogic;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.Utils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.qcloud.tuikit.tuicallkit.utils.DisplayUtils;
import com.tencent.rtmp.TXLiveBase;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements IEventBus, OnSlideChangedListener, ObserverListener {
    private String TAG = "MainActivity";
    private static final int REQUEST_OVERLAY_CODE = 1;//请求悬浮窗权限请求码
    private static final int REQUEST_OVERLAY_CODE_TEMPORARILY = 2;//临时请求悬浮窗权限请求码
    private static final int REQUEST_CODE_MANAGE_STORAGE = 3; // Android 11+ 管理所有文件权限请求码
    /**
     * Static, so the time of the last back press survives recreation of this activity within the
     * process; onBackPressed compares the current time with it to detect a second press within 2
     * seconds.
     */
    protected static long mPreTime = 0L;
    @BindView(R.id.tv_home)
    public TextView rbHome;
    @BindView(R.id.tv_live)
    TextView rbLive;
    @BindView(R.id.tv_make_friends)
    public TextView rbMakeFriends;
    @BindView(R.id.tv_message)
    TextView rbMessage;
    @BindView(R.id.tv_message_unread)
    TextView tvMessageUnread;
    @BindView(R.id.tv_mine)
    TextView rbMine;
    @BindView(R.id.ll_bottom)
    ConstraintLayout llBottom;
    @BindView(R.id.fb_btn_video)
    UnfoldButton fbBtnVideo;
    @BindView(R.id.img_bottom)
    ImageView imgBottom;
    /**
     * initTab turns off swiping and smooth scrolling, so pages change only through setCurrentItem
     * calls from tab clicks, events and intents.
     */
    @BindView(R.id.vp_page)
    public XViewPage vpPage;
    /**
     * Tab TextViews in the same order as mFgList (home, make friends, live, message, mine), so the
     * tab at index i is marked selected exactly when page i is current.
     */
    private List<TextView> mRbList;
    private List<Fragment> mFgList;
    private ViewPageAdapter mVpAdapter;
    /**
     * Assigned in initView before setSlideMenuData and floatingButton, which both use it; it is
     * null before that point.
     */
    public SlideMenuLayout slideMenuLayout;
    /**
     * Family-centre and create-family entries are shown or hidden by the guild switch each time
     * the right menu opens; the fee setting entry opens FeeSettingActivity.
     */
    LinearLayout llAgent, llFeeSetting, llCreateAgent;
    private LinearLayout llMinePhoto;
    private TextView textRealNameState;

    /**
     * The same instance as mFgList.get(0); several methods reach the home fragment's inner pager
     * and homeVideoFragment through it.
     */
    private MainPagerFragment mMainPagerFragment;
    private ReportViewDialog reportViewDialog;
    /**
     * 子播以及直播
     */
    private ConstraintLayout consLive;//直播控制
    private ImageView iv_state;
    private LinearLayout llChildLive;
    private TextView textAnchorText;
    private TextView textOpenShop;//店铺

    /**
     * Cached copy of the stored "Homeview_VideoMode"; updateBottomTab reads it again before each
     * use, so the stored value decides.
     */
    String isStaggered_Mode;
    private DynamicFragment mDynamicFragment;
    /**
     * Page 4 of the pager; it receives the update flag from checkAppIsUpdate and the unread count
     * from getUnReadMessage.
     */
    private UserInformationCenterFragment mainMineFragment;
    private FirstSmallWindowDialog firstSmallWindowDialog;
    /**
     * Set before the all-files-access settings screen opens and cleared in onActivityResult, so
     * repeated taps while that screen is pending do not open it again.
     */
    private boolean isWaitingForStoragePermission = false;

    @Override
    protected void initBase() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Starts each creation with the flag false, so onJudge only reacts once the flag has been
        // set to true.
        SPUtils.getInstance().put("isJoinLiveRoom", false);

        List<?> mLocationHcityList = (List<?>) LocationManager.Companion.get().getGetProvinceList().invoke();
        // An empty province list means no location data is cached yet; a non-empty list skips the
        // fetch.
        if (mLocationHcityList.size() == 0) {
            // The location request runs on a separate thread, so the fetch itself is not done on
            // the main thread during startup.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    LocationManager.Companion.get().getLocation(getApplication(), false, null);
                }
            };
            thread.start();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The stored mode decides later whether the home video page runs full screen or as a
        // staggered grid.
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");//瀑布流模式，沉浸模式,精选模式
        // An empty stored value means no mode was chosen yet, so FullScreen_Mode is written back
        // and later reads see it.
        if (isStaggered_Mode.equals("")) {//默认进来走精选
            isStaggered_Mode = "FullScreen_Mode";
            MyApplication.getInstance().setProperty("Homeview_VideoMode", isStaggered_Mode);
        }
        // Transparent status bar with dark text to start; setTitleBarColor later flips only the
        // font colour and calls init again.
        mImmersionBar.statusBarColor(R.color.transparent, 0.3f).statusBarDarkFont(true).init();
    }

    /**
     * index follows mFgList order, from 0 for home to 4 for mine.
     */
    public void setTab(int index) {
        vpPage.setCurrentItem(index);
    }

    @Override
    protected void initView() {
        TLog.error("=== MainActivity initView 开始 ===");
        MyApplication.getInstance().getProperty("locallanguage");

        super.initView();
        // 从存储中加载token
        TLog.error("MainActivity: 准备初始化 token");
        String savedToken = AppConfig.getAppConfig().getToken(this);
        TLog.error("MainActivity: savedToken 是否为空 = " + TextUtils.isEmpty(savedToken));

        // Copies a saved token into the static Constants.TOKEN; when nothing is saved,
        // Constants.TOKEN keeps whatever value it already had.
        if (!TextUtils.isEmpty(savedToken)) {
            // 如果从存储中获取到token，确保TOKEN静态变量已更新
            Constants.TOKEN = savedToken;
            TLog.error("MainActivity: 从存储加载 token 成功");
        } else {
            TLog.error("MainActivity: 存储中没有 token");
        }

        TLog.error("MainActivity: Constants.TOKEN 是否为空 = " + TextUtils.isEmpty(Constants.TOKEN));
        // Push start-up runs only once the stored "isAlreadyAgree" is "1".
        if (MyApplication.getInstance().getProperty("isAlreadyAgree").equals("1")) {
            PushAgent.getInstance(this).onAppStart();
        }
        // Registers for observerUpData callbacks; onDestroy removes this registration.
        ObserverManager.getInstance().add(this);
        isYouthModel = MyApplication.getInstance().isYouthModel();
        // The prompt appears when youth mode is off locally but the server switch for it is on.
        if (!isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch()) {//第一步判断下是否真的开启了青少年模式，
            YouthModeDialog.INSTANCE.context(this).show();//未开启则弹出弹框让用户选择开启与否
        }
        // ClipBoardService starts with this screen and is stopped in onDestroy.
        Intent it = new Intent(this, ClipBoardService.class);
        startService(it);
        setSwipeBackEnable(false);

        initViewModel();
        initTab();
        UmengPushUtil.getInstance().addAlias();
        initNewlywedsData();//新人引导
        // The update check runs 5 seconds after creation on the main thread's Handler;
        // checkAndUpdate only forwards to checkedVersion.
        new Handler().postDelayed(() -> {
            checkAndUpdate();//延迟执行检查更新
        }, 5000);
        LogUtils.eTag("liteav sdk version is : " + TXLiveBase.getSDKVersionStr());

        // AndroidViewModelFactory.create builds a new instance on each call, so this ViewModel is
        // owned by this activity's field and not by a ViewModelStore.
        anchorViewModel =
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                        .create(AnchorApplicationViewModel.class);
        // Each anchor status result goes to AnchorApplicationStatsManager together with this
        // activity; the data comes from getAnchorStats, which the anchor row click in
        // setSlideMenuData calls.
        anchorViewModel.getAllLiveData().observe(this, new Observer<AnchorApplicationBean>() {
            @Override
            public void onChanged(AnchorApplicationBean response) {
                AnchorApplicationStatsManager.INSTANCE.statsCheck(response.getType(), MainActivity.this);
            }
        });

        initSlogan();
        slideMenuLayout = (SlideMenuLayout) findViewById(R.id.mainSlideMenu);
        slideMenuLayout.setSlideMode(1002);
        slideMenuLayout.setAllowTogging(true);
        slideMenuLayout.setEnableScrollView(true);
        // Needs slideMenuLayout and anchorViewModel set, because it registers the slide listener
        // and the anchor row click uses the ViewModel.
        setSlideMenuData();
        floatingButton();
        openWeChat();
        logicInit();

        Log.d("腾讯版本", "initView: " + TXLiveBase.getSDKVersionStr());

    }

    private void logicInit() {
        // Installs the customer service handler on the shared ShopMallLogic: kefu_type "4" opens
        // an IM chat with the service uid, "2" opens diy_link through JsToJumpUtil, and any other
        // type does nothing.
        ShopMallLogic.getInstance().setCallback(new ShopMallLogic.LogicHandlerCallback() {

            @Override
            public void shopService(CustomerInforBean customData) {
                String type = customData.getKefu_type();
                if ("4".equals(type)) {
                    TXIMChatUtils.startChatActivity(customData.getService_uid(), null, null);
                } else if ("2".equals(type)) {
                    JsToJumpUtil.getInstance().JsTo(customData.getDiy_link(), MainActivity.this, "", true);
                }
            }
        });
    }

    private AnchorApplicationViewModel anchorViewModel;//主播审核

    private void floatingButton() {
        // The button's slots follow the order of addElement calls, and each branch adds exactly
        // three: with dynamics on, [dynamic, video or blank, quick live]; with dynamics off,
        // [video, blank, quick live] when video is shown, or [blank, quick live, blank] when it is
        // not.
        if (AppInitDataUtil.Companion.getInstant().getDynamicSwitch()) {//是否开启动态
            fbBtnVideo.addElement(R.mipmap.tab_icon_dynamic, R.color.transparent, v -> {//发布动态
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {//用户登录了才可发，没有登录返回登录页面
                    // openClick 3 marks a dynamic post; this path opens PostNewActivity directly
                    // and never calls beautyViewModel.start().
                    openClick = 3;
                    Bundle bundle = new Bundle();
                    // Passes the inner tab index of the dynamic list so the result can refresh
                    // that tab; request code 1200 is handled in onActivityResult.
                    if (mMainPagerFragment != null && mMainPagerFragment.dynamicFragment != null) {
                        int tabPagerIndex = mMainPagerFragment.dynamicFragment.viewPageIndex();//tab index
                        bundle.putInt("index", tabPagerIndex);
                    }
                    startActivity(PostNewActivity.class, bundle, 1200);
                } else {
                    gotoActivity(LoginActivity.class);
                }
            });
            if (Constants.showVideo()) {
                // openClick 2 makes the beauty observer call publishVideo once recordVideo's
                // start() emits.
                fbBtnVideo.addElement(R.mipmap.tab_icon_video, R.color.transparent, v -> {//拍摄视频
                    openClick = 2;
                    slideMenuLayout.setEnableScrollView(true);
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {//用户登录了才可发，没有登录返回登录页面
                        // Clears the stored "the_same_topic" before a new recording starts.
                        AppConfig.getAppConfig().set(mthis, "the_same_topic", "");
                        // On Android 11 and later, all-files access must be granted before the
                        // runtime permissions are checked; without it the system settings screen
                        // opens and onActivityResult continues the flow.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                                if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(this)) {
                                    recordVideo();
                                } else {
                                    // Request code 1022 is the one onRequestPermissionsResult
                                    // passes to PermissionsMUtil, which calls recordVideo when the
                                    // permissions are granted.
                                    PermissionsMUtil.INSTANCE.applyPermission(this, 1022);
                                }
                            } else {
                                if (!isWaitingForStoragePermission) {
                                    isWaitingForStoragePermission = true;
                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivityForResult(intent, REQUEST_CODE_MANAGE_STORAGE);
                                }
                            }
                        } else {
                            if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(this)) {
                                recordVideo();
                            } else {
                                PermissionsMUtil.INSTANCE.applyPermission(this, 1022);
                            }
                        }
                    } else {
                        gotoActivity(LoginActivity.class);
                    }
                });
            } else {//需要把位置空出来
                // A blank element with no action keeps the video slot, so the quick live button
                // stays in the same position.
                fbBtnVideo.addElement(R.mipmap.tab_icon_video_open, R.color.transparent, v -> {
                });
            }
            // openClick 1 makes the beauty observer open ReadyLiveActivity for a logged-in user.
            fbBtnVideo.addElement(R.mipmap.tab_icon_back_add, R.color.transparent, v -> {//快拍
                openClick = 1;
                beautyViewModel.start();
            });
        } else {

            if (Constants.showVideo()){
                // Same recording flow as in the dynamics-on branch: login check, all-files access
                // on Android 11 and later, then runtime permissions under code 1022.
                fbBtnVideo.addElement(R.mipmap.tab_icon_video, R.color.transparent, v -> {//拍摄视频
                    openClick = 2;
                    slideMenuLayout.setEnableScrollView(true);
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {//用户登录了才可发，没有登录返回登录页面
                        AppConfig.getAppConfig().set(mthis, "the_same_topic", "");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                                if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(this)) {
                                    recordVideo();
                                } else {
                                    PermissionsMUtil.INSTANCE.applyPermission(this, 1022);
                                }
                            } else {
                                if (!isWaitingForStoragePermission) {
                                    isWaitingForStoragePermission = true;
                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivityForResult(intent, REQUEST_CODE_MANAGE_STORAGE);
                                }
                            }
                        } else {
                            if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(this)) {
                                recordVideo();
                            } else {
                                PermissionsMUtil.INSTANCE.applyPermission(this, 1022);
                            }
                        }
                    } else {
                        gotoActivity(LoginActivity.class);
                    }
                });
            }
            fbBtnVideo.addElement(R.mipmap.tab_icon_video_open, R.color.transparent, v -> {
            });
            fbBtnVideo.addElement(R.mipmap.tab_icon_back_add, R.color.transparent, v -> {//快拍
                openClick = 1;
                beautyViewModel.start();
            });
            // Adds a third blank slot when the video element was left out, so this branch also
            // ends with three elements.
            if (!Constants.showVideo()){
                fbBtnVideo.addElement(R.mipmap.tab_icon_video_open, R.color.transparent, v -> {
                });
            }
        }
        fbBtnVideo.setmRotatable(true);
        fbBtnVideo.setmScale(1f);
        // Button clicks are checked only while youth mode is on both locally and through the
        // server switch; onResume and the YOUTH_MODEL event set this again.
        fbBtnVideo.setCheckClick(isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch());
        // The unfold length is 162 dp converted to pixels.
        fbBtnVideo.setLength(SizeUtils.dp2px(162));
    }

    private void openWeChat() {
        // Registers a WeChat result handler on the shared AppConfig that opens
        // BindWithdrawAccountActivity as a shop account with request code 1001; onActivityResult
        // has no branch for 1001.
        AppConfig.getAppConfig().setOnOpenWeChatResult(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("pay_type", "wechat");
            bundle.putBoolean("isShopAccount", true);
            gotoActivity(BindWithdrawAccountActivity.class, 1001, bundle);

        });
    }

    private BeautyViewModel beautyViewModel;//短视频

    private void initViewModel() {
        beautyViewModel =
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                        .create(BeautyViewModel.class);
        // The LiveData emits a beauty state string after start(); openClick is read at emission
        // time, so the button tapped last decides where the state goes: 1 goes to live
        // preparation, and any other value goes to short video recording.
        beautyViewModel.mLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String stats) {
                if (openClick == 1) {
                    // A logged-out user is sent to login instead of the live preparation screen.
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {//用户登录了才可发，没有登录返回登录页面
                        Bundle bundle = new Bundle();
                        bundle.putString("beauty_stats", stats);
                        startActivity(ReadyLiveActivity.class, bundle);//进入直播
                    } else {
                        gotoActivity(LoginActivity.class);
                    }
                } else {
                    publishVideo(stats);
                }

            }
        });
    }

    /**
     * 进入短视频拍摄页面
     */
    private void publishVideo(String beautyStats) {
        // Writes video push direction 0 before opening the recorder; if the write throws, the
        // stack trace is printed and the recorder still opens.
        PrefsHelper prefsHelper = new PrefsHelper(this);
        try {
            prefsHelper.setVideoPushDir(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gotoActivity(TakeShortVideoActivity.class, "beauty_stats", beautyStats);
        // The running check matches the service by its full class name string, so that string must
        // stay equal to FloatWindowService's package and class.
        if (ServiceListUtils.isServiceWork(this, "com.valnovo.live.service.FloatWindowService")) {//正在打开悬浮窗，则需要关闭
            Intent it = new Intent(getApplicationContext(),
                    FloatWindowService.class);
            stopService(it);//关闭服务
        }
    }

    private void onToast(String beautyStats) {
        // Builds a choice dialog with two buttons: the positive one opens TakeShortVideoActivity
        // with push direction 0, the negative one opens TakeShortVideoNewActivity with push
        // direction 1, and both stop a running float window service.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_grass, null);
        TextView positiveTextView = view.findViewById(R.id.positiveTextView);
        positiveTextView.setText(R.string.home_video);
        TextView negativeTextView = view.findViewById(R.id.negativeTextView);
        negativeTextView.setText(R.string.home_zhongcao);
        BaseDialog.Companion.getInstance()
                .dismiss()
                .isCancelable(true)
                .setLayoutView(view)
                .setWindow(0.8, 0).setOnClickListener(positiveTextView, (v, dialog) -> {
                    dialog.dismiss();
                    PrefsHelper prefsHelper = new PrefsHelper(this);
                    try {
                        prefsHelper.setVideoPushDir(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    gotoActivity(TakeShortVideoActivity.class, "beauty_stats", beautyStats);
                    if (ServiceListUtils.isServiceWork(this, "com.valnovo.live.service.FloatWindowService")) {//正在打开悬浮窗，则需要关闭
                        Intent it = new Intent(getApplicationContext(),
                                FloatWindowService.class);
                        stopService(it);//关闭服务
                    }
                }).setOnClickListener(negativeTextView, (v, dialog) -> {
                    dialog.dismiss();
                    PrefsHelper prefsHelper = new PrefsHelper(this);
                    try {
                        prefsHelper.setVideoPushDir(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //清除之前留下来的
                    MyApplication.getInstance().removeProperty("grassContent", "topicBean", "atUserBean", "location");
                    gotoActivity(TakeShortVideoNewActivity.class, "beauty_stats", beautyStats);
                    if (ServiceListUtils.isServiceWork(this, "com.valnovo.live.service.FloatWindowService")) {//正在打开悬浮窗，则需要关闭
                        Intent it = new Intent(getApplicationContext(),
                                FloatWindowService.class);
                        stopService(it);//关闭服务
                    }
                }).showCenter();
    }

    private void setSlideMenuData() {
        // Looks up the right-menu views, fills the family labels with the stored agent_name, shows
        // the open store entry only when the goods window switch is on, and wires each entry; most
        // entries close the menu before navigating.
        LinearLayout mineCardLayout = (LinearLayout) findViewById(R.id.ll_mineCard);
        LinearLayout mineCollectLayout = (LinearLayout) findViewById(R.id.ll_mineCollect);
        llMinePhoto = (LinearLayout) findViewById(R.id.ll_minePhoto);
        LinearLayout mineVipLayout = (LinearLayout) findViewById(R.id.ll_mineVip);
        LinearLayout mineCarLayout = (LinearLayout) findViewById(R.id.ll_mineCar);
        LinearLayout mineWalletLayout = (LinearLayout) findViewById(R.id.ll_mineWallet);
        LinearLayout goldRankLayout = (LinearLayout) findViewById(R.id.ll_goldRank);
        consLive = (ConstraintLayout) findViewById(R.id.cons_live);
        iv_state = (ImageView) findViewById(R.id.iv_state);
        llChildLive = (LinearLayout) findViewById(R.id.ll_childLive);
        LinearLayout liveTaskLayout = (LinearLayout) findViewById(R.id.ll_liveTask);
        LinearLayout mineManagerLayout = (LinearLayout) findViewById(R.id.ll_mineManager);
        LinearLayout mineGuardLayout = (LinearLayout) findViewById(R.id.ll_mineGuard);
        LinearLayout mineGradeLayout = (LinearLayout) findViewById(R.id.ll_mineGrade);
        LinearLayout mineRealNameLayout = (LinearLayout) findViewById(R.id.ll_mineRealName);
        LinearLayout mineCreationLayout = (LinearLayout) findViewById(R.id.ll_mineCreation);
        LinearLayout mineSettingLayout = (LinearLayout) findViewById(R.id.ll_mineSetting);
        LinearLayout footprintLayout = findViewById(R.id.ll_footprint);
        llAgent = (LinearLayout) findViewById(R.id.ll_family);
        llFeeSetting = (LinearLayout) findViewById(R.id.ll_fee_setting);
        llCreateAgent = (LinearLayout) findViewById(R.id.ll_family_residence);
        textRealNameState = (TextView) findViewById(R.id.text_realNameState);

        TextView textFamily = findViewById(R.id.text_family_unit);
        TextView textFamilyResidence = findViewById(R.id.text_family_residence_unit);
        textAnchorText = (TextView) findViewById(R.id.tv_anchor_text);
        textOpenShop = (TextView) findViewById(R.id.tv_open_shop);
        // An empty agent_name still fills both family labels, only without a family name in them.
        String agentName = MyApplication.getInstance().getProperty("agent_name", "");
        textFamily.setText(getString(R.string.home_right_jiazu_centre, agentName));
        textFamilyResidence.setText(getString(R.string.home_right_jiazu_address, agentName));
        findViewById(R.id.ll_open_store).setVisibility(AppInitDataUtil.Companion.getInstant().getGoodsWindowSwitch() ? View.VISIBLE : View.GONE);

        footprintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MyFootprintActivity.class);
            }
        });
        findViewById(R.id.ll_open_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(GoodsShopWindowActivity.class);
            }
        });
        llFeeSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, FeeSettingActivity.class));
            }
        });

        // Sets the real-name label once here; onSlideChanged and liveAnchorStats refresh it
        // whenever the menu opens.
        realNameStateUpdate();

        // From here on this activity gets onSlideChanged for every open and close of the menu.
        slideMenuLayout.addOnSlideChangedListener(this);
        consLive.setOnClickListener(v -> {//主播
            // A non-anchor only triggers the status request, whose result reaches statsCheck
            // through the observer in initView; the menu stays open.
            if (!MyApplication.getInstance().isAnchor()) {
                anchorViewModel.getAnchorStats();
                return;
            }
            if (llChildLive.isShown()) {
                llChildLive.setVisibility(View.GONE);
                iv_state.setImageResource(R.mipmap.icon_mine_down);
            } else {
                llChildLive.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.mipmap.icon_mine_up);
            }

        });
        mineCardLayout.setOnClickListener(v -> {//邀请
            closeSlide();
            gotoActivity(PromoteInviteActivity.class);

        });
        mineCollectLayout.setOnClickListener(v -> {//我的收藏
            closeSlide();
            gotoActivity(MyCollectActivity.class);

        });
        llMinePhoto.setOnClickListener(V -> {//我的相册
            closeSlide();
            gotoActivity(MyPhotoActivity.class);
        });
        mineVipLayout.setOnClickListener(v -> {//VIP中心
            closeSlide();
            gotoActivity(VipCenterActivity.class);
        });
        mineCarLayout.setOnClickListener(v -> {//座驾
            closeSlide();
            gotoActivity(HonorableCarActivity.class);
        });
        mineWalletLayout.setOnClickListener(v -> {//我的钱包
            closeSlide();
            gotoActivity(MyNewWalletActivity.class);
        });
        goldRankLayout.setOnClickListener(v -> {//金币排行榜
            closeSlide();
            gotoActivity(BeanRankActivity.class);
        });
        liveTaskLayout.setOnClickListener(v -> {//直播任务
            closeSlide();
            // The stored task URL gets user_id appended after & if it already has a query and
            // after ? if not, so "task?a=1" becomes "task?a=1&user_id=<id>" and "task" becomes
            // "task?user_id=<id>".
            if (AppInitDataUtil.Companion.getInstant().getTaskSetting().contains("?")) {
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getTaskSetting() + "&user_id=" + getUserID(), this, "", false);
            } else {
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getTaskSetting() + "?user_id=" + getUserID(), this, "", false);
            }
        });

        llAgent.setOnClickListener(v -> {//家族中心
            closeSlide();
            // Family and create-family pages get the access token appended as a ?token= query
            // parameter.
            JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getAgent() + "?token=" + getAccessToken(), this, "", false);
        });

        llCreateAgent.setOnClickListener(v -> {//创建家族
            closeSlide();
            JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getCreateAgent() + "?token=" + getAccessToken(), this, "", false);

        });

        mineManagerLayout.setOnClickListener(v -> {//管理列表
            closeSlide();
            gotoActivity(ManageListActivity.class);
        });
        mineGuardLayout.setOnClickListener(v -> {//我的守护
            closeSlide();
            gotoActivity(MyGuardActivity.class);
        });
        mineGradeLayout.setOnClickListener(v -> {//我的等级
            closeSlide();
            // The grade page gets the user id appended as a ?uid= query parameter.
            JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getMyGrade() + "?uid=" + MyApplication.getInstance().getUserId_2(), this, "", false);
        });

        mineRealNameLayout.setOnClickListener(v -> {//实名认证
            // Only "3", empty or "0" open verification; with "1" or "2" the tap does nothing and
            // the menu stays open. verified has already been set by the realNameStateUpdate call
            // above.
            if (verified.equals("3") || TextUtils.isEmpty(verified) || verified.equals("0")) {//审核失败了可以点击，或者还没有提交审核
                closeSlide();
                Router.toAuthActivity(this);
            }
        });
        mineCreationLayout.setOnClickListener(v -> {//创作中心
            closeSlide();
            JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getCreative(), this, "", false);

        });
        mineSettingLayout.setOnClickListener(v -> {//设置
            closeSlide();
            gotoActivity(MySetActivity.class);
        });

        // A non-zero shop id means a shop exists, so the entry reads as shop management instead of
        // opening a shop; liveAnchorStats repeats this check when the menu opens.
        if (MyApplication.getInstance().getShopId() != 0) {//已开通商铺
            textOpenShop.setText(R.string.home_right_manager_shop);
        } else {
            textOpenShop.setText(R.string.home_right_open_shop);
        }
    }

    private void realNameStateUpdate() {
        // Reads the stored status again on every call and maps "1", "2" and "3" to text and
        // colour; any other value, including empty, clears the text.
        verified = MyApplication.getInstance().getProperty("verified");

        if (verified.equals("1")) {//认证通过
            textRealNameState.setText(R.string.home_real_name_authed);
            textRealNameState.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
        } else if (verified.equals("2")) {//认证中
            textRealNameState.setText(R.string.home_real_name_shenhzhong);
            textRealNameState.setTextColor(getResources().getColor(R.color.textColor7));
        } else if (verified.equals("3")) {//失败
            textRealNameState.setText(R.string.home_real_name_failed);
            textRealNameState.setTextColor(getResources().getColor(R.color.textColor6));
            // Only the failed status adds an error icon at the end of the label.
            Drawable error = getResources().getDrawable(R.mipmap.icon_verified_error);
            textRealNameState.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null
                    , error, null);
        } else {
            textRealNameState.setText("");
        }
    }

    private void closeSlide() {
        slideMenuLayout.closeRightSlide();
    }


    /**
     * 获取RToken
     */
    private void initRtoken() {
        // Runs only for a logged-in user; on success it logs into Tencent IM with the returned
        // credentials and stores the token as "rToken". onResume calls it on every resume.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            AppApiService.getInstance().getrToken(null, new NetObserver<BaseResponse<SealRtokenResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<SealRtokenResponse> response) {
                    SealRtokenResponse data = response.getData();
                    connectTentent(data);
                    MyApplication.getInstance().setProperty("rToken", data.getToken());
                }

                @Override
                public void onError(int errCode, String msg) {
                    Log.e("getrToken", "---------->" + errCode + "/" + msg);
                }
            });
        }
    }

    /**
     * 二维码查找好友
     */
    private void initSlogan() {
        // Reads a friend code stored as "slogan"; after any successful lookup the code is cleared,
        // so one code is resolved once, while a failed lookup keeps it for the next creation.
        String code = MyApplication.getInstance().getProperty("slogan");
        if (!TextUtils.isEmpty(code)) {
            Map<String, Object> params = new HashMap<>();
            params.put("codestr", code);
            AppApiService.getInstance().friendcodeto(params, new NetObserver<BaseResponse<QrCodeSloganResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<QrCodeSloganResponse> response) {
                    QrCodeSloganResponse data = response.getData();
                    // The dialog appears only when the code resolves to a user; it is shown on
                    // whichever activity is on top, which may not be this one.
                    if (!TextUtils.isEmpty(data.getUser_id())) {
                        SloganFindFriendDialog sloganFindFriendDialog = new SloganFindFriendDialog(Utils.getTopActivityOrApp());
                        sloganFindFriendDialog.show();
                        sloganFindFriendDialog.setAvatar(data.getAvatar());
                        sloganFindFriendDialog.setNickName(data.getNickname());
                        sloganFindFriendDialog.setFollow(data.getIs_follow());
                        sloganFindFriendDialog.setUserId(data.getUser_id());
                    }
                    MyApplication.getInstance().setProperty("slogan", "");
                }

                @Override
                public void onError(int errCode, String msg) {

                }
            });
        }
    }

    @Override
    protected void initData() {
        // Gift resources are checked 4 seconds after start, and the home tab click is simulated
        // after 2 seconds, so both run after the immediate setup below.
        super.initData();
        new Handler().postDelayed(() -> {
            checkGiftVersion();
        }, 4000);
        // The film report reasons are cached as JSON under "reportlistfilm"; the network is asked
        // only when that cache is empty, and reportList fills it.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
        }
        initUmengNotification();


        // Gives the shared GSY player manager a single option model carrying "framedrop" and 50.
        MyVideoOptionModel option = new MyVideoOptionModel(4, "framedrop", 50);
        List<MyVideoOptionModel> list = new ArrayList<>();
        list.add(option);
        GSYVideoManager.instance().setOptionModelList(list);

        // 获取注销的协议
        getCancelProtocol();

        // 添加消息监听器，监听是否收到消息
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);
                // The in-app banner is skipped while the message tab (page 3) is current; listener
                // callbacks may arrive off the main thread, so the view work is posted with
                // runOnUiThread.
                if (vpPage.getCurrentItem() != 3) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            showMessage(sender, text);
                        }
                    });

                }


            }

            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                super.onRecvC2CCustomMessage(msgID, sender, customData);
            }

        });

        // 监听会话变化，主要查看未读消息数变化
        V2TIMManager.getConversationManager().addConversationListener(conversationListener = new V2TIMConversationListener() {


            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                // Stores the IM SDK's total unread count, then getUnReadMessage adds the server
                // count to it for the badge.
                super.onTotalUnreadMessageCountChanged(MainActivity.this.totalUnreadCount);
                MainActivity.this.totalUnreadCount = totalUnreadCount;
                getUnReadMessage();
            }

        });


        new Handler().postDelayed(() -> {
            // Runs the home tab click path so the home fragment refreshes and page 0 is selected;
            // if youth mode is active and the user is logged in, onViewClicked only clears the tab
            // selection.
            rbHome.performClick();
        }, 2000);


    }

    private void showMessage(V2TIMUserInfo sender, String text) {
        // Each message adds its own banner to the decor view, 58 dp tall, 50 dp from the top and
        // 12 dp in from each side, so banners that arrive together sit at the same spot.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView(); // 获取 Activity 根视图
        View popupView = LayoutInflater.from(this).inflate(R.layout.custom_notification, rootView, false);

        TextView tvTitle = popupView.findViewById(R.id.tv_title);
        TextView tvMessage = popupView.findViewById(R.id.tv_message);
        TextView tvReply = popupView.findViewById(R.id.tv_reply);
        ImageView ivAvatar = popupView.findViewById(R.id.iv_avatar);

        tvTitle.setText(sender.getNickName());
        tvMessage.setText(text);
        // Reply opens a chat with the sender and removes this banner right away.
        tvReply.setOnClickListener(v -> {
            TXIMChatUtils.startChatActivity(sender.getUserID(), null, null);

            rootView.removeView(popupView);
        });
        Glide.with(this)
                .load(sender.getFaceUrl())
                .apply(RequestOptions.circleCropTransform())
                .into(ivAvatar);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(this, 58.0f)
        );
        // 设置位置（从上方 50dp 处开始）
        params.gravity = Gravity.TOP;
        params.topMargin = DisplayUtils.dip2px(this, 50.0f);
        params.leftMargin = DisplayUtils.dip2px(this, 12.0f);
        params.rightMargin = DisplayUtils.dip2px(this, 12.0f);
        // 添加到根视图
        rootView.addView(popupView, params);
        // 3 秒后移除
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // A banner already removed by Reply has no parent, so the 3-second removal skips it.
            if (popupView.getParent() != null) {
                rootView.removeView(popupView);
            }
        }, 3000);

    }
    // 加载头像并显示通知
    private void loadImageAndShowNotification(V2TIMUserInfo sender, String message) {
        // The notification is posted only from onResourceReady, so if the avatar fails to load no
        // notification appears.
        Glide.with(this)
                .asBitmap()
                .apply(RequestOptions.circleCropTransform())
                .load(sender.getFaceUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        showChatNotificationWithIcon(sender, message, resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    // 创建带头像的通知
    private void showChatNotificationWithIcon(V2TIMUserInfo sender, String message, Bitmap avatar) {
        // 创建通知渠道（Android 8.0 及以上需要）
        createNotificationChannel(this);

        // 自定义通知视图
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.custom_notification);
        // The same custom_notification layout used for the in-app banner fills the system
        // notification through RemoteViews.
        notificationView.setTextViewText(R.id.tv_title, sender.getNickName());
        notificationView.setTextViewText(R.id.tv_message, message);
        notificationView.setImageViewBitmap(R.id.iv_avatar, avatar); // 设置头像

        // 创建点击意图
        Intent intent = new Intent(this, ChatNotifyReceiver.class);
        intent.putExtra("user_id", sender.getUserID());
        // Request code 0 with FLAG_UPDATE_CURRENT gives every chat notification the same
        // PendingIntent, so its user_id extra is replaced by the latest sender. FLAG_IMMUTABLE is
        // required for PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // 构建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "chat_channel_id")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(notificationView)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

                ;

        // The fixed id 1001 makes each new chat notification replace the one before it.
        NotificationManagerCompat.from(this).notify(1001, builder.build());
    }

    //创建通知渠道（必须）
    private void createNotificationChannel(Context context) {
        // Channels exist only from Android 8.0 on; creating a channel that already exists does not
        // add a second one, so calling this before every notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "chat_channel_id",
                    "聊天通知",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("用于展示聊天弹窗提醒");
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }
    private void initUmengNotification() {
        // Opens the URL from a stored push payload: the outer JSON holds a custom string that is
        // itself JSON with the url field. Parse failures are caught and printed, and the stored
        // body is not cleared here.
        String body = AppConfig.getAppConfig().getProperty(this, "body");
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            UmengPushResponse umengPushResponse = GsonUtils.getInsatance().jsonTobean(body, UmengPushResponse.class);
            if (umengPushResponse != null) {
                String custom = umengPushResponse.getBody().getCustom();
                UmengPushResponse.Custom custom1 = GsonUtils.getInsatance().jsonTobean(custom, UmengPushResponse.Custom.class);
                if (custom1 != null) {
                    String url = custom1.getUrl();
                    JsToJumpUtil.getInstance().JsTo(url, this, "", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * 检测APP更新
     */
    private void checkedVersion() {
        // noUpVersionCode is the version the user chose not to install; an empty value counts as
        // 0, so any server version greater than 105 then qualifies.
        final String noUpVersionCode = MyApplication.getInstance().getProperty("noUpVersionCode");
        final int currentVersion = TextUtils.isEmpty(noUpVersionCode) ? 0 : Integer.valueOf(noUpVersionCode);//获取上次未更新的versioncode，记住以便第二次判断
        Map<String, Object> params = new HashMap<>();
        AppApiService.getInstance().getLastPackage2(params, new NetObserver<AppUpdateBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AppUpdateBean data) {
                AppUpdateBean.AppUpdate update = data.getData();
                if (update != null) {
                    int newVersion = Integer.valueOf(update.getCode());
                    // An update needs to be newer than the skipped version and greater than 105;
                    // for example, skipped 120 with server 121 shows the dialog, while server 120
                    // reports no update.
                    if (currentVersion < newVersion && 105 < newVersion) {
                        // The dialog is reused while it exists; its callback destroys it and sets
                        // mDialog to null, so the next check builds a new one.
                        if (mDialog == null) {
                            mDialog = new UpdateDialog(MainActivity.this, update, new OnCallBackResult() {
                                @Override
                                public void result() {
                                    mDialog.destroy();
                                    mDialog = null;
                                }
                            });
                        }
                        mDialog.show();
                        // Tells the mine page whether an update is available; errors and no-update
                        // results report false.
                        checkAppIsUpdate(true);
                        return;
                    }
                }
                checkAppIsUpdate(false);
            }

            @Override
            public void onError(int errCode, String msg) {
                checkAppIsUpdate(false);
            }
        });
    }

    private void checkAppIsUpdate(boolean isUpdate) {
        if (mainMineFragment != null) {
            mainMineFragment.updateAppUpdate(isUpdate);
        }
    }

    UpdateDialog mDialog;

    /**
     * 获取礼物资源
     */
    private void checkGiftVersion() {
        //获取礼物列表
        AppApiService.getInstance().getGiftResources(null, new NetObserver<GiftResourcesBean>(MainActivity.this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GiftResourcesBean giftResourcesBean) {
                // Syncs the local gift records with the server list in three passes: add ids
                // missing locally, delete local ids no longer on the server, then start
                // GiftService if any stored record is not in status 2.
                List<GiftResources> giftResourcesList = new ArrayList<>();
                for (GiftResourcesBean.DataBean dataBean : giftResourcesBean.getData()) {
                    if (dataBean.getId().equals("97")) continue;//跳过 id 为 97 的礼物
                    // New records start with status 0, so they count as not downloaded in the
                    // final pass.
                    GiftResources giftResources = new GiftResources(null, dataBean.getId(), dataBean.getFile(), dataBean.getSize(), 0);
                    giftResourcesList.add(giftResources);
                    // Inserts only ids with no record yet, so an existing record keeps its stored
                    // status.
                    GiftResources unique = GiftResourcesManager.getInstance().unique(MainActivity.this, dataBean.getId());
                    if (unique == null) {
                        GiftResourcesManager.getInstance().addGiftResources(MainActivity.this, giftResources);
                    }
                }
                // Id 97 is never added to giftResourcesList, so a stored record with id 97 is also
                // deleted in this pass.
                List<GiftResources> giftResources = GiftResourcesManager.getInstance().queryGiftResourcesAll(MainActivity.this);
                for (GiftResources resources : giftResources) {
                    String gift_id = resources.getGift_id();
                    boolean isExist = false;
                    for (GiftResources resources1 : giftResourcesList) {
                        if (resources1.getGift_id().equals(gift_id)) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        GiftResourcesManager.getInstance().deleteGiftResources(MainActivity.this, resources);
                    }
                }

                boolean isDownload = false;

                // Example: three stored records with statuses 2, 2 and 0 set isDownload and start
                // the service; if all three are status 2, nothing starts.
                for (GiftResources giftResources1 : GiftResourcesManager.getInstance().queryGiftResourcesAll(MainActivity.this)) {
                    if (giftResources1.getStatus() != 2) {
                        isDownload = true;
                    }
                }
                if (isDownload) {
                    // The intent is kept so onDestroy can stop the same service.
                    giftService = new Intent(mthis, GiftService.class);
                    startService(giftService);
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
    }

    private void initNewlywedsData() {
        // Newcomer notices are requested 8 seconds after creation.
        new Handler().postDelayed(() -> {
            getHomeTip();
        }, 8000);
    }

    /**
     * 获取新手提示
     */
    private void getHomeTip() {
        Map<String, Object> params = new HashMap<>();
        // The device id stored as "device_meid" is sent as the "mark" for this device.
        params.put("mark", AppConfig.getAppConfig().get(mthis, "device_meid"));

        AppApiService.getInstance().getNotices(params, new NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }


            @Override
            public void onSuccess(BaseResponse<List<NewlywedsNoticesResponse>> response) {
                // A non-empty list sets the remaining count and shows the notice at the current
                // index; an empty list or null shows nothing.
                oData = response.getData();
                if (oData != null && oData.size() > 0) {
                    size = oData.size();
                    initDialog();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        });
    }

    private void initDialog() {
        // Shows oData[index]; each confirm reports that notice's id and then shows the next one
        // until size reaches 0. With three notices: size 3 becomes 2 and index 1 shows, then 1 and
        // index 2, then 0 and nothing more.
        NewlywedsDialog dialog = new NewlywedsDialog(this, oData.get(index));
        dialog.show();
        dialog.setCloseClickListener(new NewlywedsDialog.CloseClickListener() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                size--;
                Map<String, Object> params = new HashMap<>();
                params.put("mark", AppConfig.getAppConfig().get(mthis, "device_meid"));
                // The id is read before index is advanced, so the notice just closed is the one
                // reported.
                params.put("id", oData.get(index).getId());
                AppApiService.getInstance().getNotices(params, new NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) { addCompositeDisposable(d); }

                    @Override
                    public void onSuccess(BaseResponse<List<NewlywedsNoticesResponse>> response) {

                    }

                    @Override
                    public void onError(int errCode, String msg) {
                    }
                });
                if (size > 0) {
                    index++;
                    initDialog();
                }
            }

            @Override
            public void skipPage() {//跳转到指定的界面
                // Opens the current notice's URL and leaves the dialog open.
                JsToJumpUtil.getInstance().JsTo(oData.get(index).getUrl(), mthis, "", false);
            }
        });
    }

    /**
     * Null until the cache is parsed or reportList returns; PopReportViewEvent shows nothing while
     * it is null or empty.
     */
    private List<ReportList> reportLists;

    private void regReceiver() {
        new IntentFilter();
    }

    /**
     * Unread count from the IM SDK; getUnReadMessage adds the server's unread total to it for the
     * message badge.
     */
    private long totalUnreadCount = 0;//总未读数量 普通
    /** This screen's IM listeners, removed when it ends: the IM SDK outlives it in the process. */
    private V2TIMSimpleMsgListener msgListener;
    private V2TIMConversationListener conversationListener;

    /**
     * 腾讯IM登录
     *
     * @param data
     */
    private void connectTentent(SealRtokenResponse data) {
        // Logs into IM through the application context with the user id and signature from the
        // rToken response.
        TXIMClientUtils.login(MyApplication.getInstance(), data.getUser_id(), data.getUserSig());
    }

    private void initTab() {
        // Page order: home, make friends, live, message, mine; mRbList below keeps the same order.
        mFgList = new LinkedList<>();
        mMainPagerFragment = new MainPagerFragment();
        Bundle bundle = new Bundle();
        // The home fragment's argument uses the same youth-mode test as the button: local flag and
        // server switch.
        bundle.putBoolean("isYouthModel", isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch());
        mMainPagerFragment.setArguments(bundle);
        mFgList.add(mMainPagerFragment);
        mFgList.add(new MakeFriendsFragment());
        mFgList.add(new MainLiveFragment());
        mFgList.add(new MainMassageFragment());
        mFgList.add(mainMineFragment = new UserInformationCenterFragment());

        mVpAdapter = new ViewPageAdapter(getSupportFragmentManager(), mFgList);
        vpPage.setScroll(false);
        vpPage.setSmoothScroll(false);
        vpPage.setAdapter(mVpAdapter);
        // With five pages, an offscreen limit of 4 keeps every page created while the user
        // switches tabs.
        vpPage.setOffscreenPageLimit(4);


        mRbList = new LinkedList<>();
        mRbList.add(rbHome);
        mRbList.add(rbMakeFriends);
        mRbList.add(rbLive);
        mRbList.add(rbMessage);
        mRbList.add(rbMine);

        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateBottomTab();
                if (position == 0 && mFgList.get(0) instanceof MainPagerFragment) {
                    int index = ((MainPagerFragment) mFgList.get(0)).viewPageIndex();// 首页 推荐
                    boolean isStaggered = false;
                    // homeVideoFragment may not exist yet; the resulting exception is caught and
                    // isStaggered stays false.
                    try {
                        isStaggered = "Staggered_Mode".equals(((MainPagerFragment) mFgList.get(0)).homeVideoFragment.isStaggered_Mode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (index == 0 && !isStaggered && Constants.showVideo()) {//首页第一个视频且非瀑布流模式才做透明
                        refreshBottomTabAlpha(true);
                    } else {
                        refreshBottomTabAlpha(false);
                    }
                    // This branch runs only when position is 0, so the home page always gets the
                    // full-screen layout here.
                    if (position == 0) {
                        setVpPageHigh(true);
                    } else {
                        setVpPageHigh(false);
                    }
                } else {
                    refreshBottomTabAlpha(false);
                    setVpPageHigh(false);
                }
                updateHomeBtnColor(position);

                // Each page change resumes or pauses the shared video player through
                // resumeVideoPlay.
                resumeVideoPlay();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // When the youth prompt appears or nobody is logged in, page 0 is selected and the tab
        // state is applied 1.5 seconds later; by then homeVideoFragment may exist, and if not the
        // caught exception leaves isStaggered false.
        if ((!isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch()) || TextUtils.isEmpty(getUserID())) {
            vpPage.setCurrentItem(0);
            new Handler().postDelayed(() -> {
                updateBottomTab();
                if (mFgList.get(0) instanceof MainPagerFragment) {
                    int index = ((MainPagerFragment) mFgList.get(0)).viewPageIndex();// 首页 大厅
                    boolean isStaggered = false;
                    try {
                        isStaggered = "Staggered_Mode".equals(((MainPagerFragment) mFgList.get(0)).homeVideoFragment.isStaggered_Mode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (index == 0 && !isStaggered && Constants.showVideo()) {//首页第一个视频且非瀑布流模式才做透明
                        refreshBottomTabAlpha(true);
                    } else {
                        refreshBottomTabAlpha(false);
                    }
                }
            }, 1500);
        } else {
            // Otherwise only the home tab is drawn white; the pager stays on its first page, 0.
            Drawable rbDrawable = getResources().getDrawable(R.mipmap.tab_icon_sy_white);
            rbDrawable.setBounds(0, 0, rbDrawable.getMinimumWidth(), rbDrawable.getMinimumHeight());
            rbHome.setCompoundDrawables(null, rbDrawable, null, null);
            rbHome.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    public void updateHomeBtnColor(int position) {
        // A missing homeVideoFragment or a different page-0 fragment is caught here, and the mode
        // then counts as not staggered.
        boolean isStaggered = false;
        try {
            isStaggered = "Staggered_Mode".equals(((MainPagerFragment) mFgList.get(0)).homeVideoFragment.isStaggered_Mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Three looks: white home icon and white labels on the home video page (inner page 0, not
        // staggered, video shown); the dark home icon on other home inner pages; the default icon
        // on any other tab.
        if (position == 0 && mMainPagerFragment != null && mMainPagerFragment.getViewPage() != null) {// 首页 推荐
            if (mMainPagerFragment.getViewPage().getCurrentItem() == 0 && !isStaggered && Constants.showVideo()) {//首页第一个视频且非瀑布流模式才做透明
                Drawable rbDrawable = getResources().getDrawable(R.mipmap.tab_icon_sy_white);
                rbDrawable.setBounds(0, 0, rbDrawable.getMinimumWidth(), rbDrawable.getMinimumHeight());
                rbHome.setCompoundDrawables(null, rbDrawable, null, null);
                rbHome.setTextColor(Color.parseColor("#FFFFFF"));
                if (rbMakeFriends != null) {
                    rbMakeFriends.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (rbLive != null) {
                    rbLive.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (rbMessage != null) {
                    rbMessage.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (rbMine != null) {
                    rbMine.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                Drawable rbDrawable = getResources().getDrawable(R.mipmap.tab_icon_sy);
                rbDrawable.setBounds(0, 0, rbDrawable.getMinimumWidth(), rbDrawable.getMinimumHeight());
                rbHome.setCompoundDrawables(null, rbDrawable, null, null);
                rbHome.setTextColor(Color.parseColor("#282828"));

                resetOtherMenuColors();
            }
        } else {
            Drawable rbDrawable = getResources().getDrawable(R.mipmap.tab_icon_default_sy);
            rbDrawable.setBounds(0, 0, rbDrawable.getMinimumWidth(), rbDrawable.getMinimumHeight());
            rbHome.setCompoundDrawables(null, rbDrawable, null, null);
            rbHome.setTextColor(getResources().getColor(R.color.text_normal_color));

            resetOtherMenuColors();
        }


    }

    private void resetOtherMenuColors() {
        // These colour state lists follow the selected state that updateBottomTab sets on each
        // tab.
        if (rbMakeFriends != null) {
            rbMakeFriends.setTextColor(getResources().getColorStateList(R.drawable.main_textcolor_change));
        }
        if (rbLive != null) {
            rbLive.setTextColor(getResources().getColorStateList(R.drawable.main_textcolor_change));
        }
        if (rbMessage != null) {
            rbMessage.setTextColor(getResources().getColorStateList(R.drawable.main_textcolor_change));
        }
        if (rbMine != null) {
            rbMine.setTextColor(getResources().getColorStateList(R.drawable.main_textcolor_change));
        }


    }

    private void updateBottomTab() {
        // Reads the mode again, marks the tab of the current page as selected, and sets the status
        // bar font for that page.
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
        for (int i = 0; i < mRbList.size(); i++) {
            if (vpPage != null) {
                mRbList.get(i).setSelected(vpPage.getCurrentItem() == i);
            }
        }
        if (vpPage != null && vpPage.getCurrentItem() == 0) {
            slideMenuLayout.setEnableScrollView(true);
            // A logged-out user on home is forced to inner page 0; the font is light in
            // full-screen video and dark in staggered mode or when video is hidden.
            if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                if (mFgList.get(0) instanceof MainPagerFragment) {
                    if (((MainPagerFragment) mFgList.get(0)).getViewPage() != null) {
                        ((MainPagerFragment) mFgList.get(0)).getViewPage().setCurrentItem(0);
                    }
                }
                if ((!isStaggered_Mode.equals("Staggered_Mode") && Constants.showVideo())) {
                    setTitleBarColor(false);
                } else {
                    setTitleBarColor(true);
                }
            } else {
                setHomeStatusBarDarkColor();
            }
        } else {
            if (vpPage == null) {
                return;
            }
            setTitleBarColor(vpPage.getCurrentItem() != 3);//消息页状态栏浅色文字，其他页深色文字
        }
    }

    private void setHomeStatusBarDarkColor() {
        // On inner page 0 the font is dark only in staggered mode or when video is hidden, so
        // full-screen video gets light text; other inner pages always get dark text.
        if (mFgList.get(0) instanceof MainPagerFragment) {
            if (((MainPagerFragment) mFgList.get(0)).getViewPage() == null) {
                return;
            }
            if (((MainPagerFragment) mFgList.get(0)).getViewPage().getCurrentItem() == 0) {//首页视频的时候文字换成白色，如果是瀑布流模式换成黑色
                boolean isStaggered = false;
                if (((MainPagerFragment) mFgList.get(0)).homeVideoFragment != null) {
                    isStaggered = "Staggered_Mode".equals(((MainPagerFragment) mFgList.get(0)).homeVideoFragment.isStaggered_Mode);
                }
                setTitleBarColor(isStaggered || !Constants.showVideo());
            } else {//其他页文字颜色都是黑色
                setTitleBarColor(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PermissionsMUtil handles only request code 1022; an empty result string leads to
        // recordVideo, and any other value shows the denied toast.
        PermissionsMUtil.INSTANCE.onPermissionsResult(requestCode, grantResults, 1022, permissions, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String result) {
                if (TextUtils.isEmpty(result)) {
                    recordVideo();
                } else {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.permission_denied));
                }
                return null;
            }
        });
    }


    /**
     * Local youth-mode flag; the effective state also needs the server switch, so the checks
     * combine the two.
     */
    private boolean isYouthModel = false;
    /**
     * Set by each button before starting: 1 quick live, 2 video, 3 dynamic; the beauty observer
     * reads it when the state arrives.
     */
    private int openClick = 0;
    private FirstOpenWindowDialog firstOpenWindowDialog = null;

    void recordVideo() {
        // Recording always goes through the beauty ViewModel; its observer then routes by
        // openClick.
        getBeautyStats();
    }

    private void getBeautyStats() {
        beautyViewModel.start();
    }

    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }


    void showDeniedByCamera() {
        MyToast.INSTANCE.show(this, getString(R.string.need_permission_nowork) + "！");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_new_main;
    }

    /**
     * Empty until realNameStateUpdate reads the stored value; the menu click compares it against
     * "0", "3" and empty.
     */
    private String verified = "";

    /**
     * index and size walk oData in initDialog: index points at the notice shown, and size counts
     * the notices still to show.
     */
    private int index = 0;
    private List<NewlywedsNoticesResponse> oData;

    private int size = 0;
    private Intent giftService;

    @Override
    protected void onDestroy() {
        Log.d("hailiao", "apponDestroy: ------>");
        if (!mVideoDownComplete && !TextUtils.isEmpty(mVideoPath)) {
            FileUtils.deleteFile(mVideoPath);
        }
        // Resets the stored mode, so the next launch starts in full-screen mode whatever was
        // chosen during this session.
        MyApplication.getInstance().setProperty("Homeview_VideoMode", "FullScreen_Mode");
        // Stops the clipboard service that initView started.
        Intent it = new Intent(this, ClipBoardService.class);
        stopService(it);
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (giftService != null) {
            stopService(giftService);
        }
        if (mDialog != null) {
            mDialog.destroy();
        }
        ObserverManager.getInstance().remove(this);
        // Removes the IM listeners added in initData, so the IM SDK stops calling into this
        // activity after it ends.
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
    }


    @Override
    public void onBackPressed() {
        // A player in full-screen window mode takes the back press first, and the exit check is
        // skipped.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        long tmp = System.currentTimeMillis();
        // The first press shows the toast and stores the time, and a second press within 2000 ms
        // exits; presses at 0 ms and 1500 ms exit, while a second press at 2500 ms only shows the
        // toast again.
        if ((tmp - mPreTime) > 2000) {// 两次按键间隔大于2秒时，提示再按一次退出
            MyToast.INSTANCE.show(this, getString(R.string.toast_exite_app));
            mPreTime = System.currentTimeMillis();
        } else { // 退出程序
            AppManager.getInstance().appExit();
            super.onBackPressed();
            return;
        }
        return;
    }

    /**
     * The override ignores every orientation request, including calls from base classes or
     * libraries on this activity.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 忽略方向设置
    }

    private void checkAndUpdate() {
        checkedVersion();
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event != null) {
            if (event instanceof SkipLiveFrament) {
                vpPage.setCurrentItem(2);
            } else if (event instanceof SkipRecommendFragment) {
                vpPage.setCurrentItem(0);
            }
            else if (event instanceof MessageEvent) {


                // "Homeview_VideoMode" means the mode changed, so the tab and status bar state are
                // applied again.
                if (((MessageEvent) event).flag.equals("Homeview_VideoMode")) {
                    bottomUIChange();
                } else if (((MessageEvent) event).flag.equals("open")) {

                    slideMenuLayout.toggleRightSlide();
                } else if (((MessageEvent) event).flag.equals("CouponCallback")) {
                    vpPage.setCurrentItem(2);
                }

            }
            //电影举报的
            else if (event instanceof PopReportViewEvent) {
                if (this.reportLists != null && this.reportLists.size() > 0) {
                    PopReportViewEvent popReportViewEvent = (PopReportViewEvent) event;
                    // Only reports from sources 3 and 9 open the film report dialog, anchored to
                    // the bottom bar.
                    if (popReportViewEvent.from == 3 || popReportViewEvent.from == 9) {
                        reportViewDialog = new ReportViewDialog(this, popReportViewEvent.videoInfo, this.reportLists, "film");
                        reportViewDialog.showAtLocation(llBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }

            } else if (event instanceof MassageEvent) {
                MassageEvent massageEvent = (MassageEvent) event;
                if (massageEvent.getMsg().equals("OUT_LOGIN")) {//退出登录
                    vpPage.setCurrentItem(1);
                } else if ("LIVE_END".equals(massageEvent.getMsg())) {
                    // LIVE_END must carry a Bundle; a missing roomId becomes an empty string.
                    Bundle bundle = (Bundle) massageEvent.getData();
                    String roomId = bundle.getString("roomId", "");
                    LiveEndUserFragmentDialog liveEndUserDialog = new LiveEndUserFragmentDialog();
                    Bundle bundleUser = new Bundle();
                    bundleUser.putString("roomId", roomId);
                    liveEndUserDialog.setArguments(bundleUser);
                    liveEndUserDialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", false);
                } else if ("YOUTH_MODEL".equals(massageEvent.getMsg())) {
                    // YOUTH_MODEL must carry a Boolean; the home fragment is switched, page 0 is
                    // selected and the button's click check follows the new state.
                    boolean isYouth = (boolean) massageEvent.getData();
                    if (mMainPagerFragment != null) {
                        mMainPagerFragment.openOrCloseYouthModel(isYouth);
                    }
                    isYouthModel = isYouth && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch();
                    vpPage.setCurrentItem(0);
                    fbBtnVideo.setCheckClick(isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch());
                } else if ("SHOW_WINDOW_DIALOG".equals(massageEvent.getMsg())) {
                    // Shown only while "isDialogOpenWindow" is false; its button opens the overlay
                    // settings, and the result comes back as REQUEST_OVERLAY_CODE_TEMPORARILY.
                    if (!SPUtils.getInstance().getBoolean("isDialogOpenWindow", false)) {
                        firstSmallWindowDialog = new FirstSmallWindowDialog(this);
                        firstSmallWindowDialog.show();
                        if (firstSmallWindowDialog != null) {
                            firstSmallWindowDialog.setDialogListener(() -> {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, REQUEST_OVERLAY_CODE_TEMPORARILY);
                            });
                        }
                    }
                } else if ("GO_TO_DYNAMIC_LIST".equals(massageEvent.getMsg())) {
                    // GO_TO_DYNAMIC_LIST carries the page index as an Integer; for page 0 the home
                    // fragment then moves to its inner page 2.
                    int index = (int) massageEvent.getData();
                    vpPage.setCurrentItem(index);
                    if (mMainPagerFragment != null && mMainPagerFragment.getViewPage() != null && vpPage.getCurrentItem() == 0) {
                        mMainPagerFragment.getViewPage().setCurrentItem(2);
                    }
                }
            }
        }
    }

    private boolean requestAlertWindowPermission() {
        // Returns true only when it has just opened the overlay settings screen (Android 6.0 or
        // later with no permission); otherwise the caller can start the service at once.
        boolean isRequested = false;
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                //没有悬浮窗权限,申请权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_OVERLAY_CODE);
                isRequested = true;
            }
        }
        return isRequested;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // An "exit" extra closes the app through AppManager; the rest of the intent is still
            // read.
            boolean isExit = intent.getBooleanExtra("exit", false);
            if (isExit) {
                AppManager.getInstance().appExit();
            }
        }
        if (vpPage != null) {
            // Without "isJump" nothing else changes; with it, that page is selected, home also
            // moves to its inner page 2, and the tab selection is redrawn.
            int isJump = intent.getIntExtra("isJump", -1);
            if (isJump == -1) {
                return;
            }
            vpPage.setCurrentItem(isJump);
            if (isJump == 0) {
                if (mMainPagerFragment != null && mMainPagerFragment.getViewPage() != null) {
                    mMainPagerFragment.getViewPage().setCurrentItem(2);
                }
            }
        }
        updateBottomChangeUI(vpPage.getCurrentItem());
    }

    private boolean mVideoDownComplete = false;
    private String mVideoPath;//下载的视频路径

    @Subscribe
    public void videoDownComplete(VideoDownLoadEvent event) {
        // Stores the finished download's path; onDestroy checks these two fields before deleting a
        // file.
        mVideoDownComplete = true;
        mVideoPath = event.getVideoPath();

    }

    private void bottomUIChange() {
        updateBottomTab();
    }

    private void getUnReadMessage() {
        // Runs only for a logged-in user. The badge shows the IM count plus the server count, so 3
        // and 2 show "5" and a total of 0 hides it; the server count also goes to the mine page
        // and is posted as a "customNotification" event.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            AppApiService.getInstance().getUnreadTotal(null, new NetObserver<BaseResponse<UnreadTotalBean>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<UnreadTotalBean> unreadTotalBeanBaseResponse) {
                    UmengCustomBean.BodyBean.CustomBean customBean = new UmengCustomBean.BodyBean.CustomBean();
                    customBean.setHeader("unread");
                    customBean.setUnread_total(unreadTotalBeanBaseResponse.getData().getUnread_total());
                    if (mainMineFragment != null) {
                        mainMineFragment.updateUnReadMsgNumber(unreadTotalBeanBaseResponse.getData().getUnread_total());
                    }
                    if (totalUnreadCount + unreadTotalBeanBaseResponse.getData().getUnread_total() > 0) {
                        tvMessageUnread.setVisibility(View.VISIBLE);
                        tvMessageUnread.setText(totalUnreadCount + unreadTotalBeanBaseResponse.getData().getUnread_total() + "");
                    } else {
                        tvMessageUnread.setVisibility(View.GONE);
                    }
                    EventBus.getDefault().post(new MessageEvent("customNotification", customBean));
                }

                @Override
                public void onError(int errCode, String msg) {
                    // On error the mine page shows 0 and the badge keeps its last value.
                    if (mainMineFragment != null)
                        mainMineFragment.updateUnReadMsgNumber(0);
                }
            });
        }
    }

    public void reportList() {
        // Fetches the film report reasons, keeps them in reportLists and caches them as JSON for
        // later launches.
        Map<String, Object> params = new HashMap<>();
        params.put("target", "film");
        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                reportLists = response.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(response.getData()));
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        });
    }

    @Override
    public void onSlideChanged(SlideMenuLayout slideMenu, boolean isLeftViewOpened, boolean isRightViewOpened) {
        // Opening the right menu refreshes the real-name and anchor rows, collapses the child live
        // list and applies the guild switch to the family entries.
        if (isRightViewOpened) {
            realNameStateUpdate();
            liveAnchorStats();
            llChildLive.setVisibility(View.GONE);
            llAgent.setVisibility(AppInitDataUtil.Companion.getInstant().getGuildSwitch() ? View.VISIBLE : View.GONE);
            llCreateAgent.setVisibility(AppInitDataUtil.Companion.getInstant().getGuildSwitch() ? View.VISIBLE : View.GONE);
        }
        // On the message tab the menu's scroll view is off while the menu is open and back on when
        // it closes.
        if (vpPage.getCurrentItem() == 3) {
            slideMenu.setEnableScrollView(!isRightViewOpened);
        }
        // Every open or close sets dark status bar text.
        setTitleBarColor(true);
    }

    @OnClick({R.id.tv_home, R.id.tv_live, R.id.tv_make_friends, R.id.tv_message, R.id.tv_mine, R.id.btn_video})
    public void onViewClicked(View view) {
        // With youth mode active for a logged-in user, all tab clicks are ignored and every tab is
        // drawn unselected.
        if (isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch() && !TextUtils.isEmpty(getUserID())) {
            updateBottomChangeUI(-1);
            return;
        }
        // Any tab click stops background music and voice playback.
        MediaPlayerUtils.getInstance().stopPlayMusic();
        VoiceUtil.Companion.get().stop();
        switch (view.getId()) {
            case R.id.btn_video:
                setTitleBarColor(vpPage.getCurrentItem() == 1 || vpPage.getCurrentItem() == 2);
                break;
            case R.id.tv_home://首页
                slideMenuLayout.setEnableScrollView(true);
                // Coming from another tab refreshes home with false; tapping home while already on
                // it refreshes with true.
                if (vpPage.getCurrentItem() != 0 && mFgList.get(0) instanceof MainPagerFragment) {
                    if (vpPage.getCurrentItem() != 0) {
                        ((MainPagerFragment) mFgList.get(0)).refresh(false);
                    }
                } else if (mFgList.get(0) instanceof MainPagerFragment) {
                    ((MainPagerFragment) mFgList.get(0)).refresh(true);
                }
                vpPage.setCurrentItem(0);
                break;
            case R.id.tv_make_friends: //交友
                // Make friends, message and mine need a user id; without one the login screen
                // opens and the page stays as it was.
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                slideMenuLayout.setEnableScrollView(true);
                vpPage.setCurrentItem(1);
                break;
            case R.id.tv_live://直播
                slideMenuLayout.setEnableScrollView(true);
                vpPage.setCurrentItem(2);
                break;
            case R.id.tv_message://消息
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // A logged-in user with no stored user name is sent to login, and the pager goes
                // back to home.
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
                    gotoActivity(LoginActivity.class);
                    vpPage.setCurrentItem(0);
                    break;
                } else {
                    vpPage.setCurrentItem(3);
                }
                vpPage.setCurrentItem(3);
                slideMenuLayout.setEnableScrollView(true);
                setVpPageHigh(false);
                break;
            case R.id.tv_mine://我的
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                setVpPageHigh(false);
                slideMenuLayout.setEnableScrollView(false);
                // For mine, a missing user name also logs the user out before the login screen
                // opens.
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
                    MyApplication.getInstance().quitLogin();
                    gotoActivity(LoginActivity.class);
                    vpPage.setCurrentItem(0);
                } else {

                    vpPage.setCurrentItem(4);
                    setTitleBarColor(true);
                }
                // Opening mine always refreshes the unread counts.
                getUnReadMessage();

                break;
        }

    }

    private void updateBottomChangeUI(int selectPos) {
        // A selectPos outside 0 to 4, such as -1, leaves every tab unselected.
        for (int i = 0; i < mRbList.size(); i++) {
            mRbList.get(i).setSelected(selectPos == i);
        }
    }


    public void liveAnchorStats() {
        // Anchors see the anchor text with the arrow, users whose "anchor_open_stats" is "2" see
        // the open-live text without it, and the row is shown for either case and hidden for
        // everyone else; exceptions are caught and printed.
        try {
            if (MyApplication.getInstance().isAnchor()) {
                textAnchorText.setText(R.string.home_right_anchor_about);
                iv_state.setVisibility(View.VISIBLE);
            } else if ("2".equals(MyApplication.getInstance().getProperty("anchor_open_stats"))) {
                textAnchorText.setText(R.string.home_right_anchor_open_live);
                iv_state.setVisibility(View.GONE);
            }

            if (MyApplication.getInstance().isAnchor() || "2".equals(MyApplication.getInstance().getProperty("anchor_open_stats"))) {
                consLive.setVisibility(View.VISIBLE);
            } else {
                consLive.setVisibility(View.GONE);
            }
            if (MyApplication.getInstance().getShopId() != 0) {//已开通商铺
                textOpenShop.setText(R.string.home_right_manager_shop);
            } else {
                textOpenShop.setText(R.string.home_right_open_shop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        realNameStateUpdate();
    }


    /**
     * 底部栏背景透明度
     *
     * @param isWhite
     */
    public void refreshBottomTabAlpha(boolean isWhite) {
        if (imgBottom != null) {
            // True dims the bottom bar background to 0.3 alpha over the full-screen video; false
            // makes it opaque.
            imgBottom.setAlpha(isWhite ? 0.3f : 1f);
        }
    }

    public void setVpPageHigh(boolean isFullCreen) {
        if (vpPage != null) {
            // Full screen gives the pager no bottom margin so it runs under the bottom bar;
            // otherwise a 52 dp margin leaves room for the bar. The width is always set to the
            // screen width in pixels.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vpPage.getLayoutParams();
            int width = (int) DensityUtils.INSTANCE.getWidthInPx(this);
            if (isFullCreen) {
                layoutParams.bottomMargin = DensityUtil.dip2px(this, 0);
            } else {
                layoutParams.bottomMargin = DensityUtil.dip2px(this, 52);
            }
            layoutParams.width = width;
            vpPage.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("apprun->", "onResume: " + 2);
        // Reads youth mode again on each resume; if it is active for a logged-in user, the home
        // fragment switches to it, page 0 is selected and button clicks are checked.
        isYouthModel = MyApplication.getInstance().isYouthModel();//第一步判断下是否真的开启了青少年模式，
        if (isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch() && !TextUtils.isEmpty(getUserID())) {
            if (mMainPagerFragment != null) {
                mMainPagerFragment.openOrCloseYouthModel(isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch());
            }
            vpPage.setCurrentItem(0);
            fbBtnVideo.setCheckClick(isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch());
        }
        checkTurntableData();
        Log.e(TAG, "onResume");
        // Beauty resources are released on every resume.
        BeautyManage.getInstance().onDestroy();//释放美颜

        // The unread counts and the rToken request, which also logs into IM, run 10 ms after
        // resume.
        new Handler().postDelayed(() -> {
            getUnReadMessage();
            initRtoken();
        }, 10);
        onJudge();
        initAMap();//定位
        // This SPUtils is the blankj one named in full, a different store from the imported
        // baselibrary SPUtils; while "is_new_user" stays "1", every resume opens
        // CompleteInfoActivity.
        if (com.blankj.utilcode.util.SPUtils.getInstance().getString("is_new_user","").equals("1")){
            startActivity(new Intent(this, CompleteInfoActivity.class));
        }
    }

    private void checkTurntableData() {
        // When the lottery is active, the user is logged in and none of the three turntables has
        // cached bitmaps, the turntable data is fetched 7 seconds later.
        if (AppStatsUtil.INSTANCE.isLotteryStatus().invoke()) {
            boolean shareRe = (TurntableDetailNew.getInstance().getNewBitmaps() != null && TurntableDetailNew.getInstance().getNewBitmaps().size() > 0);
            boolean shareReHigh = (TurntableDetailHigh.getInstance().getNewBitmaps() != null && TurntableDetailHigh.getInstance().getNewBitmaps().size() > 0);
            boolean shareReLuck = (TurntableDetailLuck.getInstance().getNewBitmaps() != null && TurntableDetailLuck.getInstance().getNewBitmaps().size() > 0);
            if (!shareRe && !shareReHigh && !shareReLuck && !TextUtils.isEmpty(getUserID())) {
                new Handler().postDelayed(() -> {
                    MyApplication.getInstance().getTurntableData();
                }, 7000);
            }
        }
    }

    /**
     * 是否开启了直播  是否弹出小窗口
     */
    private void onJudge() {
        // One-shot check after leaving a live room: the flag is cleared, and the float window
        // opens only if the app's own setting or the overlay permission allows it, the first-time
        // dialog is not due, and the app is in the background.
        if (!SPUtils.getInstance().getBoolean("isJoinLiveRoom", false)) {//没有进入直播间
            return;
        }
        SPUtils.getInstance().put("isJoinLiveRoom", false);
        // For example, the app setting off with the overlay permission granted still passes this
        // test, while both off returns here.
        boolean isAuthority = SPUtils.getInstance().getBoolean("isAuthorityOpenWindow", true);//默认是true；
        boolean isSystemOpenWindow = true;//系统提示的悬浮窗
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isSystemOpenWindow = Settings.canDrawOverlays(this);//Android 6.0 及以上
        }
        if (!isAuthority && !isSystemOpenWindow) {//两者都没有则直接返回
            return;
        }
        if (SPUtils.getInstance().getBoolean("isFirstWindow", true)) {//是否第一次打开悬浮窗权限，默认是true
            showFirstOpen();
            return;
        }
        if (!MyApplication.getInstance().isBackGround) {//如果当前是在前台，则不需要自动打开悬浮窗
            return;
        }
        onOpenFloatWindow();
    }

    /**
     * 开启悬浮窗
     */
    public void onOpenFloatWindow() {
        Log.e(TAG, "onOpenFloatWindow");
        // When the permission is missing, the service starts later from onActivityResult with
        // REQUEST_OVERLAY_CODE.
        boolean isRequested = requestAlertWindowPermission();//申请悬浮窗权限
        if (!isRequested) {
            startService(new Intent(MainActivity.this, FloatWindowService.class));
        }
    }

    private void showFirstOpen() {
        // Confirming the dialog records that the first-time prompt was seen and then asks for
        // overlay permission and starts the float window on Android 6.0 or later.
        firstOpenWindowDialog = new FirstOpenWindowDialog(this);
        firstOpenWindowDialog.setDialogListener(() -> {
            SPUtils.getInstance().put("isFirstWindow", false);//不是第一次打开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                onOpenFloatWindow();
            }
        });
        firstOpenWindowDialog.show();
    }

    /**
     * 设置TitleBar 状态栏颜色
     *
     * @param isBlack
     */
    public void setTitleBarColor(boolean isBlack) {
        // true gives dark status bar text and false light; init applies the bar's whole
        // configuration again, including the transparent colour set in initImmersionBar.
        mImmersionBar.statusBarDarkFont(isBlack).init();

    }

    public ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }


    public boolean resumeVideoPlay() {
        // Returns true and resumes playback, with a refresh of home, only on page 0 with inner
        // page 0 in the stored FullScreen_Mode; every other case pauses the shared player.
        boolean flag = false;
        if (vpPage.getCurrentItem() == 0 && mMainPagerFragment != null) {
            if (mMainPagerFragment.getViewPage() != null && mMainPagerFragment.getViewPage().getCurrentItem() == 0) {
                if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
                    GSYVideoManager.onResume(true);
                    if (mFgList.get(0) instanceof MainPagerFragment) {
                        // 开启播放  重新启动播放器
                        ((MainPagerFragment) mFgList.get(0)).refresh(false);
                    }
                    flag = true;
                } else {
                    GSYVideoManager.onPause();
                }
            } else {
                GSYVideoManager.onPause();
            }
        } else {
            GSYVideoManager.onPause();
        }
        return flag;
    }


    /**
     * 处理发布动态及权限申请页面的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished dynamic post (request and result code 1200) posts a refresh for the dynamic
        // tab index it returns.
        if (requestCode == 1200 && resultCode == 1200) {
            //发布动态返回，刷新动态列表
            MassageEvent eventHome = new MassageEvent();
            eventHome.setData(data.getIntExtra("index", 0));
            eventHome.setMsg(eventHome.getREFRESH_DYNAMIC_LIST());
            EventBus.getDefault().post(eventHome);
        } else if (requestCode == REQUEST_CODE_MANAGE_STORAGE) {// 处理 Android 11+ 管理所有文件权限请求结果
            // The flag is cleared first so the video button can ask again; with access granted the
            // flow continues to the runtime permissions under 1022.
            isWaitingForStoragePermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                // 权限授予成功，继续录制
                if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(this)) {
                    recordVideo();
                } else {
                    PermissionsMUtil.INSTANCE.applyPermission(this, 1022);
                }
            } else {
                // 权限授予失败
                MyToast.INSTANCE.show(this, "需要授予文件访问权限才能录制视频");
            }
        } else if (requestCode == REQUEST_OVERLAY_CODE) {//直播间返回的的权限请求
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Granted starts the float window; denied stops it, turns the app's float window
                // setting off so onJudge can skip it later, and shows a toast.
                if (Settings.canDrawOverlays(this)) {
                    startService(new Intent(MainActivity.this, FloatWindowService.class));
                } else {
                    Intent intent = new Intent(MainActivity.this, FloatWindowService.class);
                    stopService(intent);
                    SPUtils.getInstance().put("isAuthorityOpenWindow", false);
                    Toast.makeText(this, R.string.toast_huoqu_xuanfu_pown, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == REQUEST_OVERLAY_CODE_TEMPORARILY) {//主界面返回的权限请求
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only denial matters here: the service stops and the app setting is turned off; a
                // grant changes nothing.
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(MainActivity.this, FloatWindowService.class);
                    stopService(intent);
                    SPUtils.getInstance().put("isAuthorityOpenWindow", false);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("apprun->", "onPause: " + 1);
        // Background music and voice stop whenever this screen pauses.
        MediaPlayerUtils.getInstance().stopPlayMusic();
        VoiceUtil.Companion.get().stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("hailiao", "onStop:--->main ");
        // When a screen from the login package is on top, home video is paused and the home tab
        // bar is recoloured.
        if (AppManager.getInstance().isActivityTop("com.valnovo.live.ui.login.activity", this)) {
            GSYVideoManager.onPause();
            if (mMainPagerFragment != null && mMainPagerFragment.isVisible()) {
                mMainPagerFragment.setTabLayoutUIColor(false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removing the support library's saved fragment state means recreation does not restore
        // old fragments, and initTab builds new ones that match mFgList.
        outState.remove("android:support:fragments");
    }

    /**
     * 观察者回调，type 为 1020 时打开种草详情
     *
     * @param type
     * @param info
     * @param object
     */
    @Override
    public void observerUpData(int type, String info, Object object) {
        // Any other type is ignored; type 1020 must carry a GetMsg.ListBean, or the cast fails.
        if (type == 1020) {
            GetMsg.ListBean listBean = (GetMsg.ListBean) object;
            Bundle bundle = new Bundle();
            bundle.putInt("id", listBean.getId());
            startActivity(PlantGrassDetailEXActivity.class, bundle);
        }

    }

    public void getCancelProtocol() {
        // Stores the account cancellation protocol text as "CancelProtoco"; on error the server
        // message is shown as a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().getCancelProtocol(map, new NetObserver<BaseResponse<String>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                String s = response.getData();
                MyApplication.getInstance().setProperty("CancelProtoco", s);
            }

            @Override
            public void onError(int errCode, String msg) {
                MyToast.INSTANCE.show(mthis, msg);
            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
