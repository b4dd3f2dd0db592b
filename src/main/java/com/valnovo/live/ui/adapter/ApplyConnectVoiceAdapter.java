/*
 * Builds rows for a list of voice-connection applicants, showing avatar, nickname, a gender icon
 * and a level image. Each tile is sized from the screen width, and click listeners are registered
 * on the accept button, the avatar and one more view, so the adapter's child-click callback
 * receives those taps.
 */
package com.valnovo.live.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.List;

public class ApplyConnectVoiceAdapter extends BaseAppQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {
    public ApplyConnectVoiceAdapter(List<ApplyConnectVoice.ApplyConnect> data) {
        super(R.layout.item_apply_connect_voice, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ApplyConnectVoice.ApplyConnect applyConnect) {
        GlideUtil.getInstance().loadRound(mContext, applyConnect.getAvatar(), (ImageView) viewHolder.getView(R.id.iv_header));
        ((TextView) viewHolder.getView(R.id.tv_user_nick)).setText(applyConnect.getNickname());

        ConstraintLayout layout = viewHolder.getView(com.tencent.liteav.demo.videoediter.R.id.layout_item);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        // Width is five thirteenths of the screen width minus 35 dp, and height keeps a 130:172
        // ratio; e.g. a 1080 px screen where 35 dp is 105 px gives 975 * 5 / 13 = 375 px wide and
        // 375 * 172 / 130 = 496 px tall.
        layoutParams.width = (int) (DensityUtils.INSTANCE.getWidthInPx(mContext) - DensityUtil.dip2px(mContext, 35)) * 5 / 13;
        layoutParams.height = layoutParams.width * 172 / 130;
        layout.setLayoutParams(layoutParams);
        ImageView sexImage = viewHolder.getView(R.id.iv_sex);
        String sex = applyConnect.getGender();
        // Gender "1" and "2" pick their icons; anything else, null included, shows the unknown
        // icon.
        if ("1".equals(sex)) {
            sexImage.setImageResource(R.mipmap.male);
        } else if ("2".equals(sex)) {
            sexImage.setImageResource(R.mipmap.female);
        } else {
            sexImage.setImageResource(R.mipmap.unkown);
        }

        ImageView levelImage = viewHolder.getView(2131363789);
        levelImage.setImageResource(LiveUtils.getLevelRes(applyConnect.getLevel()));

        viewHolder.addOnClickListener(R.id.tv_accept);
        viewHolder.addOnClickListener(R.id.iv_header);
        viewHolder.addOnClickListener(2131366349);
    }
}
