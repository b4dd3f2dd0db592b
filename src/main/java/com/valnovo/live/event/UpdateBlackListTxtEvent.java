/*
 * Holds one string that callers can read either as a public field or through getStr.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateBlackListTxtEvent extends BaseEvent {
    public String str;

    public UpdateBlackListTxtEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
