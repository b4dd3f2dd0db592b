/*
 * Shows collected topics in the same row layout used for topic selection. Each row has a square
 * rounded icon, the title, a favorite count followed by the localized favorite word, and the
 * description.
 */
package com.valnovo.live.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.TopicCollectBean;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class TopicCollectAdapter extends BaseQuickAdapter<TopicCollectBean, BaseViewHolder> {

    public TopicCollectAdapter(List<TopicCollectBean> data) {
        super(R.layout.layout_topic_item, data);
        this.data = data;
    }

    private List<TopicCollectBean> data;

    @Override
    protected void convert(BaseViewHolder helper, TopicCollectBean item) {
        LinearLayout ll = helper.getView(R.id.ll);
        ImageView imageView = helper.getView(R.id.iv_topic);
        GlideUtil.getInstance().loadSquareDefaultCorner(helper.itemView.getContext(), item.getIcon(), imageView);
        helper.setText(R.id.text_topicName, item.getTitle())
                .setText(R.id.text_joinNum, item.getCollection_sum() + StringUtils.getString(R.string.favorite))
                .setText(R.id.text_desc, item.getDescr());
        // The selection mark from the shared layout is always hidden, since these rows have no
        // selected state.
        helper.setVisible(R.id.iv_select, false);
    }
}
