/*
 * Holds a user id, an int attention status and a list position, all changeable through setters.
 * The first two are also public fields. The two-argument constructor leaves position at 0, so a
 * reader cannot tell it from an explicit 0.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class UserAttentionAction extends BaseEvent {
    public String user_id;
    public int attention_status;
    /**
     * This is the only private field, so it can be read or changed only through getPosition and
     * setPosition.
     */
    private int position;

    public UserAttentionAction(String user_id, int attention_status) {
        this.user_id = user_id;
        this.attention_status = attention_status;
    }

    public UserAttentionAction(String user_id, int attention_status, int position) {
        this.user_id = user_id;
        this.attention_status = attention_status;
        this.position = position;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
