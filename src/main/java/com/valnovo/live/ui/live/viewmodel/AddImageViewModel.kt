/*
 * Publishes a list of image strings; start() replaces any earlier value with a one-element list
 * holding an empty string.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class AddImageViewModel(application: Application) : AndroidViewModel(application) {
    val mImageLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>() }

    fun start() {
        val arrayListOf = arrayListOf("")
        mImageLiveData.value = arrayListOf
    }
}
