/*
 * Function object that creates a new, empty MutableLiveData for a single DynamicItemBean each time
 * it is invoked.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valnovo.live.ui.dynamic.entity.DynamicItemBean

object DynamicBeanLiveDataFactory:()->MutableLiveData<DynamicItemBean> {
    override fun invoke(): MutableLiveData<DynamicItemBean> {
        return MutableLiveData()
    }

}
