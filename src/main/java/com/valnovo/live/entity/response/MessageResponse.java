package com.valnovo.live.entity.response;

/**
 * One entry of the message centre's home page: a kind of notification, its icon, title, last
 * summary, time, unread count and the link that opens its list.
 */
public class MessageResponse {
    private String icon;
    private String title;
    private String summary;
    private String last_send_time;
    private String url;
    private int unread;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getLast_send_time() {
        return last_send_time;
    }

    public String getUrl() {
        return url;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
