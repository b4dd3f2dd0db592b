/*
 * Runs two phone-number flows on one screen, chosen by the "flag" extra: "register" creates an
 * account, and any other value resets a password. The code button requests an SMS and, on success,
 * sends the server's limit through handler. handleMessage then counts that number of seconds down
 * on the button. The submit button checks its fields in a fixed order and calls either the
 * register or the reset endpoint. The dialling code lives in the global AppConfig.COUNTRYCODE: the
 * country picker writes it, both requests read it with "86" as fallback, and onDestroy reloads it
 * from stored properties.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.BindPhoneResponse;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.entity.response.UserInfo;
import com.valnovo.live.push.umeng.UmengPushUtil;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.CommonDialog;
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

public class RegisterAndForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_reg_getcode)
    TextView mTvRegGetcode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.edt_reg_phone)
    EditText mEdtRegPhone;
    @BindView(R.id.edt_reg_pwd)
    EditText mEdtPwd;
    @BindView(R.id.tv_register)
    TextView mRegister;
    /**
     * "register" selects registration; every other value, including null, takes the password-reset
     * path.
     */
    private String flag;
    /**
     * Seconds left on the code-button countdown. handleMessage sets it and its timer lowers it
     * once per tick.
     */
    private int result;
    @BindView(R.id.country_code)
    TextView country_code;
    @BindView(R.id.edt_repeat_pwd)
    EditText mEdtRepeatPwd;
    /**
     * Created in initView. The SMS success callback sends the limit through it.
     */
    private MyHandler<RegisterAndForgetPwdActivity> handler;
    @BindView(R.id.tv_reg_protocol)
    TextView tv_reg_protocol;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_register;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current code untouched.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Only the country picker, started with request 291 from the country_code click, is
        // matched, and only with result 292. Its code then becomes both the label and the global
        // AppConfig.COUNTRYCODE, so later requests send it as phone_code.
        if (resultCode == 292 && requestCode == 291) {
            String country_name = data.getStringExtra("country_name");
            String code = data.getStringExtra("code");
            country_code.setText("+" + code);
            AppConfig.COUNTRYCODE = code;

        }
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.sms_send_success));
        // Reads obj as an int and ignores what. The SMS success callback puts the server's limit
        // there.
        result = (int) msg.obj;
        // take(result + 1) is fixed at subscribe time from the starting value. For 60, ticks 1 to
        // 60 show "59 s" down to "0 s". Tick 61 then finds result at 0, restores the label and
        // re-enables the button.
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(aLong -> {
                    if (result > 0) {
                        result--;
                        mTvRegGetcode.setText(String.valueOf(result) + " s");
                        mTvRegGetcode.setClickable(false);
                    } else {
                        mTvRegGetcode.setText(R.string.get_validate_code);
                        mTvRegGetcode.setClickable(true);
                    }

                }, throwable -> throwable.printStackTrace()));

    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Must run before initView and onClick, which both branch on flag.
        flag = bundle.getString("flag");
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

        handler = new MyHandler<>(this);
        // Register mode shows the user-agreement row. Reset mode hides it and relabels the submit
        // button.
        if ("register".equals(flag)) {
            setUpBackToolbar(getString(R.string.register));
            findViewById(R.id.ll_user_xy).setVisibility(View.VISIBLE);
        } else {
            setUpBackToolbar(getString(R.string.forget_password));
            mRegister.setText(StringUtils.getString(R.string.change_pass));
            findViewById(R.id.ll_user_xy).setVisibility(View.GONE);

        }

        // The label takes the global code only when the global country type is non-empty;
        // otherwise it keeps its layout text.
        if (!TextUtils.isEmpty(AppConfig.COUNTRYTYPE)) {
            country_code.setText("+" + AppConfig.COUNTRYCODE);
        }

    }


    @Override
    protected void initListener() {
        super.initListener();
        mTvRegGetcode.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        tv_reg_protocol.setOnClickListener(this);
        country_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.tv_reg_getcode:
                // An empty number stops here with a toast and no request.
                String phon = mEdtRegPhone.getText().toString();
                if (TextUtils.isEmpty(phon)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.phon_not_empty));
                    return;
                }
                // Util.minLength decides whether the number is accepted. A rejected number gets
                // the longer_than_five toast and no request.
                if (Util.minLength(phon)) {
                    Map<String, Object> params = new HashMap<>();
                    // The scene tells the server which flow the code is for: "reg" when
                    // registering, "reset_pwd" otherwise.
                    if ("register".equals(flag)) {
                        params.put("scene", "reg");
                    } else {
                        params.put("scene", "reset_pwd");
                    }
                    params.put("phone", phon);
                    String code = "86";
                    // Falls back to "86" when no country code has been set.
                    params.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? code : AppConfig.COUNTRYCODE);
                    // Disabled before the call so a second tap cannot send another request.
                    // onError turns it back on; on success the countdown's last tick does.
                    mTvRegGetcode.setClickable(false);
                    AppApiService.getInstance().sendSmsCode(params, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<BindPhoneResponse> entity) {
                            // The limit becomes the countdown length in handleMessage.
                            int limit = entity.getData().getLimit();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = limit;
                            handler.sendMessage(message);

                        }

                        @Override
                        public void onError(int code, String msg) {
                            mTvRegGetcode.setClickable(true);
                            MyToast.INSTANCE.show(mthis, msg);
                        }
                    });
                } else {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.longer_than_five));
                }
                break;
            //注册或修改密码
            case R.id.tv_register:
                // The checks run in a fixed order (phone, code, password, confirmation, then
                // equality). The first one that fails shows its toast and returns without a
                // request.
                String phone = mEdtRegPhone.getText().toString();
                String code = mEtCode.getText().toString();
                String password = mEdtPwd.getText().toString();
                String confirmPwd = mEdtRepeatPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.phon_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.verification_cannot_empty));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.password_not_empty));
                    return;
                }

                if (TextUtils.isEmpty(confirmPwd)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.confirm_password_cannot_empty));
                    return;
                }
                if (!TextUtils.equals(password,confirmPwd)){
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.two_passwords_inconsistent));
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("phone", phone);
                params.put("code", code);
                params.put("password", password);

                String code2 = "86";
                // Uses the same "86" fallback as the code request.
                params.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? code2 : AppConfig.COUNTRYCODE);
                if ("register".equals(flag)) {
                    // Non-cancelable wait dialog, dismissed on both success and error.
                    showDialog(StringUtils.getString(R.string.registration_wait), false);
                    AppApiService.getInstance().regsiter(params, new NetObserver<BaseResponse<User>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<User> entity) {
                            dismissDialog();
                            // On success the user is stored and the screen moves to
                            // CompleteInfoActivity. A UserInfo holding only id, nickname, avatar,
                            // gender and phone is then saved as JSON under the "getUser" property.
                            UmengPushUtil.getInstance().addAlias();
                            User user = entity.getData();
                            MyApplication.getInstance().saveUserInfo(user);
                            gotoActivity(CompleteInfoActivity.class, true);

                            UserInfo userInfo = new UserInfo();
                            userInfo.setUser_id(user.getUser_id());
                            userInfo.setNickname(user.getNickname());
                            userInfo.setAvatar(user.getAvatar());
                            userInfo.setGender(user.getGender());
                            userInfo.setPhone(user.getPhone());
                            String jsonString = GsonUtils.getInsatance().beanToJson(userInfo);
                            MyApplication.getInstance().setProperty("getUser", jsonString);

                        }

                        @Override
                        public void onError(int code, String msg) {
                            dismissDialog();
                            // Shows a fixed message whatever the server returned in msg.
                            MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.fill_bound_phone));
                        }
                    });
                } else {
                    // Only the reset request carries confirm_password; the register request sends
                    // only the single password.
                    params.put("confirm_password",confirmPwd);
                    AppApiService.getInstance().resetPwd(params, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {

                            // The server's message fills the dialog. Its button dismisses the
                            // dialog and closes this screen.
                            String msg = response.getMsg();

                            CommonDialog commonDialog = new CommonDialog(mthis);
                            commonDialog.setReviseButton(v1 -> {
                                commonDialog.dismiss();
                                finish();
                            }).show();
                            commonDialog.mTxt.setText("确定");
                            commonDialog.ll.setVisibility(View.GONE);
                            commonDialog.mTxt.setVisibility(View.VISIBLE);
                            commonDialog.mTvTips.setText(msg);

                        }

                        @Override
                        public void onError(int code, String msg) {
                            MyToast.INSTANCE.show(mthis, msg);
                        }
                    });
                }
                break;
            //用户协议
            case R.id.tv_reg_protocol:
                // Opens the registration protocol link from AppInitDataUtil through JsToJumpUtil.
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getRegProtocol(),this,"",false);
                break;
            case R.id.country_code:
                // Request code 291 is the one onActivityResult matches.
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reloads both globals from stored properties, which overwrites any code picked on this
        // screen.
        AppConfig.COUNTRYTYPE= MyApplication.getInstance().getProperty("countrytype");
        AppConfig.COUNTRYCODE= MyApplication.getInstance().getProperty("countrycode");
    }
}
