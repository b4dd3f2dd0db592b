/*
 * Binds cash records into rows of the adapter_recharge layout: title, creation time and
 * description go straight into text views, and the status string picks the label and colour of
 * state_tv. BaseQuickAdapter calls convert once for each row it binds, so every view touched here
 * is set again on each bind.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.CashRecodResponse;

public class CashRecordAdapter extends BaseQuickAdapter<CashRecodResponse, BaseViewHolder> {


    public CashRecordAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashRecodResponse item) {
        Context context = helper.itemView.getContext();
        helper.setVisible(R.id.tv_date,true);
        helper.setText(R.id.balance_tv,item.getTitle())
                .setText(R.id.tv_date,item.getCreate_time())
                .setText(R.id.balance_payment,item.getDescr());
        // TextUtils.equals is null-safe, so a null status, like any value other than wait or
        // failed, falls through to the success label and colour.
        String status = item.getStatus();
        if(TextUtils.equals(status,"wait")){
            helper.setText(R.id.state_tv, StringUtils.getString(R.string.to_be_reviewed)).setTextColor(R.id.state_tv,
                    context.getResources().getColor(R.color.text_select));
        } else if(TextUtils.equals(status,"failed")){
            helper.setText(R.id.state_tv, StringUtils.getString(R.string.fail)).setTextColor(R.id.state_tv,
                    context.getResources().getColor(R.color.red));
        } else {
            helper.setText(R.id.state_tv, StringUtils.getString(R.string.success)).setTextColor(R.id.state_tv,
                    context.getResources().getColor(R.color.success_color));
        }

    }
}
