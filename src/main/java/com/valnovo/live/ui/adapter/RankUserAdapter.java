/*
 * Binds HeroesRankBean.ListBean entries into layout_rank_item rows for a contribution ranking. An
 * is_show of "1" shows the full profile: avatar, name, level, gender, medal, badge and
 * verification. Any other value hides show_layout, reveals iv_nick_masaike and uses a local
 * placeholder avatar. Every row gets a rank number from its layout position and a contribution
 * line from millet.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.HeroesRankBean;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.NumberUtils;

import java.util.List;

public class RankUserAdapter extends BaseAppQuickAdapter<HeroesRankBean.ListBean, BaseViewHolder> {

    public RankUserAdapter(List<HeroesRankBean.ListBean> contributionList) {
        super(R.layout.layout_rank_item, contributionList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HeroesRankBean.ListBean user) {
        View showLayout = helper.getView(R.id.show_layout);
        String is_show = user.getIs_show();
        ImageView mImgNoble = (ImageView) helper.getView(R.id.img_noble);
        ImageView iv_hao = (ImageView) helper.getView(R.id.iv_hao);
        ImageView tv_xin = (ImageView) helper.getView(R.id.tv_contribution_att);
        tv_xin.setVisibility(View.GONE);
        if (TextUtils.equals(is_show, "1")) {
            showLayout.setVisibility(View.VISIBLE);
            helper.setGone(R.id.iv_nick_masaike, false);
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), user.getAvatar(), ((ImageView) helper.getView(R.id.tv_contribution_header)));
            // Rank text is layout position plus 3, zero-padded when below 10: position 2 gives
            // "05", position 7 gives "10".
            helper.setText(R.id.tv_contribution_name, user.getNickname()).setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? (helper.getLayoutPosition() + 3) + "" : "0" + (helper.getLayoutPosition() + 3))
                    .setImageResource(R.id.iv_masaike_level, LiveUtils.getLevelRes(user.getLevel() + ""))
                    .setImageResource(R.id.sex_iv, LiveUtils.getSexRes(user.getGender()));
            // A null noble is checked before is_noble is read; only is_noble == 1 loads medal_icon
            // and shows the medal, and every other case hides it so recycled rows lose stale
            // medals.
            if (user.getNoble() == null) {
                mImgNoble.setVisibility(View.GONE);
            } else {
                if (user.getNoble().is_noble() == 1) {
                    GlideUtil.getInstance().loadRoundUrl(helper.itemView.getContext(), user.getNoble().getMedal_icon(), mImgNoble);
                    mImgNoble.setVisibility(View.VISIBLE);
                } else {
                    mImgNoble.setVisibility(View.GONE);
                }
            }

            // The badge appears only for positive values.
            if (!TextUtils.isEmpty(user.getPretty_number()) && (com.valnovo.live.utils.StringUtils.getInsatance().toInt(user.getPretty_number()) > 0)) {
                iv_hao.setVisibility(View.VISIBLE);
            } else {
                iv_hao.setVisibility(View.GONE);
            }

            // The boolean is the visible flag for setGone, so verify_iv shows whenever verified
            // differs from "0"; getVerified must not return null here.
            helper.setGone(R.id.verify_iv, !user.getVerified().equals("0"));

        } else {
            showLayout.setVisibility(View.GONE);
            helper.setGone(R.id.iv_nick_masaike, true);
            // In the hidden branch the rank number is still written, and private_avatar replaces
            // the user avatar.
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? (helper.getLayoutPosition() + 3) + "" : "0" + (helper.getLayoutPosition() + 3));
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.private_avatar, ((ImageView) helper.getView(R.id.tv_contribution_header)));
        }
        // The label, APP_BALANCE_UNIT and the amountConversion of millet form one string;
        // Float.parseFloat throws if millet is null or not a number.
        helper.setText(R.id.tv_contribution_mini, StringUtils.getString(R.string.contribution) + AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(user.getMillet())));
    }
}
