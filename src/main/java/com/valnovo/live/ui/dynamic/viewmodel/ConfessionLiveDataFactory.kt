/*
 * Zero-argument function object that returns a fresh, empty MutableLiveData holding a mutable
 * ConfessionData list on each call.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valnovo.live.ui.dynamic.entity.ConfessionData

object ConfessionLiveDataFactory:()->MutableLiveData<MutableList<ConfessionData>> {
    override fun invoke(): MutableLiveData<MutableList<ConfessionData>> {
        return MutableLiveData()
    }
}
