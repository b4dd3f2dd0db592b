package com.valnovo.live.listener;

import com.valnovo.live.entity.response.bean.LiveGiftBean;

/**
 * 礼物面板的操作：送礼(type 1 礼物、2 背包)、显示"连送"按钮、关注或取消关注
 */
public interface GiftDialogListener {

    default void sendGift(int type, LiveGiftBean gift) {
    }

    void showSendAgainBtn(String giftUrl);

    void sendFollow(String roomId, String userId, boolean isFollow);
}
