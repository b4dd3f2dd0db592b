package com.valnovo.live.entity.response.bean;

public class TopicBean {

    private String topic_id;
    private String title;
    private boolean selected;
    private String icon;
    private String participate_num;
    private String descr;

    public String getTopic_id() {
        return topic_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIcon() {
        return icon;
    }

    public String getParticipate_num() {
        return participate_num;
    }

    public String getDescr() {
        return descr;
    }
}
