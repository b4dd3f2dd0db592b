/*
 * Shows each chosen topic as a removable row: the topic name goes into the text view, and the
 * close icon is forced visible and made clickable so the host can remove that entry.
 */
package com.valnovo.live.thr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.thr.entity.GrassTopicBean;

public class SelectGrassAdapter extends BaseQuickAdapter<GrassTopicBean.ListDTO, BaseViewHolder> {

    public SelectGrassAdapter() {
        super(R.layout.view_item_add_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrassTopicBean.ListDTO item) {
        helper.setVisible(com.shuyu.gsyvideoplayer.R.id.img_close, true);
        helper.setText(R.id.tv_add_topic, item.getTopic_name());
        // Registering the child id is what sends taps on the close icon to the adapter's
        // child-click listener; without it the icon would show but do nothing.
        helper.addOnClickListener(com.shuyu.gsyvideoplayer.R.id.img_close);   // 删除

    }
}
