package com.valnovo.live.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A system notice as the server sends it (time_before, summary, msg_title, url), or a row of the
 * notice list built from one: item type 1 (its time) or 2 (its text), with the text in content.
 */
public class NotifyResponse implements MultiItemEntity {
    private int itemType;
    private String content;
    private String url;
    private String time_before;
    private String summary;
    private String msg_title;

    public NotifyResponse(int itemType, String content, String url) {
        this.itemType = itemType;
        this.content = content;
        this.url = url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getTime_before() {
        return time_before;
    }

    public String getSummary() {
        return summary;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }
}
