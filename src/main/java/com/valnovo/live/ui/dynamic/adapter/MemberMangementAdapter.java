/*
 * Binds member management entries into rows showing the avatar, the nickname, a time text with a
 * gender icon, a role badge and a remove button. Its context comes from the item view on each
 * bind. The remove button is hidden on the current user's own row and shown on every other row.
 * Taps on it are reported as child clicks.
 */
package com.valnovo.live.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.ui.live.entity.MemberManagementBean;
import com.valnovo.live.utils.GlideUtil;

public class MemberMangementAdapter extends BaseQuickAdapter<MemberManagementBean, BaseViewHolder> {

    /**
     * Refreshed from the bound item view on every convert call before it loads images or
     * drawables.
     */
    private Context context;


    public MemberMangementAdapter() {
        super(R.layout.view_member_mangement_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberManagementBean item) {
        context = helper.itemView.getContext();
        ImageView imageView = helper.itemView.findViewById(R.id.iv_icon);
        TextView tvSex = helper.itemView.findViewById(R.id.iv_time);

        GlideUtil.getInstance().loadRound(context, item.getUmsg().getAvatar(), imageView);
        helper.setText(R.id.iv_name, item.getUmsg().getNickname());
        // Unlike MemberAdapter, the time text comes from the entry itself, not from its user data.
        helper.setText(R.id.iv_time, item.getDifftime());

        // Power 1 shows the founder badge on yellow and 2 the admin badge on blue. Other values
        // hide the badge.
        if (item.getPower() == 1) {
            helper.setVisible(R.id.tx_administrator, true);
            helper.setText(R.id.tx_administrator, StringUtils.getString(R.string.founder));
            helper.setBackgroundRes(R.id.tx_administrator, R.drawable.background_yellow_r3);

        }
        if (item.getPower() == 2) {
            helper.setVisible(R.id.tx_administrator,true);
            helper.setText(R.id.tx_administrator,"管理员");
            helper.setBackgroundRes(R.id.tx_administrator, R.drawable.background_blue_r3);

        }
        // Every badge state sets visibility, so a recycled row never keeps an old badge.
        if (item.getPower() != 1 && item.getPower() != 2) {
            helper.setVisible(R.id.tx_administrator, false);
        }

        // Compares uid with the stored user id parsed to an integer, which throws
        // NumberFormatException if the id is not numeric.
        if (item.getUid()== Integer.valueOf(MyApplication.getInstance().getUserId_2())){

            helper.setVisible(R.id.tv_remove,false);
        } else {
            helper.setVisible(R.id.tv_remove,true);
        }
        // Bounds are required because setCompoundDrawables does not size drawables itself.
        Drawable drawable_man = context.getResources().getDrawable(R.mipmap.icon_information_back);
        Drawable drawable_female = context.getResources().getDrawable(R.mipmap.icon_information_female);
        drawable_man.setBounds(0, 0, drawable_man.getMinimumWidth(), drawable_man.getMinimumHeight());
        drawable_female.setBounds(0, 0, drawable_female.getMinimumWidth(), drawable_female.getMinimumHeight());
        // Codes "0", "1" and "2" clear the icon or pick the male or female one. Other codes keep
        // the previous icon.
        if (item.getUmsg().getGender().equals("0")) {
            tvSex.setCompoundDrawables(null, null, null, null);
        } else if (item.getUmsg().getGender().equals("1")) {
            tvSex.setCompoundDrawables(null, null, drawable_man, null);
        } else if (item.getUmsg().getGender().equals("2")) {
            tvSex.setCompoundDrawables(null, null, drawable_female, null);
        }

        // The host receives the remove tap with the row position.
        helper.addOnClickListener(R.id.tv_remove);
    }
}
