/*
 * Function object that returns a new, empty LinkedList of DynamicData each time it is invoked.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import com.valnovo.live.ui.dynamic.entity.DynamicData

import java.util.LinkedList

object DynamicListFactory:()->LinkedList<DynamicData> {
    override fun invoke(): LinkedList<DynamicData> {
        return LinkedList()
    }

}
