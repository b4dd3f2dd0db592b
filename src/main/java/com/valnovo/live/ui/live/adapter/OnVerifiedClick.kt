/*
 * Callback that receives an item position and a view id.
 */
package com.valnovo.live.ui.live.adapter

interface OnVerifiedClick {
    fun click(position: Int, id: Int)
}
