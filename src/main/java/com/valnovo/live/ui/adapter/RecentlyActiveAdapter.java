/*
 * Binds ActivityConnectVoice.ActivityConnect entries into item_recently_active cards. Each card is
 * resized from the screen width, then shows avatar, nickname, gender, level and an invite button
 * whose text and background follow is_link_mic. Clicks on the invite button and the avatar are
 * registered as child clicks, so they reach whatever item-child listener the owner sets on the
 * adapter.
 */
package com.valnovo.live.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.ActivityConnectVoice;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.List;

public class RecentlyActiveAdapter extends BaseAppQuickAdapter<ActivityConnectVoice.ActivityConnect, BaseViewHolder> {

    public RecentlyActiveAdapter(List<ActivityConnectVoice.ActivityConnect> roommsglist) {
        super(R.layout.item_recently_active, roommsglist);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityConnectVoice.ActivityConnect item) {
        TextView tv_operate = helper.getView(R.id.tv_invite_connect);

        ConstraintLayout rootView = helper.getView(com.tencent.liteav.demo.videoediter.R.id.layout_item);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootView.getLayoutParams();
        // Width is (screen width in px − 35dp in px) × 5 / 13, and height then keeps a 172:130
        // ratio; for example, 1080px wide with 35dp = 105px gives 975 × 5 / 13 = 375, and 375 ×
        // 172 / 130 = 496 after integer division.
        layoutParams.width = (int) (DensityUtils.INSTANCE.getWidthInPx(mContext) - DensityUtil.dip2px(mContext, 35)) * 5 / 13;
        layoutParams.height = layoutParams.width * 172 / 130;
        rootView.setLayoutParams(layoutParams);

        helper.addOnClickListener(R.id.tv_invite_connect);
        // An is_link_mic of 0 shows the invite text and style; every other value shows the invited
        // state.
        if (item.getIs_link_mic() == 0) {
            tv_operate.setText(StringUtils.getString(R.string.invite_mai));
            tv_operate.setBackgroundResource(R.drawable.bg_restart_do_style);
        } else {
            tv_operate.setText(StringUtils.getString(R.string.invited));
            tv_operate.setBackgroundResource(R.drawable.bg_i_know_light_style);
        }
        ImageView headIv = helper.getView(R.id.iv_header);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), headIv);
        helper.setText(R.id.tv_user_nick, item.getNickname());
        ImageView mImgSex = helper.getView(R.id.sex_iv);
        String sex = item.getGender();
        // Comparing from the literal keeps a null gender safe from NullPointerException; "1" and
        // "2" pick their icons, and anything else, null included, gets the unkown icon.
        if ("1".equals(sex)) {
            mImgSex.setImageResource(R.mipmap.male);
        } else if ("2".equals(sex)) {
            mImgSex.setImageResource(R.mipmap.female);
        } else {
            mImgSex.setImageResource(R.mipmap.unkown);
        }
        ((ImageView) helper.getView(R.id.iv_level)).setImageResource(LiveUtils.getLevelRes(item.getLevel()));
        helper.addOnClickListener(R.id.iv_header);
    }
}
