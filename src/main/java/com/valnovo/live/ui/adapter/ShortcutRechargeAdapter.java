/*
 * Shows recharge packages as a list where exactly one row index, select, is highlighted (the first
 * row by default). Each row shows the bean count with the currency name and the price after "￥". A
 * tap reports the row's current layout position to onItemClickListener. The caller then calls
 * setSelect, which redraws every row so the highlight and text colours move to the chosen package.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovo.live.R;
import com.valnovo.live.base.RecyclerBaseAdapter;
import com.valnovo.live.entity.response.MyBeanResponse;
import com.valnovo.live.utils.AppInitDataUtil;

public class ShortcutRechargeAdapter extends RecyclerBaseAdapter<MyBeanResponse.ListBean> {
    //默认选择第一个
    private int select = 0;

    /**
     * The whole data set is refreshed because both the old and the new selected rows must rebind.
     * An index with no matching row leaves every row unselected.
     */
    public void setSelect(int select){
        this.select = select;
        notifyDataSetChanged();
    }
    public ShortcutRechargeAdapter(Context context){
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.layout_recharge_item,null);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        // The listener is attached once, when the holder is created, and reads getLayoutPosition
        // at tap time, so it stays right when the holder is rebound to another row. Nothing is
        // reported if no listener is set.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null)
            {
                onItemClickListener.onItemClickListener(v,holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder)
        {
            ViewHolder viewHolder = (ViewHolder) holder;
            MyBeanResponse.ListBean bean = list.get(position);
            viewHolder.tvGetGold.setText(bean.getBean_num()+ AppInitDataUtil.Companion.getInstant().getCurrencyName());
            viewHolder.tvPayMoney.setText("￥"+bean.getPrice());
            // setSelected lets any state-dependent drawables in the row change. The text colours
            // are set by hand in both branches, so recycled rows never keep the wrong colours.
            if(position == select){//选中
                viewHolder.itemView.setSelected(true);
                viewHolder.tvGetGold.setTextColor(Color.parseColor("#F8F8F8"));
                viewHolder.tvPayMoney.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                viewHolder.itemView.setSelected(false);
                viewHolder.tvGetGold.setTextColor(Color.parseColor("#282828"));
                viewHolder.tvPayMoney.setTextColor(Color.parseColor("#8C8C8C"));
            }
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_getGold)
        TextView tvGetGold;
        @BindView(R.id.tv_payMoney)
        TextView tvPayMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tvGetGold and tvPayMoney from this row view.
            ButterKnife.bind(this,itemView);
        }
    }
}
