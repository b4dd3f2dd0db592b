/*
 * Callback the red envelope dialog calls from its check-luck button.
 */
package com.valnovo.live.ui.other.dialog

interface RedPackageInterface {

    fun onClickLookPang()
}
