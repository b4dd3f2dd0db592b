/*
 * Lists VIP recharge plans, showing each plan's name and its price followed by the currency name.
 * One row at a time is marked selected through the view's selected state. A row tap is forwarded
 * with the holder's current layout position to the base class's onItemClickListener, and the
 * caller moves the highlight with setSelect.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovo.live.R;
import com.valnovo.live.base.RecyclerBaseAdapter;
import com.valnovo.live.entity.response.VipCenterResponse;
import com.valnovo.live.utils.AppInitDataUtil;

/**
 * 充值的Adapter
 */
public class VipRechargeAdapter extends RecyclerBaseAdapter<VipCenterResponse.VipsBean> {

    /**
     * Index of the highlighted row; it starts at 0, so the first plan is selected by default.
     */
    private int select;

    public VipRechargeAdapter(Context context) {
        super(context);
        select = 0;
    }

    /**
     * Redraws every row so the old and new selections both update; it does not fire the click
     * listener.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params of the XML root are ignored when the row is
        // inflated.
        View mView = inflater.inflate(R.layout.layout_recharge_item, null);
        final ViewHolder holder = new ViewHolder(mView);
        mView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, not at bind time, so it stays current after
                // items move.
                onItemClickListener.onItemClickListener(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }


    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            final VipCenterResponse.VipsBean item = list.get(position);
            vh.tvGetGold.setText(item.getName());
            vh.tvPayMoney.setText(item.getPrice()+ AppInitDataUtil.Companion.getInstant().getCurrencyName());
            // Exactly one position matches select; every other row clears its selected state,
            // which matters because views are recycled.
            if (position == select){
                vh.itemView.setSelected(true);
            } else {
                vh.itemView.setSelected(false);
            }

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_getGold)
        TextView tvGetGold;
        @BindView(R.id.tv_payMoney)
        TextView tvPayMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
