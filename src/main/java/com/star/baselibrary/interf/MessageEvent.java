package com.star.baselibrary.interf;

import com.star.baselibrary.base.BaseEvent;

/**
 * A general EventBus message: a flag naming it, with a text or an object as payload.
 */
public class MessageEvent extends BaseEvent {

    public String flag;
    public String data;
    public Object object;

    public MessageEvent(String flag) {
        this.flag = flag;
    }

    public MessageEvent(String flag, String data) {
        this.flag = flag;
        this.data = data;
    }

    public MessageEvent(String flag, Object object) {
        this.flag = flag;
        this.object = object;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
