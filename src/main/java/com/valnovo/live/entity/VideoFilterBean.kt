/*
 * Mutable named item with a select flag; as a plain class, it compares by reference.
 */
package com.valnovo.live.entity

class VideoFilterBean(
    var select: Boolean,
    var name: String
)
