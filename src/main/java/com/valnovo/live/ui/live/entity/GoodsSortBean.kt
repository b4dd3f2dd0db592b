/*
 * Pairs an integer icon value with a name, both reassignable after construction.
 */
package com.valnovo.live.ui.live.entity

class GoodsSortBean(var icon: Int, var name: String)
