/*
 * Holds a single int in a public field set by the constructor.
 */
package com.valnovo.live.event;

public class PhotoSelectEvent {

    public int msg;

    public PhotoSelectEvent(int msg) {
        this.msg = msg;
    }
}
