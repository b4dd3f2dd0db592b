/*
 * Returns a new, empty MutableLiveData for a list of Data each time it is invoked.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valnovo.live.ui.dynamic.entity.Data

object DynamicTopicLiveDataFactory : () -> (MutableLiveData<List<Data>>) {
    override fun invoke(): MutableLiveData<List<Data>> {
        return MutableLiveData()
    }
}
