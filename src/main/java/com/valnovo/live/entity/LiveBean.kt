/*
 * Mutable pairing of an Android Bundle with a reassignable play flag.
 */
package com.valnovo.live.entity

import android.os.Bundle

class LiveBean(
    var b: Bundle,
    var isPlay: Boolean
)
