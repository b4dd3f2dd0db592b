/*
 * Shows user search results as rows with avatar, nickname, signature, sex and level icons, and
 * three badge icons. Each row also has a label for setting or cancelling manager status, and taps
 * on it go to the adapter's child click listener.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.SearchUser;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;

import java.util.List;

public class FriendSearchAdapter extends BaseAppQuickAdapter<SearchUser.DataBean, BaseViewHolder> {

    public FriendSearchAdapter(List<SearchUser.DataBean> data) {
        super(R.layout.adapter_search_user_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUser.DataBean item) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), avatar);
        // The action label reads as cancel manager when is_manage is "1" and as set manager
        // otherwise. Each badge icon is shown only when its flag equals "1" and is removed from
        // layout (GONE) for any other value, including null.
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_masterManager, mContext.getString(TextUtils.equals(item.getIs_manage(), "1") ? R.string.cancel_manger : R.string.set_manager))
                .setText(R.id.tv_uid, item.getSign())
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.tv_level, LiveUtils.getLevelRes( item.getLevel()+""))
                .setGone(R.id.vip_iv, TextUtils.equals("1", item.getVip_status()))
                .setGone(R.id.verify_iv, TextUtils.equals("1", item.getVerified()))
                .setGone(R.id.creation_iv, TextUtils.equals("1", item.getIs_creation()));
        helper.addOnClickListener(R.id.tv_masterManager);
    }
}
