/*
 * Holds a single AddComment reference given to the constructor. The setter can swap it afterwards,
 * and a null is stored as is.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.AddComment;

public class AddSubCommentEvent {
    private AddComment mAddComment;

    public AddSubCommentEvent(AddComment addComment) {
        mAddComment = addComment;
    }

    public AddComment getAddComment() {
        return mAddComment;
    }

    public void setAddComment(AddComment addComment) {
        mAddComment = addComment;
    }
}
