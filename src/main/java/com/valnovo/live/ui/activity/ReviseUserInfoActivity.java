/*
 * Edits either the nickname or the signature, depending on which value the launching bundle
 * carries. parseInt reads username and sign. A non-empty username selects nickname mode, which
 * also fetches a rename tip from nextRenickTime; otherwise the signature editor with its
 * 30-character counter is shown. Save sends only the chosen field through saveInfo. On success it
 * stores the value as an app property and posts an UpdatePersonalInfoEvent. For nicknames it also
 * pushes the new name to the Tencent IM profile, then returns RESULT_OK and finishes. The text
 * watchers only restyle the save action and never block saving.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.entity.response.bean.NextRenickTimeBean;
import com.valnovo.live.event.UpdatePersonalInfoEvent;
import com.valnovo.live.utils.BarHeightUtil;
import com.valnovo.live.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReviseUserInfoActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_revise)
    TextInputEditText mEtRevise;
    @BindView(R.id.ll_revise_name)
    LinearLayout mLlReviseName;
    @BindView(R.id.et_sign)
    TextInputEditText mEtSign;
    @BindView(R.id.ll_revise_sign)
    RelativeLayout mLlReviseSign;
    /**
     * These hold the initial values from the launch bundle. A non-empty username is the mode
     * switch used in initView, in the save click and in onSuccess.
     */
    private String username;
    private String sign;
    /**
     * These hold the value captured at click time, so onSuccess stores exactly what was sent, even
     * if the field is edited while the request is in flight.
     */
    private String nickname;
    private String signVal;
    @BindView(R.id.view_top_index)
    View mViewTopIndex;
    @BindView(R.id.txt_nums_limit)
    TextView mTxtNumsLimit;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_reviseuserinfo;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Either key may be absent. A missing or empty username falls through to signature mode,
        // even when sign is also absent.
        username = bundle.getString("username");
        sign = bundle.getString("sign");
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Invokes BarHeightUtil's set function on the top spacer view before the rest of the
        // screen is filled in.
        BarHeightUtil.INSTANCE.getSet().invoke(mViewTopIndex);
        if (!TextUtils.isEmpty(username)) {
            mTvTitle.setText(getString(R.string.revise_nickname));
            mLlReviseName.setVisibility(View.VISIBLE);
            mLlReviseSign.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(username)) {
                mEtRevise.setText(username);
                // Puts the cursor at the end so typing appends; for example, "Tom" places the
                // selection at 3.
                mEtRevise.setSelection(username.length());
            } else {
                mEtRevise.setText("");
                mEtRevise.setSelection(0);
            }
            // The rename tip is requested only in nickname mode. If the call fails, tvPrompt keeps
            // its layout text, because onError does nothing.
            getPrompt();
        } else {
            mTvTitle.setText(getString(R.string.revise_sign));
            mLlReviseName.setVisibility(View.GONE);
            mLlReviseSign.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(sign)) {
                mEtSign.setText(sign);
                int length = sign.length();
                // The counter shows the current length over the 30-character cap; for example, a
                // 12-character signature gives "12/30".
                mTxtNumsLimit.setText("" + length + "/30");
                mEtSign.setSelection(sign.length());
            } else {
                mEtSign.setText("");
                mTxtNumsLimit.setText("0/30");
                mEtSign.setSelection(0);
            }
        }
        // The save action starts in the active style in both modes, before any edit. The watchers
        // change the style only once the text changes.
        mTvRightTitle.setText(getString(R.string.save));
        mTvRightTitle.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
        mTvRightTitle.setBackgroundResource(R.drawable.bg_restart_do_style);
    }

    private void getPrompt() {
        // Sends null as the request parameters and shows the returned tip text as it is.
        AppApiService.getInstance().nextRenickTime(null, new NetObserver<BaseResponse<NextRenickTimeBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<NextRenickTimeBean> entity) {
                tvPrompt.setText(entity.getData().getTip());
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                // The mode is decided again from username, not from which layout is visible, so
                // this check must match the choice made in initView.
                if (!TextUtils.isEmpty(username)) {
                    nickname = mEtRevise.getText().toString();
                    map.put("nickname", nickname);
                } else {
                    signVal = mEtSign.getText().toString();
                    map.put("sign", signVal);
                }

                // On failure nothing is shown, and the screen stays open with the typed text.
                AppApiService.getInstance().saveInfo(map, new NetObserver<BaseResponse<User>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<User> entity) {
                        if (!TextUtils.isEmpty(username)) {
                            // Local state changes only after the server accepts the save, and the
                            // posted event names the changed field for EventBus subscribers.
                            MyApplication.getInstance().setProperty("nickname", nickname);
                            EventBus.getDefault().post(new UpdatePersonalInfoEvent("nickname"));
                            Toasty.info(mthis,
                                    StringUtils.getString(R.string.nickname_modified_successfully)).show();
                            // The IM profile update starts after the app-side save and the toast.
                            // Its result is only logged and does not hold back the finish below.
                            V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
                            userFullInfo.setNickname(nickname);
                            //设置昵称
                            V2TIMManager.getInstance().setSelfInfo(userFullInfo,
                                    new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {
                                            Log.e("腾讯=======", "更换成功");
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            Log.e("腾讯=======", "更换失败" + i);
                                        }
                                    });
                        } else {
                            MyApplication.getInstance().setProperty("sign", signVal);
                            EventBus.getDefault().post(new UpdatePersonalInfoEvent("sign"));
                            Toasty.info(mthis,
                                    StringUtils.getString(R.string.sign_modified_successfully)).show();
                        }
                        // Returns RESULT_OK with an empty Intent, so the caller learns only that a
                        // save succeeded; the new value is in the app properties.
                        setResult(RESULT_OK, new Intent());
                        ReviseUserInfoActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            }
        });
        mEtSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // This enforces a hard cap of 30 characters. Pasting 35 characters makes setText
                // keep the first 30, which re-enters this watcher with a length of 30 and stops
                // there; the cursor is then moved to the end.
                if (text.length() > 30) {
                    mEtSign.setText(text.substring(0, 30));
                    mEtSign.requestFocus();
                    mEtSign.setSelection(mEtSign.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's length after any truncation, so the counter never goes past
                // 30/30.
                mTxtNumsLimit.setText("" + mEtSign.length() + "/30");
                // Empty text gives the dimmed style and any text gives the active one; a click
                // still saves in either case.
                if (!com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(s.toString())) {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                    mTvRightTitle.setBackgroundResource(R.drawable.bg_restart_do_style);
                } else {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                    mTvRightTitle.setBackgroundResource(R.drawable.bg_i_know_light_style);
                }
            }
        });
        mEtRevise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same styling rule to the nickname field, which has no length counter
                // or cap in this class.
                if (!com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(s.toString())) {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                    mTvRightTitle.setBackgroundResource(R.drawable.bg_restart_do_style);
                } else {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                    mTvRightTitle.setBackgroundResource(R.drawable.bg_i_know_light_style);
                }
            }
        });
    }

}
