package com.valnovo.live.thr.entity

class ThumbResults
