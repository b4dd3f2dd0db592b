/*
 * Function object that returns a fresh, empty MutableLiveData<String> on each call.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

object DynamicTopicHeadFollowCommentFactory:()->MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
