/*
 * Invoked as a function, this object returns a new empty MutableLiveData for follow responses on
 * every call.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valnovo.live.entity.response.MyFollowResponse

internal object  DynamicViewModelFollowLiveData : () -> MutableLiveData<MyFollowResponse> {
    override fun invoke(): MutableLiveData<MyFollowResponse> = MutableLiveData()
}
