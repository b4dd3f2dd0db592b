/*
 * Pairs an int type with a list of RewardRankResponse entries. Setters can replace both after
 * construction. The list is stored by reference, so code sharing it sees each other's edits.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.RewardRankResponse;
import com.star.baselibrary.base.BaseEvent;

import java.util.List;

public class SendGiftEvent extends BaseEvent {
    private int type;
    private List<RewardRankResponse> mResponse;

    public SendGiftEvent(int type, List<RewardRankResponse> response) {
        this.type = type;
        this.mResponse = response;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<RewardRankResponse> getResponse() {
        return mResponse;
    }

    public void setResponse(List<RewardRankResponse> response) {
        mResponse = response;
    }
}
