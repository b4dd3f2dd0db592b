/*
 * Builds a new empty MutableLiveData<CommentData?> on every invocation, so holders never share one
 * instance.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valnovo.live.ui.dynamic.entity.CommentData

internal object CommentDetailLiveDataFactory : () -> MutableLiveData<CommentData?> {
    override fun invoke(): MutableLiveData<CommentData?> {
        return MutableLiveData()
    }
}
