/*
 * Wraps an AuthorInfo in a public field. The no-argument constructor leaves it null, so readers
 * must check it before use.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.AuthorInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * 刷新头部信息
 */
public class AuthorChangeUIEvent extends BaseEvent {


    public AuthorInfo authorInfo;

    public AuthorChangeUIEvent(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public AuthorChangeUIEvent() {
    }
}
