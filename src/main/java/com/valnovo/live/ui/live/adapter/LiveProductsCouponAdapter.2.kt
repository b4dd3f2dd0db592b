package com.valnovo.live.ui.live.adapter

import java.text.DecimalFormat

/**
 * Prints at most two decimals and drops trailing zeros ("3.50" → "3.5"); a non-numeric string
 * throws.
 */
val numberFormation = { content: String ->
    val df = DecimalFormat("#.##")
    df.format(content.toDouble())
}
