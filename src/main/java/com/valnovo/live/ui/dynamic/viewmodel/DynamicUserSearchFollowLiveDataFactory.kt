/*
 * Returns a new, empty MutableLiveData holding a single FollowBean each time it is invoked, with
 * no value set.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valnovo.live.ui.dynamic.entity.FollowBean

object DynamicUserSearchFollowLiveDataFactory: ()->(MutableLiveData<FollowBean>) {
    override fun invoke(): MutableLiveData<FollowBean> {
        return MutableLiveData()
    }
}
