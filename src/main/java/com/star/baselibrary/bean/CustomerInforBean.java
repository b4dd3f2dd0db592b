/*
 * Plain data holder for a set of contact and service fields, with one getter and one setter per
 * field and no logic or checks. String fields stay null until set, while online_count starts at 0.
 */
package com.star.baselibrary.bean;

public class CustomerInforBean {

    private String kefu_type;
    private String qq;
    private String wechat;
    private String diy_link;
    /**
     * The only numeric field, so callers can't tell an unset count from a count of 0.
     */
    private int online_count;
    private String im_link;
    private String service_uid;

    public String getKefu_type() {
        return kefu_type;
    }

    public void setKefu_type(String kefu_type) {
        this.kefu_type = kefu_type;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getDiy_link() {
        return diy_link;
    }

    public void setDiy_link(String diy_link) {
        this.diy_link = diy_link;
    }

    public int getOnline_count() {
        return online_count;
    }

    public void setOnline_count(int online_count) {
        this.online_count = online_count;
    }

    public String getIm_link() {
        return im_link;
    }

    public void setIm_link(String im_link) {
        this.im_link = im_link;
    }

    public String getService_uid() {
        return service_uid;
    }

    public void setService_uid(String service_uid) {
        this.service_uid = service_uid;
    }
}
