/*
 * Carries one comment on a video: its author, reply target, counters, flags, nested child replies
 * and friend-group entries. It can be filled through setters and passed between Android components
 * as a Parcelable. Counts and flags are all stored as strings. writeToParcel and the Parcel
 * constructor must list the eighteen fields in the same order with matching read and write calls.
 * A parcel stores no field names, so any mismatch shifts every later value.
 */
package com.valnovo.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommendBean implements Parcelable {

    private String user_id;
    private String video_id;//视频id
    private String reply_uid;//被回复人用户Id
    private String content;//内容
    /**
     * reply_count and reply_count_str are stored independently; nothing here derives one from the
     * other.
     */
    private String reply_count;
    private String like_count;
    private String is_anchor;//是否为主播(0否1是)
    /**
     * Parcelled element by element through CommendChildList.CREATOR. A null list is written as a
     * null marker and read back as null rather than as an empty list.
     */
    private List<CommendChildList> child_list;
    /**
     * Parcelled through the CREATOR of VideoInfo.FriendGroupBean, so that nested type must stay
     * Parcelable for this bean to compile and round-trip.
     */
    private List<VideoInfo.FriendGroupBean> friend_group;
    private String is_like;
    private String publish_time;//发布时间
    private String nickname;
    private String avatar;
    private String comment_id;
    private String is_reply;//此评论是回复评论（0否1是）
    private String reply_nickname;
    private String reply_avatar;
    private String reply_count_str;

    public List<VideoInfo.FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public void setFriend_group(List<VideoInfo.FriendGroupBean> friend_group) {
        this.friend_group = friend_group;
    }

    /**
     * Builds a bare comment with only author id, text, nickname and friend groups. Every other
     * field, including comment_id and publish_time, stays null until set.
     */
    public CommendBean(String user_id, String content,String nickname,List<VideoInfo.FriendGroupBean> friend_group) {
        this.user_id = user_id;
        this.content = content;
        this.nickname = nickname;
        this.friend_group = friend_group;
    }

    /**
     * Empty bean with every field null, for callers that fill it through setters.
     */
    public CommendBean() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getReply_uid() {
        return reply_uid;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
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

    public List<CommendChildList> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<CommendChildList> child_list) {
        this.child_list = child_list;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public String getReply_avatar() {
        return reply_avatar;
    }

    public void setReply_avatar(String reply_avatar) {
        this.reply_avatar = reply_avatar;
    }

    public String getReply_count_str() {
        return reply_count_str;
    }

    public void setReply_count_str(String reply_count_str) {
        this.reply_count_str = reply_count_str;
    }

    /**
     * Static accessor returning the same CREATOR instance, for callers that prefer a method to the
     * field.
     */
    public static Creator<CommendBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Restores fields in exactly the order writeToParcel emits them. The two typed lists sit in
     * the eighth and ninth positions on both sides.
     */
    protected CommendBean(Parcel in) {
        user_id = in.readString();
        video_id = in.readString();
        reply_uid = in.readString();
        content = in.readString();
        reply_count = in.readString();
        like_count = in.readString();
        is_anchor = in.readString();
        child_list = in.createTypedArrayList(CommendChildList.CREATOR);
        friend_group = in.createTypedArrayList(VideoInfo.FriendGroupBean.CREATOR);
        is_like = in.readString();
        publish_time = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        comment_id = in.readString();
        is_reply = in.readString();
        reply_nickname = in.readString();
        reply_avatar = in.readString();
        reply_count_str = in.readString();
    }

    /**
     * Parcel uses this to rebuild single CommendBean objects and to allocate arrays of them.
     */
    public static final Creator<CommendBean> CREATOR = new Creator<CommendBean>() {
        @Override
        public CommendBean createFromParcel(Parcel in) {
            return new CommendBean(in);
        }

        @Override
        public CommendBean[] newArray(int size) {
            return new CommendBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because only strings and typed lists are written and no file descriptors are among
        // the contents.
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(video_id);
        dest.writeString(reply_uid);
        dest.writeString(content);
        dest.writeString(reply_count);
        dest.writeString(like_count);
        dest.writeString(is_anchor);
        // writeTypedList writes the list length, then each element through
        // CommendChildList.writeToParcel.
        dest.writeTypedList(child_list);
        dest.writeTypedList(friend_group);
        dest.writeString(is_like);
        dest.writeString(publish_time);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(comment_id);
        dest.writeString(is_reply);
        dest.writeString(reply_nickname);
        dest.writeString(reply_avatar);
        dest.writeString(reply_count_str);
    }

}
