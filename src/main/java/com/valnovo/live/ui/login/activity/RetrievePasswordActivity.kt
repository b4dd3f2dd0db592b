/*
 * Runs a password-reset screen: the user enters a phone number, requests an SMS code, types a new
 * password twice and submits. initView wires the two agreement links and observes two LiveData
 * streams from LoginViewModel. A positive SMS value starts a countdown on the code button, and a
 * "success" reset result shows a toast and finishes the activity. initListener attaches click
 * handlers, and text watchers that restyle the submit button as fields fill. The country code
 * lives in AppConfig.COUNTRYCODE; the country picker result writes it, and sending the code and
 * submitting read it.
 */
package com.valnovo.live.ui.login.activity

import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.activity.ChooseCountryListActivity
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

/**
 *  用户忘记密码
 */
class RetrievePasswordActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built lazily on first access by calling the factory's create directly, so the instance is
     * new and is not kept in this activity's ViewModelStore.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LoginViewModel::class.java)
    }

    override fun initView() {
        var rb_service_agreement = this.findViewById<RadioButton>(R.id.rb_service_agreement)
        // The callback receives the clicked segment of the pipe-separated text, which is matched
        // against the same literals below, so both places must change together.
        TextSpannableUtil.addTextClick(rb_service_agreement, "用户使用协议|隐私政策", R.color.red_FF2D52) {
            if (it == "用户使用协议") {
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.regProtocol, this@RetrievePasswordActivity, "", false)
            } else if (it == "隐私政策") {
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.privacyProtocol, this@RetrievePasswordActivity, "", false)
            }
        }

        // Only a non-null value above zero starts the countdown, and startTime counts it down once
        // per second.
        viewModel.smsCodeSendLiveData.observe(this) {
            if (it!=null&&it > 0) {
                startTime(it)
            }
        }

        // Only the exact string "success" acts here; any other value leaves the screen open with
        // no message.
        viewModel.forgetPasswordLiveData.observe(this){
            if ("success"==it){
                MyToast.show(this,StringUtils.getString(R.string.password_reset_successful))
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_phone_area_code).setText("+"+ AppConfig.COUNTRYCODE)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_phone_area_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)

        // Checked shows the password as plain text; only et_password changes, and et_sure_password
        // stays masked.
        findViewById<CheckBox>(R.id.img_look_password).setOnCheckedChangeListener(){ compoundButton, b ->
            if (b){
                findViewById<EditText>(R.id.et_password).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }else{
                findViewById<EditText>(R.id.et_password).transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }
        // All four fields share one watcher action, so the submit button is restyled after every
        // edit to any of them.
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(MyTextWatcher {
            btnTabStats()
        })
        findViewById<EditText>(R.id.et_get_code).addTextChangedListener(MyTextWatcher {
            btnTabStats()
        })
        findViewById<EditText>(R.id.et_password).addTextChangedListener(MyTextWatcher {
            btnTabStats()
        })
        findViewById<EditText>(R.id.et_sure_password).addTextChangedListener(MyTextWatcher {
            btnTabStats()
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The request code 291 must match the check in onActivityResult, or the picked country
            // is ignored.
            R.id.tv_phone_area_code -> gotoActivity(ChooseCountryListActivity::class.java, 291)
            R.id.tv_get_code -> {
                if (findViewById<EditText>(R.id.et_phone).text.isNullOrEmpty()){
                    MyToast.show(this,StringUtils.getString(R.string.input_phone))
                    return
                }
                // The phone text is sent without format checks, together with the current country
                // code and the "reset_pwd" purpose.
                viewModel.sendSmsCode(findViewById<EditText>(R.id.et_phone).text.toString(),AppConfig.COUNTRYCODE,"reset_pwd")
            }
            R.id.tv_next -> {
                if (checkFrom()){
                    // phone_code falls back to "86" when the stored country code is empty, while
                    // sendSmsCode passes the stored value unchanged.
                    val map = mapOf(
                        "phone" to findViewById<EditText>(R.id.et_phone).text.toString(),
                        "code" to findViewById<EditText>(R.id.et_get_code).text.toString(),
                        "password" to findViewById<EditText>(R.id.et_password).text.toString(),
                        "phone_code" to if (TextUtils.isEmpty(AppConfig.COUNTRYCODE)) "86" else AppConfig.COUNTRYCODE,
                        "confirm_password" to findViewById<EditText>(R.id.et_sure_password).text.toString()
                    )
                    viewModel.forgetPassword(map,this)
                }
            }
        }
    }

    /**
     * Checks run in order and the first failure shows a single toast and returns false. For
     * example, a filled phone with an empty code shows only the verification-code message. The
     * passwords must match exactly, and the agreement button must be checked.
     */
    private fun checkFrom(): Boolean {
        if (findViewById<EditText>(R.id.et_phone).text.isNullOrEmpty()) {
            MyToast.show(this, StringUtils.getString(R.string.fill_mobil_phone_number))
        } else if (findViewById<EditText>(R.id.et_get_code).text.isNullOrEmpty()) {
            MyToast.show(this, StringUtils.getString(R.string.fill_verification_code))
        } else if (findViewById<EditText>(R.id.et_password).text.isNullOrEmpty()) {
            MyToast.show(this, StringUtils.getString(R.string.plase_fill_in_pass))
        } else if (findViewById<EditText>(R.id.et_sure_password).text.isNullOrEmpty()) {
            MyToast.show(this, "请确认填写密码")
        } else if (!TextUtils.equals(
                findViewById<EditText>(R.id.et_password).text.toString(),
                findViewById<EditText>(R.id.et_sure_password).text.toString())) {
            MyToast.show(this, StringUtils.getString(R.string.two_passwords_inconsistent))
        } else if (!findViewById<RadioButton>(R.id.rb_service_agreement).isChecked) {
            MyToast.show(this, StringUtils.getString(R.string.read_and_agree_agreemen))
        }else{
            return true
        }
        return false

    }

    override fun onActivityResult(requestCode: Int,resultCode: Int,data: Intent?) {
        // Both the picker's result code and request code 291 must match before the area code is
        // updated.
        if (resultCode == COUNTRY_RESULT_CODE && requestCode == 291) {
            val code = data?.getStringExtra("code")
            findViewById<TextView>(R.id.tv_phone_area_code).setText("+${code}")
            // Written to shared config, so later SMS requests and submissions use this code.
            AppConfig.COUNTRYCODE = code
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_retrieve_password
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    /**
     * interval emits 0, 1, 2… starting one second after subscription, and take(limit + 1) stops
     * after value limit. With limit 60, the first tick shows "60s" with the button disabled, and
     * tick 60 shows the re-acquire text and re-enables it.
     */
    private fun startTime(limits: Int) {
        var limit = limits
        // Registered with the base class's composite so the subscription can be disposed with the
        // activity; observeOn keeps view updates on the main thread.
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS) //间隔1秒
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take((limit + 1).toLong())
            .subscribe(
                Consumer { aLong ->
                    val aLong = limit - aLong
                    // The inner aLong shadows the tick count and holds the seconds remaining.
                    findViewById<TextView>(R.id.tv_get_code).isEnabled = aLong <= 0
                    findViewById<TextView>(R.id.tv_get_code).text =
                        if (aLong <= 0) StringUtils.getString(R.string.re_acquisition) else "${aLong}s"
                },
                Consumer { throwable -> throwable.printStackTrace() }))
    }

    //忘记密码按钮状态修改
    private fun btnSelect(): Boolean {
        // True only when all four fields are non-empty; contents and password equality are left to
        // checkFrom.
        if (findViewById<EditText>(R.id.et_phone).text.length > 0) {
            if (findViewById<EditText>(R.id.et_get_code).text.length > 0) {
                if (findViewById<EditText>(R.id.et_password).text.length > 0) {
                    return if (findViewById<EditText>(R.id.et_sure_password).text.length > 0) {
                        true
                    } else {
                        false
                    }
                } else {
                    return false
                }
            } else {
                return false
            }
        } else {
            return false
        }
    }

    private fun btnTabStats() {
        // Only the selected state and text color change here, so the button stays clickable, and
        // checkFrom does the real validation on click.
        findViewById<TextView>(R.id.tv_next).isSelected = btnSelect()
        findViewById<TextView>(R.id.tv_next).setTextColor(
            resources.getColor(if (btnSelect()) R.color.whiteEAEAEA else R.color.gray_8C8C8C)
        )
    }
}
