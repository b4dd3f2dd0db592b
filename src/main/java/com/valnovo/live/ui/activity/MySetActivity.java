/*
 * Runs the settings screen. initView fills in the cache size, the version label and the rows whose
 * visibility depends on init-data flags. initListener sends each clickable row's click to onClick,
 * which opens another screen, calls the logout or update API, or clears caches in place. initData
 * fetches shop user info to learn whether a payment password exists. That flag is passed to the
 * password screen, and request 1000 coming back with result 1001 fetches it again. The update
 * check first makes sure storage permission is granted on API 23 and up, then compares the server
 * package code and shows an UpdateDialog held in mDialog.
 */
package com.valnovo.live.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.dialog.UpdateDialog;
import com.valnovo.live.entity.response.AppUpdateBean;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.push.umeng.UmengPushUtil;
import com.valnovo.live.txim.TXIMClientUtils;
import com.valnovo.live.ui.live.entity.MyShopUserInfoBean;
import com.valnovo.live.ui.set.activity.EditProfileActivity;
import com.valnovo.live.ui.set.activity.YouthModeActivity;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideCacheUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的设置页面
 */

public class MySetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_loginout)
    TextView btnLoginout;
    @BindView(R.id.iv_arrow_personal_data)
    ImageView ivArrowPersonalData;
    @BindView(R.id.rv_personal_data)
    RelativeLayout rvPersonalData;
    @BindView(R.id.iv_arrow_safe)
    ImageView ivArrowSafe;
    @BindView(R.id.rv_safe)
    RelativeLayout rvSafe;
    @BindView(R.id.rv_notify_manager)
            RelativeLayout rvNotifyManager;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.rv_clear_cache)
    RelativeLayout rvClearCache;
    @BindView(R.id.rv_check_new)
    RelativeLayout rvCheckNew;
    @BindView(R.id.rv_about_us)
    RelativeLayout rvAboutUs;
    @BindView(R.id.rn_video_manager)
    RelativeLayout rnVideoManager;
    @BindView(R.id.version_code)
    TextView version_code;//版本号

    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;

    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_manage_menu)
    RelativeLayout rvManageMenu;
    @BindView(R.id.rv_feedBack)
    RelativeLayout rvFeedBack;
    @BindView(R.id.update_arrow)
    ImageView updateArrow;

    @BindView(R.id.rv_youth_mode)
    RelativeLayout rvYouthMode;//青少年模式

    @BindView(R.id.tv_payment_password_type)//是否设置支付密码，
    TextView tvPaymentPasswordType;
    @BindView(R.id.rv_payment_password_setting)//支付密码设置rv_payment_password_setting
    RelativeLayout rvPaymentPasswordSetting;


    /**
     * Set from the server's pay_password in getPaymentPasswordSetting and sent to
     * PaymentPasswordSetActivity as the "isOnePassword" extra. It stays 0 until that request
     * succeeds, for example for a user with no token.
     */
    private int isOnePassword = 0;// 0 未设置  1 已经设置
    private int downCount = 0;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_myset;
    }


    @Override
    protected void initView() {
        super.initView();
        // The video management row is shown only when the init data's getAndroidAppHidden flag is
        // true; otherwise it is GONE and takes no space.
        rnVideoManager.setVisibility(AppInitDataUtil.Companion.getInstant().getAndroidAppHidden() ? View.VISIBLE : View.GONE);
        // The cache size is read here once and read again after clearing in onClick, so the label
        // always shows the size measured last.
        tvClearCache.setText(GlideCacheUtil.getTotalCacheSize(this));
        // The label is a fixed string and is not read from the installed package.
        version_code.setText("V 1.0.5");
        // The youth mode row follows the init data's getYouthModeSwitch flag in the same way.
        rvYouthMode.setVisibility(AppInitDataUtil.Companion.getInstant().getYouthModeSwitch() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every row shares this activity as its listener, and onClick dispatches on the view id,
        // so a row registered here also needs a matching case there.
        btnLoginout.setOnClickListener(this);
        rvPersonalData.setOnClickListener(this);
        rvSafe.setOnClickListener(this);
        rvNotifyManager.setOnClickListener(this);
        rvAboutUs.setOnClickListener(this);//关于我们
        rvClearCache.setOnClickListener(this);
        rvCheckNew.setOnClickListener(this);
        rnVideoManager.setOnClickListener(this);
        rvBlackMenu.setOnClickListener(this);
        rvManageMenu.setOnClickListener(this);
        rvFeedBack.setOnClickListener(this);
        rvYouthMode.setOnClickListener(this);
        rvPaymentPasswordSetting.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // The payment password lookup runs only for a logged-in user, meaning a token that is
        // neither null nor empty. Otherwise isOnePassword stays 0 and the hint keeps its layout
        // visibility.
        if (AppConfig.getAppConfig().getToken(this)!=null&&!AppConfig.getAppConfig().getToken(this).equals("")) {
            getPaymentPasswordSetting();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_loginout:
                // Logout sends null params. Local teardown waits for the server to confirm, and
                // because onError is empty a failed call leaves the user logged in and the screen
                // open.
                AppApiService.getInstance().logout(null,new NetObserver<BaseResponse>(mthis,false) {

                    @Override
                    public void disposable(Disposable d) {
                        // Registered with addCompositeDisposable so this request is tracked with
                        // the activity's other subscriptions.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Teardown order: IM logout, then removal of the push alias, then clearing
                        // the app session, then broadcasting OUT_LOGIN over EventBus for other
                        // subscribers, and only then closing this screen.
                        TXIMClientUtils.logout();
                        UmengPushUtil.getInstance().deleteAlias();
                        MyApplication.getInstance().quitLogin();
                        MassageEvent event= new MassageEvent();
                        event.setMsg(event.getOUT_LOGIN());
                        EventBus.getDefault().post(event);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

                break;
            case R.id.rn_video_manager:
                gotoActivity(VideoManagerActivity.class);
                break;
            case R.id.rv_personal_data:
                gotoActivity(EditProfileActivity.class);
                break;
            case R.id.rv_safe:
                gotoActivity(AccountSafeActivity.class);
                break;
            case R.id.rv_notify_manager:
                gotoActivity(NotifyManagerActivity.class);
                break;
            case R.id.rv_about_us:
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getAboutUs(), this, "", false);
                break;
            case R.id.rv_clear_cache:
                // Clearing removes Glide's caches and the stored "gift_info" config entry, then
                // re-reads the size so the label shows what remains.
                GlideCacheUtil.clearAllCache(this);
                AppConfig.getAppConfig().remove(this, "gift_info");
                tvClearCache.setText(GlideCacheUtil.getTotalCacheSize(this));
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.cleaning_complete));
                break;
            case R.id.rv_check_new:
                checkAndUpdate();
                break;
            case R.id.rv_black_menu:
                gotoActivity(BlackListActivity.class);
                break;
            case R.id.rv_manage_menu:
                gotoActivity(LiveManagerActivity.class);
                break;
            case R.id.rv_feedBack:
                gotoActivity(FeedBackActivity.class);
                break;
            case R.id.rv_youth_mode:
                startActivity(YouthModeActivity.class);
                break;
            case R.id.rv_payment_password_setting:
                // Request code 1000 pairs with onActivityResult, which fetches the password state
                // again only when the child screen returns result 1001.
                Intent intent = new Intent(this, PaymentPasswordSetActivity.class);
                intent.putExtra("isOnePassword", isOnePassword);
                startActivityForResult(intent, 1000);

                break;
        }
    }

    /**
     * Holds at most one UpdateDialog. It is created on the first newer-version result and reused
     * by later checks while it exists. Its close callback destroys it and sets this field to null,
     * so the next check builds a fresh one.
     */
    UpdateDialog mDialog;

    /**
     * Below API 23 there are no runtime permissions, so the version check runs directly. From 23
     * on, it runs at once if storage write is already granted. If the system says a rationale is
     * due, only a toast is shown and nothing is requested. Otherwise read and write permissions
     * are requested with code 8 and onRequestPermissionsResult takes over.
     */
    private void checkAndUpdate() {
        if (Build.VERSION.SDK_INT < 23) {
            checkedVersion();
        } else {

            if (ContextCompat.checkSelfPermission(MySetActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(MySetActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    MyToast.INSTANCE.show(MySetActivity.this, StringUtils.getString(R.string.read_and_write_permissions));
                } else {
                    ActivityCompat.requestPermissions(MySetActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 8);
                }
            } else {
                checkedVersion();
            }
        }
    }

    /**
     * Asks the server for the latest package with an empty parameter map. The reply's code is
     * parsed as an integer and compared with 105: code "106" gives 105 < 106 and opens the dialog,
     * while "105" or lower, or a reply with no data, shows the latest-version toast. onError is
     * empty, so a failed request gives no feedback.
     */
    private void checkedVersion() {
        Map<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getLastPackage2(map, new NetObserver<AppUpdateBean>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AppUpdateBean appUpdate) {
                AppUpdateBean.AppUpdate data = appUpdate.getData();
                if (data != null) {
                    if (105 < Integer.valueOf(data.getCode())) {
                        if (mDialog == null) {
                            // The close callback refers to mDialog, which is assigned by the time
                            // the dialog can be closed.
                            mDialog = new UpdateDialog(MySetActivity.this, data, () -> {
                                mDialog.destroy();
                                mDialog = null;
                            });
                        }
                        mDialog.show();
                    } else {
                        MyToast.INSTANCE.show(MySetActivity.this, StringUtils.getString(R.string.the_latest_version));
                    }
                } else {
                    MyToast.INSTANCE.show(MySetActivity.this, StringUtils.getString(R.string.the_latest_version));
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Fetches shop user info with type "normal" and derives isOnePassword from pay_password. A
     * null or empty value gives 0 and shows the not-set hint; any other value gives 1 and hides
     * it. If the request fails, the flag and the hint keep their previous state.
     */
    private void getPaymentPasswordSetting() {
        Map<String, Object> baseParams = new HashMap<>();
        baseParams.put("type", "normal");
        AppApiService.getInstance().getShopUserInfo(baseParams, new NetObserver<BaseResponse<MyShopUserInfoBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<MyShopUserInfoBean> entity) {
                if (entity.getData().getPay_password() == null) {
                    tvPaymentPasswordType.setVisibility(View.VISIBLE);
                    isOnePassword = 0;
                }else if(entity.getData().getPay_password().equals("")){
                    isOnePassword = 0;
                    tvPaymentPasswordType.setVisibility(View.VISIBLE);
                } else {
                    isOnePassword = 1;
                    tvPaymentPasswordType.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys a dialog that is still held when the activity ends; otherwise the dialog's
        // close callback has already destroyed it.
        if (mDialog != null)
            mDialog.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with result 1001 triggers a refetch. initData checks the token again
        // before calling the server.
        if (requestCode == 1000 && resultCode == 1001) {
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 8 comes from checkAndUpdate; once storage is granted the version check runs.
        if (requestCode == 8 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkedVersion();
        }
    }
}
