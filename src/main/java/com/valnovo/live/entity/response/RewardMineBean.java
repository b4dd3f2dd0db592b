package com.valnovo.live.entity.response;

/**
 * A gift someone tipped the user's video with: the sender, the gift, his message and the user's
 * reply (msg_status "2" once replied).
 */
public class RewardMineBean {
    private String id;
    private String gift_id;
    private String video_id;
    private String send_uid;
    private String send_nickname;
    private String send_avatar;
    private String cover_url;
    private String picture_url;
    private String gift_name;
    private String price;
    private String leave_msg;
    private String reply_msg;
    private String msg_status;
    private String time_before;

    public String getId() {
        return id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getSend_uid() {
        return send_uid;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getPrice() {
        return price;
    }

    public String getLeave_msg() {
        return leave_msg;
    }

    public String getReply_msg() {
        return reply_msg;
    }

    public void setReply_msg(String reply_msg) {
        this.reply_msg = reply_msg;
    }

    public String getMsg_status() {
        return msg_status;
    }

    public void setMsg_status(String msg_status) {
        this.msg_status = msg_status;
    }

    public String getTime_before() {
        return time_before;
    }
}
