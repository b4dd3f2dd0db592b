/*
 * Carries count, video_i and type as strings. The field defaults are always overwritten, because
 * the only constructor assigns all three.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class EventCommentCount extends BaseEvent {
    public String count = "0";
    public String video_i = "";
    public String type = "1";

    public EventCommentCount(String count, String video_i, String type) {
        this.count = count;
        this.video_i = video_i;
        this.type = type;
    }
}
