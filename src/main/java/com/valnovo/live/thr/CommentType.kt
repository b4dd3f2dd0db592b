/*
 * Marks whether a new comment is plain or replies to a first-level or a nested comment.
 */
package com.valnovo.live.thr

enum class CommentType {
    COMMENT,
    COMMENT_TO_USER,
    COMMENT_TO_USER_COMMENT
}
