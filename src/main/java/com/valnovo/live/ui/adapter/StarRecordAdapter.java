/*
 * Binds each star record's name into the tvName view of the supplied layout and colors it with the
 * record's own color string.
 */
package com.valnovo.live.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.StarRecordBean;

import java.util.List;

public class StarRecordAdapter extends BaseQuickAdapter<StarRecordBean, BaseViewHolder> {
    public StarRecordAdapter(int layoutResId, List<StarRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarRecordBean item) {
        helper.setText(R.id.tvName, item.getName());
        // Color.parseColor throws IllegalArgumentException when the string is not a recognized
        // color.
        helper.setTextColor(R.id.tvName, Color.parseColor(item.getColor()));
    }
}
