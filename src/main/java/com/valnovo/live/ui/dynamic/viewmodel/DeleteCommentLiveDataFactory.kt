/*
 * Function object that returns a new, empty MutableLiveData<Int> on every invocation.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

object DeleteCommentLiveDataFactory:()->MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
