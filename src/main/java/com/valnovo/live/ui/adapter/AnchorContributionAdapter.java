/*
 * Fills rows of a contribution ranking list. Each row starts with its three decoration images
 * hidden, then shows headwear, medal and mask images from noble and pretty-number data. It then
 * sets avatar, name, rank number, level and gender badge, and ends with either an online caption
 * or a formatted amount. The type string given to the constructor picks the mode: "z" hides the
 * rank block and shows the online caption.
 */
package com.valnovo.live.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.BeanRankResponse;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;

import java.text.DecimalFormat;
import java.util.List;

public class AnchorContributionAdapter extends BaseAppQuickAdapter<BeanRankResponse.ListBean, BaseViewHolder> {


    private OnAdapterClickListener onAdapterClickListener;
    /**
     * Mode flag from the constructor; only "z" is tested, and any other value, null included,
     * gives the ranking layout with amounts.
     */
    private String type;

    public AnchorContributionAdapter(List<BeanRankResponse.ListBean> data, String type) {
        super(R.layout.anchor_contribution_item, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanRankResponse.ListBean item) {
        ImageView imageView_contribution_head = helper.getView(R.id.imageView_contribution_head);
        ImageView imageview_bean_rank_body = helper.getView(R.id.imageview_bean_rank_body);
        ImageView imageView_bean_mask = helper.getView(R.id.imageView_bean_mask);

        // Hiding all three first matters because rows are recycled; without it a row could keep a
        // previous item's decorations.
        imageView_contribution_head.setVisibility(View.INVISIBLE);
        imageview_bean_rank_body.setVisibility(View.INVISIBLE);
        imageView_bean_mask.setVisibility(View.INVISIBLE);

        // The headwear image is loaded even for non-nobles but only becomes visible in the noble
        // branch below.
        if (item != null && item.getNoble() != null && !TextUtils.isEmpty(item.getNoble().getHeadwear_icon())) {
            GlideUtil.getInstance().loadRoundUrl(helper.itemView.getContext(), item.getNoble().getHeadwear_icon(), imageView_contribution_head);
        }

        if (item.getNoble() != null && item.getNoble().is_noble() == 1) {
            imageView_contribution_head.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRoundUrl(helper.itemView.getContext(), item.getNoble().getMedal_icon(), imageview_bean_rank_body);
            imageview_bean_rank_body.setVisibility(View.VISIBLE);
        }
        // The mask shows only for a non-empty pretty number that toInt turns into a value above
        // zero; otherwise it is removed with GONE.
        if (!TextUtils.isEmpty(item.getPretty_number()) && com.valnovo.live.utils.StringUtils.getInsatance().toInt(item.getPretty_number()) > 0) {
            imageView_bean_mask.setVisibility(View.VISIBLE);
        } else {
            imageView_bean_mask.setVisibility(View.GONE);
        }

        if ("z".equals(type)) {
            helper.setVisible(R.id.rl_rank, false);
        }

        //头像
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.imageView_contribution_body));
        //名字
        helper.setText(R.id.tv_nickname, item.getNickname());
        // Ranks 3 and below get the highlight color and others the muted color; the text is the
        // same in both branches.
        if (item.getNum() <= 3) {
            helper.setText(R.id.tv_contribution_num, item.getNum() + "");
            helper.setTextColor(R.id.tv_contribution_num, Color.parseColor("#FF2D52"));
        } else {
            helper.setText(R.id.tv_contribution_num, item.getNum() + "");
            helper.setTextColor(R.id.tv_contribution_num, Color.parseColor("#8C8C8C"));
        }
        //设置等级
        helper.setImageResource(2131366131, LiveUtils.getLevelRes(item.getLevel() + ""));
        // Clearing the gender image and background first keeps a recycled row from showing a stale
        // badge when gender is null or neither "1" nor "2".
        helper.setImageDrawable(2131363357, null);
        helper.setBackgroundRes(R.id.ll_age, 0);
        if (item.getGender() != null) {
            //性别图标及背景
            if (item.getGender().equals("1")) {
                helper.setImageResource(2131363357, R.mipmap.icon_gender_male_online);
                helper.setBackgroundRes(R.id.ll_age, R.drawable.background_man_r6_5);
            } else if (item.getGender().equals("2")) {
                helper.setImageResource(2131363357, R.mipmap.icon_gender_female_online);
                helper.setBackgroundRes(R.id.ll_age, R.drawable.background_wuman_r6_5);

            }
        }
        if ("z".equals(type)) {
            helper.setText(R.id.tv_contribution_att, "在线");
            helper.setTextColor(R.id.tv_contribution_att, ContextCompat.getColor(mContext, R.color.gray_8C8C8C));
        } else {
            // Amounts above 10000 are divided by 10000 and shown with two decimals plus the wan
            // string and the configured recharge unit, e.g. 25000 becomes "2.50" followed by both
            // suffixes; 10000 itself stays "10000" plus the unit.
            if (item.getMillet() > 10000) {
                float f = (float) (item.getMillet()) / 10000;
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String num = df.format(f);//返回的是String类型
                helper.setText(R.id.tv_contribution_att, num + StringUtils.getString(R.string.wan) + MyApplication.getInstance().getProperty("app_recharge_unit"));
            } else {
                helper.setText(R.id.tv_contribution_att, item.getMillet() + MyApplication.getInstance().getProperty("app_recharge_unit"));
            }
        }
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }


    public interface OnAdapterClickListener {
        void click(int position);
    }
}
