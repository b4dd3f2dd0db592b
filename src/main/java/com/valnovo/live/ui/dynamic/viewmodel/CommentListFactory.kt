/*
 * Produces a new empty LinkedList of nullable CommentData on every call.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import com.valnovo.live.ui.dynamic.entity.CommentData
import java.util.LinkedList

internal object CommentListFactory : () -> LinkedList<CommentData?> {
    override fun invoke(): LinkedList<CommentData?> {
        return LinkedList()
    }
}
