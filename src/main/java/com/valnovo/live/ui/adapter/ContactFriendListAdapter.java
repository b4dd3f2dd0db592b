/*
 * Shows each friend's round avatar, nickname and signature. A message button is shown only when
 * the personal communication switch from app init data is on.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.FansResponse;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideUtil;

public class ContactFriendListAdapter extends BaseQuickAdapter<FansResponse, BaseViewHolder> {
    //我的好友列表的适配器
    public ContactFriendListAdapter() {
        super(R.layout.adapter_contactfriendlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansResponse item) {

        ImageView ivHeader = (ImageView) helper.getView(R.id.iv_header);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), ivHeader);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.sign, item.getSign());


        helper.getView(R.id.ib_msg).setVisibility(AppInitDataUtil.Companion.getInstant().getPersonalCommunicationSwitch()?View.VISIBLE:View.GONE);

        // Message button taps reach the adapter's child click listener with the row position.
        helper.addOnClickListener(R.id.ib_msg);

    }
}
