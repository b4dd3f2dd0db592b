/*
 * Shows recharge records: each RechargeResponse fills one adapter_recharge row with its title,
 * creation time and description.
 */
package com.valnovo.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.RechargeResponse;

/**
 * 充值记录
 */
public class RechargeAdapter extends BaseQuickAdapter<RechargeResponse, BaseViewHolder> {

    public RechargeAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeResponse item) {
        helper.setText(R.id.balance_tv, item.getTitle())
                .setText(R.id.state_tv, item.getCreate_time())
                .setText(R.id.balance_payment, item.getDescr());
    }
}
