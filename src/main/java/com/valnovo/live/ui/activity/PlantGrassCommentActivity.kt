/*
 * Shows the comment layout as a full-width, content-height window anchored to the bottom, and
 * plays a custom exit animation when it finishes.
 */
package com.valnovo.live.ui.activity

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity

class PlantGrassCommentActivity : BaseActivity() {
    override fun initBase() {
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    override fun getInflaterLayout(): Int = R.layout.fragment_dialog_comment
}
