/*
 * Shows recharge amount choices from MyBeanResponse.ListBean, styling each row by its isSeleted
 * flag and forwarding row taps to an OnChildViewClick callback. The adapter never changes the flag
 * itself. The callback gets the item id, the position and the opposite of the current flag, so the
 * selection only changes once the owner updates the items and refreshes.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.MyBeanResponse;

/**
 * 充值金额
 */
public class RechargeMoneyAdapter extends BaseQuickAdapter<MyBeanResponse.ListBean, BaseViewHolder> {

    /**
     * Optional; taps are dropped while it is null, and it can be set before or after binding
     * because it is read at click time.
     */
    private OnChildViewClick onChildViewClick;

    public RechargeMoneyAdapter() {
        super(R.layout.view_chongzhi);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyBeanResponse.ListBean item) {

        LinearLayout ll_item = helper.getView(R.id.ll_item);

        TextView mTvGoldCoin = helper.getView(R.id.tv_goldcoin);
        TextView mTvMillet = helper.getView(R.id.tv_millet);
        // The bean count is followed by the app_recharge_unit property from MyApplication, and the
        // price is prefixed with ￥.
        mTvGoldCoin.setText(item.getBean_num() + MyApplication.getInstance().getProperty("app_recharge_unit"));
        mTvMillet.setText("￥" + item.getPrice());
        // Both branches set the selected state and text colors so recycled rows do not keep a
        // previous item's look.
        if (item.isSeleted()) {
            ll_item.setSelected(true);
            mTvGoldCoin.setTextColor(helper.itemView.getResources().getColor(R.color.red_FF2D52));
            mTvMillet.setTextColor(helper.itemView.getResources().getColor(R.color.red_FF2D52));
        } else {
            ll_item.setSelected(false);
            mTvGoldCoin.setTextColor(helper.itemView.getResources().getColor(R.color.gray_8C8C8C));
            mTvMillet.setTextColor(helper.itemView.getResources().getColor(R.color.gray_8C8C8C));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildViewClick != null) {
                    // getAdapterPosition is read at click time, so it gives the current position
                    // rather than the one at bind time; item is the one captured at this bind.
                    onChildViewClick.onClickItem(item.getId(), helper.getAdapterPosition(), !item.isSeleted());
                }
            }
        });
    }

    public void setOnChildViewClick(OnChildViewClick onmClick) {
        this.onChildViewClick = onmClick;
    }

    public interface OnChildViewClick {
        void onClickItem(String id, int pos, boolean check);
    }

}
