/*
 * Binds each selected topic to the view_item_add_topic row, showing its name next to a close icon
 * that is always made visible and whose taps are passed on to the adapter's child-click listener.
 */
package com.valnovo.live.ui.dynamic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.AddTopicBean;

public class SelectTopicAdapter extends BaseQuickAdapter<AddTopicBean.DataBean, BaseViewHolder> {
    public SelectTopicAdapter() {
        super(R.layout.view_item_add_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTopicBean.DataBean item) {
        helper.setVisible(R.id.img_close,true);
        helper.setText(R.id.tv_add_topic,item.getTopic_name());

        // Registering the id sends taps on the close icon to the adapter's
        // OnItemChildClickListener along with the item's position.
        helper.addOnClickListener(R.id.img_close);
    }
}
