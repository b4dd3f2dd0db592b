/*
 * Factory lambda that yields a fresh, empty MutableLiveData holding Data.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valnovo.live.ui.dynamic.entity.Data

val GetTopdetailLiveDataInitializer: () -> MutableLiveData<Data> = {
    MutableLiveData()
}
