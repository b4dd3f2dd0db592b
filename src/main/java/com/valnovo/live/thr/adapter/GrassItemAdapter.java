/*
 * Binds topic entries into view_item_topic rows, showing each topic's name and its hot value.
 */
package com.valnovo.live.thr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.thr.entity.GrassTopicBean;

public class GrassItemAdapter extends BaseQuickAdapter<GrassTopicBean.ListDTO, BaseViewHolder>  {

    public GrassItemAdapter() {
        super(R.layout.view_item_topic);
    }

    @Override
    protected void convert(BaseViewHolder holder, GrassTopicBean.ListDTO item) {
        holder.setText(R.id.tv_topic_name,item.getTopic_name());
        // The number is joined with the 热度 suffix, so a hot value of 120 shows as "120热度".
        holder.setText(R.id.tv_topic_num,item.getHot()+"热度");
    }

}
