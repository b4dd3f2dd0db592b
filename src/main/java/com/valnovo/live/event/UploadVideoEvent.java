/*
 * Holds a public position whose -1 default is always overwritten by the only constructor.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class UploadVideoEvent extends BaseEvent {
    public UploadVideoEvent(int position) {
        this.position = position;
    }

    public int position = -1;
}
