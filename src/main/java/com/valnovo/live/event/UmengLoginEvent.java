/*
 * Carries a User object set by the constructor and returned by getUser. The field has package
 * access.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.User;
import com.star.baselibrary.base.BaseEvent;

public class UmengLoginEvent extends BaseEvent {

    User user;

    public UmengLoginEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
