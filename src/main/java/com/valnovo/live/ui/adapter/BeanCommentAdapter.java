/*
 * Shows rows of a shared record layout for two entity types, filling the same three text views
 * with title, creation time and description.
 */
package com.valnovo.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.BeanCommentResponse;
import com.valnovo.live.ui.other.entity.SettlementLogBean;

public class BeanCommentAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {

    /**
     * No data list is passed here, so items must be supplied later through the base adapter.
     */
    public BeanCommentAdapter() {
        super(R.layout.adapter_recharge); 
    }

    @Override
    protected void convert(BaseViewHolder helper, T t) {
        // Items are matched by runtime type; a T of neither class leaves the row's text views
        // unchanged.
        if (t instanceof BeanCommentResponse) {
            BeanCommentResponse entity = (BeanCommentResponse) t;
            helper.setText(R.id.balance_tv,entity.getTitle())
            .setText(R.id.state_tv,entity.getCreate_time())
                    .setText(R.id.balance_payment,entity.getDescr());
        }
        if (t instanceof SettlementLogBean){
            SettlementLogBean entity = (SettlementLogBean) t;
            helper.setText(R.id.balance_tv,entity.getTitle())
                    .setText(R.id.state_tv,entity.getCreate_time())
                    .setText(R.id.balance_payment,entity.getDescr());
        }
    }
}
