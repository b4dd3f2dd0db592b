/*
 * Fills layout_rank_item rows from HeroesRankBean.ListBean entries, picking between a full profile
 * row and a hidden one by the is_show field. For is_show "1" it loads the round avatar, name,
 * level and gender icons, verification mark, medal and badge. Any other value, null included,
 * hides show_layout, shows iv_nick_masaike and loads a local placeholder avatar. Both cases write
 * the rank number and a harvest line built from millet.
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

public class RankAdapter extends BaseAppQuickAdapter<HeroesRankBean.ListBean, BaseViewHolder> {

    public RankAdapter(List<HeroesRankBean.ListBean> contributionList) {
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
            // The rank shown is layout position plus 3, zero-padded below 10: position 0 gives
            // "03", position 6 gives 9 and so "09", position 7 gives "10".
            helper.setText(R.id.tv_contribution_name, user.getNickname()).setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? (helper.getLayoutPosition() + 3) + "" : "0" + (helper.getLayoutPosition() + 3))
                    .setImageResource(R.id.iv_masaike_level, LiveUtils.getLevelRes(user.getLevel() + ""))
                    .setImageResource(R.id.sex_iv, LiveUtils.getSexRes(user.getGender()));

            tv_xin.setSelected(user.getIs_follow().equals("0"));

            // setGone(id, true) makes the view visible, so the verify mark shows for any verified
            // value other than "0"; a null verified value throws NullPointerException here.
            if (user.getVerified().equals("0")) {
                helper.setGone(R.id.verify_iv, false);
            } else {
                helper.setGone(R.id.verify_iv, true);
            }

            // The medal loads and shows only when noble is present and is_noble equals 1; a
            // missing noble and any other is_noble both hide it, so a recycled row never keeps an
            // earlier medal.
            if (user.getNoble() != null) {
                if (user.getNoble().is_noble() == 1) {
                    GlideUtil.getInstance().loadRoundUrl(helper.itemView.getContext(), user.getNoble().getMedal_icon(), mImgNoble);
                    mImgNoble.setVisibility(View.VISIBLE);
                } else {
                    mImgNoble.setVisibility(View.GONE);
                }
            } else {
                mImgNoble.setVisibility(View.GONE);
            }

            // The badge shows only for values above 0.
            if (!TextUtils.isEmpty(user.getPretty_number()) && (com.valnovo.live.utils.StringUtils.getInsatance().toInt(user.getPretty_number()) > 0)) {
                iv_hao.setVisibility(View.VISIBLE);
            } else {
                iv_hao.setVisibility(View.GONE);
            }


        } else {
            // The hidden branch still writes the rank number so the position column stays filled,
            // and it loads the private_avatar resource in place of the user's avatar.
            showLayout.setVisibility(View.GONE);
            helper.setGone(R.id.iv_nick_masaike, true);
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? (helper.getLayoutPosition() + 3) + "" : "0" + (helper.getLayoutPosition() + 3));
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.private_avatar, ((ImageView) helper.getView(R.id.tv_contribution_header)));
        }
        // The harvest label, the APP_BALANCE_UNIT text and the millet amount formatted by
        // NumberUtils.amountConversion are joined; millet goes through Float.parseFloat, which
        // throws for null or non-numeric text.
        helper.setText(R.id.tv_contribution_mini, StringUtils.getString(R.string.harvest) +
                AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(user.getMillet())));
    }
}
