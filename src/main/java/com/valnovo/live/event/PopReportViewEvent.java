/*
 * Each of the three constructors fills a different subset of fields: video with position and
 * source, author with source, or a comment id alone.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.AuthorInfo;
import com.valnovo.live.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

public class PopReportViewEvent extends BaseEvent {
    public String type;
    public AuthorInfo authorInfo;
    public VideoInfo videoInfo;
    /**
     * Stays -1 unless the VideoInfo constructor supplies a position.
     */
    public int pos = -1;
    public int from;
    /**
     * Stays empty unless the two-string constructor sets it.
     */
    public String commentId = "";

    public PopReportViewEvent(String type, int from, int pos, VideoInfo videoInfo) {
        this.type = type;
        this.from = from;
        this.pos = pos;
        this.videoInfo = videoInfo;
    }

    public PopReportViewEvent(String type, int from, AuthorInfo authorInfo) {
        this.type = type;
        this.from = from;
        this.authorInfo = authorInfo;
    }
    public PopReportViewEvent(String type, String commentId) {
        this.type = type;
        this.commentId = commentId;
    }
}
