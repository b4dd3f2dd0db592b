/*
 * Binds friend search results to a contact row: nickname, round avatar, a selection mark following
 * each result's click flag, and a gender icon.
 */
package com.valnovo.live.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.SearchFriendBean;
import com.valnovo.live.utils.GlideUtil;

public class SearchFriendAdapter extends BaseQuickAdapter<SearchFriendBean, BaseViewHolder> {
    private Context context;

    public SearchFriendAdapter() {
        super(R.layout.view_item_contact_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFriendBean data) {
        context = helper.itemView.getContext();
        helper.setText(R.id.tv_name, data.getNickname());
        ImageView imageView = helper.itemView.findViewById(2131361995);
        GlideUtil.getInstance().loadRound(context, data.getAvatar(), imageView);

        // Shown or hidden in both branches, so recycled rows reflect only this result's flag.
        if (data.isClick()) {
            helper.setVisible(R.id.img_choose, true);
        } else {
            helper.setVisible(R.id.img_choose, false);
        }
        // Gender "1" and "2" choose the male and female icons and "0" clears the icon. An empty or
        // unknown gender leaves the icon from the previous binding.
        if (!TextUtils.isEmpty(data.getGender())) {
            if (data.getGender().equals("1")) {
                helper.setImageResource(R.id.img_sex, R.mipmap.icon_information_back);
            }
            if (data.getGender().equals("2")) {
                helper.setImageResource(R.id.img_sex, R.mipmap.icon_information_female);
            }
            if (data.getGender().equals("0")) {

                helper.setImageDrawable(R.id.img_sex, null);
            }

        }
    }
}
