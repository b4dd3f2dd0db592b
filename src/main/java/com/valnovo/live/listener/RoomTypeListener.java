package com.valnovo.live.listener;

/**
 * 房间类型设置的结果：类型与它的值(如密码、门票价)
 */
public interface RoomTypeListener {
    void onCallBack(String type, String value);
}
