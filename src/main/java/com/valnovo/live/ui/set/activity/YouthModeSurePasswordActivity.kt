/*
 * Serves as the confirmation screen for two flows. With isSetPsw true, it checks the entry against
 * the password passed from the set screen and then calls openYouthModel. Otherwise it calls
 * openYouthModel with the entry and, after that succeeds, calls closeYouthModel. Results arrive
 * through openYouthLiveData, whose observer opens the main screen, posts a MassageEvent, stores
 * the youthModel property and finishes once the flow is complete.
 */
package com.valnovo.live.ui.set.activity

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.activity.MainActivity
import com.valnovo.live.ui.set.viewmodel.YouthModeViewModel
import com.valnovo.live.vciv.VerificationCodeInputView
import com.valnovo.live.view.new_view.MyToast
import kotlinx.android.synthetic.main.activity_youth_mode_sure_password.*

import org.greenrobot.eventbus.EventBus

class YouthModeSurePasswordActivity : BaseActivity(), View.OnClickListener {
    internal var inputCode = ""
    /**
     * Comes from the set screen; it is empty when the activity starts without that extra, as it
     * does from the forget-password screen.
     */
    internal var password = ""
    internal var isSetPsw = false
    /**
     * Steers the observer: true means the next true value triggers closeYouthModel, and false
     * means it completes the exit; onClick resets it to the inverse of isSetPsw before each
     * submit.
     */
    var releasePsw = true

    private val youthModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(YouthModeViewModel::class.java) }

    override fun getInflaterLayout(): Int = R.layout.activity_youth_mode_sure_password

    override fun isImmersionBarEnabled(): Boolean = true
    override fun isResetStatsBarColor(): Boolean = true

    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or key falls back to empty and false, which selects the closing flow.
        password = bundle?.getString("password", "") ?: ""
        isSetPsw = bundle?.getBoolean("isSetPsw", false) ?: false
    }

    override fun initView() {
        vt_code.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {
                inputCode = ""
            }
            override fun onComplete(content: String?) {
                inputCode = content ?: ""
            }

        })
        youthModel.openYouthLiveData.observe(this, Observer {
            if (it == true) {
                // In the set flow the first true value lands here. In the close flow the first
                // true value meets releasePsw true and goes to the else branch; once
                // closeYouthModel reports true, releasePsw becomes false and the next true value
                // lands here.
                if (isSetPsw || !releasePsw) {
                    startActivity(MainActivity::class.java)
                    val event = MassageEvent<Any>()
                    event.msg = event.YOUTH_MODEL
                    event.data = isSetPsw
                    EventBus.getDefault().post(event)
                    // Stores "1" when youth mode has just been turned on and "0" when it has been
                    // turned off.
                    MyApplication.getInstance().setProperty("youthModel", if (isSetPsw) "1" else "0")
                    MyToast.show(this, if (isSetPsw) StringUtils.getString(R.string.setting_success) else "退出成功")
                    finish()
                } else {
                    // Reuses the entered code; the callback's Boolean is inverted into releasePsw,
                    // so a false result keeps the closing step armed for the next true value.
                    youthModel.closeYouthModel(inputCode,this){
                        it->
                        releasePsw=!it
                    }
                }
            }
        })
    }

    override fun initListener() {
        btn_sure.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sure -> {
                if (inputCode.isEmpty()) {
                    MyToast.show(this, StringUtils.getString(R.string.password_not_empty))
                    return
                }
                // Only the set flow compares entries; for example, a first entry of "1234" and a
                // second of "1243" shows the mismatch toast and submits nothing.
                if (isSetPsw && inputCode != password) {
                    MyToast.show(this, "两次输入的密码不一致")
                } else {
                    releasePsw=!isSetPsw
                    youthModel.openYouthModel(inputCode, this)
                }
            }
        }
    }
}
