/*
 * Holds a value, an integer and an optional BaseExpand; the BaseExpand field is transient.
 */
package com.valnovo.live.ui.live.base

open class ExpendBean<T>(t: T, y: Int, e: BaseExpand<T>?) {
    val t: T =t
    val y: Int=y

   @Transient
   val e: BaseExpand<T>?=e

}
