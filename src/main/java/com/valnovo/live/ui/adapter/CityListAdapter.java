/*
 * Shows each city as one row of the province/city item layout, with the city name in its text
 * view. The base adapter inflates rows and calls convert once per bound position.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.CityChooseResponse;

public class CityListAdapter extends BaseQuickAdapter<CityChooseResponse.CityBean, BaseViewHolder> {

    private Context context;

    public CityListAdapter() {
        super(R.layout.adapter_province_city_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityChooseResponse.CityBean item) {
        context = helper.itemView.getContext();
        helper.setText(R.id.tv_city, item.getCityname());
    }
}
