/*
 * Fragment that only inflates its recommendation layout and sets up no views.
 */
package com.valnovo.live.thr.fragment

import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment

class GrassParentsFragment : ZBaseFragment() {
    override fun getLayoutId() = R.layout.fragment_planting_grass_recommendation

    override fun initKtView() {

    }
}
