/*
 * Shows each invited friend from an InviteFriendListResponse in the adapter_fans layout. Avatar,
 * nickname and sign come from the response's user bean, and the date comes from the response
 * itself.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.InviteFriendListResponse;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class InviteFriendAdapter extends BaseQuickAdapter<InviteFriendListResponse,BaseViewHolder> {

    public InviteFriendAdapter(List<InviteFriendListResponse> data){
        super(R.layout.adapter_fans,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, InviteFriendListResponse item) {
        InviteFriendListResponse.UserBean user_member = item.getUser();
        // A row whose item has no user bean has its views cleared, so nothing from a previous
        // binding stays visible.
        if (user_member!=null){
            ImageView avatar_iv =helper.getView(R.id.avatar_iv);
            GlideUtil.getInstance().loadRound(mContext, user_member.getAvatar(), avatar_iv);
            helper.setText(R.id.username, user_member.getNickname());
            helper.setText(R.id.content, user_member.getSign());
            // Every row with a user shows tv_date and hides tv_masterFollow. The VIP icon shows
            // only when vip_status is not the string "0"; TextUtils.equals treats a null status as
            // not equal to "0", so a null status also shows it.
            helper.setText(R.id.tv_date, item.getCreate_time())
                    .setVisible(R.id.tv_date, true)
                    .setGone(R.id.tv_masterFollow, false)
                    .setGone(R.id.vip_iv, !TextUtils.equals(user_member.getVip_status(),"0"));
        } else {
            // The reset covers the avatar, the three texts and the VIP icon. It does not change
            // the visibility of tv_date or tv_masterFollow.
            helper.setImageDrawable(R.id.avatar_iv, null)
                    .setText(R.id.username, "")
                    .setText(R.id.content, "")
                    .setText(R.id.tv_date, "")
                    .setGone(R.id.vip_iv, false);
        }
    }
}
