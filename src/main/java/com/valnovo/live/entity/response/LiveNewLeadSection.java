/*
 * Wraps a LiveNewLeadResponse as an entry for a multi-type section adapter. getItemType reports
 * the type the caller chose at construction.
 */
package com.valnovo.live.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class LiveNewLeadSection extends SectionMultiEntity<LiveNewLeadResponse> implements MultiItemEntity {

    public static final int SINGLE = 1;
    public static final int MORE = 2;

    private int itemType;
    private LiveNewLeadResponse liveNewLeadResponse;

    /**
     * SINGLE and MORE are the two types declared here, but the constructor stores any int without
     * checking. The response goes both to the superclass constructor and to this class's own
     * field.
     */
    public LiveNewLeadSection(int itemType, LiveNewLeadResponse liveNewLeadResponse) {
        super(liveNewLeadResponse);
        this.liveNewLeadResponse = liveNewLeadResponse;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public LiveNewLeadResponse getLiveNewLeadResponse() {
        return liveNewLeadResponse;
    }

    /**
     * Replaces only this class's field, not the object handed to the superclass constructor.
     */
    public void setLiveNewLeadResponse(LiveNewLeadResponse liveNewLeadResponse) {
        this.liveNewLeadResponse = liveNewLeadResponse;
    }
}
