/*
 * Sends an activity to the next anchor-application screen based on a numeric status code.
 * statsCheck maps each group of codes to a destination and launches it through the startActivity
 * lambda.
 */
package com.valnovo.live.ui.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valnovo.live.ui.live.activity.AnchorApplicationActivity
import com.valnovo.live.ui.live.activity.AuditAnchorStatsActivity
import com.valnovo.live.ui.live.activity.VerifiedActivity
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.utils.Router
import com.valnovo.live.utils.SharedPreUtil

object AnchorApplicationStatsManager {
/**
 * Calls use invoke, so statsCheck reaches this no-extras lambda and not the private overload below
 * that takes a Bundle.
 */
val startActivity: (Context, Class<*>) -> Unit = { a, c -> a.startActivity(Intent(a, c)) }

    fun statsCheck(type: Int, a: Activity) {
        when (type) {
            // Codes 0, 8, 10, 10000 and 10005 open the application form. Codes 1 and 3 go to the
            // auth screen with isApplyAnchor set, and code 11 opens verification.
            0, 8, 10,10000,10005 -> {
                startActivity.invoke(a, AnchorApplicationActivity::class.java)
            }
            1,3 -> {
                val bundle = Bundle()
                bundle.putBoolean("isApplyAnchor", true)
                Router.toAuthActivity(a, bundle)
            }
            11 -> {
                startActivity.invoke(a, VerifiedActivity::class.java)
            }
            else -> {
                // Every other code is saved under anchor_stats before the audit screen opens. The
                // calling activity is finished only on this branch, and only when
                // getApplyAnchorType returns true.
                SharedPreUtil.getInsatance().put(a, "anchor_stats", type)
                startActivity.invoke(a, AuditAnchorStatsActivity::class.java)
                if (AppStatsUtil.getApplyAnchorType.invoke() as Boolean) a.finish()
            }
        }
    }

    private fun startActivity(a: Context, c: Class<*>, b: Bundle) {
        val intent = Intent(a, c)
        intent.putExtras(b)
        a.startActivity(intent)
    }
}
