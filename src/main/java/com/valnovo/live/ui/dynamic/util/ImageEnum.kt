/*
 * Two kinds of post that the big-image viewer can be opened for.
 */
package com.valnovo.live.ui.dynamic.util

enum class ImageEnum {
    DYNAMIC,
    GRASS
}
