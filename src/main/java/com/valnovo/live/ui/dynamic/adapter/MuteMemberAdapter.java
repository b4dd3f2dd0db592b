/*
 * Reuses the member management row for muted members. It hides remove, shows unmute, and fills the
 * avatar, the nickname and a forbidden-time label followed by the time text. Unmute taps are
 * reported as child clicks.
 */
package com.valnovo.live.ui.dynamic.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.MemberBean;
import com.valnovo.live.utils.GlideUtil;

public class MuteMemberAdapter extends BaseQuickAdapter<MemberBean.DataBean, BaseViewHolder> {

    private Context context;


    public MuteMemberAdapter(Context context) {
        super(R.layout.view_member_mangement_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean.DataBean item) {

        // The shared layout shows remove and hides unmute by default, so every bind swaps them.
        helper.setVisible(R.id.tv_remove, false);
        helper.setVisible(R.id.tx_unmute, true);

        ImageView iv_icon=helper.itemView.findViewById(R.id.iv_icon);
        GlideUtil.getInstance().loadRound(context, item.getUmsg().getAvatar(), iv_icon);

        // The label and the time are joined by a full-width colon.
        helper.setText(R.id.iv_name, item.getUmsg().getNickname())
        .setText(R.id.iv_time, StringUtils.getString(R.string.forbidden_time)+"："+item.getUmsg().getDifftime());

        helper.addOnClickListener(R.id.tx_unmute);
    }
}
