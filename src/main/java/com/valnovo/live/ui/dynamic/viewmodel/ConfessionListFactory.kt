/*
 * Produces a fresh empty LinkedList of nullable ConfessionData each time it is invoked.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import com.valnovo.live.ui.dynamic.entity.ConfessionData
import java.util.LinkedList

internal object ConfessionListFactory : () -> LinkedList<ConfessionData?> {
    override fun invoke(): LinkedList<ConfessionData?> {
        return LinkedList()
    }
}
