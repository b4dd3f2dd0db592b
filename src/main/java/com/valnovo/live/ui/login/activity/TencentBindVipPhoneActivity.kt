/*
 * Screen that only inflates activity_tencent_bind_phone and returns true for both status-bar
 * options.
 */
package com.valnovo.live.ui.login.activity

import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity

class TencentBindVipPhoneActivity : BaseActivity() {

    override fun getInflaterLayout() = R.layout.activity_tencent_bind_phone
    override fun isResetStatsBarColor() = true
    override fun isImmersionBarEnabled() = true
}
