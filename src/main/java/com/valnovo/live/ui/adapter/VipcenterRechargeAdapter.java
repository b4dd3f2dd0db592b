/*
 * Binds VIP plans, showing each plan's name and its price followed by the currency name, and
 * reports a tap on the open button to the registered listener with the plan's id and name.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.VipCenterResponse;
import com.valnovo.live.utils.AppInitDataUtil;

public class VipcenterRechargeAdapter extends BaseQuickAdapter<VipCenterResponse.VipsBean, BaseViewHolder> {
    /**
     * This field shadows the base adapter's mContext, and only the constructor writes it.
     */
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public VipcenterRechargeAdapter(Context context) {
        super(R.layout.viprecharge_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCenterResponse.VipsBean item) {

        helper.setText(R.id.vip_date, item.getName())
                .setText(R.id.vip_money, item.getPrice() + AppInitDataUtil.Companion.getInstant().getCurrencyName());

        // Only the open button reports taps; tapping elsewhere on the row does nothing here.
        helper.setOnClickListener(R.id.tv_open_vip, v -> {
            if (mOnItemClickListener != null) {
                // With no listener set, the tap is ignored.
                mOnItemClickListener.onItemClick(v, item.getId(), item.getName());

            }
        });

    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String id, String name);
    }
}
