package com.valnovo.live.entity.response;

import java.util.List;

public class VideoComment {

    private String comment_id;
    private String nickname;
    private String video_id;
    private String avatar;
    private String user_id;
    private List<VideoInfo.FriendGroupBean> friend_group;
    private String content;
    private String publish_time;
    private int is_like;
    private String like_count;
    private String is_anchor;
    private List<VideoComment> child_list;
    private int reply_count;
    private int offset;
    private int is_reply;
    private String reply_nickname;
    private String child_comment_id;
    private String totalCount;
    private int child_reply_count;
    private int pageIndex;
    private int pageAllIndex;
    private String reply_avatar;
    private String reply_uid;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<VideoInfo.FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public void setFriend_group(List<VideoInfo.FriendGroupBean> friend_group) {
        this.friend_group = friend_group;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    public List<VideoComment> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<VideoComment> child_list) {
        this.child_list = child_list;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public String getChild_comment_id() {
        return child_comment_id;
    }

    public void setChild_comment_id(String child_comment_id) {
        this.child_comment_id = child_comment_id;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public int getChild_reply_count() {
        return child_reply_count;
    }

    public void setChild_reply_count(int child_reply_count) {
        this.child_reply_count = child_reply_count;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageAllIndex() {
        return pageAllIndex;
    }

    public void setPageAllIndex(int pageAllIndex) {
        this.pageAllIndex = pageAllIndex;
    }

    public void setReply_avatar(String reply_avatar) {
        this.reply_avatar = reply_avatar;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }
}
