/*
 * Binds account notifications, whose layout depends on a type string set by the owning screen.
 * Shop-push messages show the message title and content text; other messages show the sender's
 * nickname as title, the message title as body, and a goods block with its cover image. Every row
 * shows the time and the sender's avatar.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.AccountNotificationBean;
import com.valnovo.live.utils.GlideUtil;

public class MsgAccountNotificationAdapter extends BaseQuickAdapter<AccountNotificationBean, BaseViewHolder> {
    /**
     * Null until setType is called; convert reads it for each row, so set it before rows are bound
     * or refresh the list after changing it.
     */
    private String type;

    public MsgAccountNotificationAdapter() {
        super(R.layout.msg_account_notification_item);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountNotificationBean item) {

        Context mContext = helper.itemView.getContext();

        ImageView sendAvatarView = helper.itemView.findViewById(2131363193);
        ImageView goodsImgView = helper.itemView.findViewById(R.id.img_goods_cover);

        helper.setText(R.id.tv_date, item.getTime_before());

        // The shop-push branch leaves the goods block alone; the other branch fills it and makes
        // it visible.
        if("system_shop_push".equals(type)){
            helper.setText(R.id.tv_msg, item.getContent_msg().getText());
            helper.setText(R.id.tv_title, item.getMsg_title());
        }else{
            helper.setText(R.id.tv_msg, item.getMsg_title());
            helper.setText(R.id.tv_title, item.getSend_nickname());
            helper.setText(R.id.tv_goods_title, item.getContent_msg().getText());
            helper.setVisible(R.id.layout_goods,true);

            GlideUtil.getInstance().loadSquareDefaultCorner(mContext,item.getContent_msg().getImg(), goodsImgView);
        }


        // The sender avatar is loaded whichever branch ran.
        GlideUtil.getInstance().loadRound(mContext,item.getSend_avatar(), sendAvatarView);
    }
}
