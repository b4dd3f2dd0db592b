package com.valnovo.live.listener;

import com.valnovo.live.entity.response.VideoComment;

/**
 * 发表评论成功：来源、新评论与最新的评论数
 */
public interface AddCommentSuccess {
    void addCommentSuccess(String from, VideoComment videoComment, String commentCount);
}
