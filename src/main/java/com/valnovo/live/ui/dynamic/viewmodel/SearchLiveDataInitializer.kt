package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valnovo.live.ui.dynamic.entity.DynamicData

/**  搜索内容回调 */
internal val searchLiveData by lazy { MutableLiveData<MutableList<DynamicData>>() }
