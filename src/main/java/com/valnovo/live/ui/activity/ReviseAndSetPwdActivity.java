/*
 * Lets the user set a login password for the first time or change an existing one. initView reads
 * the stored isset_pwd flag once. When the flag is "1", the title switches to the modify text and
 * the old-password field is shown, and both updateSubmit and the submit check then also require
 * that field. Text watchers on the three fields show or hide each field's clear icon and restyle
 * the submit button, while the clear icons route through onClick to empty their field. A valid
 * submit goes through changePwd, and the flag is stored as "1" and the screen closed only from the
 * success dialog's button.
 */
package com.valnovo.live.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.utils.StringUtil;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.new_view.TitleBar;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于 修改登录密码，设置登录秘密
 */
public class ReviseAndSetPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ce_get_auth_code)
    EditText mLoginPwd;
    @BindView(R.id.tb_bar)
    TitleBar mTbBar;
    @BindView(R.id.ce_repeat_pwd)
    EditText mLoginSecondPwd;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.old_login_pwd)
    EditText mOldLoginPwd;
    @BindView(R.id.img_close_1)
    ImageView mImgClose1;
    @BindView(R.id.img_close_2)
    ImageView mImgClose2;
    @BindView(R.id.img_close_3)
    ImageView mImgClose3;
    private String isSetPwd = "";//"1"表示已经设置过新密码
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_revise_setpwd;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();
        // This is the only place the field is assigned, so the title, the old-password visibility,
        // the submit check and the button styling all use the value read when the screen opened.
        isSetPwd = MyApplication.getInstance().getProperty("isset_pwd");
        if (TextUtils.equals("1", isSetPwd)) {
            mTbBar.setBigTitleText(getString(R.string.modify_pwd));
            mTbBar.setImmersive(true);
            mTbBar.initView();
            // Only this branch changes the old-password field's visibility; the other branch
            // leaves it as the layout defines it.
            mOldLoginPwd.setVisibility(View.VISIBLE);
        } else {
            mTbBar.setImmersive(true);
            mTbBar.setBigTitleText(getString(R.string.modify_login_pwd));
            mTbBar.initView();
        }
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // updateSubmit() only restyles the button, so empty or mismatching passwords are stopped
        // here before the request is sent.
        mTvSubmit.setOnClickListener(v -> {
            String fristPwd = mLoginPwd.getText().toString();
            String secondPwd = mLoginSecondPwd.getText().toString();
            // Example: a new password "abc123" and a repeat "abc124" are both non-empty but
            // differ, so the toast shows and no request is sent. When the flag is "1", an empty
            // old password is rejected the same way.
            if (StringUtil.isEmpty(fristPwd) || StringUtil.isEmpty(secondPwd)
                    || (TextUtils.equals("1", isSetPwd)
                    && StringUtil.isEmpty(mOldLoginPwd.getText().toString()))
                    || !TextUtils.equals(fristPwd, secondPwd)) {
                Toasty.info(mthis,
                        StringUtils.getString(R.string.modify_login_pwd) + "error").show();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("password", fristPwd);
            map.put("confirm_password", secondPwd);
            // old_password is added only when its trimmed text is non-blank, and it is sent
            // trimmed: "  " is left out, while " pw " goes as "pw". The two new passwords are sent
            // untrimmed.
            if (!TextUtils.isEmpty(mOldLoginPwd.getText().toString().trim())) {
                map.put("old_password", mOldLoginPwd.getText().toString().trim());
            }

            // The subscription is handed to addCompositeDisposable, which ties the request to the
            // activity's collected disposables.
            AppApiService.getInstance().changePwd(map, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse entity) {
                    CommonDialog dialog = new CommonDialog(mthis);
                    // The flag is written and the screen finished only inside this button handler,
                    // not at the moment the request succeeds.
                    dialog.setReviseButton(v1 -> {
                        MyApplication.getInstance().setProperty("isset_pwd", "1");
                        dialog.dismiss();
                        finish();
                    }).show();
                    // The texts are set after show() is called, and they replace the dialog's
                    // contents with a confirm label and the server's message.
                    dialog.mTxt.setText(StringUtils.getString(R.string.sure));
                    dialog.ll.setVisibility(View.GONE);
                    dialog.mTxt.setVisibility(View.VISIBLE);
                    dialog.mTvTips.setText(entity.getMsg());
                }

                @Override
                public void onError(int code, String msg) {
                    // Any failure reported here shows the same generic text as a failed
                    // validation, and code and msg are not displayed.
                    Toasty.info(mthis,
                            StringUtils.getString(R.string.modify_login_pwd) + "error").show();
                }
            });
        });
        mOldLoginPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field through its close icon also ends up here, so the icon hides
                // itself and the button is restyled.
                mImgClose1.setVisibility(StringUtil.isEmpty(s.toString())
                        ? View.GONE : View.VISIBLE);
                updateSubmit();
            }
        });
        mLoginPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mImgClose2.setVisibility(StringUtil.isEmpty(s.toString())
                        ? View.GONE : View.VISIBLE);
                updateSubmit();
            }
        });
        mLoginSecondPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mImgClose3.setVisibility(StringUtil.isEmpty(s.toString())
                        ? View.GONE : View.VISIBLE);
                updateSubmit();
            }
        });
        mImgClose1.setOnClickListener(this::onClick);
        mImgClose2.setOnClickListener(this::onClick);
        mImgClose3.setOnClickListener(this::onClick);
    }

    /**
     * This only styles the button; it does not block the click. The button gets the light
     * background and gray_8C8C8C text while any required field is empty, and otherwise the active
     * background and gray_F8F8F8 text. The required fields are the new and repeat passwords, plus
     * the old one when the flag is "1". Example: with the flag at "1", both new fields filled and
     * the old one empty, the button stays light.
     */
    private void updateSubmit() {
        if (TextUtils.equals("1", isSetPwd)) {
            mTvSubmit.setBackgroundResource(StringUtil.isEmpty(mOldLoginPwd.getText().toString()) ||
                    StringUtil.isEmpty(mLoginSecondPwd.getText().toString()) ||
                    StringUtil.isEmpty(mLoginPwd.getText().toString()) ?
                    R.drawable.bg_i_know_light_style :
                    R.drawable.bg_restart_do_style);
            mTvSubmit.setTextColor(getResources().getColor(
                    StringUtil.isEmpty(mOldLoginPwd.getText().toString()) ||
                            StringUtil.isEmpty(mLoginSecondPwd.getText().toString()) ||
                            StringUtil.isEmpty(mLoginPwd.getText().toString()) ?
                            R.color.gray_8C8C8C : R.color.gray_F8F8F8));
        } else {
            mTvSubmit.setBackgroundResource(StringUtil.isEmpty(mLoginSecondPwd.getText().toString()) ||
                    StringUtil.isEmpty(mLoginPwd.getText().toString()) ?
                    R.drawable.bg_i_know_light_style :
                    R.drawable.bg_restart_do_style);
            mTvSubmit.setTextColor(getResources().getColor(
                    StringUtil.isEmpty(mLoginSecondPwd.getText().toString()) ||
                            StringUtil.isEmpty(mLoginPwd.getText().toString()) ?
                            R.color.gray_8C8C8C : R.color.gray_F8F8F8));
        }
    }

    @Override
    public void onClick(View v) {
        // Each close icon empties its own field, and the resulting text change runs that field's
        // watcher, which hides the icon again.
        switch (v.getId()) {
            case R.id.img_close_1:
                mOldLoginPwd.setText("");
                break;
            case R.id.img_close_2:
                mLoginPwd.setText("");
                break;
            case R.id.img_close_3:
                mLoginSecondPwd.setText("");
                break;
            default:
        }
    }
}
