/*
 * Reuses the goods detail screen with its own layout and also reads four live-room extras.
 */
package com.valnovo.live.ui.activity

import android.os.Bundle

import com.valnovo.live.R
import com.valnovo.live.thr.activity.GoodsDetailActivity

class MainGoodsDetailActivity : GoodsDetailActivity() {
    private var roomPull: String = ""
    private var roomId: String = ""
    private var coverUrl: String = ""
    private var anchor: String = ""

    /**
     * Parent parsing runs first; each live-room value becomes an empty string when the bundle or
     * its key is absent.
     */
    override fun initBundle(parseData: Bundle?) {
        super.initBundle(parseData)
        roomPull = parseData?.getString("live_room_pull", "") ?: ""
        roomId = parseData?.getString("live_room_id", "") ?: ""
        coverUrl = parseData?.getString("live_room_cover", "") ?: ""
        anchor = parseData?.getString("anchorId", "") ?: ""
    }

    override fun initView() {
        super.initView()
        ibRight?.setOnClickListener {
        }
    }

    /**
     * Supplies the layout used in place of the parent's.
     */
    override fun initContentView(): Int {
        return R.layout.activity_main_goods_detail
    }
}
