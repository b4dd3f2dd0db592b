/*
 * Lists users asking to join voice connection, with a round avatar, nickname, gender icon and
 * level icon per row. The hang-up button and the avatar are registered as child click targets, so
 * their taps reach whoever handles child clicks on the adapter.
 */
package com.valnovo.live.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;

import java.util.List;

public class ConnectVoiceManagerAdapter extends BaseAppQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {
    public ConnectVoiceManagerAdapter(List<ApplyConnectVoice.ApplyConnect> data) {
        super(R.layout.item_connect_voice_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyConnectVoice.ApplyConnect item) {
        GlideUtil.getInstance().loadRound(mContext,item.getAvatar(),(ImageView) helper.getView(R.id.iv_header));
        ((TextView) helper.getView(R.id.tv_user_nick)).setText(item.getNickname());
        ImageView sex_iv = (ImageView) helper.getView(R.id.sex_iv);
        String gender = item.getGender();
        // Gender "1" shows the male icon and "2" the female icon; any other value, null included,
        // shows the unknown icon because equals is called on the literal.
        if ("1".equals(gender)) {
            sex_iv.setImageResource(R.mipmap.male);
        } else if ("2".equals(gender)) {
            sex_iv.setImageResource(R.mipmap.female);
        } else {
            sex_iv.setImageResource(R.mipmap.unkown);
        }
        ImageView iv_level = (ImageView) helper.getView(R.id.iv_level);
        iv_level.setImageResource(LiveUtils.getLevelRes(item.getLevel()));
        // Taps on these two views go to the adapter's child click listener with the row position.
        helper.addOnClickListener(R.id.tv_call_down);
        helper.addOnClickListener(R.id.iv_header);
    }

}
