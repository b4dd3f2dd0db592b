/*
 * Mutable chat message record with public fields; type holds one of the TYPE_ constants 0 to 3,
 * and invitedId and linkUrl belong to the PK and welcome types.
 */
package com.valnovo.live.entity.response.bean;

public class MsgEntity {
    public String userId;
    public String userName;
    public int color;
    public String content;
    public boolean isChat;
    public int type;

    public final static int TYPE_NORMAL=0;//普通消息

    //pk消息
    public final static int TYPE_WAIT_AGREE=1;//等待同意
    public final static int TYPE_AGREED=2;//已同意
    public String invitedId;//pk接收者id


    public final static int TYPE_WELCOME=3;//直播间新人进入欢迎消息
    public String linkUrl;//跳转链接
}
