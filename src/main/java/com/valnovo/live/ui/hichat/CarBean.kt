/*
 * Holds two CarListBean lists, user_props and props, sharing one element type.
 */
package com.valnovo.live.ui.hichat

data class CarBean(val user_props: List<CarListBean>, val props: List<CarListBean>)
