package com.valnovo.live.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 状态栏改成白底深色图标：小米、魅族用各自的接口，其他系统 6.0 起用 LIGHT_STATUS_BAR
 */
object ResetStatsBarColorManage {

    fun systemVersion(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.WHITE
        StatusBarColorUtils.MIUISetStatusBarLightMode(activity, true)
        StatusBarColorUtils.FlymeSetStatusBarLightMode(activity, true)
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
