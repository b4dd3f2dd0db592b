/*
 * Phone-number login screen that uses an SMS code. The user may pick a dialing code from
 * ChooseCountryListActivity, request a code, then send phone and code to quickLogin. A successful
 * SMS request passes the server's limit, in seconds, to handleMessage, which runs a one-second
 * countdown on the get-code button and keeps it unclickable until the count ends. A successful
 * login stores the access token in three places, saves the user, adds the push alias, opens
 * MainActivity and closes LoginActivity. The chosen dialing code lives in the shared
 * AppConfig.COUNTRYCODE and is reset from application properties in onDestroy.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.LoginNetObserver;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.BindPhoneResponse;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.push.umeng.UmengPushUtil;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class IdentityCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_tel)
    TextInputEditText mEtTel;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvGetCode;
    @BindView(R.id.tv_dologin)
    TextView mTvDologin;
    @BindView(R.id.et_code)
    TextInputEditText mEtCode;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Seconds left in the resend countdown; set from the SMS response limit and lowered by one on
     * each tick in handleMessage.
     */
    private int result;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED; returning here also avoids reading
        // extras from data, which may be null when the picker is left without a choice.
        if (resultCode == 0) {
            return;
        }

        // 291 is the request code onClick passes when opening ChooseCountryListActivity; the
        // picked code is shown with a leading plus and written to the shared
        // AppConfig.COUNTRYCODE, so later SMS and login requests send it as phone_code.
        if (resultCode == 292 && requestCode == 291) {
            String code = data.getStringExtra("code");
            textView.setText("+" + code);
            AppConfig.COUNTRYCODE = code;
        }
    }

    /**
     * Created in initView; the SMS request's onSuccess posts the send limit through it.
     */
    private MyHandler<IdentityCodeActivity> handler;

    /**
     * Kept so onDestroy can stop the countdown before it touches the button of a destroyed screen.
     */
    private Disposable countdownDisposable;


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast(StringUtils.getString(R.string.toast_sms_send_success));
        // msg.obj must hold an Integer second count, as the SMS onSuccess posts it; the cast
        // throws for anything else.
        result = (int) msg.obj;
        // Trace with a limit of 60: interval fires once a second and take lets 61 ticks through;
        // ticks 1 to 60 lower result from 60 to 0, showing "59 s" down to "0 s" with the button
        // unclickable, and tick 61 finds result at 0 and restores the label and clickability. A
        // limit of 0 gives a single tick that only restores the button. Ticks are observed on the
        // main thread because they update views.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(aLong -> {
                            if (result > 0) {
                                result--;
                                mTvGetCode.setText(String.valueOf(result) + " s");
                                mTvGetCode.setClickable(false);
                            } else {
                                mTvGetCode.setText(R.string.get_validate_code);
                                mTvGetCode.setClickable(true);
                            }
                        }
                        , Throwable::printStackTrace);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.code_login));
        // Must exist before the first get-code click, since the SMS success callback sends through
        // it.
        handler = new MyHandler<>(this);
        // Shows a dialing code already chosen elsewhere in the app; with none set the label is
        // left unchanged.
        if (!TextUtils.isEmpty(AppConfig.COUNTRYCODE)) {
            textView.setText("+" + AppConfig.COUNTRYCODE);
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        textView.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvDologin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView:
                // 291 is matched in onActivityResult to apply the picked code.
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;
            case R.id.tv_reg_getcode: {//获取验证码
                String tel = mEtTel.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.phon_not_empty));
                    return;
                }
                // Util.minLength decides whether the number is long enough; numbers that fail
                // never reach the server.
                if (!Util.minLength(tel)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.enter_correct_phone));
                    return;
                }

                Map<String, Object> params = new HashMap<>();
                params.put("scene", "login");
                params.put("phone", tel);
                // Falls back to "86" when no dialing code is set; the login request uses the same
                // fallback, so both calls agree.
                params.put("phone_code", !TextUtils.isEmpty(AppConfig.COUNTRYCODE)
                        ? AppConfig.COUNTRYCODE : "86");

                AppApiService.getInstance().sendSmsCode(params, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Hands the subscription to the activity's composite disposable so it is
                        // tied to this screen.
                        IdentityCodeActivity.this.addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BindPhoneResponse> response) {
                        // getData is used without a null check, so the response must carry a data
                        // object; its limit becomes the countdown length in handleMessage.
                        int limit = response.getData().getLimit();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = limit;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(int code, String error) {
                        // The server's error text is shown as is, and the button stays clickable
                        // so the user can retry.
                        MyToast.INSTANCE.show(IdentityCodeActivity.this.mthis, error);
                    }
                });
                break;
            }
            case R.id.tv_dologin: {
                String tel = mEtTel.getText().toString();
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.phon_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.verification_cannot_empty));
                    return;
                }
                // Only phone and code being non-empty is checked here, unlike the SMS request,
                // which also checks length; the blocking dialog is dismissed in both callbacks.
                showDialog("正在登录中...", false);

                Map<String, Object> params = new HashMap<>();
                params.put("phone", tel);
                params.put("code", code);
                params.put("phone_code", !TextUtils.isEmpty(AppConfig.COUNTRYCODE)
                        ? AppConfig.COUNTRYCODE : "86");

                AppApiService.getInstance().quickLogin(params, new LoginNetObserver<BaseResponse<User>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        IdentityCodeActivity.this.addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<User> response) {

                        IdentityCodeActivity.this.dismissDialog();

                        TLog.error("=== IdentityCodeActivity 登录成功 ===");

                        // 从响应数据中获取access_token
                        User user = response.getData();
                        // A null user skips all saving and navigation, leaving the user on this
                        // screen with the dialog already closed.
                        if (user != null) {
                            String accessToken = user.getAccess_token();

                            TLog.error("从User对象获取token: " + (TextUtils.isEmpty(accessToken) ? "空" : "有值"));

                            // 如果User对象中没有token，从响应转成的JSON中解析
                            if (TextUtils.isEmpty(accessToken)) {
                                // Fallback: the response is serialized back to JSON with Gson and
                                // data.access_token is read directly; any parse failure is caught
                                // and logged, leaving the token empty.
                                try {
                                    // 将response转回JSON字符串
                                    Gson gson = new Gson();
                                    String jsonStr = gson.toJson(response);

                                    // 解析JSON获取access_token
                                    JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
                                    if (jsonObject.has("data")) {
                                        JsonElement dataElement = jsonObject.get("data");
                                        if (dataElement.isJsonObject()) {
                                            JsonObject data = dataElement.getAsJsonObject();
                                            if (data.has("access_token")) {
                                                accessToken = data.get("access_token").getAsString();
                                                // Only the first eight characters are logged;
                                                // Math.min covers shorter tokens, so "abc" is logged
                                                // whole and "abcdef123456" as "abcdef12".
                                                TLog.error("从JSON data中获取token: " + (TextUtils.isEmpty(accessToken) ? "空" : "有值，前8位=" + accessToken.substring(0, Math.min(8, accessToken.length()))));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    TLog.error("JSON解析异常: " + e.getMessage());
                                    e.printStackTrace();
                                }
                            }

                            // 保存access_token到各个位置
                            if (!TextUtils.isEmpty(accessToken)) {
                                // The token goes to Constants.TOKEN, the persistent AppConfig
                                // store and an application property; the user is still saved and
                                // navigation still happens when no token was found.
                                Constants.TOKEN = accessToken;
                                AppConfig.getAppConfig().set(IdentityCodeActivity.this.mthis, "access_token", accessToken);
                                MyApplication.getInstance().setProperty("access_token", accessToken);
                                TLog.error("✅ 手动保存token成功，前8位=" + accessToken.substring(0, Math.min(8, accessToken.length())));
                            } else {
                                TLog.error("⚠️ 警告：无法从响应中提取access_token！");
                            }

                            MyApplication.getInstance().saveUserInfo(user);
                            UmengPushUtil.getInstance().addAlias();

                            TLog.error("准备跳转MainActivity，Constants.TOKEN=" + (TextUtils.isEmpty(Constants.TOKEN) ? "空" : "有值"));

                            // MainActivity is started first, then LoginActivity is closed through
                            // AppManager.
                            IdentityCodeActivity.this.gotoActivity(MainActivity.class, true);
                            AppManager.getInstance().finishActivity(LoginActivity.class);
                        } else {
                            TLog.error("⚠️ user对象为null");
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        IdentityCodeActivity.this.dismissDialog();
                        // A fixed failure message is shown instead of the server's error text.
                        MyToast.INSTANCE.show(IdentityCodeActivity.this.mthis, StringUtils.getString(R.string.quick_login_failed));
                    }
                });
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // Restores country type and dialing code from application properties, dropping any code
        // picked on this screen that is not stored there.
        AppConfig.COUNTRYTYPE = MyApplication.getInstance().getProperty("countrytype");
        AppConfig.COUNTRYCODE = MyApplication.getInstance().getProperty("countrycode");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_identitycode;
    }
}
