/*
 * Lists quantity choices for a gift; each cell shows a number with a name, or only the name when
 * the number is 0. The selected entry is kept as an object reference and compared with == during
 * binding, so it must be the same instance that sits in the adapter's list.
 */
package com.valnovo.live.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.GiftVideoBean;

import java.util.List;

public class GiftNumAdapter extends BaseQuickAdapter<GiftVideoBean.InfoBean, BaseViewHolder> {
    private GiftVideoBean.InfoBean selectItem = null;
    public GiftNumAdapter(List<GiftVideoBean.InfoBean> list) {
        super(R.layout.layout_item_gift_num_select_popup, list);
    }

    /**
     * Only records the choice; the caller must refresh the list, for example with
     * notifyDataSetChanged, for the highlight to move.
     */
    public void setSelectItem(GiftVideoBean.InfoBean selectItem) {
        this.selectItem = selectItem;
    }

    public GiftVideoBean.InfoBean getSelectItem() {
        return selectItem;
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftVideoBean.InfoBean item) {

        if(item.getNum() == 0) {
            holder.setText(R.id.tvNum, "" + item.getNum())
                    .setText(R.id.tvName, item.getName());
            holder.setText(R.id.tvAll, item.getName());
        } else {
            holder.setText(R.id.tvNum, "" + item.getNum())
                    .setText(R.id.tvName, item.getName());
            holder.setText(R.id.tvAll, item.getName());
        }

        // A quantity of 0 hides the number-and-name pair and shows the name alone in tvAll. Any
        // other quantity, such as 10, shows "10" beside its name and hides tvAll.
        if(item.getNum() == 0) {
            holder.setVisible(R.id.tvNum, false);
            holder.setVisible(R.id.tvName, false);
            holder.setVisible(R.id.tvAll, true);
        } else {
            holder.setVisible(R.id.tvNum, true);
            holder.setVisible(R.id.tvName, true);
            holder.setVisible(R.id.tvAll, false);
        }

        // The selected cell gets the highlighted background with all three labels in white. Other
        // cells get the plain background with coloured labels. Both branches set every value
        // explicitly, so a reused view never keeps the other state.
        if(selectItem == item){
            holder.setBackgroundRes(R.id.flItem, R.drawable.bg_sff2d52_r10);
            holder.setTextColor(R.id.tvNum, ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            holder.setTextColor(R.id.tvName, ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            holder.setTextColor(R.id.tvAll, ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        }else{
            holder.setBackgroundRes(R.id.flItem, R.drawable.bg_s5f9fc_r10);
            holder.setTextColor(R.id.tvNum, ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF2D52));
            holder.setTextColor(R.id.tvName, ContextCompat.getColor(holder.itemView.getContext(), R.color.color_282828));
            holder.setTextColor(R.id.tvAll, ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF2D52));
        }
    }
}
