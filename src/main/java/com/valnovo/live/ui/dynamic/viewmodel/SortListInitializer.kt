package com.valnovo.live.ui.dynamic.viewmodel

import com.valnovo.live.ui.dynamic.entity.DynamicSortBean

import java.util.LinkedList

/** 整合的话题分类list */
internal val sortList by lazy { LinkedList<DynamicSortBean>() }
