/*
 * Carries one flag string, which is public and also exposed through getFlag, set by the
 * constructor.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdatePersonalInfoEvent extends BaseEvent {

    public UpdatePersonalInfoEvent(String flag) {
        this.flag = flag;
    }

    public String flag;

    public String getFlag() {
        return flag;
    }
}
