/*
 * Returns a new, empty MutableLiveData for a list of DynamicData each time it is invoked, with no
 * value set.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valnovo.live.ui.dynamic.entity.DynamicData

object DynamicUserDynamicLiveDataFactory : () -> (MutableLiveData<List<DynamicData>>) {
    override fun invoke(): MutableLiveData<List<DynamicData>> {
        return MutableLiveData()
    }
}
