/*
 * Builds names like "a_100x50.jpg" from width 100, height 50 and code "a".
 */
package com.valnovo.live.utils

/**
 * 图片格式
 */
object ImageSizeFormat {
    val imageSize: (Int, Int, String) -> String = { width, height, modelCode ->
        "${modelCode}_${width}x${height}.jpg"
    }
}
