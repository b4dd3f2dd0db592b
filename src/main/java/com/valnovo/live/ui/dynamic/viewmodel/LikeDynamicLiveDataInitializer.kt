/*
 * Factory lambda that yields a fresh, empty MutableLiveData holding a String.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

val LikeDynamicLiveDataInitializer: () -> MutableLiveData<String> = {
    MutableLiveData()
}
