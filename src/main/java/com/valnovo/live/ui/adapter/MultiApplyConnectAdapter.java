/*
 * Lists ApplyConnect entries, showing each one's avatar, nickname, queue number and create time
 * string. Taps on accept, avatar and name go to the adapter's child-click listener for the owner
 * to handle.
 */
package com.valnovo.live.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class MultiApplyConnectAdapter extends BaseAppQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {

    public MultiApplyConnectAdapter(List<ApplyConnectVoice.ApplyConnect> data) {
        super(R.layout.item_multi_reply_connect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyConnectVoice.ApplyConnect item) {

        // The queue number is the holder position plus one, so the first row shows "1". It is
        // computed at bind time, so it is only refreshed when the row is rebound.
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_header));
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getNickname());
        ((TextView) helper.getView(R.id.tv_seq)).setText((helper.getPosition()+1)+"");
        ((TextView) helper.getView(R.id.tv_wait_time)).setText(item.getCreate_time_str());

        helper.addOnClickListener(R.id.tv_accept);
        helper.addOnClickListener(R.id.iv_header);
        helper.addOnClickListener(R.id.tv_name);
    }
}
