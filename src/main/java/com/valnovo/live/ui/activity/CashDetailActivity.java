/*
 * Shows one withdrawal record passed in as the "info" parcelable: the payout icon, card name,
 * status, amounts, creation time, account and an optional remark. initData reads the info field
 * that parseInt fills, and if no record arrived it leaves the views as initView set them.
 */
package com.valnovo.live.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.FlowLogInfo;
import com.star.baselibrary.util.AppConfig;

/**
 * 提现详情
 */
public class CashDetailActivity extends BaseActivity {

    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_state)
    TextView textState;
    @BindView(R.id.text_customMoneyName)
    TextView textCustomMoneyName;
    @BindView(R.id.text_customMoney)
    TextView textCustomMoney;
    @BindView(R.id.text_resultMoney)
    TextView textResultMoney;
    @BindView(R.id.text_createTime)
    TextView textCreateTime;
    @BindView(R.id.text_reasonName)
    TextView textReasonName;
    @BindView(R.id.text_reason)
    TextView textReason;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.text_payName)
    TextView textPayName;

    private FlowLogInfo info;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_cash_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // This is null when the extra is absent, and initData then fills nothing.
        info = bundle.getParcelable("info");
    }


    @Override
    protected void initView() {
        super.initView();
        // Initial label only; when info is present, initData overwrites it with the words in the
        // other order and a unit read from application properties.
        textCustomMoneyName.setText(AppConfig.APP_BALANCE_UNIT+ StringUtils.getString(R.string.consumption));
    }

    @Override
    protected void initData() {
        super.initData();
        if (info != null) {
            // Account type "0" shows the Alipay icon, and any other value shows the WeChat icon.
            // account_type must not be null here, because equals is called on it.
            if (info.getAccount_type().equals("0")){
                ivIcon.setImageResource(R.mipmap.icon_alipay_cash);
            }else {
                ivIcon.setImageResource(R.mipmap.icon_wechat_cash);
            }
            textPayName.setText(info.getCard_name());
            textState.setText(info.getStatus_str());
            // Status "success" uses #4F96F0 and "wait" uses #01D0C4. Every other status, including
            // null (which TextUtils.equals tolerates), uses #FF2D52.
            textState.setTextColor(TextUtils.equals(info.getStatus(), "success") ? Color.parseColor("#4F96F0") : TextUtils.equals(info.getStatus(), "wait") ? Color.parseColor("#01D0C4") : Color.parseColor("#FF2D52"));
            textCreateTime.setText(info.getCreate_time_str());
            // The cash amount gets "+ " and the balance amount gets "-", so the record reads as
            // balance spent for cash received.
            textMoney.setText("+ " + info.getRmb());
            textMoney.setTextColor(TextUtils.equals(info.getStatus(), "success") ? Color.parseColor("#4F96F0") : TextUtils.equals(info.getStatus(), "wait") ? Color.parseColor("#01D0C4") : Color.parseColor("#FF2D52"));
            textCustomMoneyName.setText(StringUtils.getString(R.string.consumption) + MyApplication.getInstance().getProperty("app_balance_unit"));
            textCustomMoney.setText("-" + info.getMillet());
            textResultMoney.setText(info.getAccount());
            // INVISIBLE is used instead of GONE so the remark rows keep their space and the layout
            // below does not move.
            if (!TextUtils.isEmpty(info.getRemark())) {
                textReason.setText(info.getRemark());
                textReasonName.setVisibility(View.VISIBLE);
                textReason.setVisibility(View.VISIBLE);
            } else {
                textReasonName.setVisibility(View.INVISIBLE);
                textReason.setVisibility(View.INVISIBLE);
            }
        }
    }
}
