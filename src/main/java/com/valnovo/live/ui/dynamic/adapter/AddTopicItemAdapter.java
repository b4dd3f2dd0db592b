/*
 * Binds one topic entry to a chip that shows its topic name, used as the nested list inside
 * AddTopicAdapter rows.
 */
package com.valnovo.live.ui.dynamic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.AddTopicBean;

public class AddTopicItemAdapter extends BaseQuickAdapter<AddTopicBean.DataBean, BaseViewHolder> {

    public AddTopicItemAdapter() {
        super(R.layout.view_item_add_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTopicBean.DataBean item) {
        helper.setText(R.id.tv_add_topic, item.getTopic_name());
    }
}
