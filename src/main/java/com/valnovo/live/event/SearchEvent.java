/*
 * Wraps one type string that only the constructor sets and getType exposes read-only.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class SearchEvent extends BaseEvent {
    private String type;

    public SearchEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
