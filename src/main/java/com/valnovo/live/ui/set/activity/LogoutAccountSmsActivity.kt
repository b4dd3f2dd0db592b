/*
 * Confirms account deletion with an SMS code. initView shows the masked phone, requests a code
 * tagged "user_logoff", and starts a countdown whenever smsCodeSendLiveData gives a positive
 * number of seconds. initListener sets the submit button's style from the input, sends the code to
 * loginOutAccount, and wires the resend link. When loginOutAccount reports "true", the earlier
 * settings screens close, the messaging and push sessions are cleared, local login is reset, an
 * OUT_LOGIN event is posted, and this screen finishes.
 */
package com.valnovo.live.ui.set.activity

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.push.umeng.UmengPushUtil
import com.valnovo.live.txim.TXIMClientUtils
import com.valnovo.live.ui.activity.AccountSafeActivity
import com.valnovo.live.ui.activity.MySetActivity
import com.valnovo.live.ui.login.listener.MyTextWatcher
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.utils.AppManager
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_logout_account_sms.*
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * @Description: 注销账号验证码
 */
class LogoutAccountSmsActivity : BaseActivity() {
    /**
     * AndroidViewModelFactory.create builds a new instance on first access. It is not placed in
     * this activity's ViewModelStore.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LoginViewModel::class.java)
    }
    override fun getInflaterLayout(): Int = R.layout.activity_logout_account_sms
    override fun initView() {
        // The hint is built as: sent message, a line break, the formatted phone, a full-width
        // comma, then the validity note.
        tv_send_code_phone.text =
        StringUtils.getString(R.string.sms_sent_your_phone)+
                "\n"+
                com.valnovo.live.utils.StringUtils.getInsatance().phoneFormation(MyApplication.getInstance().phone)+
                "，" +
                StringUtils.getString(R.string.verification_within_effective_time)

        loginViewModel.sendSmsCode(MyApplication.getInstance().phone,
            AppConfig.COUNTRYCODE,
            "user_logoff")
        loginViewModel.smsCodeSendLiveData.observe(this) {
            // A null or non-positive value starts no countdown, so the resend link stays as it
            // was.
            if (it != null && it > 0) {
                startTime(it)
            }
        }
    }

    override fun initListener() {
        et_code.addTextChangedListener(
            MyTextWatcher { s ->
                btn_submit.setTextColor(
                    resources.getColor(
                        when (s == null || s.isEmpty()) {
                            true -> R.color.black28
                            false -> R.color.gray_F8F8F8
                        }
                    ))
                btn_submit.setBackgroundResource(
                    when (s == null || s.isEmpty()) {
                        true -> R.drawable.bg_i_know_light_style
                        false -> R.drawable.bg_restart_do_style
                    }
                )
            })
        btn_submit.setOnClickListener {
            // An empty field shows a toast and sends no request.
            if (et_code.text.isEmpty()) {
                MyToast.show(this@LogoutAccountSmsActivity,
                    StringUtils.getString(R.string.input_auth_code))
                return@setOnClickListener
            }
            // The code is sent exactly as typed, with no trimming, alongside the country code and
            // the stored phone.
            val map = mapOf(
                Pair("phone_code", AppConfig.COUNTRYCODE),
                Pair("code", et_code.text.toString()),
                Pair("phone", MyApplication.getInstance().phone)
            )
            loginViewModel.loginOutAccount(map, this)
        }
        // While the countdown runs, tv_send_code is disabled, so this listener does not fire until
        // the count reaches zero.
        tv_send_code.setOnClickListener {
            loginViewModel.sendSmsCode(MyApplication.getInstance().phone,
                AppConfig.COUNTRYCODE,
                "user_logoff")
        }
        loginViewModel.loginOutAccount.observe(this) {
            // Only the exact string "true" counts as success. Any other value leaves the user on
            // this screen.
            if (it == "true") {
                // LogoutAccountNumberActivity has already finished itself, so it may not be on the
                // stack when this runs.
                AppManager.getInstance().finishActivity(LogoutAccountNumberActivity::class.java,
                    AccountSafeActivity::class.java,
                    MySetActivity::class.java)
                TXIMClientUtils.logout()
                UmengPushUtil.getInstance().deleteAlias()
                MyApplication.getInstance().quitLogin()
                EventBus.getDefault().post(MassageEvent<Any>().also { event -> event.msg = event.OUT_LOGIN })
                this.finish()
            }
        }
    }

    override fun isImmersionBarEnabled(): Boolean = true

    override fun isResetStatsBarColor(): Boolean = true

    /**
     * interval emits 0, 1, 2 and so on, the first after one second, and take(time + 1) stops after
     * tick time. For time = 60, the link shows "60s" after one second and counts down to "59s" and
     * onward. At tick 60, sec is 0, and the link re-enables with the re-acquire text. The
     * subscription goes into the activity's composite disposable.
     */
    @SuppressLint("CheckResult")
    private fun startTime(time: Int) {
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(time + 1L)
            .subscribe({
                val sec = time - it
                // Enabled and selected are only true once sec reaches 0, which is the final tick.
                tv_send_code.isEnabled = sec <= 0
                tv_send_code.text = when (sec <= 0) {
                    true -> StringUtils.getString(R.string.re_acquisition)
                    false -> "${sec}s"
                }
                tv_send_code.isSelected = sec <= 0
            }, {
                // An error only prints the trace, and the link keeps whatever state the last tick
                // set.
                it.printStackTrace()

            }))
    }
}
