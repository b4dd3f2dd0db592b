/*
 * Int and String helpers that resolve resources through a Context, including one that renders a
 * number as a row of mipmap images.
 */
@file:JvmName("Extension")
package com.valnovo.live.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

import androidx.core.content.ContextCompat

import kotlin.math.abs

/**
 * Spans each character of "x" plus the number with the mipmap named icon_combol_ plus that
 * character. For example, 25 makes "x25", collects digits ["5","2"], appends "x", reverses them to
 * ["x","2","5"] and spans positions 0, 1 and 2.
 */
fun Int.getPicByNumber(context: Context): CharSequence {
    val list = mutableListOf<String>()
    val ssb = SpannableString("x$this")
    var number = abs(this)
    while (number != 0) {
        list.add((number % 10).toString())
        number /= 10
    }
    list.add("x")
    val list2 = list.reversed()
    for (i in list2.indices)
        ssb.setSpan(
            ImageSpan(
                context,
                "icon_combol_${list2[i]}".getMipmapDrawable(context)
            ), i, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    return ssb
}

fun Int.toDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this)

fun Int.toColor(context: Context) = ContextCompat.getColor(context, this)

/**
 * Gives 0 when no mipmap has this name.
 */
fun String.getMipmapDrawable(context: Context): Int {
    return context.resources.getIdentifier(this, "mipmap", context.packageName)
}
