/*
 * Shows the account-security screen: the bound phone number, the WeChat and QQ bind state and the
 * password label. All of these are read from application properties each time the screen resumes.
 * Taps open the phone, password or account-removal screens, or start a third-party bind. A WeChat
 * bind goes through ThirdLoginUtil and then a bindThird request whose flags are saved back to the
 * properties. A QQ bind goes through UMengUtil with the shared UMShareAPI. A UmengLoginEvent,
 * which a successful bindThird also posts, closes the dialog and refreshes the labels.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.sharesdk.framework.PlatformDb;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.BindThirdResponse;
import com.valnovo.live.event.UmengLoginEvent;
import com.valnovo.live.ui.login.util.ThirdLoginUtil;
import com.valnovo.live.ui.login.util.ThirdType;
import com.valnovo.live.ui.set.activity.LogoutAccountNumberActivity;
import com.valnovo.live.utils.UMengUtil;
import com.valnovo.live.view.SweetAlertDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置
 */
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener, IEventBus {
    @BindView(R.id.cons_bind_phone)
    ConstraintLayout mConsBindPhone;
    @BindView(R.id.tv_phone_ifo)
    TextView mTvPhoneIfo;
    @BindView(R.id.btn_wechat_bind)
    TextView mTvWxBind;
    @BindView(R.id.btn_qq_bind)
    TextView mTvQqBind;
    @BindView(R.id.cons_set_login_pwd)
    ConstraintLayout mConsSetPwd;
    @BindView(R.id.cons_remove_zh)
    ConstraintLayout mConsRemoveZh;
    @BindView(R.id.pwd)
    TextView pwd;
    @BindView(R.id.cons_set_tb)
    ConstraintLayout consSetTb;
    @BindView(R.id.cons_set_wx_code)
    ConstraintLayout consSetWxCode;
    /**
     * Cached by onResume. When it is empty or null, the phone row opens the bind screen instead of
     * the current-phone screen.
     */
    private String phone;
    /**
     * Only the exact string "1" counts as bound. Any other value, null included, shows the unbound
     * state and lets a new bind start.
     */
    private String bind_weixin;
    private String bind_qq;

    /**
     * Created in initView and used to forward activity results, start the QQ bind and release in
     * onDestroy.
     */
    private UMShareAPI umShareAPI;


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
        return R.layout.activity_accountsafe;
    }

    /**
     * Forwards results to UMShareAPI so the QQ authorization started from onClick can finish.
     * Forwarding is skipped if initView has not yet created the API.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (umShareAPI != null)
            umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        super.initView();
        umShareAPI = UMShareAPI.get(this);
    }

    /**
     * Values are re-read on every resume, so a phone bound or a password set on another screen
     * shows when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        phone = MyApplication.getInstance().getProperty("phone");
        // An empty phone leaves the text the layout already shows.
        if (!TextUtils.isEmpty(phone)) {
            mTvPhoneIfo.setText(phone);
        }
        getBindData();
    }

    //获取已绑定的第三方
    private void getBindData() {
        // Each bind button's selected state is set to match its bound or unbound text.
        bind_weixin = MyApplication.getInstance().getProperty("bind_weixin");
        bind_qq = MyApplication.getInstance().getProperty("bind_qq");

        if (TextUtils.equals(bind_weixin, "1")) {
            mTvWxBind.setText(StringUtils.getString(R.string.bound));
            mTvWxBind.setSelected(true);
        } else {
            mTvWxBind.setText(StringUtils.getString(R.string.bind));
            mTvWxBind.setSelected(false);

        }

        if (TextUtils.equals(bind_qq, "1")) {
            mTvQqBind.setText(StringUtils.getString(R.string.bound));
            mTvQqBind.setSelected(true);
        } else {
            mTvQqBind.setText(StringUtils.getString(R.string.bind));
            mTvQqBind.setSelected(false);

        }

        // An isset_pwd of "1" picks the modify_pwd label, and any other value picks
        // modify_login_pwd.
        if (TextUtils.equals("1", MyApplication.getInstance().getProperty("isset_pwd"))) {
            pwd.setText(getString(R.string.modify_pwd));
        } else {
            pwd.setText(getString(R.string.modify_login_pwd));
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        mConsBindPhone.setOnClickListener(this);
        mTvWxBind.setOnClickListener(this);
        mTvQqBind.setOnClickListener(this);
        mConsSetPwd.setOnClickListener(this);
        mConsSetPwd.setOnClickListener(this);
        mConsRemoveZh.setOnClickListener(this);
        consSetTb.setOnClickListener(this);
        consSetWxCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wechat_bind:
                // A platform that is already bound returns at once, so a second bind never starts.
                if (TextUtils.equals(bind_weixin, "1")) {
                    return;
                }
                // The wait dialog stays open until bindPhone's callbacks close it or the result
                // turns out not to be a PlatformDb.
                showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou) + "...", true);
                ThirdLoginUtil.Companion.get().login(this, ThirdType.WECHAT, platform -> {
                    if (platform instanceof PlatformDb) {
                        PlatformDb db = (PlatformDb) platform;
                        String openId = db.get("openid");
                        String unionId = db.get("unionid");
                        String userName = db.getUserName();
                        String userGender = db.getUserGender();
                        String userIcon = db.getUserIcon();

                        Map<String, Object> map = new HashMap<>();
                        String sex;
                        String str_man = StringUtils.getString(R.string.man);
                        String str_woman = StringUtils.getString(R.string.weman);
                        // Gender is mapped by comparing the platform text with the localized man
                        // and woman strings: "1" for man, "2" for woman and "0" for anything else,
                        // null included.
                        if (str_man.equals(userGender)) {
                            sex = "1";
                        } else if (str_woman.equals(userGender)) {
                            sex = "2";
                        } else {
                            sex = "0";
                        }
                        map.put("type", "weixin");
                        map.put("openid", openId);
                        map.put("nickname", userName);
                        map.put("avatar", userIcon);
                        map.put("gender", sex);
                        // The uuid prefers unionid and falls back to openid when unionid is empty
                        // or null.
                        map.put("uuid", !TextUtils.isEmpty(unionId) ? unionId : openId);
                        bindPhone(map);
                    } else {
                        // A result that is not a PlatformDb sends no request and only closes the
                        // dialog.
                        dismissDialog();
                    }
                    return null;
                });

                break;
            case R.id.cons_bind_phone:
                // With no phone, the bind screen opens with an empty type extra. Otherwise the
                // current-phone screen opens.
                if (TextUtils.isEmpty(phone)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "");
                    gotoActivity(BindPhoneActivity.class, false, bundle);
                } else {
                    gotoActivity(MinePhoneActivity.class, false);
                }
                break;
            case R.id.btn_qq_bind:
                if (TextUtils.equals(bind_qq, "1")) {
                    return;
                }
                // The dialog goes to UMengUtil along with the "bindLogin" tag. In this class it is
                // closed by onEvent.
                SweetAlertDialog dialog = showDialog(StringUtils.getString(R.string.binding) + "...", false);
                UMengUtil.loginPlatForm(mthis, SHARE_MEDIA.QQ, umShareAPI, "bindLogin", dialog);
                break;
            case R.id.cons_set_login_pwd: {
                gotoActivity(ReviseAndSetPwdActivity.class, false);
            }
            break;
            case R.id.cons_remove_zh:
                startActivity(LogoutAccountNumberActivity.class);
                break;
            default:
                break;

        }
    }


    /**
     * Runs for each UmengLoginEvent on the bus, including the one bindPhone posts after a
     * successful bind, and re-reads the stored bind flags.
     */
    @Subscribe
    public void onEvent(UmengLoginEvent event) {
        dismissDialog();
        getBindData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        umShareAPI.release();
    }


    //绑定第三方账号
    private void bindPhone(Map<String, Object> map) {
        // Sends the collected WeChat profile to bindThird. Whatever the outcome, the dialog opened
        // in onClick is closed in the callbacks.
        Log.e("dslive", "OKHttp-----> " + map.toString());
        AppApiService.getInstance().bindThird(map, new NetObserver<BaseResponse<BindThirdResponse>>(mthis, false) {
            @Override
            public void onSuccess(BaseResponse<BindThirdResponse> entity) {
                BindThirdResponse data = entity.getData();
                AccountSafeActivity.this.dismissDialog();
                // Only non-empty flags in the response overwrite stored properties, so a missing
                // field keeps the old value. A null data body closes the dialog with no toast and
                // no event.
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getBind_qq())) {
                        MyApplication.getInstance().setProperty("bind_qq", data.getBind_qq());
                    }
                    if (!TextUtils.isEmpty(data.getBind_weixin())) {
                        MyApplication.getInstance().setProperty("bind_weixin", data.getBind_weixin());
                    }
                    MyToast.INSTANCE.show(AccountSafeActivity.this, entity.getMsg());
                    // Posting the event makes onEvent refresh the labels from the properties just
                    // saved.
                    EventBus.getDefault().post(new UmengLoginEvent(null));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Any request error closes the dialog and shows the fixed binding_failed message
                // instead of the server text.
                AccountSafeActivity.this.dismissDialog();
                MyToast.INSTANCE.show(AccountSafeActivity.this, StringUtils.getString(R.string.binding_failed));
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }
}
