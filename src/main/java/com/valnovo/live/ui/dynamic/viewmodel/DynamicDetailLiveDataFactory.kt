/*
 * Function object that returns a new, empty MutableLiveData holding a DynamicDetailBaseExpand of
 * Msgdetail, one per call.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.expand.DynamicDetailBaseExpand

object DynamicDetailLiveDataFactory:()->MutableLiveData<DynamicDetailBaseExpand<Msgdetail>> {
    override fun invoke(): MutableLiveData<DynamicDetailBaseExpand<Msgdetail>> {
        return MutableLiveData()
    }

}
