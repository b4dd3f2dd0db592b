/*
 * Runs a ShareSDK user-info authorization for QQ or WeChat and reports the outcome through one
 * callback, always on the UI thread. On success the callback gets the platform's stored account
 * data and `AppConfig.thirdLogin` is set to true. On cancel or error it gets a message string, the
 * flag is reset to false and the stored account is cleared. The passed Context must be an
 * Activity, because it is cast for both ShareSDK and `runOnUiThread`.
 */
package com.valnovo.live.ui.login.util

import android.app.Activity
import android.content.Context
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.star.baselibrary.util.AppConfig

class ThirdLoginUtil private constructor() {
    companion object {
        private var instance: ThirdLoginUtil? = null

        /**
         * Creates the instance on the first call and returns the same one afterwards; there is no
         * locking around the null check.
         */
        private fun getInstance(): ThirdLoginUtil {
            if (instance == null) {
                instance = ThirdLoginUtil()
            }
            return instance!!
        }

        fun get(): ThirdLoginUtil {
            return getInstance()
        }
    }

    /**
     * 三方登录
     */
    fun login(c: Context, thirdType: ThirdType?, listener: (Any?) -> Unit) {
        // Maps the enum to a ShareSDK platform name; a null `thirdType` falls to the else branch.
        val name = when(thirdType) {
            ThirdType.QQ -> {
                QQ.NAME
            }
            ThirdType.WECHAT -> {
                Wechat.NAME
            }
            else -> {
                ""
            }
        }
        val platform = ShareSDK.getPlatform(name)
        // Clears any authorization already stored for the platform, so each login asks the user
        // again.
        platform.removeAccount(true)
        platform.SSOSetting(true)
        // Throws ClassCastException if the Context is not an Activity.
        ShareSDK.setActivity(c as Activity)
        // Requests the current user's info; success arrives in `onComplete` with action
        // `ACTION_USER_INFOR`.
        platform.showUser(null)
        platform.platformActionListener = object : PlatformActionListener {
            override fun onComplete(p: Platform?, action: Int, data: HashMap<String, Any>?) {
                // Any other action is ignored, and the listener is not called for it.
                when (action) {
                    Platform.ACTION_USER_INFOR -> {
                        if (p != null) {
                            // `db` is the platform's stored account data, which the listener
                            // receives as `Any?`.
                            val u = p.db
                            (c as Activity).runOnUiThread {
                                AppConfig.thirdLogin = true
                                listener.invoke(u)
                            }
                        }
                    }
                }
            }

            // On cancel the listener runs before the flag is reset, while on success the flag is
            // set before the listener runs.
            override fun onCancel(p: Platform?, action: Int) {
                (c as Activity).runOnUiThread {
                    listener.invoke(StringUtils.getString(R.string.user_cancel_authorization))
                    AppConfig.thirdLogin = false
                    platform.removeAccount(true)
                }
            }

            // Falls back to a fixed string when the error or its message is null, so the listener
            // always gets a String here.
            override fun onError(p: Platform?, action: Int, error: Throwable?) {
                (c as Activity).runOnUiThread {
                    listener.invoke(error?.message ?: StringUtils.getString(R.string.third_authorization_failure))
                    AppConfig.thirdLogin = false
                    platform.removeAccount(true)
                }
            }
        }
    }
}
