/*
 * Lists blocked users by reusing the fans row layout: avatar, nickname, signature, gender and
 * level icons, and VIP and verified badges. The follow button is relabeled as the
 * remove-from-blacklist action, and its taps go to the adapter's child-click listener.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.BlacklistBean;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlacklistBean, BaseViewHolder> {

    public BlackListAdapter(List<BlacklistBean> data) {
        super(R.layout.adapter_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlacklistBean fansListResponse) {
        Context context = helper.itemView.getContext();

        ImageView img_user_avatar = helper.getView(R.id.img_user_avatar);
        GlideUtil.getInstance().loadRound(context, fansListResponse.getAvatar(), img_user_avatar);

        // In this library setGone's flag means visible, so the VIP badge shows only when vip
        // status is neither "0" nor "2" (null included), and the verified badge shows whenever
        // verified is not "0".
        helper.setText(R.id.username, fansListResponse.getNickname())
                .setText(R.id.tv_masterFollow, mContext.getString(R.string.remove_blacklist))
                .setText(R.id.tv_signature, fansListResponse.getSign())
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(fansListResponse.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(fansListResponse.getLevel() + ""))
                .setGone(R.id.vip_iv, !(TextUtils.equals(fansListResponse.getVip_status(), "0") || TextUtils.equals(fansListResponse.getVip_status(), "2")))
                .setGone(R.id.verify_iv, !TextUtils.equals(fansListResponse.getVerified(), "0"));
        helper.addOnClickListener(R.id.tv_masterFollow);
    }


}
