package com.valnovo.live.listener;

import com.valnovo.live.entity.response.bean.SendGiftBean;

/**
 * 礼物动画播完(可播下一个)，或本地缺少该礼物的动画资源
 */
public interface GiftSwitchPlayAnimListener {
    void onComplete(int giftId, String userId, SendGiftBean sendGiftBean);

    default void onMissingResource(int giftId, String userId, SendGiftBean sendGiftBean) {
    }
}
