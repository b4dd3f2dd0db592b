/*
 * Carries a flag string plus whichever extras the chosen constructor supplies: a VideoInfo, a list
 * position, touch coordinates, or a View with its MotionEvent. Fields a constructor does not set
 * stay null or 0.
 */
package com.valnovo.live.event;

import android.view.MotionEvent;
import android.view.View;

import com.valnovo.live.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

public class VideoInfoChange extends BaseEvent {
    public VideoInfoChange(String flag, VideoInfo videoInfo) {
        this.flag = flag;
        this.videoInfo = videoInfo;
    }

    public VideoInfoChange(String flag, VideoInfo videoInfo, int pos) {
        this.flag = flag;
        this.videoInfo = videoInfo;
        this.pos = pos;
    }

    public VideoInfoChange(String flag, VideoInfo videoInfo, int pos, float x, float y) {
        this.flag = flag;
        this.videoInfo = videoInfo;
        this.pos = pos;
        this.x = x;
        this.y = y;
    }

    public View v;
    public MotionEvent event;

    /**
     * Sets no VideoInfo, so videoInfo stays null for instances built from a View and MotionEvent.
     */
    public VideoInfoChange(String flag, View v, MotionEvent event) {
        this.flag = flag;
        this.v = v;
        this.event = event;
    }

    public String flag;
    /**
     * Named values for flag. The constructors do not check flag against them, so any string is
     * accepted.
     */
    public static final String FLAG_COMMEND = "commend";
    public static final String FLAG_VIDEOCOMMEND = "videocommend";
    public static final String FLAG_FOLLOW = "follow";
    public static final String FLAG_DISLIKE = "dislike";
    public static final String FLAG_SHARE = "share";
    public static final String FLAG_LOOK = "look";
    public static final String FLAG_COLLECT = "collect";
    public VideoInfo videoInfo;


    public int pos;

    /**
     * Only the five-argument constructor sets x and y; otherwise both stay 0.0.
     */
    public float x;
    public float y;
}
