/*
 * Bundles a user id, user name, message content, level string and avatar Drawable into one mutable
 * object, created empty or filled through the five-argument constructor.
 */
package com.valnovo.live.entity.response.bean;

import android.graphics.drawable.Drawable;

public class DanMu {
    public Drawable avatarDrawable;
    public String userId, userName, content, level;

    public DanMu() {
    }

    public DanMu(String userId, String userName, String content, String level, Drawable avatarDrawable) {
        this.userId = userId;
        this.userName = userName;
        this.content = content;
        this.level = level;
        this.avatarDrawable = avatarDrawable;
    }

}
