package com.valnovo.live.utils.yyeva

/**
 * 文件锁标记
 */
private var fileLock = 0

/**
 * 解压锁，标记是否正在解压
 */
private var isUnzipping = false
