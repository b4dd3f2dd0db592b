/*
 * Binds recent-contact entries to a contact row: nickname, round avatar, time-difference text, a
 * gender icon and a selection mark. The mark follows each entry's click flag, so the host changes
 * selection by flipping the flag and refreshing the adapter.
 */
package com.valnovo.live.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.RecentContactsBean;
import com.valnovo.live.utils.GlideUtil;

public class ConfessionChooseFriendAdapter extends BaseQuickAdapter<RecentContactsBean.DataBean, BaseViewHolder> {

    public ConfessionChooseFriendAdapter() {
        super(R.layout.view_item_contact_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContactsBean.DataBean item) {
        Context context = helper.itemView.getContext();
        // The avatar view is found by a numeric id instead of an R constant.
        ImageView imageView = helper.itemView.findViewById(2131361995);
        helper.setText(R.id.tv_name, item.getUsermsg().getNickname());
        GlideUtil.getInstance().loadRound(context, item.getUsermsg().getAvatar(), imageView);
        helper.setText(R.id.tx_time, item.getTimedeiff());
        // Code "1" sets the male icon, "2" the female icon and "0" clears it. An empty gender or
        // any other code leaves whatever icon the recycled view last showed.
        if (!TextUtils.isEmpty(item.getUsermsg().getGender())) {
            if (item.getUsermsg().getGender().equals("1")) {
                helper.setImageResource(R.id.img_sex, R.mipmap.icon_information_back);
            }
            if (item.getUsermsg().getGender().equals("2")) {
                helper.setImageResource(R.id.img_sex, R.mipmap.icon_information_female);
            }
            if (item.getUsermsg().getGender().equals("0")) {
                helper.setImageDrawable(R.id.img_sex, null);
            }

        }

        // Visibility is set in both branches, so a recycled row never keeps a stale mark.
        if (item.isClick()) {
            helper.setVisible(R.id.img_choose, true);
        } else {
            helper.setVisible(R.id.img_choose, false);
        }
    }
}
