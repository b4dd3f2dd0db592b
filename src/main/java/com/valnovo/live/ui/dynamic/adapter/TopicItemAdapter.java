/*
 * Binds each topic to the view_item_topic row, showing its name and its hot value followed by the
 * suffix 热度.
 */
package com.valnovo.live.ui.dynamic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.AddTopicBean;

public class TopicItemAdapter extends BaseQuickAdapter<AddTopicBean.DataBean, BaseViewHolder> {
    public TopicItemAdapter() {
        super(R.layout.view_item_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTopicBean.DataBean item) {
        helper.setText(R.id.tv_topic_name, item.getTopic_name());
        // The hot value is joined to the suffix as text, so whatever getHot returns is shown
        // unformatted.
        helper.setText(R.id.tv_topic_num, item.getHot() + "热度");
    }
}
