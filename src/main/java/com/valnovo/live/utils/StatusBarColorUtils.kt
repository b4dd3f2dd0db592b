/*
 * Switches the status bar icons between dark and light on two vendor systems through reflection,
 * and each function returns whether it worked. The Flyme path sets or clears one bit in a hidden
 * field of the window's layout params and reapplies them. The MIUI path calls a hidden
 * setExtraFlags on the window, then on API 23+ also sets the standard system UI flags. Reflection
 * failures give false instead of an exception, so a caller can try one and fall back to the other.
 */
package com.valnovo.live.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarColorUtils {

    fun FlymeSetStatusBarLightMode(mActivity: Activity, dark :Boolean) : Boolean{
        var result = false
        try{
            var window = mActivity.getWindow()
            var lp = window.getAttributes()
            var darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            var meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag is static, so it is read with a null receiver.
            var bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp);
            if (dark){
               // Only this bit changes: if bit were 4 and value 1, dark gives 5 and light gives 1
               // again.
               value = value or bit;
            } else {
                value = value and bit.inv();
            }
            meizuFlags.setInt(lp, value);
            // Changing lp alone does nothing until it is set back on the window.
            window.setAttributes(lp);
            result = true
        } catch (e: Exception) {
            result = false
        }


        return result

    }

    fun MIUISetStatusBarLightMode(activity: Activity, dark: Boolean): Boolean {
        var result : Boolean = false
        // Window对象
        var window : Window? = activity.window

        var clazz : Class<*>? = window?.javaClass
        // With no window, nothing is tried and false is returned.
        if (window != null) {
            try {
                var layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                // The field is static, so the receiver passed to getInt is ignored.
                var darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams)
                var  extraFlagField = clazz?.getMethod("setExtraFlags", Int::class.java, Int::class.java);

                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField?.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField?.invoke(window, 0, darkModeFlag);
                }
                result = true
            } catch (e: Exception) {
                result = false;
                // Returning here skips the standard API step when the MIUI call fails.
                return result
            }

            try {
                //同时通过系统API设置状态栏亮色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        // Dark also draws content behind the status bar, while light resets
                        // visibility to 0, clearing these and any other flags.
                        activity.window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    } else {
                        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    }
                }
                // result is already true here, and an exception in this block is swallowed, so it
                // stays true.
                result = true;
            } catch (e: Exception) {

            }

        }

        return result
    }


}
