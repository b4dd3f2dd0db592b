/*
 * Binds each topic entry of one category to a single text view that shows its topic name;
 * AddGrassAdapter creates one of these for every category row.
 */
package com.valnovo.live.thr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.thr.entity.GrassTopicBean;

public class AddGrassItemAdapter extends BaseQuickAdapter<GrassTopicBean.ListDTO, BaseViewHolder> {

    public AddGrassItemAdapter() {
        super(R.layout.view_item_add_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrassTopicBean.ListDTO item) {
        helper.setText(R.id.tv_add_topic,item.getTopic_name());
    }
}
