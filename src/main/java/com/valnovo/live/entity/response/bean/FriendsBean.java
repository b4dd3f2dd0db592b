/*
 * Holds two FriendBean lists, contact and follows. The getters and setters hand the list
 * references in and out directly, so changes made through one reference show in the other.
 */
package com.valnovo.live.entity.response.bean;

import java.util.List;

public class FriendsBean {
    private List<FriendBean> contact;
    private List<FriendBean> follows;

    public List<FriendBean> getContact() {
        return contact;
    }

    public void setContact(List<FriendBean> contact) {
        this.contact = contact;
    }

    public List<FriendBean> getFollows() {
        return follows;
    }

    public void setFollows(List<FriendBean> follows) {
        this.follows = follows;
    }


}
