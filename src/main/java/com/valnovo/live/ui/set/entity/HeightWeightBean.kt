package com.valnovo.live.ui.set.entity

import jsc.kit.wheel.base.IWheel

data class HeightWeightBean @JvmOverloads constructor(
    val text: String = ""
) : IWheel {

    override fun showText(): String = text
}
