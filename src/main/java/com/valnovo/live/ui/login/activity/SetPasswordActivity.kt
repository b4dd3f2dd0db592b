/*
 * Resets an account password for a phone number handed in through the launch bundle, using an SMS
 * verification code. Tapping the code button asks the view model to send a code, and a positive
 * count on smsCodeSendLiveData starts a per-second countdown on that button. Three text watchers
 * keep the next button's selected look and text colour in step with whether the code and both
 * password fields hold text. Tapping next runs the form checks, builds a request map and calls
 * forgetPassword. A "success" value on forgetPasswordLiveData shows a toast and closes the screen.
 */
package com.valnovo.live.ui.login.activity

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.login.listener.MyTextWatcher
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.TextSpannableUtil
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SetPasswordActivity : BaseActivity(), View.OnClickListener {
    /**
     * Phone number the code is sent to and the password is reset for; it is read from the bundle
     * and used unchanged in both requests.
     */
    private var phone = ""
    override fun parseInt(bundle: Bundle?) {
        // Falls back to an empty string when the bundle is null or has no "phone" entry, so both
        // requests then carry an empty phone.
        phone = bundle?.getString("phone", "") ?: ""
    }

    override fun initView() {
        val rbServiceAgreement = findViewById<RadioButton>(R.id.rb_service_agreement)
        // The click callback gets the tapped title and compares it with the two labels, opening
        // the matching protocol page from AppInitDataUtil; any other title does nothing.
        TextSpannableUtil.addTextClick(
            rbServiceAgreement,
            "用户使用协议|隐私政策",
            R.color.red_FF2D52
        ) { htmlTitle: String ->
            if ("用户使用协议" == htmlTitle) {
                JsToJumpUtil.getInstance().JsTo(
                    AppInitDataUtil.instant.regProtocol,
                    this@SetPasswordActivity, "", false
                )
            } else if ("隐私政策" == htmlTitle) {
                JsToJumpUtil.getInstance().JsTo(
                    AppInitDataUtil.instant.privacyProtocol,
                    this@SetPasswordActivity, "", false
                )
            }
        }
        // Only a non-null count above zero starts the countdown; null or zero leaves the code
        // button as it is.
        viewModel.smsCodeSendLiveData.observe(this) { integer: Int? ->
            if (integer != null && integer > 0) {
                startTime(integer)
            }
        }
        // Only the exact string "success" toasts and finishes; any other value keeps the screen
        // open with the input intact.
        viewModel.forgetPasswordLiveData.observe(this) { success: String? ->
            if ("success" == success) {
                MyToast.show(this@SetPasswordActivity, StringUtils.getString(R.string.pass_success))
                finish()
            }
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        // Checked shows the password in plain text, unchecked masks it; only et_password is
        // switched, not the confirmation field.
        findViewById<CheckBox>(R.id.img_look_password).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val et = findViewById<EditText>(R.id.et_password)
            if (isChecked) {
                et.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                et.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        // All three watchers compute the same condition: the edited field's new text, passed as
        // it, must be non-empty and the other two fields are read from their views. For example,
        // code "1234", password "abc" and empty confirmation leaves tv_next unselected.
        findViewById<EditText>(R.id.et_get_code).addTextChangedListener(MyTextWatcher {
            findViewById<TextView>(R.id.tv_next).setSelected(
                !it.isNullOrEmpty()
                        && findViewById<EditText>(R.id.et_password).text.toString().length > 0
                        && findViewById<EditText>(R.id.et_sure_password).text.toString().length > 0
            )
            // Reads isSelected just set above, so the colour always matches the selected state.
            findViewById<TextView>(R.id.tv_next).setTextColor(
                resources.getColor(
                    if (findViewById<TextView>(R.id.tv_next).isSelected) R.color.gray_F8F8F8 else R.color.gray_8C8C8C
                )
            )
        })
        findViewById<EditText>(R.id.et_password).addTextChangedListener(MyTextWatcher {
            findViewById<TextView>(R.id.tv_next).setSelected(
                !it.isNullOrEmpty()
                        && findViewById<EditText>(R.id.et_get_code).text.toString().length > 0
                        && findViewById<EditText>(R.id.et_sure_password).text.toString().length > 0
            )
            findViewById<TextView>(R.id.tv_next).setTextColor(
                resources.getColor(
                    if (findViewById<TextView>(R.id.tv_next).isSelected) R.color.gray_F8F8F8 else R.color.gray_8C8C8C
                )
            )
        })
        findViewById<EditText>(R.id.et_sure_password).addTextChangedListener(MyTextWatcher {
            findViewById<TextView>(R.id.tv_next).setSelected(
                !it.isNullOrEmpty()
                        && findViewById<EditText>(R.id.et_get_code).text.toString().length > 0
                        && findViewById<EditText>(R.id.et_password).text.toString().length > 0
            )
            findViewById<TextView>(R.id.tv_next).setTextColor(
                resources.getColor(
                    if (findViewById<TextView>(R.id.tv_next).isSelected) R.color.gray_F8F8F8 else R.color.gray_8C8C8C
                )
            )
        })
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_set_password
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_code -> {
                // Passes the country code as stored, with "reset_pwd" as the purpose of the code.
                viewModel.sendSmsCode(
                    phone, AppConfig.COUNTRYCODE, "reset_pwd"
                )
            }

            R.id.tv_next -> {
                // Nothing is sent unless every form check passes; checkFrom shows its own toast on
                // failure.
                if (checkFrom()) {
                    val map = mapOf(
                        "phone" to phone,
                        "code" to findViewById<EditText>(R.id.et_get_code).text.toString(),
                        "password" to findViewById<EditText>(R.id.et_password).text.toString(),
                        "phone_code" to if (TextUtils.isEmpty(
                                AppConfig.COUNTRYCODE
                            )
                        ) "86" else AppConfig.COUNTRYCODE,
                        "confirm_password" to
                                findViewById<EditText>(R.id.et_sure_password).text.toString()
                    )
                    // The outcome arrives through forgetPasswordLiveData, observed in initView,
                    // not as a return value.
                    viewModel.forgetPassword(
                        map,
                        this
                    )
                }
            }
        }
    }

    /**
     * Checks run in a fixed order (code, password, confirmation, match, agreement) and stop at the
     * first failure, showing one toast for it. Only emptiness is checked, not length or content.
     */
    private fun checkFrom(): Boolean {
        if (findViewById<EditText>(R.id.et_get_code).text.isNullOrEmpty()) {
            MyToast.show(
                this@SetPasswordActivity,
                StringUtils.getString(R.string.fill_verification_code)
            )
            return false
        }
        if (findViewById<EditText>(R.id.et_password).text.isNullOrEmpty()) {
            MyToast.show(
                this@SetPasswordActivity,
                StringUtils.getString(R.string.plase_fill_in_pass)
            )
            return false
        }
        if (findViewById<EditText>(R.id.et_sure_password).text.isNullOrEmpty()) {
            MyToast.show(
                this@SetPasswordActivity, "请确认填写密码"
            )
            return false
        }
        // TextUtils.equals compares the exact strings, so case and spaces count: "abc" and "abc "
        // fail here.
        if (!TextUtils.equals(
                findViewById<EditText>(R.id.et_password).text.toString(),
                findViewById<EditText>(R.id.et_sure_password).text.toString()
            )
        ) {
            MyToast.show(
                this@SetPasswordActivity,
                StringUtils.getString(R.string.two_passwords_inconsistent)
            )
            return false
        }
        // The agreement radio button must be checked as the last step before the form is accepted.
        if (findViewById<RadioButton>(R.id.rb_service_agreement).isChecked) {
            return true
        }
        MyToast.show(
            this@SetPasswordActivity,
            StringUtils.getString(R.string.read_and_agree_agreemen)
        )
        return false
    }

    /**
     * Counts down from time seconds on tv_get_code. The subscription is handed to
     * addCompositeDisposable.
     */
    private fun startTime(time: Int) {
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(time + 1L) // 设置总时间
            .subscribe(object : Consumer<Long> {
                @Throws(Exception::class)
                override fun accept(aLong: Long) {
                    // With time = 60, ticks 0..60 give endTime 60..0: the first tick after one
                    // second shows "60s" and the last, after 61 seconds, shows 0.
                    val endTime: Long = time.toLong() - aLong
                    // The button stays disabled while seconds remain and is re-enabled with the
                    // re-acquire text once endTime reaches 0.
                    findViewById<TextView>(R.id.tv_get_code).setEnabled(endTime <= 0)
                    findViewById<TextView>(R.id.tv_get_code).setText(
                        if (endTime <= 0) StringUtils.getString(
                            R.string.re_acquisition
                        ) else endTime.toString() + "s"
                    )
                }
            }, object : Consumer<Throwable> {
                @Throws(Exception::class)
                override fun accept(t: Throwable) {
                    // Errors are only printed, so the button keeps whatever state the last tick
                    // set.
                    t.printStackTrace()
                }
            }))
    }

    /**
     * Built directly by the factory's create, not through a ViewModelProvider store, so each
     * instance of this activity gets its own LoginViewModel. It is created on first access in
     * initView.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            LoginViewModel::class.java
        )
    }
}
