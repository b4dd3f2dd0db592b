/*
 * Lists phone contacts who have app accounts, showing the contact's address-book name, their app
 * nickname after a label, and a follow button. Tapping the button sends a follow request for that
 * friend id directly from the adapter. The button is repainted only when
 * MobilePhoneContactFollowObserver receives the reply and updates the item.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.entity.response.ContactFindFriendResponse;
import com.valnovo.live.utils.GlideUtil;

import java.util.HashMap;
import java.util.Map;

public class MobilePhoneContactAdapter extends BaseQuickAdapter<ContactFindFriendResponse, BaseViewHolder> {


    /**
     * No list is passed in, so rows come from data supplied later through the base adapter.
     */
    public MobilePhoneContactAdapter() {
        super(R.layout.adapter_mobilephonecontact);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactFindFriendResponse item) {
        ImageView iv_friend_head = helper.getView(R.id.img);
        GlideUtil.getInstance().loadRound(mContext,item.getAvatar(),iv_friend_head);
        helper.setText(R.id.mobile_nickname, item.getAddbook_name())
                .setText(R.id.app_nickname, StringUtils.getString(R.string.home_my_infor_nickename)+ item.getNickname());
        // The follow flag is a string; only "1" counts as followed and every other value, null
        // included, shows the follow button.
        if(TextUtils.equals("1",item.getIs_follow())){
                helper.setText(R.id.iv_gz_status, StringUtils.getString(R.string.have_follow))
                        .setBackgroundRes(R.id.iv_gz_status,R.drawable.background_f5f9fc_r16);
        }else{
            helper.setTextColor(R.id.iv_gz_status,mContext.getResources().getColor(R.color.white));
            helper.setText(R.id.iv_gz_status, StringUtils.getString(R.string.follow))
                    .setBackgroundRes(R.id.iv_gz_status,R.drawable.background_ff2d52_r17);
        }
        // The tap does not flip the button; it stays as it is until the server reply arrives, and
        // false means no loading indicator is shown.
        helper.setOnClickListener(R.id.iv_gz_status,v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", item.getFriend_id());
            // The observer receives this adapter and the tapped item so it can update that exact
            // contact and refresh only its row.
            AppApiService.getInstance().masterFollow(map, new MobilePhoneContactFollowObserver(this, mContext,false, item));
        });
    }
}
