/*
 * Holds two lazily created integer LiveData values, each starting at 0, for observers to watch;
 * nothing in this class changes them after creation.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.ui.live.base.BaseViewModel

class UploadIdCarViewModel(application: Application) : BaseViewModel(application) {

    val mUploadMassageSuccess: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply { value = 0 }
    }

    val mUploadIdCarImageSuccess: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply { value = 0 }
    }


}
