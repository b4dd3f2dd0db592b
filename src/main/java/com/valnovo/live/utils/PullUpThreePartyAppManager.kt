package com.valnovo.live.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.valnovo.live.callback.OnAppResultBack

/**
 * 拉起淘宝、天猫、拼多多打开商品；没有安装或打不开时回调 failure，由页面改用网页打开
 */
class PullUpThreePartyAppManager private constructor() {

    companion object {
        private val instance by lazy { PullUpThreePartyAppManager() }
        fun get() = instance

        private const val TAOBAO = "com.taobao.taobao"
        private const val TMALL = "com.tmall.wireless"
    }

    private var result: OnAppResultBack? = null

    /** 打开失败时的回调 */
    fun setResult(result: OnAppResultBack?) {
        this.result = result
    }

    /** isTaobao 为 true 用淘宝打开，否则用天猫 */
    fun wakeAliSoftware(context: Context, goodsId: String?, url: String?, isTaobao: Boolean) {
        val packageName = if (isTaobao) TAOBAO else TMALL
        val scheme = if (isTaobao) "taobao" else "tmall"
        open(context, packageName, toScheme(url, scheme), goodsId, url)
    }

    /** 拼多多：有转链结果用转链结果，否则用商品链接 */
    fun wakePdd(goodsId: String?, pid: String?, context: Context, packageName: String, url: String?, itemUrl: String?) {
        val target = if (url.isNullOrEmpty()) itemUrl else url
        val uri = if (target.isNullOrEmpty()) {
            "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=$goodsId&pid=$pid"
        } else {
            toScheme(target, "pinduoduo")
        }
        open(context, packageName, uri, goodsId, target)
    }

    private fun toScheme(url: String?, scheme: String): String? {
        if (url.isNullOrEmpty()) return null
        val index = url.indexOf("://")
        return if (index >= 0) scheme + url.substring(index) else "$scheme://$url"
    }

    private fun open(context: Context, packageName: String, uri: String?, goodsId: String?, url: String?) {
        if (uri == null || !isInstalled(context, packageName)) {
            result?.failure(goodsId, url)
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.setPackage(packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            result?.success(goodsId, url)
        } catch (e: Exception) {
            result?.failure(goodsId, url)
        }
    }

    private fun isInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
