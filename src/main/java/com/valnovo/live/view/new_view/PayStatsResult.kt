package com.valnovo.live.view.new_view

/**
 * These callbacks cover the actions offered on a payment or review result screen.
 */
interface PayStatsResult {
    /** 支付成功 */
    fun complete()

    /** 重新支付 */
    fun rePay()

    /** 我的小店 */
    fun myShopWindow()

    /** 刷新 */
    fun refresh()

    /** 我知道了 */
    fun iKnow()

    /** 去付款 */
    fun goPay()
}
