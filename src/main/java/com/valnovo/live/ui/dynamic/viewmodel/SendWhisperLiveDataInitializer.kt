package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

/**  发送私信回调 */
internal val sendWhisperLiveData by lazy { MutableLiveData<String>() }
