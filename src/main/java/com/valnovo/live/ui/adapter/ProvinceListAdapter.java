/*
 * Binds each CityChooseResponse to an adapter_province_city_item row, showing its province name
 * and coloring the text by the item's isSelect flag; the adapter only reads that flag, so code
 * that changes it must also refresh the list.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.CityChooseResponse;

public class ProvinceListAdapter extends BaseQuickAdapter<CityChooseResponse, BaseViewHolder> {
    private Context context;

    public ProvinceListAdapter() {
        super(R.layout.adapter_province_city_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CityChooseResponse item) {
        context = helper.itemView.getContext();
        TextView tv_city = helper.itemView.findViewById(R.id.tv_city);
        tv_city.setText(item.getProvincename());
        // Both branches set a color because rows are recycled; without the else branch, a row that
        // once showed a selected item would keep that color for an unselected one.
        if (item.isSelect()) {
            tv_city.setTextColor(Color.parseColor("#FF3065"));
        } else {
            tv_city.setTextColor(Color.parseColor("#282828"));
        }
    }
}
