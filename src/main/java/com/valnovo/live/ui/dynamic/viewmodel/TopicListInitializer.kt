package com.valnovo.live.ui.dynamic.viewmodel

import com.valnovo.live.ui.dynamic.entity.Data

import java.util.LinkedList

/** 整合的话题list */
internal val topicList by lazy { LinkedList<Data>() }
