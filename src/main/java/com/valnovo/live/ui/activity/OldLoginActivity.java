/*
 * Drives sign-in by phone number, with either a password or an SMS code, and routes the user
 * onward afterwards. A click on the login button sends either accountLogin or quickLogin through
 * AppApiService. On success, the user is saved in MyApplication and a UserInfo JSON snapshot is
 * stored under "getUser". Third-party sign-in only shows a progress dialog here, and the result
 * comes back as an EventBus UmengLoginEvent in onEvent. The static AppConfig.COUNTRYCODE is shared
 * by every request, defaults to "86", and is updated from the country chooser. Every finish() call
 * first starts MainActivity.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.LoginNetObserver;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.BindPhoneResponse;
import com.valnovo.live.entity.response.CityChooseResponse;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.entity.response.UserInfo;
import com.valnovo.live.event.CloseDialogEvent;
import com.valnovo.live.event.UmengLoginEvent;
import com.valnovo.live.push.umeng.UmengPushUtil;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.SharedPreUtil;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.SweetAlertDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Describe: 登录Activity
 */
public class OldLoginActivity extends BaseActivity implements View.OnClickListener, IEventBus {

    @BindView(R.id.iv_other_login_qq)
    ImageView mBtnQqLogin;
    @BindView(R.id.iv_other_login_wechat)
    ImageView mBtnWxLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mForgetPwd;
    @BindView(R.id.cb_pwd_status)
    CheckBox mCbPwdStatus;
    @BindView(R.id.et_tel)
    TextInputEditText mEtTel;
    @BindView(R.id.tv_bar_right)
    TextView tvbarright;
    @BindView(R.id.et_pwd)
    TextInputEditText mEtPwd;
    @BindView(R.id.btn_dologin)
    TextView mBtnDologin;
    @BindView(R.id.tv_phonelogin)
    TextView tv_phonelogin;
    /**
     * Shows the chosen country code as "+code"; a click opens the country chooser with request
     * code 291.
     */
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.ll_user_xy)
    LinearLayout mLlUserXy;
    @BindView(R.id.tv_reg_getcode)
    TextView tv_reg_getcode;//获取验证码
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_reg_protocol)
    TextView tvRegProtocol;//注册协议
    /**
     * Agreement box; its listener in initListener enables or disables mBtnDologin and swaps its
     * background.
     */
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.tv_reg_private)
    TextView tvRegPrivate;//隐私协议
    @BindView(R.id.ll_forgetPassword)
    LinearLayout llForgetPassword;
    @BindView(cn.tillusory.tiui.R.id.ll_content)
    LinearLayoutCompat llContent;

    @BindView(R.id.code_login)
    TextView code_login;//验证码登录

    @BindView(R.id.et_code)
    TextInputEditText et_code;//验证码

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;


    private String openId;
    private String loginout;
    private SweetAlertDialog progressDialog;
    /**
     * Read by the btn_dologin click to pick loginPwd or loginCode, and flipped by the code_login
     * and tv_phonelogin clicks.
     */
    private int logintype = 1;//1为验证码登录，0为密码登录
    @BindView(R.id.ll_codeinput)
    LinearLayout ll_codeinput;

    @BindView(R.id.ll_pwdinput)
    LinearLayout ll_pwdinput;


    /**
     * Created only on the not-logged-in branch of initView; sendCode posts the SMS limit through
     * it to reach handleMessage.
     */
    private MyHandler<OldLoginActivity> handler;
    /**
     * Seconds left in the resend countdown, shared between handleMessage and the interval
     * subscriber that counts it down.
     */
    private int result;

    private List<List<List<CityChooseResponse.CityBean.AreaBean>>> items3 = new ArrayList<>();


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_login;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 291 matches the ChooseCountryListActivity launch in onClick; the returned
        // "code" extra is written to AppConfig.COUNTRYCODE, so later phone_code parameters use it.
        if (resultCode == 292 && requestCode == 291) {
            String code = data.getStringExtra("code");
            textView.setText("+" + code);
            AppConfig.COUNTRYCODE = code;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Syncs title colours and visible input rows with logintype; the else branch matches the
        // code_login click case.
        if (logintype == 0) {
            code_login.setTextColor(getResources().getColor(R.color._7A8181));
            tv_phonelogin.setTextColor(getResources().getColor(R.color.logintitle));
            ll_pwdinput.setVisibility(View.VISIBLE);
            ll_codeinput.setVisibility(View.GONE);
            llForgetPassword.setVisibility(View.VISIBLE);
        } else {
            code_login.setTextColor(getResources().getColor(R.color.logintitle));
            tv_phonelogin.setTextColor(getResources().getColor(R.color._7A8181));
            ll_pwdinput.setVisibility(View.GONE);
            llForgetPassword.setVisibility(View.GONE);
            ll_codeinput.setVisibility(View.VISIBLE);
            logintype = 1;
        }
        if (getIntent() != null)
            loginout = getIntent().getStringExtra("loginout");
        // An empty stored nickname means no saved login, so the login screen is set up; otherwise
        // the user is sent on without seeing it.
        String nickname = MyApplication.getInstance().getProperty("nickname");
        String phone = MyApplication.getInstance().getProperty("phone");
        // Writes "firstlaunch" as "false" every time this screen initialises, whatever branch
        // follows.
        SharedPreUtil.getInsatance().put(OldLoginActivity.this, "firstlaunch", "false");
        if (TextUtils.isEmpty(nickname)) {
            setUpBackToolbar(StringUtils.getString(R.string.login));
            tvbarright.setText(StringUtils.getString(R.string.register));
            tvbarright.setVisibility(View.VISIBLE);
            // Restores a country code chosen earlier, because AppConfig.COUNTRYCODE is static and
            // outlives this activity.
            if (!TextUtils.isEmpty(AppConfig.COUNTRYCODE)) {
                textView.setText("+" + AppConfig.COUNTRYCODE);
            }
            handler = new MyHandler<>(this);
        } else {
            // A logged-in user without a stored phone goes to BindPhoneActivity with type
            // "bindphone"; one with a phone is finished, which opens MainActivity.
            if (TextUtils.isEmpty(phone)) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "bindphone");
                gotoActivity(BindPhoneActivity.class, false, bundle);
            } else {
                finish();
            }
        }

    }


    @Override
    protected void initListener() {
        super.initListener();
        textView.setOnClickListener(this);
        mBtnDologin.setOnClickListener(this);
        tvbarright.setOnClickListener(this);
        mBtnQqLogin.setOnClickListener(this);
        mBtnWxLogin.setOnClickListener(this);
        mForgetPwd.setOnClickListener(this);
        mLlUserXy.setOnClickListener(this);
        code_login.setOnClickListener(this);
        tvRegProtocol.setOnClickListener(this);
        tv_phonelogin.setOnClickListener(this);
        tvRegPrivate.setOnClickListener(this);

        tv_reg_getcode.setOnClickListener(this);

        // Checked shows the password in plain text and unchecked masks it.
        mCbPwdStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Moves the cursor back to the end of the text after the transformation swap.
            mEtPwd.setSelection(mEtPwd.getText().length());
        });

        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The login button works only while the agreement box is checked; unchecking
                // disables it and greys it out.
                if (isChecked) {
                    mBtnDologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_purple_gradient_shape));
                    mBtnDologin.setEnabled(true);
                } else {
                    mBtnDologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_gray_gradient_shape));
                    mBtnDologin.setEnabled(false);
                }
            }
        });

    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event != null) {
            // Result of the third-party sign-in begun by the QQ or WeChat clicks; the progress
            // dialog shown there is dismissed first.
            if (event instanceof UmengLoginEvent) {
                dismissDialog();
                User data = ((UmengLoginEvent) event).getUser();
                String needPhone = data.getNeed_phone();//是否需要绑定手机号
                // An "unregistered" flag of "1" is checked before need_phone: such a user goes to
                // BindPhoneActivity with type "bindphone" and the User in the bundle, and is not
                // saved.
                if (TextUtils.equals(data.getUnregistered(), "1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "bindphone");
                    bundle.putSerializable("user", data);
                    gotoActivity(BindPhoneActivity.class, false, bundle);
                } else {
                    // A registered user flagged need_phone "1" goes to BindPhoneActivity with type
                    // "user_bindphone" instead.
                    if (TextUtils.equals(needPhone, "1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "user_bindphone");
                        bundle.putSerializable("user", data);
                        gotoActivity(BindPhoneActivity.class, false, bundle);
                    } else {
                        // Otherwise the user is saved and the activity finishes; both logincode
                        // branches call finish, so logincode does not change the outcome.
                        MyApplication.getInstance().saveUserInfo(data);
                        String logincode = MyApplication.getInstance().getProperty("logincode");
                        if (TextUtils.equals("1002", logincode) || TextUtils.equals("1003", logincode)) {
                            finish();
                        } else {
                            finish();
                        }
                    }

                }
                // Runs on every branch above, so the "getUser" snapshot is stored even for a user
                // sent to bind a phone.
                UserInfo infos = new UserInfo();
                infos.setUser_id(data.getUser_id());
                infos.setNickname(data.getNickname());
                infos.setAvatar(data.getAvatar());
                infos.setGender(data.getGender());
                infos.setPhone(data.getPhone());
                String dataStr = GsonUtils.getInsatance().beanToJson(infos);
                MyApplication.getInstance().setProperty("getUser", dataStr);
            } else if (event instanceof CloseDialogEvent) {
                dismissDialog();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only shows the authorising dialog; the outcome arrives later through onEvent.
            case R.id.iv_other_login_qq:
                progressDialog = showDialog(StringUtils.getString(R.string.authorizing_login), false);
                break;
            case R.id.iv_other_login_wechat:
                // The authorising dialog is shown only if Util.isWeixinAvilible reports WeChat
                // installed; otherwise a toast is shown and nothing else happens.
                if (Util.isWeixinAvilible()) {
                    progressDialog = showDialog(StringUtils.getString(R.string.authorizing_login), false);
                } else {
                    MyToast.INSTANCE.show(mthis, "你没有安装微信");
                }
                break;
            case R.id.btn_dologin://登录
                // 0 selects password login; any other value selects SMS-code login.
                if (logintype == 0) {
                    loginPwd();
                } else {
                    loginCode();
                }
                break;
            // Switches to code mode: shows the code row, hides the password row and the
            // forgot-password link.
            case R.id.code_login://验证码登录
                code_login.setTextColor(getResources().getColor(R.color.logintitle));
                tv_phonelogin.setTextColor(getResources().getColor(R.color._7A8181));
                ll_pwdinput.setVisibility(View.GONE);
                ll_codeinput.setVisibility(View.VISIBLE);
                logintype = 1;
                llForgetPassword.setVisibility(View.GONE);
                break;

            // Switches to password mode, the reverse of the code_login case.
            case R.id.tv_phonelogin://密码登录
                code_login.setTextColor(getResources().getColor(R.color._7A8181));
                tv_phonelogin.setTextColor(getResources().getColor(R.color.logintitle));
                ll_pwdinput.setVisibility(View.VISIBLE);
                ll_codeinput.setVisibility(View.GONE);
                logintype = 0;
                llForgetPassword.setVisibility(View.VISIBLE);

                break;

            case R.id.tv_reg_getcode://获取验证码
                sendCode();
                break;

            case R.id.tv_forget_pwd://忘记密码
                // RegisterAndForgetPwdActivity reads the "flag" extra; "forgetpwd" here and
                // "register" below pick its mode.
                Bundle bundle = new Bundle();
                bundle.putString("flag", "forgetpwd");
                gotoActivity(RegisterAndForgetPwdActivity.class, false, bundle);
                break;

            case R.id.tv_bar_right://注册
                Bundle bundle1 = new Bundle();
                bundle1.putString("flag", "register");
                gotoActivity(RegisterAndForgetPwdActivity.class, false, bundle1);
                break;

            case R.id.tv_reg_protocol://注册协议
                // Both agreement links open the address that AppInitDataUtil supplies, through
                // JsToJumpUtil.
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getRegProtocol(), this, "", false);
                break;

            case R.id.tv_reg_private://隐私协议
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getPrivacyProtocol(), this, "", false);
                break;

            case R.id.textView://国家
                // The request code must stay 291 to match the check in onActivityResult.
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;

            default:
                break;
        }
    }

    /**
     * Password login. Both fields must be non-empty. The phone field text is sent as "username",
     * along with the password and the country code.
     */
    private void loginPwd() {
        String tel = mEtTel.getText().toString();
        String pwd = mEtPwd.getText().toString();

        if (TextUtils.isEmpty(tel)) {
            MyToast.INSTANCE.show(mthis, "用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.password_not_empty));
            return;
        }

        // The dialog shown here is closed by dismissDialog in both callbacks below.
        showDialog(StringUtils.getString(R.string.logining), false);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("username", tel);
        paramsMap.put("password", pwd);
        // An empty country code falls back to "86"; sendCode and loginCode use the same rule.
        paramsMap.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);


        AppApiService.getInstance().accountLogin(paramsMap, new LoginNetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the request so it is held with the activity's other disposables.
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }

            @Override
            public void onSuccess(BaseResponse<User> userBaseResponse) {
                // Success first calls UmengPushUtil addAlias, then branches on whether the
                // returned user has a phone.
                dismissDialog();
                UmengPushUtil.getInstance().addAlias();
                User data = userBaseResponse.getData();
                // With no phone, the user goes to BindPhoneActivity without the User in the bundle
                // and is not saved here.
                if (TextUtils.isEmpty(data.getPhone())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "bindphone");
                    gotoActivity(BindPhoneActivity.class, false, bundle);
                } else {
                    MyApplication.getInstance().saveUserInfo(data);
                    String logincode = MyApplication.getInstance().getProperty("logincode");
                    if (TextUtils.equals("1002", logincode) || TextUtils.equals("1003", logincode)) {
                        finish();
                    } else {
                        finish();
                    }
                }
                // Like onEvent, this stores the "getUser" snapshot on both branches, including the
                // bind-phone one.
                UserInfo infos = new UserInfo();
                infos.setUser_id(data.getUser_id());
                infos.setNickname(data.getNickname());
                infos.setAvatar(data.getAvatar());
                infos.setGender(data.getGender());
                infos.setPhone(data.getPhone());
                String dataStr = GsonUtils.getInsatance().beanToJson(infos);
                MyApplication.getInstance().setProperty("getUser", dataStr);
            }
        });

    }


    /**
     * 验证码登录
     */
    private void loginCode() {
        // SMS-code login. The phone and code fields must be non-empty; the code usually comes from
        // sendCode beforehand.
        String phone = mEtTel.getText().toString();
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.phon_not_empty));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toasty.info(mthis, StringUtils.getString(R.string.verification_cannot_empty)).show();
            return;
        }
        showDialog(StringUtils.getString(R.string.logining), false);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("code", code);
        paramsMap.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
        AppApiService.getInstance().quickLogin(paramsMap, new LoginNetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }

            @Override
            public void onSuccess(BaseResponse<User> userBaseResponse) {
                dismissDialog();
                UmengPushUtil.getInstance().addAlias();
                User data = userBaseResponse.getData();
                // A null user only dismisses the dialog and leaves the screen open; unlike
                // loginPwd, there is no phone check here.
                if (data != null) {
                    MyApplication.getInstance().saveUserInfo(data);
                    // finish opens MainActivity once and closes this activity.
                    finish();
                    UserInfo infos = new UserInfo();
                    infos.setUser_id(data.getUser_id());
                    infos.setNickname(data.getNickname());
                    infos.setAvatar(data.getAvatar());
                    infos.setGender(data.getGender());
                    infos.setPhone(data.getPhone());
                    String dataStr = GsonUtils.getInsatance().beanToJson(infos);
                    MyApplication.getInstance().setProperty("getUser", dataStr);
                }
            }
        });

    }

    /**
     * Describe:获取登录验证码
     */
    private void sendCode() {
        // Asks the server to text a login code ("scene" "login") to the number in mEtTel.
        final String phone = mEtTel.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            Toasty.info(mthis, StringUtils.getString(R.string.phon_not_empty)).show();
            return;
        }

        // The request is sent only when Util.minLength accepts the number; otherwise the "enter
        // correct phone" toast is shown.
        if (Util.minLength(phone)) {

            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("scene", "login");
            paramsMap.put("phone", phone);
            paramsMap.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
            AppApiService.getInstance().sendSmsCode(paramsMap, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                // Failure is ignored here, so no countdown starts and the button stays clickable.
                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void onSuccess(BaseResponse<BindPhoneResponse> baseResponse) {
                    // The server's limit becomes the countdown length in seconds, carried as
                    // message.obj with what set to 1.
                    int limit = baseResponse.getData().getLimit();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = limit;
                    // The handler is null if initView took the logged-in branch; then no countdown
                    // starts.
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
            });
        } else {
            Toasty.info(mthis, StringUtils.getString(R.string.enter_correct_phone)).show();
        }

    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast(StringUtils.getString(R.string.toast_sms_send_success));
        result = (int) msg.obj;
        // The interval first fires after one second, and take(result + 1) is fixed at subscribe
        // time. With limit 60: 61 ticks, the first 60 show "59 s" down to "0 s", and the 61st
        // restores the label. With limit 0, one tick after a second just restores it.
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1).subscribe(aLong -> {
            // The button is locked only from the first tick on, so it stays clickable during the
            // first second.
            if (result > 0) {
                result -= 1;
                tv_reg_getcode.setText(String.valueOf(result) + " s");
                tv_reg_getcode.setClickable(false);
            } else {
                tv_reg_getcode.setText(R.string.get_validate_code);
                tv_reg_getcode.setClickable(true);
            }
        }, throwable -> throwable.printStackTrace()));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press calls finish, which opens MainActivity; repeated key events from a
        // held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every close path goes through here, including the back key, initView's finish and the
        // login successes, so MainActivity is started each time before this activity ends.
        startActivity(MainActivity.class);
        super.finish();
    }


    public void initOpenidAndToken(JSONObject obj) {

    }
}
