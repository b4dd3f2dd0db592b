/*
 * Carries counters as strings plus a list position. Four constructors each fill a different subset
 * of fields. Any field a constructor skips stays null for the String and VideoInfo fields, or 0
 * for pos and from. Readers must therefore know which constructor built the instance. For example,
 * the VideoInfo constructor leaves tag, zanNums and pos unset, while the five-argument one leaves
 * isZan and zanNums null.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

public class UpdateZanNumsEvent extends BaseEvent {
    /**
     * The flag argument is stored in tag, and here isZan comes before zanNums.
     */
    public UpdateZanNumsEvent(String flag, String isZan, String zanNums, int pos) {
        this.isZan = isZan;
        this.tag = flag;
        this.zanNums = zanNums;
        this.pos = pos;
    }

    /**
     * Sets only videoInfo and from, so getTag and getPos return null and 0.
     */
    public UpdateZanNumsEvent(VideoInfo videoInfo, int from) {
        this.videoInfo = videoInfo;
        this.from = from;
    }


    /**
     * 点赞的数量
     */
    public String zanNums;
    /**
     * 点赞的状态
     */
    public String isZan;
    public String tag;

    private int pos;

    private VideoInfo videoInfo;

    private int from;


    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public int getFrom() {
        return from;
    }

    /**
     * The argument order differs from the four-argument form: zanNums precedes isZan here, so
     * swapped arguments compile without complaint.
     */
    public UpdateZanNumsEvent(String flag, String playNums, String zanNums, String isZan, String commentNums, String shareNums, int pos) {
        this.isZan = isZan;
        this.tag = flag;
        this.zanNums = zanNums;
        this.pos = pos;
        this.commentNums = commentNums;
        this.shareNums = shareNums;
        this.playNums = playNums;
    }


    public UpdateZanNumsEvent(String flag, String playNums, String commentNums, String shareNums, int pos) {
        this.tag = flag;
        this.playNums = playNums;
        this.commentNums = commentNums;
        this.shareNums = shareNums;
        this.pos = pos;
    }

    public String getZanNums() {
        return zanNums;
    }

    public String getIsZan() {
        return isZan;
    }

    public int getPos() {
        return pos;
    }

    /**
     * 评论数量
     */
    public String commentNums;
    /**
     * 分享数量
     */
    public String shareNums;
    /**
     * 观看数量
     **/
    public String playNums;

    public String getCommentNums() {
        return commentNums;
    }

    public String getShareNums() {
        return shareNums;
    }

    public String getPlayNums() {
        return playNums;
    }

    public String getTag() {
        return tag;
    }

}
