/*
 * Returns a new, empty MutableLiveData for a list of RecommendListResponse items each time it is
 * invoked, with no initial value.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valnovo.live.entity.response.RecommendListResponse

object DynamicUpdateFollowLiveDataFactory : () -> (MutableLiveData<List<RecommendListResponse>>) {
    override fun invoke(): MutableLiveData<List<RecommendListResponse>> {
        return MutableLiveData()
    }
}
