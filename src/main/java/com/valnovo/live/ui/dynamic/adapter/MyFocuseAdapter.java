package com.valnovo.live.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.MyFocuseBean;
import com.valnovo.live.utils.GlideUtil;

/**
 * Binds followed-user entries to a contact row: nickname, round avatar, a selection mark driven by
 * the entry's click flag, and a gender icon. It shares its layout with the other contact pickers.
 */
public class MyFocuseAdapter extends BaseQuickAdapter<MyFocuseBean.DataBean, BaseViewHolder> {
    private Context context;

    public MyFocuseAdapter() {
        super(R.layout.view_item_contact_person);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyFocuseBean.DataBean item) {
        context = helper.itemView.getContext();
        helper.setText(R.id.tv_name, item.getUserdetail().getNickname());
        // The avatar view is found by a numeric id instead of an R constant.
        ImageView imageView = helper.itemView.findViewById(2131361995);
        GlideUtil.getInstance().loadRound(context, item.getUserdetail().getAvatar(), imageView);
        // Visibility follows isClick, so selection shows by flipping the flag and refreshing.
        if (item.isClick()) {
            helper.setVisible(R.id.img_choose, true);
        } else {
            helper.setVisible(R.id.img_choose, false);
        }

        // "1" is the male icon, "2" the female icon and "0" clears it. An empty value or another
        // code keeps the recycled icon.
        if (!TextUtils.isEmpty(item.getUserdetail().getGender())) {
            if (item.getUserdetail().getGender().equals("1")) {
                helper.setImageResource(R.id.img_sex, R.mipmap.icon_information_back);
            }
            if (item.getUserdetail().getGender().equals("2")) {
                helper.setImageResource(R.id.img_sex, R.mipmap.icon_information_female);
            }
            if (item.getUserdetail().getGender().equals("0")) {

                helper.setImageDrawable(R.id.img_sex, null);
            }

        }

    }

}
