/*
 * Colors the status bar of a given activity from a color resource id and chooses whether its icons
 * render light or dark. It uses the window API on Lollipop and later, and a tint manager from
 * KitKat on.
 */
package com.valnovo.live.ui.set.util

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.tencent.liteav.demo.common.utils.SystemBarTintManager

object SystemStatusBarUtil {

    fun systemUpdateBarColor(c:Activity , color:Int , dark : Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = c.window
            // The translucent flag must be cleared and the bar-background flag set, or
            // statusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val cold = c.resources.getColor(color)
            window.statusBarColor = cold
        }
        //4.4及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val tintManager = SystemBarTintManager(c)
            tintManager.isStatusBarTintEnabled = true
            tintManager.setStatusBarTintResource(color)//通知栏所需颜色
        }
        val decorView = c.window.decorView
        if (dark) { //灰色
            // Assigning systemUiVisibility replaces every earlier flag; the light-status-bar flag
            // asks for dark icons.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //亮色主题
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
