/*
 * Renders live channel rows from a list supplied at construction: a rounded icon loaded through
 * GlideUtil, then the name and the description.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.LiveChannelBean;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class ChannelListAdapter extends BaseQuickAdapter<LiveChannelBean, BaseViewHolder> {

    public ChannelListAdapter(List<LiveChannelBean> data) {
        super(R.layout.item_live_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveChannelBean item) {
        // Each field is bound only when non-empty, so an empty icon, name or description leaves
        // whatever a recycled row last showed in that view.
        if (!TextUtils.isEmpty(item.getIcon())) {
            GlideUtil.getInstance().loadRound(mContext, item.getIcon(), (ImageView) helper.getView(R.id.rv_icon));
        }

        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_channel_type, item.getName());
        }

        if (!TextUtils.isEmpty(item.getDescription())) {
            helper.setText(R.id.tv_channel_detail, item.getDescription());
        }
    }
}
