/*
 * Creates a new MutableLiveData<MyCircleBean?> per call, starting with no value until something is
 * posted.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valnovo.live.ui.live.entity.MyCircleBean

internal object CircleRecommendLiveDataFactory : () -> MutableLiveData<MyCircleBean?> {
    override fun invoke(): MutableLiveData<MyCircleBean?> {
        return MutableLiveData<MyCircleBean?>()
    }
}
