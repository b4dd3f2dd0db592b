/*
 * Wraps a single nums string, kept as text rather than a number, with no setter.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateShareNumsEvent extends BaseEvent {
    private String nums;

    public UpdateShareNumsEvent(String nums) {
        this.nums = nums;
    }

    public String getNums() {
        return nums;
    }
}
