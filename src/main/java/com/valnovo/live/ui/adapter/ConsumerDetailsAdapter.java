/*
 * Shows one consumption record per row: trade type and amount, creation time, and total followed
 * by the app's currency name.
 */
package com.valnovo.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.ConsumerDetails;
import com.valnovo.live.utils.AppInitDataUtil;

import java.util.List;

public class ConsumerDetailsAdapter extends BaseQuickAdapter<ConsumerDetails.DataBean, BaseViewHolder> {
    public ConsumerDetailsAdapter(List<ConsumerDetails.DataBean> data) {
        super(R.layout.adapter_consumer_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumerDetails.DataBean item) {
        // The name line joins trade type and amount with "*", so a type "gift" with amount 3 reads
        // "gift*3"; the money line appends the currency name from app init data directly after the
        // total.
        helper.setText(R.id.text_name, item.getTrade_type() + "*" + item.getAmount())
                .setText(R.id.text_time,item.getCreate_time())
                .setText(R.id.text_money,item.getTotal()+ AppInitDataUtil.Companion.getInstant().getCurrencyName());
    }
}
