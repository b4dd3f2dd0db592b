/*
 * Fills the same adapter_recharge layout as the recharge record list, here from BuyRecordResponse
 * items.
 */
package com.valnovo.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.BuyRecordResponse;

public class RechargeRecordAdapter extends BaseQuickAdapter<BuyRecordResponse, BaseViewHolder> {

    public RechargeRecordAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyRecordResponse item) {
        helper.setText(R.id.balance_tv, item.getTitle())
                .setText(R.id.state_tv, item.getCreate_time())
                .setText(R.id.balance_payment, item.getDescr());
    }
}
