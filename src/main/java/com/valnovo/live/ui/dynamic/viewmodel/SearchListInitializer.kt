package com.valnovo.live.ui.dynamic.viewmodel

import com.valnovo.live.ui.dynamic.entity.DynamicData

import java.util.LinkedList

/** 话题搜索内容 整合 list */
internal val searchList by lazy { LinkedList<DynamicData>() }
