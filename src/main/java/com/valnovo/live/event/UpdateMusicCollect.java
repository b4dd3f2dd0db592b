/*
 * Holds a single flag string fixed at construction and exposed only through getFlag.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateMusicCollect extends BaseEvent {

    private String flag;


    public UpdateMusicCollect(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
