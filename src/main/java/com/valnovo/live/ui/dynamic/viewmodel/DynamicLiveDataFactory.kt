/*
 * Function object that returns a new, empty MutableLiveData holding a mutable DynamicData list on
 * each call.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valnovo.live.ui.dynamic.entity.DynamicData

object DynamicLiveDataFactory:()->MutableLiveData<MutableList<DynamicData>> {
    override fun invoke(): MutableLiveData<MutableList<DynamicData>> {
        return MutableLiveData()
    }
}
