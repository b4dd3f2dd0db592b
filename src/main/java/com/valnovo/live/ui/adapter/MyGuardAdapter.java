/*
 * Binds guard entries into the shared fans layout in the same way as MyFollowAdapter, except that
 * the initial list is supplied through the constructor.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.GuardListBean;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;

import java.util.List;

public class MyGuardAdapter extends BaseQuickAdapter<GuardListBean, BaseViewHolder> {

    public MyGuardAdapter(List<GuardListBean> data) {
        super(R.layout.adapter_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardListBean item) {
        Context context = helper.itemView.getContext();
        TextView textView=helper.getView(R.id.tv_sign);
        // One-line signature, as in the follow list.
        textView.setSingleLine(true);
        ImageView head_img = helper.getView(R.id.iv_head);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), head_img);
        // The int level becomes its decimal text before the level icon is looked up; for example,
        // 5 becomes "5".
        helper.setImageResource(R.id.iv_GradeImg, LiveUtils.getLevelRes(item.getLevel()+""));
        helper.setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()));
        // Badge flags: vip needs a status other than "0" and "2", while verify and creation need
        // any value other than "0". The arrow is made visible and the follow button gets false.
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_sign, item.getSign())
                .setVisible(R.id.iv_arrow,true)
                .setGone(R.id.tv_masterFollow,false)
                .setGone(R.id.vip_iv, !TextUtils.equals("0", item.getVip_status()) && !TextUtils.equals("2", item.getVip_status()))
                .setGone(R.id.verify_iv, !TextUtils.equals("0", item.getVerified()))
                .setGone(R.id.creation_iv, !TextUtils.equals("0", item.getIs_creation()));
    }

}
