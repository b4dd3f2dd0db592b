/*
 * Binds a minimal applicant row, with only avatar and nickname, into its own layout. It registers
 * the accept button and the avatar for child clicks, leaving the adapter's listener to decide what
 * each tap does.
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

public class ApplyConnectVoicelianmaiAdapter extends BaseAppQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {
    public ApplyConnectVoicelianmaiAdapter(List<ApplyConnectVoice.ApplyConnect> data) {
        super(R.layout.item_apply_connect_voice_new, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ApplyConnectVoice.ApplyConnect applyConnect) {
        GlideUtil.getInstance().loadRound(mContext, applyConnect.getAvatar(), (ImageView) viewHolder.getView(R.id.iv_header));
        ((TextView) viewHolder.getView(R.id.tv_user_nick)).setText(applyConnect.getNickname());
        // Registered ids reach the adapter's item-child click listener along with this row's
        // position.
        viewHolder.addOnClickListener(R.id.tv_accept);
        viewHolder.addOnClickListener(R.id.iv_header);
    }
}
