/*
 * Binds one contributor row of a ranking list whose look depends on whether the contributor allows
 * their details to be seen. Visible rows show avatar, nickname, level, an optional noble medal and
 * an optional pretty-number icon. Hidden rows show a placeholder avatar and a mosaic over the
 * name. Both kinds of row show a zero-padded rank computed from the row position and the amount
 * with the app's balance unit.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.BeanRankResponse;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.star.baselibrary.util.AppConfig;

import java.util.List;

public class MilletContributionAdapter extends BaseAppQuickAdapter<BeanRankResponse.ListBean, BaseViewHolder> {
    public MilletContributionAdapter(List<BeanRankResponse.ListBean> rankResponseList) {
        super(R.layout.layout_rank_item, rankResponseList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanRankResponse.ListBean item) {
        View showLayout = helper.getView(R.id.show_layout);
        ImageView ivNobleMedalTwo = helper.getView(R.id.nobleMedalOneIv);
        ImageView ivNickname = helper.getView(R.id.ivNickname);
        ImageView attView = helper.getView(R.id.tv_contribution_att);
        // The attention icon is hidden on every row, whichever branch runs below.
        attView.setVisibility(View.GONE);
        //显示可以查看详情
        if (TextUtils.equals(item.getIs_show(),"1")){
            showLayout.setVisibility(View.VISIBLE);
            helper.setGone(R.id.iv_nick_masaike,false);
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(),
                    helper.getView(R.id.media_live_ava));
            helper.setText(R.id.tv_nick,item.getNickname());
            // The shown rank is layout position plus 3, padded to two digits: position 0 shows
            // "03", position 6 shows "09", position 7 shows "10".
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? helper.getLayoutPosition() + 3 + "" : "0" + (helper.getLayoutPosition() + 3));
            helper.setImageResource(R.id.tv_contribution_lev, LiveUtils.getLevelRes("" + item.getLevel()));
            // The medal appears only when a noble object exists and its is_noble is exactly 1.
            if(item.getNoble()!=null && item.getNoble().is_noble() == 1) {
                GlideUtil.getInstance()
                        .loadRoundUrl(helper.itemView.getContext(), item.getNoble().getMedal_icon(), ivNobleMedalTwo);
                ivNobleMedalTwo.setVisibility(View.VISIBLE);
            } else {
                ivNobleMedalTwo.setVisibility(View.GONE);
            }
            // The pretty-number icon needs a non-empty value that also converts to a number above
            // 0.
            if (!TextUtils.isEmpty(item.getPretty_number()) && com.valnovo.live.utils.StringUtils.getInsatance().toInt(item.getPretty_number()) > 0) {
                ivNickname.setVisibility(View.VISIBLE);
            } else {
                ivNickname.setVisibility(View.GONE);
            }
        }else{
            //显示不能查看情况
            showLayout.setVisibility(View.GONE);
            helper.setGone(R.id.iv_nick_masaike,true);
            // Private rows show a fixed local placeholder avatar instead of the user's image, with
            // the mosaic view shown over the name.
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.private_avatar, helper.getView(R.id.media_live_ava));
            helper.setText(R.id.tv_contribution_num,helper.getLayoutPosition() + 3 > 9 ? (helper.getLayoutPosition() + 3)+"" : "0" + (helper.getLayoutPosition() + 3));
        }
        // Set outside both branches so the amount shows for private contributors too.
        helper.setText(R.id.tv_contribution_mini,AppConfig.APP_BALANCE_UNIT+item.getMillet());
    }
}
