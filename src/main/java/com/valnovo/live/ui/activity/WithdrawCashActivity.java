/*
 * Lets the user withdraw an amount from a balance to a chosen payout account. parseInt reads the
 * bundle first: the maximum withdrawable amount, a conversion rate, whether this is the settlement
 * balance, and the flow account data. initView labels the balance unit and initData shows the
 * default account, whose id is stored in the shared id field. ChoiceAccountActivity can later
 * replace that id through onActivityResult. While the user types, the amount is checked against
 * the maximum and the converted sum is shown. On submit, the amount and account id are posted to
 * one of two endpoints, chosen by isSettlement.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.AccountListBean;
import com.valnovo.live.entity.response.CashAccountResponse;
import com.valnovo.live.entity.response.FlowAccountBean;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.StringUtil;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class WithdrawCashActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_tx_gz)
    EditText mEtTxGz;
    @BindView(R.id.edt_tx_dz)
    TextView mTvDz;
    @BindView(R.id.btn_tx_next)
    Button mBtnCash;
    @BindView(R.id.tb_bar)
    TitleBar mTbBar;
    @BindView(R.id.text_addAccount)
    TextView textAddAccount;
    @BindView(R.id.textPayType)
    TextView textPayType;
    @BindView(R.id.textPayAccount)
    TextView textPayAccount;
    @BindView(R.id.btv_reg_yzmtext)
    TextView btvRegYzmtext;
    @BindView(R.id.cons_accountType)
    ConstraintLayout consAccountType;

    @BindView(R.id.iv_icon)
    ImageView ivicon;

    /**
     * Maximum withdrawable amount as text, from the "millet" argument. It is used in the hint and
     * as the upper bound when checking typed amounts.
     */
    private String millet;
    /**
     * id is the selected payout account and must be non-empty for submission. cash_rate is the
     * text multiplier that turns an entered amount into the displayed converted sum.
     */
    private String id,cash_rate;
    /**
     * Selects the unit label and the endpoint used on submit: settlementCash when true, cash when
     * false.
     */
    private boolean isSettlement = false;
    private FlowAccountBean.DataBean dataBean;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_withdrawcach;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with no result Intent leaves the current account selection unchanged.
        if (data == null) return;
        // 1001 is the request code used when opening ChoiceAccountActivity
        if (resultCode == 1000 && requestCode == 1001) {
            // The chosen account arrives as the "info" parcelable. A null value switches the
            // screen back to the add-account prompt, but it does not clear the id chosen earlier.
            AccountListBean.DataBean.ListBean account = data.getParcelableExtra("info");
            if (account != null) {
                id = account.getId();
                // Account type "0" gets one payout icon and any other value gets the other icon.
                if(account.getAccount_type().equals("0")){
                    ivicon.setImageResource(R.mipmap.icon_alipay_cash);
                }else{
                    ivicon.setImageResource(R.mipmap.icon_wechat_cash);
                }
                textPayType.setText(account.getCard_name());
                textPayAccount.setText(StringUtils.getString(R.string.account_number) + account.getAccount());
                textAddAccount.setVisibility(View.GONE);
                consAccountType.setVisibility(View.VISIBLE);
            } else {
                textAddAccount.setVisibility(View.VISIBLE);
                consAccountType.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void parseInt(Bundle args) {
        super.parseInt(args);
        // Runs before initView and initData, which read millet, isSettlement and dataBean as set
        // here.
        millet = args.getString("millet");
        cash_rate = args.getString("cash_rate");
        isSettlement = args.getBoolean("isSettlement", false);
        dataBean = args.getParcelable("account");
    }

    @Override
    protected void initView() {
        super.initView();

        // The settlement balance takes its unit name from AppStatsUtil. The regular balance uses
        // the "app_balance_unit" property for the label and AppConfig.APP_BALANCE_UNIT for the
        // hint.
        if (isSettlement) {
            btvRegYzmtext.setText(StringUtils.getString(R.string.cash) + AppStatsUtil.INSTANCE.getGetDistributeName().invoke());
            mEtTxGz.setHint(StringUtils.getString(R.string.most_withdrawable) + millet + AppStatsUtil.INSTANCE.getGetDistributeName().invoke());
        } else {
            btvRegYzmtext.setText(StringUtils.getString(R.string.cash) + MyApplication.getInstance().getProperty("app_balance_unit"));
            mEtTxGz.setHint(StringUtils.getString(R.string.most_withdrawable) + millet + AppConfig.APP_BALANCE_UNIT);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // An account counts as present only when a default account exists and its id is non-empty.
        // Otherwise the add-account prompt is shown and id stays unset.
        if (dataBean.getDefault_account() == null) {
            textAddAccount.setVisibility(View.VISIBLE);
            consAccountType.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(dataBean.getDefault_account().getId())) {
                textAddAccount.setVisibility(View.GONE);
                consAccountType.setVisibility(View.VISIBLE);
                if(dataBean.getDefault_account().getAccount_type().equals("0")){
                    ivicon.setImageResource(R.mipmap.icon_alipay_cash);
                }else{
                    ivicon.setImageResource(R.mipmap.icon_wechat_cash);
                }
                textPayType.setText(dataBean.getDefault_account().getCard_name());
                textPayAccount.setText(StringUtils.getString(R.string.account_number) + dataBean.getDefault_account().getAccount());
                id = dataBean.getDefault_account().getId();
            } else {
                textAddAccount.setVisibility(View.VISIBLE);
                consAccountType.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        textAddAccount.setOnClickListener(this);
        consAccountType.setOnClickListener(this);
        mBtnCash.setOnClickListener(this);
        mEtTxGz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String etMoney = s.toString();
                if (!TextUtils.isEmpty(etMoney)) {
                    // Amounts that do not parse, such as "1.2.3", change nothing here, so the
                    // button keeps its previous enabled state.
                    if (!TextUtils.isEmpty(millet) && isParsableAmount(etMoney)) {
                        // If the amount exceeds the maximum, the button is disabled and a toast is
                        // shown. For example, typing 50.5 with millet "50" compares as greater, so
                        // submission is blocked.
                        if (Float.compare(Float.parseFloat(etMoney), Float.parseFloat(millet)) > 0) {
                            Toasty.info(mthis, StringUtils.getString(R.string.cannot_exceed_current_balance)).show();
                            mBtnCash.setEnabled(false);
                        } else {
                            double money = Double.parseDouble(etMoney);
                            // Worked example: an amount of 100 with cash_rate "0.7" gives 70,
                            // shown as "¥ 70". An amount of 33.333 gives 23.3331, which the "#.##"
                            // pattern shows as "¥ 23.33".
                            double dz = Double.parseDouble(cash_rate) * money;
                            DecimalFormat decimalFormat = new DecimalFormat("#.##");
                            TLog.error("money:" + money + ",dz:" + dz);
                            mTvDz.setText(String.format("¥ %s", decimalFormat.format(dz)));
                            mBtnCash.setEnabled(true);
                        }
                    }
                } else {
                    mTvDz.setText("¥ 0");
                }
                // The button's colour and background depend only on whether the field is empty,
                // not on whether the button is enabled.
                mBtnCash.setTextColor(getResources().getColor(StringUtil.isEmpty(s.toString()) ? R.color.gray_8C8C8C : R.color.white));
                mBtnCash.setBackgroundResource(StringUtil.isEmpty(s.toString()) ? R.drawable.bg_i_know_light_style : R.drawable.bg_restart_do_style);
            }
        });
        mTbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView rightTextView) {
                //流水说明
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getFlowDesc(), WithdrawCashActivity.this, "", false);
            }
        });
    }

    private static boolean isParsableAmount(String value) {
        try {
            Float.parseFloat(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping either the shown account or the add-account prompt opens the account picker
            // with request code 1001, which onActivityResult checks.
            case R.id.cons_accountType:
            case R.id.text_addAccount:
                gotoActivity(ChoiceAccountActivity.class, 1001);
                break;
            case R.id.btn_tx_next:
                if (TextUtils.isEmpty(mEtTxGz.getText().toString())) {
                    Toasty.info(mthis, StringUtils.getString(R.string.withdrawal_amount)).show();
                    return;
                }
                // This checks only that an amount was entered and an account chosen. The upper
                // limit is enforced while typing, by disabling the button.
                if (TextUtils.isEmpty(id)) {
                    Toasty.info(mthis, StringUtils.getString(R.string.withdrawal_account_cannot_empty)).show();
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The amount is sent as the raw typed text under "millet", and the account under
                // "cash_account".
                map.put("millet", mEtTxGz.getText().toString());
                map.put("cash_account", id);
                // The button is disabled before the request so a second tap cannot send a second
                // withdrawal. Only an error re-enables it, because success leaves the screen.
                mBtnCash.setEnabled(false);

                if (isSettlement) {
                    settlementWithDraw(map);
                } else {
                    unSettlementWithDraw(map);
                }

                break;
        }
    }

    /**
     * 结算货币提现流程
     */
    private void settlementWithDraw(Map<String, Object> map) {
        // On success, shows a toast and moves to the settlement records screen. On error, the
        // button is re-enabled so the user can retry.
        AppApiService.getInstance().settlementCash(map, new NetObserver<BaseResponse<CashAccountResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CashAccountResponse> entity) {
                MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.withdrawal_success));
                gotoActivity(SettlementRecordsActivity.class, true);
            }

            @Override
            public void onError(int code, String msg) {
                mBtnCash.setEnabled(true);
            }
        });
    }

    /**
     * 非结算货币提现流程
     */
    private void unSettlementWithDraw(Map<String, Object> map) {
        // Same request map and callbacks as settlementWithDraw, but posted to the cash endpoint
        // for the regular balance.
        AppApiService.getInstance().cash(map, new NetObserver<BaseResponse<CashAccountResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CashAccountResponse> entity) {
                MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.withdrawal_success));
                gotoActivity(SettlementRecordsActivity.class, true);
            }

            @Override
            public void onError(int code, String msg) {
                mBtnCash.setEnabled(true);
            }
        });
    }
}
