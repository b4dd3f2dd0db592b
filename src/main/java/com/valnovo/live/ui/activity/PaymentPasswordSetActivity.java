/*
 * Lets the user set a six-character password by confirming it with an SMS code sent to the phone
 * number shown on screen. Pressing the get-code view sends the 11-character number to
 * sendShopSmsCode; the reply's key is kept in phonekey and its limit is posted to handler, and
 * handleMessage turns that limit into a per-second countdown on the button. Pressing submit runs
 * canSubmit and then sends phonekey, the typed SMS code and the new password to modifypaypassword,
 * so a successful code request has to come before submit for a key to be sent. On success the
 * screen returns result code 1001 and closes.
 */
package com.valnovo.live.ui.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.view.new_view.TitleBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.MyToast;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PaymentPasswordSetActivity extends BaseActivity {
   @BindView(R.id.tb_bar)
    TitleBar tbBar;
   @BindView(R.id.ce_get_auth_code)
   EditText ceGetAuthCode;
   @BindView(R.id.img_close_2)
    ImageView imgClose2;
   @BindView(R.id.ce_repeat_pwd)
    EditText ceRepeatPwd;
   @BindView(R.id.img_close_3)
   ImageView imgClose3;
   @BindView(R.id.tv_getCode)
    TextView tvGetCode;
   @BindView(R.id.cl_phone)
    LinearLayout clPhone;
   @BindView(R.id.et_code)
   EditText etCode;
   @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Seconds left in the current countdown, set from msg.obj and decremented once per tick on the
     * main thread.
     */
    private  int result ;
    /**
     * Created in initView; sendBindCode posts its message with what set to 1 here.
     */
    private MyHandler<PaymentPasswordSetActivity> handler;
    /**
     * Key returned by a successful SMS request; modifyPayPassword sends it back as "key", so it
     * keeps its initial value until a code request succeeds.
     */
    private String phonekey = "";
    /**
     * Read from the "isOnePassword" intent extra; only whether it is 0 matters, and that chooses
     * the title.
     */
    private int isOnePassword = 0;

    @Override
    protected int getInflaterLayout() {
       return R.layout.activity_pay_setpwd;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        handler = new MyHandler<>(this);

        // A missing extra defaults to 0, which selects the modify_login_pwd title; any other value
        // selects modify_pwd.
        isOnePassword = getIntent().getIntExtra("isOnePassword",0);
        if(isOnePassword==0){
            tbBar.setBigTitleText(StringUtils.getString(R.string.modify_login_pwd));
        }else{
            tbBar.setBigTitleText(StringUtils.getString(R.string.modify_pwd));
        }
        tbBar.setBigTitleTextColor(this.getResources().getColorStateList(R.color.black28));
        tbBar.setBigTitleTextSize(18f);
        tbBar.setBigTitleTextStyle(true);
        tbBar.setImmersive(true);
        tbBar.initView();
        // ceRepeatPwd holds the phone number: it is prefilled from the application and is what
        // sendBindCode sends as "mobile".
        ceRepeatPwd.setText(MyApplication.getInstance().getPhone());
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        ceGetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the field has text; clearing it through
                // img_close_2 fires this again and hides the icon.
                if(editable.length()>0){
                    imgClose2.setVisibility(View.VISIBLE);
                }else
                    imgClose2.setVisibility(View.GONE);
            }

        });
    }

    @OnClick({R.id.img_close_2, R.id.tv_getCode, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()){

            case R.id.img_close_2:
                ceGetAuthCode.setText("");
                break;
            case R.id.tv_getCode:
                // Only the character count is checked, so any 11-character text is sent; shorter
                // or longer input shows the full-phone toast instead.
                if(ceRepeatPwd.getText().length()==11){
                    sendBindCode();
                }else {
                    MyToast.show(this,StringUtils.getString(R.string.input_full_phone));
                }
                break;
            case R.id.tv_submit:
                // canSubmit shows its own toast when it fails, so no else branch is needed.
                if (canSubmit()){
                    modifyPayPassword();
                }
                break;
        }
    }
    private void sendBindCode() {
        Map<String, Object> par = new HashMap<>();
        par.put("mobile", ceRepeatPwd.getText().toString());
        AppApiService.getInstance().sendShopSmsCode(par, new NetObserver<BaseResponse<com.valnovo.live.entity.response.BindPhoneResponse>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<com.valnovo.live.entity.response.BindPhoneResponse> entity) {
                // The key is stored here because modifyPayPassword reads it to pair the typed code
                // with this request.
                phonekey = entity.getData().getKey();
                // The limit travels in the message's obj field and becomes the countdown length in
                // handleMessage.
                handler.sendMessage(Message.obtain(handler, 1, entity.getData().getLimit()));
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.show(PaymentPasswordSetActivity.this, msg);
            }
        });
    }
    private void modifyPayPassword() {
        Map<String, Object> par = new HashMap<>();
        par.put("key", phonekey);
        par.put("code", etCode.getText().toString());
        par.put("password", ceGetAuthCode.getText().toString());

        AppApiService.getInstance().modifypaypassword(par,new NetObserver<BaseResponse<String>>(this,false){

            @Override
            public void onSuccess(BaseResponse<String> entity) {
                MyToast.show(PaymentPasswordSetActivity.this,StringUtils.getString(R.string.pass_success));
                 // The result code is set before finish so the calling screen receives 1001.
                 PaymentPasswordSetActivity.this.setResult(1001);
                 PaymentPasswordSetActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.show(PaymentPasswordSetActivity.this,msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The success toast is shown for every message this method receives, whatever its what
        // value.
        ToastUtils.showLong(StringUtils.getString(R.string.toast_sms_send_success));

        // The cast unboxes msg.obj, so it must be an Integer.
        result = (int) msg.obj;
        // Count down once per second, then re-enable the get-code button
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(aLong1 -> {
                    // take(result + 1) gives one extra tick after the count reaches zero: with a
                    // limit of 60, ticks 1 to 60 show 59 s down to 0 s, and tick 61 restores the
                    // label and makes the button clickable again.
                    if (result > 0) {
                        result--;
                        tvGetCode.setText(result+" s");
                        tvGetCode.setClickable(false);
                    }else {
                        tvGetCode.setText(StringUtils.getString(R.string.get_validate_code));
                        tvGetCode.setClickable(true);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    private boolean canSubmit() {
        // Checks run in order and the first failure shows its toast and returns false.
        if (ceGetAuthCode.getText().toString().equals("")) {
            ToastUtil.getInstance()._short(this, StringUtils.getString(R.string.input_new_pass));
            return false;
        }
        // Only length is checked, so "12345" fails here while any six characters, digits or not,
        // pass.
        if (ceGetAuthCode.getText().toString().length() != 6) {
            ToastUtil.getInstance()._short(this, StringUtils.getString(R.string.input_six_pass));
            return false;
        }
        // Here the phone field only has to be non-empty, unlike the 11-character rule for
        // requesting a code.
        if (ceRepeatPwd.getText().toString().equals("")) {
            ToastUtil.getInstance()._short(this, StringUtils.getString(R.string.input_phone));
            return false;
        }
        if (etCode.getText().toString().equals("")) {
            ToastUtil.getInstance()._short(this, StringUtils.getString(R.string.input_auth_code));
            return false;
        }
        return true;
    }
}
