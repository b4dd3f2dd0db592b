/*
 * Is the first step of setting a youth-mode password. It collects a complete entry from the input
 * view and, on confirm, passes it to YouthModeSurePasswordActivity as "password", with "isSetPsw"
 * true, so that screen asks for the same entry again. Nothing is saved or sent from here.
 */
package com.valnovo.live.ui.set.activity

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.vciv.VerificationCodeInputView
import com.valnovo.live.view.new_view.MyToast
import kotlinx.android.synthetic.main.activity_youth_mode_set_password.*

class YouthModeSetPasswordActivity : BaseActivity(), View.OnClickListener {
    internal var inputCode = ""

    override fun getInflaterLayout(): Int = R.layout.activity_youth_mode_set_password

    override fun isImmersionBarEnabled(): Boolean = true
    override fun isResetStatsBarColor(): Boolean = true

    override fun initView() {
        vt_code.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {
                // Cleared on every edit, so only a fully entered password is forwarded.
                inputCode = ""
            }

            override fun onComplete(content: String?) {
                inputCode = content ?: ""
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
                val bundle = Bundle()
                // These keys must match what YouthModeSurePasswordActivity.parseInt reads;
                // isSetPsw true selects its compare-and-enable path.
                bundle.putString("password", inputCode)
                bundle.putBoolean("isSetPsw", true)
                startActivity(YouthModeSurePasswordActivity::class.java, bundle)
            }
        }
    }
}
