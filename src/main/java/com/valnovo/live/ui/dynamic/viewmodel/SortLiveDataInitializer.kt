package com.valnovo.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valnovo.live.ui.dynamic.entity.DynamicSortBean

/** 话题分类回调 */
internal val sortLiveData by lazy { MutableLiveData<MutableList<DynamicSortBean>>() }
