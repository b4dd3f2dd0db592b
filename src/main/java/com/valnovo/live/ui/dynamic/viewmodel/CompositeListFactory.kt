/*
 * Produces a new empty LinkedList for nullable DynamicData items on every call.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import com.valnovo.live.ui.dynamic.entity.DynamicData
import java.util.LinkedList

internal object CompositeListFactory : () -> LinkedList<DynamicData?> {
    override fun invoke(): LinkedList<DynamicData?> {
        return LinkedList()
    }
}
