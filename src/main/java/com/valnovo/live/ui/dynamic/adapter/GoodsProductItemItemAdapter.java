/*
 * Binds a spec value chip that shows its name, with white text when the value is selected and dark
 * text otherwise.
 */
package com.valnovo.live.ui.dynamic.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.GoodsSkuBean;

public class GoodsProductItemItemAdapter extends BaseQuickAdapter<GoodsSkuBean.GoodsSkuValueModel, BaseViewHolder> {
    public GoodsProductItemItemAdapter() {
        super(R.layout.item_item_new_specifications);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSkuBean.GoodsSkuValueModel item) {
        TextView tvName=helper.itemView.findViewById(R.id.tvName);
       helper.setText(R.id.tvName,item.getSpec_value_name());

        // The text color is set in both branches, so a recycled chip never keeps the color of its
        // previous value.
        if (item.isSelected()) {
            tvName.setTextColor(Color.parseColor("#ffffff"));

        }else {
            tvName.setTextColor(Color.parseColor("#282828"));

        }

    }
}
