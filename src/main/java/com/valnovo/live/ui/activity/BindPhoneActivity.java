/*
 * Screen for binding or changing a phone number: the user enters a number, requests an SMS code,
 * types the code and submits. When the code is sent, the server's limit goes through handler to
 * handleMessage, which runs a one-second countdown that locks the get-code button. The type string
 * read in parseInt picks the SMS scene, which submit call runs and where the screen goes
 * afterwards. The country-code label reads and writes the shared AppConfig.COUNTRYCODE, which the
 * SMS request and the country chooser's result both use.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.auth.third.core.util.StringUtil;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.BindPhoneResponse;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ce_phone_num)
    EditText mCePhoneNum;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvRegGetcode;
    @BindView(R.id.ce_get_auth_code)
    EditText mCeGetCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_finish)
    TextView mBtnFinish;
    @BindView(R.id.textView)
    TextView textView;
    /*手机号后面的删除按钮*/
    @BindView(R.id.img_close_phone)
    ImageView mImgClosePhone;
    /*验证码后面的删除按钮*/
    @BindView(R.id.img_close_code)
    ImageView mImgCloseCode;
    /**
     * Account taken from the launching bundle; only the user_bindphone path saves it, after a
     * successful update.
     */
    private User user;

    /**
     * Mode string from the bundle. It is compared against update, bindphone and user_bindphone to
     * choose the SMS scene and the submit path.
     */
    private String type;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // A missing type key leaves type null, which gives the third_bind scene and the last
        // submit branch.
        type = bundle.getString("type");
        user = (User) bundle.getSerializable("user");
    }

    private MyHandler<BindPhoneActivity> handler;

    @Override
    protected void initView() {
        super.initView();
        // Created here, before any SMS request can be made, so the success callback always has a
        // handler to post to.
        handler = new MyHandler<>(this);
        // With no stored country code the label keeps its layout text, while SMS requests fall
        // back to 86.
        if (!TextUtils.isEmpty(AppConfig.COUNTRYCODE))
            textView.setText("+" + AppConfig.COUNTRYCODE);
        mCePhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text; the finish button's look
                // is then refreshed.
                mImgClosePhone.setVisibility(StringUtil.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                updateBottomStats();
            }
        });
        mCeGetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mImgCloseCode.setVisibility(StringUtil.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                updateBottomStats();
            }
        });
    }

    /**
     * Restyles the finish button from both fields: if either is empty it gets black28 text on the
     * light drawable, and if both have text it gets gray_F8F8F8 text on the other drawable. Only
     * its look changes; clicks still reach onClick, which checks for empty fields itself. The
     * password field plays no part.
     */
    void updateBottomStats() {
        mBtnFinish.setTextColor(getResources().getColor(mCeGetCode.getText().length()==0||mCePhoneNum.getText().length()==0 ?
                R.color.black28 : R.color.gray_F8F8F8));
        mBtnFinish.setBackgroundResource(mCeGetCode.getText().length()==0||mCePhoneNum.getText().length()==0 ? R.drawable.bg_i_know_light_style:R.drawable.bg_restart_do_style);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvRegGetcode.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
        textView.setOnClickListener(this);
        mImgCloseCode.setOnClickListener(this);
        mImgClosePhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg_getcode: // 获取验证码
                // Only emptiness is checked; the number is sent as typed.
                final String mobile = mCePhoneNum.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToast(StringUtils.getString(R.string.phon_not_empty));
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // A type of update asks for the bind scene; every other value, null included, asks
                // for third_bind.
                if (TextUtils.equals(type, "update")) {
                    params.put("scene", "bind");
                } else {
                    params.put("scene", "third_bind");
                }
                // Falls back to 86 when no country has been chosen.
                params.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
                params.put("phone", mobile);
                AppApiService.getInstance().sendSmsCode(params, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Added to the activity's composite disposable so the request is tracked
                        // with the screen's other subscriptions.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BindPhoneResponse> entity) {
                        // The limit is the countdown length in seconds. It travels as msg.obj, so
                        // handleMessage must unbox it as an Integer.
                        int limit = entity.getData().getLimit();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = limit;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        MyToast.INSTANCE.show(mthis, msg);
                    }
                });
                break;
            case R.id.btn_finish: // 完成
                // The phone is checked before the code, so only the first empty field's toast is
                // shown.
                String phone = mCePhoneNum.getText().toString();
                String code = mCeGetCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast(StringUtils.getString(R.string.phon_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast(StringUtils.getString(R.string.verification_cannot_empty));
                    return;
                }
                Map<String, Object> bindParams = new HashMap<>();
                bindParams.put("phone", phone);
                bindParams.put("code", code);
                // Three submit paths by type. bindphone binds and saves the user the server
                // returns. user_bindphone updates and saves the bundle's user. Any other value
                // updates and returns RESULT_OK to the caller.
                if ("bindphone".equals(type)) {
                    AppApiService.getInstance().bindPhone(bindParams, new NetObserver<BaseResponse<User>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<User> userBaseResponse) {
                            Toasty.info(mthis, StringUtils.getString(R.string.successfully_bound_phone)).show();

                            User user = userBaseResponse.getData();
                            // The typed phone is stored as an application property next to the
                            // returned user before MainActivity opens.
                            MyApplication.getInstance().setProperty("phone", phone);
                            MyApplication.getInstance().saveUserInfo(user);
                            gotoActivity(MainActivity.class, true);
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
                } else if ("user_bindphone".equals(type)) {
                    AppApiService.getInstance().updatePhone(bindParams, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            String msg = baseResponse.getMsg();
                            Toasty.info(mthis, msg).show();
                            MyApplication.getInstance().setProperty("phone", phone);
                            gotoActivity(MainActivity.class, true);
                            MyApplication.getInstance().saveUserInfo(user);
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                } else {
                    AppApiService.getInstance().updatePhone(bindParams, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            String msg = baseResponse.getMsg();
                            Toasty.info(mthis, msg).show();
                            MyApplication.getInstance().setProperty("phone", phone);
                            // An empty intent with RESULT_OK tells the launching screen the change
                            // succeeded; MainActivity is not opened on this path.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                }
                break;
            case R.id.textView://选择国家
                // Opens the country chooser with request code 291, which onActivityResult handles.
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;

            //清楚输入框内容的
            case R.id.img_close_phone:
                // Clearing the text fires the field's watcher, which hides this button and
                // restyles the finish button.
                mCePhoneNum.setText("");
                break;
            case R.id.img_close_code:
                mCeGetCode.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the current country code untouched.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 291: //国家选择
                // Only result code 292 carries a country. Its code extra updates the label and the
                // shared AppConfig.COUNTRYCODE that later SMS requests read.
                if (resultCode == 292) {
                    String code = data.getStringExtra("code");
                    textView.setText("+" + code);
                    AppConfig.COUNTRYCODE = code;
                }
                break;
        }
    }

    /**
     * Seconds left in the running countdown; it drops by one on each tick.
     */
    int result;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast(StringUtils.getString(R.string.toast_sms_send_success));
        // msg.obj is the Integer limit boxed in onSuccess.
        result = (int) msg.obj;
        // take(result + 1) allows one tick more than the limit, so the last tick resets the
        // button. With a limit of 60, ticks 1 to 60 lower result from 60 to 0 and show 59 s down
        // to 0 s with the button unclickable. Tick 61 finds 0, so it restores the get-code text
        // and makes the button clickable. Ticks are observed on the main thread because they
        // change views, and the subscription joins the composite disposable.
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                if (result > 0) {
                    result--;
                    mTvRegGetcode.setText(result + " s");
                    mTvRegGetcode.setClickable(false);
                } else {
                    mTvRegGetcode.setText(R.string.get_validate_code);
                    mTvRegGetcode.setClickable(true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
            }
        }));
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    /**
     * The layout must contain every view id bound in this class.
     */
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bindphone;
    }
}
