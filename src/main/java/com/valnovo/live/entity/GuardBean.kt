/*
 * Pairs a list of GuardGift items with the rules text as one string.
 */
package com.valnovo.live.entity

data class GuardBean(
        val guardGift: List<GuardGift>,
        val guardRules: String
)
