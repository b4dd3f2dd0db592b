/*
 * Shows topics with a round icon, title, participant count and description. A check view marks
 * each row whose bean is flagged selected.
 */
package com.valnovo.live.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.TopicBean;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
    /**
     * The same list given to the base class, so its positions match the adapter's rows.
     */
    private List<TopicBean> data;

    public TopicAdapter(List<TopicBean> data) {
        super(R.layout.layout_topic_item, data);
        this.data = data;
    }

    /**
     * Flips the flag of the topic at position, redraws that row and returns the new state: an
     * unselected topic becomes selected and true is returned. The position must be a valid index
     * into the list.
     */
    public boolean setSelection(int position) {
        TopicBean topicBean = data.get(position);
        topicBean.setSelected(!topicBean.isSelected());
        notifyItemChanged(position);
        return topicBean.isSelected();
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        ImageView imageView = helper.getView(R.id.iv_topic);
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getIcon(), imageView);
        helper.setText(R.id.text_topicName, item.getTitle())
                .setText(R.id.text_joinNum, item.getParticipate_num() + StringUtils.getString(R.string.participation))
                .setText(R.id.text_desc, item.getDescr());
        helper.setVisible(R.id.iv_select, item.isSelected());
    }
}
