/*
 * Function object that returns a new, empty MutableLiveData<String> on every invocation.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

object DynamicToUserCommentFactory:()->MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
