/*
 * Registers a withdrawal account with the server: an Alipay account and real name, or a WeChat
 * identity, together with a phone number and an SMS code, for either a personal or a shop account
 * as isShopAccount selects. Tapping the code button requests an SMS, and the reply's countdown
 * limit (plus a key, for shops) goes through handler to handleMessage, which relabels and locks
 * the button for that many seconds. Text watchers keep isSelect and the submit button style in
 * step with the fields, and submit is ignored until isSelect is true. Submit calls checkCode:
 * personal accounts are posted straight to addAccount, which on a returned id sets result 1000 and
 * finishes. Shop accounts first verify the code with the stored key, then, for WeChat, take openid
 * and name from a third-party login before createAccount posts the account.
 */
package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.PlatformDb;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.AddAccountBean;
import com.valnovo.live.entity.response.BindPhoneResponse;
import com.valnovo.live.listener.MyTextWatcher;
import com.valnovo.live.ui.login.util.ThirdLoginUtil;
import com.valnovo.live.ui.login.util.ThirdType;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Its view fields are filled by the generated binding class, and it serves as the click listener
 * for both the code button and the submit button.
 */
public class BindWithdrawAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_alipay_account)
    EditText mEtAlipayAccount;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvCode;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.tv_submit)
    TextView mSubmit;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_realName)
    LinearLayout llRealName;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * Compared against "wechat" and "alipay"; any value other than "wechat" gets the Alipay
     * layout, and initView calls equals on it, so a value must be set by then.
     */
    private String pay_type;
    /**
     * Come from saved state or intent extras, and the shop WeChat flow overwrites both; the field
     * name is sent as "account" for non-Alipay types, unlike the local real-name variables that
     * shadow it.
     */
    private String openid, name;
    /**
     * Written only by the text watchers; onClick drops submit taps while it is false.
     */
    private boolean isSelect = false;
    /**
     * Read only from saved state in parseInt; it chooses the shop endpoints for the SMS request,
     * the code check and the account creation.
     */
    private boolean isShopAccount;

    /**
     * Filled from the shop SMS reply and sent with the shop code check; it stays empty if no shop
     * code was requested.
     */
    String shopKey = "";

    /**
     * Both SMS callbacks post to it with what = 1 and obj = the countdown limit in seconds, which
     * reaches handleMessage.
     */
    private MyHandler<BindWithdrawAccountActivity> handler;

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        pay_type = savedInstanceState.getString("pay_type");
        openid = savedInstanceState.getString("openid");
        isShopAccount = savedInstanceState.getBoolean("isShopAccount");
        name = savedInstanceState.getString("name");
    }

    @Override
    protected void initView() {
        super.initView();
        String pay_type1 = getIntent().getStringExtra("pay_type");
        String openid1 = getIntent().getStringExtra("openid");
        String name1 = getIntent().getStringExtra("name");

        // A missing or empty extra keeps the restored value, so extras win only when they carry
        // text.
        if (pay_type1 != null&&!pay_type1.equals("")){
            pay_type = pay_type1;
        }
        if (openid1 != null&&!openid1.equals("")){
            openid = openid1;
        }
        if (name1 != null&&!name1.equals("")){
            name = name1;
        }
        // Must exist before any SMS reply arrives, since both SMS success callbacks send to it.
        handler = new MyHandler<>(this);

        // The phone field starts with the number stored in the application.
        mEtPhoneNum.setText(MyApplication.getInstance().getPhone());

        // WeChat hides only the account row; llRealName keeps whatever visibility the layout gives
        // it in that case.
        if (pay_type.equals("wechat")) {
            llAlipay.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.icon_bind_wx_withdraw);
        } else {
            llAlipay.setVisibility(View.VISIBLE);
            llRealName.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.mipmap.icon_bind_zfb_withdraw);
        }

        // Submit starts unselected, and isSelect starts false, so taps do nothing until a watcher
        // enables it.
        mSubmit.setSelected(false);

        // Only the "en" locale shrinks the code button text to 12sp; every other value leaves the
        // layout size.
        String localLanguage = MyApplication.getInstance().getProperty("locallanguage");

        switch (localLanguage) {
            case "en":
                mTvCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
        }

    }


    @Override
    protected void initListener() {
        super.initListener();
        mTvCode.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        // Edits to the account and real-name fields require all three fields, the account only
        // where it shows (not for WeChat); only auth-code edits apply the per-type rule below.
        mEtAlipayAccount.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                super.onTextChanged(text, i, i1, i2);
                if (!TextUtils.isEmpty(mEtAlipayAccount.getText().toString())
                        && !TextUtils.isEmpty(mEtRealName.getText().toString())
                        && !TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                    // Across all three watchers, bg_restart_do_style with light text marks the
                    // enabled state and bg_i_know_light_style with dark text marks the disabled
                    // one, always paired with isSelect.
                    mSubmit.setBackgroundResource(R.drawable.bg_restart_do_style);
                    mSubmit.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                    isSelect = true;
                } else {
                    mSubmit.setBackgroundResource(R.drawable.bg_i_know_light_style);
                    mSubmit.setTextColor(getResources().getColor(R.color.black28));
                    isSelect = false;
                }
            }
        });
        mEtRealName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                super.onTextChanged(text, i, i1, i2);
                // For WeChat the account row is hidden, so the account check is skipped and only
                // name and code count.
                if ((pay_type.equals("wechat") || !TextUtils.isEmpty(mEtAlipayAccount.getText().toString()))
                        && !TextUtils.isEmpty(mEtRealName.getText().toString())
                        && !TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                    mSubmit.setBackgroundResource(R.drawable.bg_restart_do_style);
                    mSubmit.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                    isSelect = true;
                } else {
                    mSubmit.setBackgroundResource(R.drawable.bg_i_know_light_style);
                    mSubmit.setTextColor(getResources().getColor(R.color.black28));
                    isSelect = false;
                }
            }
        });
        mEtAuthCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                super.onTextChanged(text, i, i1, i2);
                // Alipay needs all three fields here; every other type needs only the code.
                // Example: pay_type "wechat", code "1234", name empty gives isSelect true, and the
                // empty name is caught later by the toast in checkCode or createAccount.
                if (pay_type.equals("alipay")) {
                    if (!TextUtils.isEmpty(mEtAlipayAccount.getText().toString())
                            && !TextUtils.isEmpty(mEtRealName.getText().toString())
                            && !TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                        mSubmit.setBackgroundResource(R.drawable.bg_restart_do_style);
                        mSubmit.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                        isSelect = true;
                    } else {
                        mSubmit.setBackgroundResource(R.drawable.bg_i_know_light_style);
                        mSubmit.setTextColor(getResources().getColor(R.color.black28));
                        isSelect = false;
                    }
                } else {
                    if (TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                        mSubmit.setBackgroundResource(R.drawable.bg_i_know_light_style);
                        mSubmit.setTextColor(getResources().getColor(R.color.black28));
                        isSelect = false;
                    } else {
                        mSubmit.setBackgroundResource(R.drawable.bg_restart_do_style);
                        mSubmit.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                        isSelect = true;
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg_getcode:
                // The phone is checked only for being empty, with no format check.
                String phoneNum = mEtPhoneNum.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_phone_number));
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                // The shop request sends only the mobile number; its reply carries the key that
                // the shop code check needs.
                if (isShopAccount) {
                    map.put("mobile", phoneNum);
                    AppApiService.getInstance().sendShopSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis,false) {

                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<BindPhoneResponse> entity) {
                            BindPhoneResponse data = entity.getData();
                            int time = data.getLimit();
                            // Each new request overwrites the key, so the check pairs the latest
                            // key with the latest code.
                            shopKey = data.getKey();
                            // obj holds the boxed int limit, which handleMessage casts back to
                            // int.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = time;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onError(int code, String msg) {

                            MyToast.INSTANCE.show(mthis,msg);
                        }
                    });
                } else {
                    // The personal request uses scene "auth_cash", and the country code falls back
                    // to "86" when AppConfig.COUNTRYCODE is empty.
                    map.put("scene", "auth_cash");
                    map.put("phone", phoneNum);
                    map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
                    AppApiService.getInstance().sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis,false) {

                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<BindPhoneResponse> entity) {
                            // The personal reply supplies no key; only the limit is used.
                            int time = entity.getData().getLimit();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = time;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onError(int code, String msg) {

                            MyToast.INSTANCE.show(mthis,msg);
                        }
                    });
                }
                break;
            case R.id.tv_submit:
                // A disabled submit returns silently, with no toast.
                if (!isSelect) return;

                String phoneNum1 = mEtPhoneNum.getText().toString();
                if (TextUtils.isEmpty(phoneNum1)) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_phone_number));
                    return;
                }

                String code = mEtAuthCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_phone_code));
                    return;
                }

                checkCode();

                break;
        }
    }

    /**
     * Shop accounts go through a separate code check before creation, while personal accounts send
     * the code along with the account in a single addAccount request.
     */
    private void checkCode() {
        if (isShopAccount) {
            String code = mEtAuthCode.getText().toString();
            Map<String, Object> map = new HashMap<>();

            map.put("phone", mEtPhoneNum.getText().toString());
            map.put("key", shopKey);
            map.put("code", code);
            AppApiService.getInstance().shopCheckCode(map, new NetObserver<BaseResponse>(BindWithdrawAccountActivity.this,false) {

                @Override
                public void onSuccess(BaseResponse entity) {
                    // For WeChat, the login callback replaces openid and name with the platform's
                    // values, and createAccount runs only when the result is a PlatformDb. Without
                    // WeChat installed, a toast is shown and nothing is created.
                    if (TextUtils.equals(pay_type, "wechat")) {
                        if (Util.isWeixinAvilible()) {
                            ThirdLoginUtil.Companion.get().login(mthis, ThirdType.WECHAT, platform -> {
                                if (platform instanceof PlatformDb) {
                                    openid = ((PlatformDb) platform).get("openid");
                                    name = ((PlatformDb) platform).getUserName();
                                    createAccount();
                                }
                                return null;
                            });
                        } else {
                            MyToast.INSTANCE.show(mthis, getString(R.string.toast_intall_wx_app));
                        }
                    } else {
                        createAccount();
                    }
                }

                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(mthis, msg);
                }
            });
        } else {
            String code = mEtAuthCode.getText().toString();
            Map<String, Object> map = new HashMap<>();
            String alipayAccount = mEtAlipayAccount.getText().toString();
            // This local real name shadows the field name, which still holds the WeChat name used
            // as the account below.
            String name = mEtRealName.getText().toString();

            if (TextUtils.equals(pay_type, "wechat")) {
                if (TextUtils.isEmpty(name)) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_real_name));
                    return;
                }
                // WeChat needs only the real name from the form; the account identity is the
                // open_id from the intent or saved state.
                map.put("open_id", openid);
            } else {
                if (TextUtils.isEmpty(alipayAccount)) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_alipay_account));
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_real_name));
                    return;
                }
            }
            // account_type is "0" for Alipay and "1" for any other type. The account is the typed
            // Alipay account for Alipay, otherwise the WeChat name field.
            map.put("account_type", pay_type.equals("alipay") ? "0" : "1");
            map.put("account", pay_type.equals("alipay") ? alipayAccount : this.name);
            map.put("real_name", name);
            map.put("code", code);
            map.put("phone", mEtPhoneNum.getText().toString());
            AppApiService.getInstance().addAccount(map, new NetObserver<AddAccountBean>(mthis,false) {

                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(AddAccountBean o) {
                    // Only a non-null id counts as success: the caller gets result code 1000 and
                    // the screen closes. A null id leaves the screen open with no message.
                    if (o.getData().getId() != null) {
                        setResult(1000);
                        finish();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(mthis, msg);
                }
            });
        }
    }


    /**
     * Called from the shop branch of checkCode after the code check succeeds. It repeats the field
     * checks and map layout of the personal path, then picks the shop or personal endpoint by
     * isShopAccount.
     */
    private void createAccount() {
        String code = mEtAuthCode.getText().toString();
        Map<String, Object> map = new HashMap<>();
        String alipayAccount = mEtAlipayAccount.getText().toString();
        String name = mEtRealName.getText().toString();

        // These checks run here because the shop path reaches this method without the validation
        // in checkCode's personal branch.
        if (TextUtils.equals(pay_type, "wechat")) {
            if (TextUtils.isEmpty(name)) {
                MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_real_name));
                return;
            }
            map.put("open_id", openid);
        } else {
            if (TextUtils.isEmpty(alipayAccount)) {
                MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_alipay_account));
                return;
            }
            if (TextUtils.isEmpty(name)) {
                MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_real_name));
                return;
            }
        }
        map.put("account_type", pay_type.equals("alipay") ? "0" : "1");
        map.put("account", pay_type.equals("alipay") ? alipayAccount : this.name);
        map.put("real_name", name);
        map.put("code", code);
        map.put("phone", mEtPhoneNum.getText().toString());

        if (isShopAccount) {

            AppApiService.getInstance().addShopAccount(map, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onError(int code, String msg) {
                    // Shop creation errors appear through Toasty rather than MyToast.
                    Toasty.info(mthis, msg).show();
                }

                @Override
                public void onSuccess(BaseResponse o) {

                }
            });
        } else {
            AppApiService.getInstance().addAccount(map, new NetObserver<AddAccountBean>(mthis,false) {

                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(AddAccountBean o) {
                    o.getData().getId();

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    /**
     * Remaining seconds of the countdown, shared between handleMessage and its interval
     * subscriber.
     */
    int result;

    /**
     * Kept so that onDestroy can stop the countdown.
     */
    private Disposable countdownDisposable;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast(getString(R.string.toast_sms_send_success));
        result = (int) msg.obj;
        // Ticks are observed on the main thread because the subscriber changes the button.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())//子线程中执行
                .observeOn(AndroidSchedulers.mainThread())//主线程中执行
                .take(result + 1)
                .subscribe(aLong -> {
                    if (result > 0) {
                        result--;
                        mTvCode.setText(String.valueOf(result) + " s");
                        mTvCode.setClickable(false);
                    } else {
                        mTvCode.setText(R.string.get_validate_code);
                        mTvCode.setClickable(true);
                    }
                }, throwable -> throwable.printStackTrace());
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from touching the button after the activity is destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bind_withdraw_account;
    }
}
