/*
 * Stores one string passed to the constructor and read back unchanged through getBean.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class PayResultEvent extends BaseEvent {
    String bean;

    public PayResultEvent(String bean) {
        this.bean = bean;
    }

    public String getBean() {
        return bean;
    }
}
