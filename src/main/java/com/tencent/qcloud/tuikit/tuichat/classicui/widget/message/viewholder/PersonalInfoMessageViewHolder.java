/*
 * Renders a profile card message from the user data in a PersonalInfoMessageBean: avatar, name,
 * sign, city, level badge, gender icon, age, height, noble medal and a pretty-number icon. Each
 * optional item is shown or hidden on every bind, based on whether its value is empty or zero, so
 * a recycled row never keeps visibility from an earlier bind. A tap on the card is reported
 * through onMessageClick if a listener exists at bind time.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.star.baselibrary.util.ReflectUtils;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.timcommon.component.RoundCornerImageView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PersonalInfoMessageBean;

public class PersonalInfoMessageViewHolder extends MessageBaseHolder {
    public PersonalInfoMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.layout_message_personal_info;
    }


    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        RoundCornerImageView imageView = itemView.findViewById(R.id.ivHead);
        TextView tvName = itemView.findViewById(R.id.tvName);
        TextView tvCity = itemView.findViewById(R.id.tvCity);
        TextView tvIntro = itemView.findViewById(R.id.tvIntro);
        ImageView ivLevel = itemView.findViewById(R.id.ivLevel);
        ImageView ivSex = itemView.findViewById(R.id.ivSex);
        TextView tvAge = itemView.findViewById(R.id.tvAge);
        TextView tvHeight = itemView.findViewById(R.id.tvHeight);
        ImageView ivNoble = itemView.findViewById(R.id.ivNoble);
        ImageView ivBeautyNo = itemView.findViewById(R.id.ivBeautyNo);
        // The cast is unchecked, so only messages of this bean type may be routed to this holder.
        PersonalInfoMessageBean bean = ((PersonalInfoMessageBean) msg);
        GlideEngine.loadImage(imageView, bean.getChatUserBean().getAvatar());
        tvName.setText(bean.getChatUserBean().getNickname());
        tvIntro.setText(bean.getChatUserBean().getSign());
        tvCity.setText(bean.getChatUserBean().getCity_name());
        // An empty or null city hides the line rather than leaving a blank gap.
        tvCity.setVisibility(TextUtils.isEmpty(bean.getChatUserBean().getCity_name()) ? View.GONE : View.VISIBLE);

        // The level drawable comes from a getLevelRes method called by reflection on a class
        // looked up by name. The level is passed as a string, so level 12 is passed as "12", and
        // the result is used as a drawable resource id.
        int levelRes = ReflectUtils.reflect("com.valnovo.live.utils.LiveUtils")
                .method("getLevelRes", String.valueOf(bean.getChatUserBean().getLevel()))
                .get();
        ivLevel.setImageResource(levelRes);

        // Gender 0 hides the icon; 1 shows the male icon, and any other non-zero value shows the
        // female icon.
        if (bean.getChatUserBean().getGender() != 0) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(bean.getChatUserBean().getGender() == 1 ? R.drawable.icon_label_gender_male : R.drawable.icon_label_gender_female);
        } else {
            ivSex.setVisibility(View.GONE);
        }
        // Age 25 shows as "25" followed by the age suffix, and height 170 shows as "170CM"; a
        // value of 0 hides its field in the lines below.
        tvAge.setText(bean.getChatUserBean().getAge() + "岁");
        tvHeight.setText(bean.getChatUserBean().getHeight() + "CM");
        tvAge.setVisibility(bean.getChatUserBean().getAge() == 0 ? View.GONE : View.VISIBLE);
        tvHeight.setVisibility(bean.getChatUserBean().getHeight() == 0 ? View.GONE : View.VISIBLE);

        // The medal icon URL is loaded with Glide only when it is non-empty; otherwise the view is
        // hidden.
        if (!TextUtils.isEmpty(bean.getChatUserBean().getNoble().getMedal_icon())) {
            Glide.with(ivNoble.getContext()).load(bean.getChatUserBean().getNoble().getMedal_icon()).into(ivNoble);
            ivNoble.setVisibility(View.VISIBLE);
        } else {
            ivNoble.setVisibility(View.GONE);
        }

        // Only the presence of a pretty number matters here; the number itself is not shown, only
        // a fixed icon.
        if (!TextUtils.isEmpty(bean.getChatUserBean().getPretty_number())) {
            ivBeautyNo.setVisibility(View.VISIBLE);
            ivBeautyNo.setImageResource(R.drawable.icon_circle_pretty);
        } else {
            ivBeautyNo.setVisibility(View.GONE);
        }
        // The listener is checked once, here; if it is null at bind time, this bind attaches no
        // click handler to the card.
        if (onItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onMessageClick(itemView, position, msg);
                }
            });
        }
    }
}
