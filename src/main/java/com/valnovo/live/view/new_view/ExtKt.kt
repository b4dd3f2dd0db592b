/*
 * Extension helpers that re-run a view's initView, with statsRefresh also mapping the view's
 * payStats to a localized status string through StringUtils.
 */
package com.valnovo.live.view.new_view

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R

fun TitleBar.layoutRefresh() {
    initView()
}

fun PayStatsView.statsRefresh(): String {
    initView()
    // OTHER and any value not listed both resolve to the data-error string.
    return when (payStats) {
        PayStats.UNDER_REVIEW -> {
            StringUtils.getString(R.string.home_real_name_shenhzhong)
        }
        PayStats.AUDIT_FAILURE -> {
            StringUtils.getString(R.string.audit_failed)
        }

        PayStats.SUCCESSFUL_REVIEW -> {
            StringUtils.getString(R.string.audit_success)
        }
        PayStats.PAYMENT_FAILED -> {
            StringUtils.getString(R.string.pay_failed)
        }
        PayStats.PAY_SUCCESS -> {
            StringUtils.getString(R.string.pay_success)
        }
        PayStats.OTHER -> {
            StringUtils.getString(R.string.data_error)
        }
        else -> {
            StringUtils.getString(R.string.data_error)
        }
    }
}
