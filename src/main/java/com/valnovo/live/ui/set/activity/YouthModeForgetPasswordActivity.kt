/*
 * Lets a user who forgot the youth-mode password prove ownership by SMS. Opening the screen
 * requests a code for the stored phone number, and the code input view collects the entered code.
 * The confirm button submits that code with the country code and phone for checking. When the view
 * model's openYouthLiveData turns true, the screen moves on to YouthModeSurePasswordActivity.
 */
package com.valnovo.live.ui.set.activity

import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.ui.set.viewmodel.YouthModeViewModel
import com.valnovo.live.vciv.VerificationCodeInputView
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig
import kotlinx.android.synthetic.main.activity_youth_mode_forget_password.*

class YouthModeForgetPasswordActivity : BaseActivity(), View.OnClickListener {
    // Each view model comes from the application factory's create, so it is not kept in this
    // activity's ViewModelStore; lazy keeps one instance per activity object.
    private val loginViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoginViewModel::class.java) }

    private val youthModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(YouthModeViewModel::class.java) }

    // Stays empty until the input view reports a complete code, and onClick refuses to submit
    // while it is empty.
    internal var inputCode = ""

    override fun getInflaterLayout(): Int = R.layout.activity_youth_mode_forget_password

    override fun isImmersionBarEnabled(): Boolean = true
    override fun isResetStatsBarColor(): Boolean = true

    override fun initView() {
        // The code is requested as soon as the view is built, with the purpose "reset_pwd", so
        // every new instance of this screen requests another code.
        loginViewModel.sendSmsCode(MyApplication.getInstance().phone, AppConfig.COUNTRYCODE, "reset_pwd")
        tv_send_code_phone.text = StringUtils.getString(R.string.alre_send) + "：" + com.valnovo.live.utils.StringUtils.getInsatance().phoneFormation(MyApplication.getInstance().phone) + StringUtils.getString(R.string.has_been_sent_to)
        // Only a true value navigates; false or null leaves the user on this screen.
        youthModel.openYouthLiveData.observe(this, Observer {
            if (it == true) startActivity(YouthModeSurePasswordActivity::class.java)
        })
    }

    override fun initListener() {
        btn_sure.setOnClickListener(this)
        vt_code.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {
                // Any edit discards a previously completed code.
                inputCode = ""
            }
            override fun onComplete(content: String?) {
                // A null result becomes empty. onInput clears it, so only a complete code is
                // sent.
                inputCode = content?:""
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sure -> {
                if (inputCode.isEmpty()) {
                    MyToast.show(this, StringUtils.getString(R.string.enter_your_password))
                    return
                }
                val map = mapOf(
                    "code" to inputCode,
                    "phone_code" to AppConfig.COUNTRYCODE,
                    "phone" to MyApplication.getInstance().phone
                )
                // This screen only navigates through the openYouthLiveData observer registered in
                // initView, never directly from the click.
                youthModel.checkYouthModel(map, this)
            }
        }
    }
}
