/*
 * Registers a new account by sending an SMS code to the entered phone number and then opening the
 * code-entry screen. Tapping next checks the agreement box, the phone field and the resend
 * cooldown, then asks the view model to send. A positive result from the view model opens the code
 * screen and starts a local countdown that holds `timeClick` false until it ends. The area code
 * shown comes from `AppConfig.COUNTRYCODE` and is updated by the country picker result.
 */
package com.valnovo.live.ui.login.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.activity.ChooseCountryListActivity
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_login_module_registered.*
import kotlinx.android.synthetic.main.dialog_login_tip.view.*
import java.util.concurrent.TimeUnit

class LoginModuleRegisteredActivity : BaseActivity(), View.OnClickListener {
    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    /**
     * A new instance is made by calling the factory directly, so it is not kept in a
     * ViewModelStore.
     */
    private val viewModel : LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LoginViewModel::class.java)
    }

    override fun getInflaterLayout(): Int = R.layout.activity_login_module_registered

    override fun initView() {
        // Only a positive value counts as a successful send. That value is both passed on as
        // "limit" and used as the cooldown length in seconds.
        viewModel.smsCodeSendLiveData.observe(this) {
            if (it != null && it > 0) {
                val bundle = Bundle()
                bundle.putString("phone", et_phone.text.toString())
                bundle.putString("codeStats", "registered")
                bundle.putInt("limit", it)
                startActivity(TencentBindSmsCodeActivity::class.java, bundle)
                startTime(it)
            }
        }
        tv_phone_area_code.text = "+" + AppConfig.COUNTRYCODE
    }
    private fun startTime(limit: Int) {
        // Counts down once per second; sending is allowed again when it reaches zero
        var remaining = limit
        // `take(limit + 1)` ends the stream one tick after the count hits zero. For limit 60,
        // ticks 1–59 leave `timeClick` false, and tick 60 sets it true.
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).take(limit + 1L)
            .subscribe({
                if (remaining > 0) remaining--
                timeClick = remaining <= 0
            }) { obj: Throwable -> obj.printStackTrace() })
    }

    override fun initListener() {
        tv_phone_area_code.setOnClickListener(this)
        tv_next.setOnClickListener(this)
    }

    /**
     * Starts true so the first send is allowed, and is only written by the countdown.
     */
    private var timeClick = true

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_phone_area_code -> gotoActivity(ChooseCountryListActivity::class.java, 291)
            // The agreement check comes first, so an unticked box shows the dialog even when the
            // phone field is empty.
            R.id.tv_next -> {
                val checkLogin =
                    tv_tencent.isCheck()
                if (!checkLogin) {
                    showServiceDialog()
                    return
                }
                val text = et_phone.text
                if (text.isEmpty()) {
                    MyToast.show(this, StringUtils.getString(R.string.input_phone))
                    return
                }
                if (!timeClick) {
                    MyToast.show(this, "请稍后...")
                    return
                }
                // The area code text still carries its "+" prefix here.
                viewModel.sendSmsCode(
                    et_phone.text.toString(),
                    tv_phone_area_code.text.toString(),
                    "reg"
                )
            }
        }
    }



    private fun showServiceDialog() {
        val layoutView =
            LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        // Confirming ticks the agreement box but does not send. The user must tap next again.
        BaseDialog.getInstance()?.isCancelable(false)?.setLayoutView(layoutView)?.setWindow(0.86, 0.45)
            ?.setOnCancelClickListener(layoutView.tv_cancel)
            ?.setOnSureClickListener(layoutView.tv_sure, object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    tv_tencent.setCheck(true)
                    dialog?.dismiss()
                }

            })?.showCenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 291 matches the request code used when opening the country picker. The picked code is
        // stored globally in `AppConfig`, so later screens see it too.
        if (requestCode == 291 && resultCode == COUNTRY_RESULT_CODE) {
            val stringExtra = data?.getStringExtra("code")
            tv_phone_area_code.text = "+$stringExtra"
            AppConfig.COUNTRYCODE = stringExtra
        }
    }


}
