/*
 * Lists payout accounts with a logo picked by account type, the card name and the account number,
 * and marks the single row whose adapter position equals isSelected.
 */
package com.valnovo.live.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.AccountListBean;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;

import java.util.List;

public class ChoiceAccountAdapter extends BaseAppQuickAdapter<AccountListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * -1 matches no bound row's position, so at first nothing is marked.
     */
    private int isSelected = -1;

    public void setIsSelected(int isSelected) {
        // The whole list is refreshed, so the previously marked row is cleared while the new one
        // is marked.
        this.isSelected = isSelected;
        notifyDataSetChanged();
    }

    public ChoiceAccountAdapter(List<AccountListBean.DataBean.ListBean> data) {
        super(R.layout.adapter_choice_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountListBean.DataBean.ListBean item) {
        // Any account type other than "0", not just "1", gets the WeChat logo.
        if (item.getAccount_type().equals("0")) { //收款类型类型 0支付宝 1微信
            helper.setImageResource(R.id.ivPayTypeLogo, R.mipmap.icon_alipay_cash);
        } else {
            helper.setImageResource(R.id.ivPayTypeLogo, R.mipmap.icon_wechat_cash);
        }
        helper.setText(R.id.textPayType, item.getCard_name())
                .setText(R.id.textPayAccount, "账号 " + item.getAccount());

        if (isSelected == helper.getAdapterPosition()) {
            helper.setGone(R.id.iv_isSelected, true);
        } else {
            helper.setGone(R.id.iv_isSelected, false);
        }
    }
}
