/*
 * Bundles a position, a type string and an int follow flag. Only isFollow has a setter, so
 * position and type stay fixed after construction while the flag can be changed in place.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateFollowEvent extends BaseEvent {

    private int position;
    private String type;
    private int isFollow;


    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public UpdateFollowEvent(int position, String type, int isFollow) {
        this.position = position;
        this.type = type;
        this.isFollow = isFollow;
    }


    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }
}
