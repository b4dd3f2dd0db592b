/*
 * Binds gift records: the video cover, gift picture, sender avatar and name, and price with the
 * app's currency name. It also shows an optional leave message with its reply state. Taps on the
 * reply button, avatar, name and cover all go to the adapter's child-click listener.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.RewardMineBean;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class MsgRewardAdapter extends BaseQuickAdapter<RewardMineBean, BaseViewHolder> {

    public MsgRewardAdapter(List<RewardMineBean> data) {
        super(R.layout.adapter_msgreward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardMineBean item) {
        GlideUtil.getInstance()
                .loadRectangleHWDefaultCorner(helper.itemView.getContext(), item.getCover_url(), (ImageView) helper.getView(R.id.video_cover));
        GlideUtil.getInstance()
                .loadSquareDefaultCorner(helper.itemView.getContext(), item.getPicture_url(), (ImageView) helper.getView(R.id.gift_iv));
        GlideUtil.getInstance()
                .loadRound(helper.itemView.getContext(), item.getSend_avatar(), (ImageView) helper.getView(R.id.iv_head));

        // Price and currency name are joined with no separator, so price "5" and currency "coins"
        // give "5coins".
        helper.setText(R.id.tv_name, item.getSend_nickname())
                .setText(R.id.text_reply_msg, item.getReply_msg())
                .setText(R.id.text_giftMoney, item.getPrice() + AppInitDataUtil.Companion.getInstant().getCurrencyName());


        // In BaseViewHolder, setGone(id, false) makes a view GONE and setGone(id, true) makes it
        // VISIBLE, so reply_content is hidden in both branches. With no leave message, the time
        // goes on a second line under the gift name. The divider is INVISIBLE, so it still takes
        // up its space.
        if (TextUtils.isEmpty(item.getLeave_msg())) {
            helper.setGone(R.id.reply_content, false)
                    .setGone(R.id.gift_record, false)
                    .setText(R.id.time_tv, StringUtils.getString(R.string.gifted) + item.getGift_name() + "\n" + item.getTime_before());
            helper.getView(R.id.view_line).setVisibility(View.INVISIBLE);
        } else {

            // With a leave message, gift_record shows the message and the time follows the gift
            // name on the same line after spaces. The divider is visible.
            helper.setGone(R.id.reply_content, false)
                    .setGone(R.id.gift_record, true)
                    .setText(R.id.gift_record, item.getLeave_msg())
                    .setText(R.id.time_tv, StringUtils.getString(R.string.gifted) + item.getGift_name() + "      " + item.getTime_before());
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }


        // Only rows with a leave message show any reply control. A msg_status of "2" shows the
        // stored reply text instead of the button, and any other status shows the button.
        if (!TextUtils.isEmpty(item.getLeave_msg())) {
            if (TextUtils.equals(item.getMsg_status(), "2")) {
                helper.setGone(R.id.btn_reply, false);
                helper.setGone(R.id.text_reply_msg, true);
            } else {
                helper.setGone(R.id.btn_reply, true);
                helper.setGone(R.id.text_reply_msg, false);
            }
        } else {
            helper.setGone(R.id.btn_reply, false);
            helper.setGone(R.id.text_reply_msg, false);
        }

        helper.addOnClickListener(R.id.btn_reply)
                .addOnClickListener(R.id.iv_head)
                .addOnClickListener(R.id.tv_name)
                .addOnClickListener(R.id.video_cover);
    }
}
