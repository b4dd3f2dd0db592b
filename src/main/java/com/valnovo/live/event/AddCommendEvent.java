package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.valnovo.live.entity.response.AddComment;

/**
 * 在列表第 position 项下发表评论成功，content 为新评论
 */
public class AddCommendEvent extends BaseEvent {

    private final int position;
    private final AddComment content;

    public AddCommendEvent(int position, AddComment content) {
        this.position = position;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public AddComment getContent() {
        return content;
    }
}
