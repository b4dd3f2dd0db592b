/*
 * Same shape as SearchEvent: a type string with no setter, fixed when the object is built.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class SearchFocusPageEvent extends BaseEvent {

    private String type;

    public SearchFocusPageEvent(String type) {
        this.type = type;
    }


    public String getType() {
        return type;
    }
}
