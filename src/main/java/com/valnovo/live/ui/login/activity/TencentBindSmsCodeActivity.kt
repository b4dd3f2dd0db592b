/*
 * Lets the user type the SMS code sent to a phone number and then, depending on codeStats, asks
 * the view model either for the phone's registration state or for whether the third-party account
 * can bind that phone. Observers on the view model's LiveData act on each answer: open the
 * invitation-code screen, log in, bind the phone or show a message. A user emitted on oneKeyLogin
 * is saved locally before moving on to profile completion or the main screen. A one-second
 * countdown on tv_next keeps resending disabled until it reaches zero.
 */
package com.valnovo.live.ui.login.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.entity.response.User
import com.valnovo.live.entity.response.UserInfo
import com.valnovo.live.push.umeng.UmengPushUtil
import com.valnovo.live.ui.activity.CompleteInfoActivity
import com.valnovo.live.ui.activity.MainActivity
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.utils.AppManager
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.StringUtils
import com.valnovo.live.vciv.VerificationCodeInputView
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TencentBindSmsCodeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Only "vcLogin" and "thirdLogin" trigger a check once the code is complete; any other value
     * makes code entry do nothing.
     */
    internal var codeStats = ""
    internal var phone = ""
    /**
     * Filled in by onComplete and then passed along by every later login, bind or invitation step.
     */
    internal var verificationCode = ""
    internal var uuid = ""
    private var bean: User? = null
    /**
     * Seconds left on the resend countdown when the screen opens; 0 means resending is allowed at
     * once.
     */
    private var limit = 0

    /**
     * Built on first use by calling the factory's create directly.
     */
    internal val viewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LoginViewModel::class.java)
    }

    /**
     * A missing bundle or key falls back to empty strings, 0 and a null bean.
     */
    override fun parseInt(bundle: Bundle?) {
        codeStats = bundle?.getString("codeStats", "") ?: ""
        phone = bundle?.getString("phone", "") ?: ""
        uuid = bundle?.getString("uuid", "") ?: ""
        limit = bundle?.getInt("limit", 0) ?: 0
        // Forwarded to thirdBindPhone and to the invitation-code screen on the third-party path.
        bean = bundle?.getSerializable("bean") as User?
    }

    override fun initView() {
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(this,
            MyApplication.getInstance().avatar,
            findViewById<ImageView>(R.id.img_login_user_head),
            R.mipmap.image_log_avatar)
        findViewById<TextView>(R.id.tv_send_phone).text =
            "+" + AppConfig.COUNTRYCODE + " " + StringUtils.getInsatance().phoneFormation(phone)
        // The initial state matches the timer's rule: limit 0 leaves the button enabled and
        // selected with the re-acquire text, and limit 60 disables it and shows "60s".
        findViewById<TextView>(R.id.tv_next).isEnabled = limit <= 0
        findViewById<TextView>(R.id.tv_next).text =
            if (limit > 0) "${limit}s" else com.blankj.utilcode.util.StringUtils.getString(R.string.re_acquisition)
        findViewById<TextView>(R.id.tv_next).isSelected = limit <= 0
        // With limit 0 this still runs one tick after a second, which keeps the button enabled.
        startTime(limit)

        // A positive value starts a fresh countdown of that many seconds; null or non-positive
        // values are ignored.
        viewModel.smsCodeSendLiveData.observe(this, {
            if (it != null && it > 0) {
                startTime(it)
            }
        })

        // Answers other than "0" and "1" are ignored; both log in with an empty invitation code
        // unless "0" comes while invitation codes are switched on.
        viewModel.checkPhoneLiveData.observe(this, {
            when (it) {
                "0" -> {
                    when {
                        AppStatsUtil.isOpenInviteCode.invoke() -> {
                            val bundle = Bundle()
                            bundle.putString("phone", phone)
                            bundle.putString("areaCode", AppConfig.COUNTRYCODE)
                            bundle.putString("verificationCode", verificationCode)
                            // Becomes "thirdOneKeyLogin" whenever AppConfig.thirdLogin is set,
                            // otherwise the value of codeStats.
                            bundle.putString("loginType",
                                if (AppConfig.thirdLogin) "thirdOneKeyLogin" else codeStats)
                            startActivity(InputInvitationCodeActivity::class.java, bundle)
                        }
                        else -> {
                            viewModel.invitationCodeLogin(phone, verificationCode, "", this)
                        }
                    }
                }
                "1" -> {
                    viewModel.invitationCodeLogin(phone, verificationCode, "", this)
                }
            }
        })
        // "1" binds straight away, "0" binds or first opens the invitation screen (this time
        // carrying bean), and "-1" only shows the alreadyreg_change message.
        viewModel.checkThirdBindPhoneLiveData.observe(this, {
            when (it) {
                "1" -> {
                    val map = mutableMapOf<String, String>()
                    map["phone"] = phone
                    map["code"] = verificationCode
                    viewModel.thirdBindPhone(map, this, bean)
                }
                "0" -> {
                    when {
                        AppStatsUtil.isOpenInviteCode.invoke() -> {
                            val bundle = Bundle()
                            bundle.putString("phone", phone)
                            bundle.putString("areaCode", AppConfig.COUNTRYCODE)
                            bundle.putString("verificationCode", verificationCode)
                            bundle.putSerializable("bean", bean)
                            bundle.putString("loginType",
                                if (AppConfig.thirdLogin) "thirdOneKeyLogin" else codeStats)
                            startActivity(InputInvitationCodeActivity::class.java, bundle)
                        }
                        else -> {
                            val map = mutableMapOf<String, String>()
                            map["phone"] = phone
                            map["code"] = verificationCode
                            viewModel.thirdBindPhone(map, this, bean)
                        }
                    }
                }
                "-1" -> {
                    MyToast.show(this, com.blankj.utilcode.util.StringUtils.getString(R.string.alreadyreg_change))
                }
            }
        })
        viewModel.oneKeyLogin.observe(this, { user ->
            if (user != null) {
                //去除所有的登录页
                AppManager.getInstance().finishActivity(LoginActivity::class.java,
                    VerificationCodeLoginActivity::class.java,
                    LoginModulePasswordActivity::class.java,
                    LoginActivity::class.java,
                    VipUsersLoginActivity::class.java)

                //添加alias
                UmengPushUtil.getInstance().addAlias()
                // After the full user is saved, only id, nickname, avatar, gender and phone are
                // copied into a UserInfo and stored as JSON under "getUser".
                MyApplication.getInstance().saveUserInfo(user)
                val userInfo = UserInfo()
                userInfo.user_id = user.user_id
                userInfo.nickname = user.nickname
                userInfo.avatar = user.avatar
                userInfo.gender = user.gender
                userInfo.phone = user.phone
                val getUser = GsonUtils.getInsatance().beanToJson(userInfo)
                MyApplication.getInstance().setProperty("getUser", getUser)
                SPUtils.getInstance().put("is_new_user", user.is_new_user)
                // Only the exact string "1" counts as a new user; any other value, including null,
                // goes to MainActivity.
                if (user.is_new_user == "1") {
                    gotoActivity(CompleteInfoActivity::class.java, true)
                } else {
                    gotoActivity(MainActivity::class.java, true)
                }
            }
        })
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        findViewById<VerificationCodeInputView>(R.id.vt_code).setOnInputListener(object :
            VerificationCodeInputView.OnInputListener {
            override fun onInput() {}
            override fun onComplete(code: String?) {
                // A null code is kept as an empty string.
                verificationCode = code ?: ""
                when (codeStats) {
                    "vcLogin" -> {
                        viewModel.checkPhoneStats(phone, this@TencentBindSmsCodeActivity)
                    }
                    "thirdLogin" -> {
                        viewModel.checkThirdBindPhoneStats(phone,
                            uuid,
                            this@TencentBindSmsCodeActivity)
                    }
                }
            }
        })
    }

    /**
     * Emits 0 through limit, one value per second, starting after the first second; for limit 3
     * the button shows "3s", "2s", "1s" and, at the fourth second, the re-acquire text and becomes
     * enabled. The parameter hides the limit field, which is not updated.
     */
    private fun startTime(limit: Int) {
        // The subscription is handed to addCompositeDisposable, and interval ticks are moved to
        // the main thread before touching views.
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).take(limit + 1L).subscribe({
                findViewById<TextView>(R.id.tv_next).isEnabled = limit - it <= 0
                findViewById<TextView>(R.id.tv_next).text =
                    if (limit - it > 0) "${limit - it}s" else com.blankj.utilcode.util.StringUtils.getString(R.string.re_acquisition)
                findViewById<TextView>(R.id.tv_next).isSelected = limit - it <= 0
            }, {
                // Errors are only printed, so the button stays in whatever state the last tick
                // left it.
                it.printStackTrace()
            }))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_next -> {
                // Always requests the code for purpose "login"; the countdown that follows starts
                // only when smsCodeSendLiveData emits a positive value.
                viewModel.sendSmsCode(phone, AppConfig.COUNTRYCODE, "login")
            }
        }
    }

    override fun getInflaterLayout() = R.layout.activity_tencent_bind_sms_code
    override fun isResetStatsBarColor() = true
    override fun isImmersionBarEnabled() = true
}
