/*
 * Returns a fresh, empty MutableLiveData for CircleInfoBean each time it is invoked.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valnovo.live.ui.live.entity.CircleInfoBean

internal object CircleHeadInfoFactory : () -> MutableLiveData<CircleInfoBean?> {
    override fun invoke(): MutableLiveData<CircleInfoBean?> {
        return MutableLiveData()
    }
}
