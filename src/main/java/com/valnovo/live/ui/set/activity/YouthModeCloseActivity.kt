/*
 * Lets the user turn off youth mode by typing a password into a verification-code view. The input
 * listener holds the code only after input completes and clears it on any further edit. The button
 * shows a toast for an empty code, and otherwise passes the code to closeYouthModel. When
 * openYouthLiveData emits true, the screen stores youthModel as "0", posts a YOUTH_MODEL event
 * carrying false and finishes. A clickable forgot-password text opens the recovery screen.
 */
package com.valnovo.live.ui.set.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.set.viewmodel.YouthModeViewModel
import com.valnovo.live.utils.TextSpannableUtil
import com.valnovo.live.vciv.VerificationCodeInputView
import com.valnovo.live.view.new_view.MyToast
import kotlinx.android.synthetic.main.activity_close_youth_mode.*
import org.greenrobot.eventbus.EventBus

class YouthModeCloseActivity : BaseActivity(), View.OnClickListener {

    private val viewModel: YouthModeViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(YouthModeViewModel::class.java)
    }
    internal var inputCode = ""

    override fun initView() {
        // Makes the find_pass text inside tv_forget_password clickable, coloured red_FF2D52, and
        // opens the forgot-password screen.
        TextSpannableUtil.addTextClick(tv_forget_password, StringUtils.getString(R.string.find_pass), R.color.red_FF2D52) {
            startActivity(YouthModeForgetPasswordActivity::class.java)
        }

        viewModel.openYouthLiveData.observe(this) {
            // Only an exact true closes the screen, so a null or false value leaves it open.
            if (it == true) {
                val event = MassageEvent<Any>()
                event.msg = event.YOUTH_MODEL
                event.data = false
                MyApplication.getInstance().setProperty("youthModel", "0")
                EventBus.getDefault().post(event)
                finish()
            }
        }
    }

    override fun initListener() {
        btn_sure.setOnClickListener(this)
        vt_code.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {
                // Clears the code on every partial edit, so a previously completed code is not
                // submitted after the user changes it.
                inputCode = ""
            }

            override fun onComplete(code: String?) {
                // A null completion becomes empty and so takes the toast branch on confirm.
                inputCode = code ?: ""
            }
        })
    }

    override fun getInflaterLayout(): Int = R.layout.activity_close_youth_mode

    override fun isImmersionBarEnabled(): Boolean = true

    override fun isResetStatsBarColor(): Boolean = true
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sure -> {
                if (inputCode.isEmpty()) {
                    MyToast.show(this, StringUtils.getString(R.string.enter_your_password))
                    return
                }
                // The callback is empty. The outcome is handled only through the openYouthLiveData
                // observer in initView.
                viewModel.closeYouthModel(inputCode, this@YouthModeCloseActivity) {}
            }
        }
    }
}
