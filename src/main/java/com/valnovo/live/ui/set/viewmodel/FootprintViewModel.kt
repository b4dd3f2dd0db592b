/*
 * Fills a list with empty-string rows and publishes it through LiveData. Each getList call appends
 * ten entries to the same list, so a second call posts twenty.
 */
package com.valnovo.live.ui.set.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.ui.live.base.BaseViewModel
import java.util.LinkedList

class FootprintViewModel(application: Application) : BaseViewModel(application) {
    val footprintLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>() }
    val footprintListData: MutableList<String> by lazy { LinkedList<String>() }

    fun getList() {
        for (i in 0..9) {
            footprintListData.add("")
        }
        footprintLiveData.value = footprintListData
    }
}
