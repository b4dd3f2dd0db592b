/*
 * Stores one type string set by the constructor. It does not extend BaseEvent.
 */
package com.valnovo.live.event;

public class UpdatePersonalAvatar {

    public UpdatePersonalAvatar(String type) {
        this.type = type;
    }

    private String type;

    public String getType() {
        return type;
    }
}
