/*
 * Carries a single string fixed at construction and read through getStr. It has no setter.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class SetRecycleStateEvent extends BaseEvent {
    private String str;

    public SetRecycleStateEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
