/*
 * Lets a user signed in through a third party bind a phone number of their choice, starting from
 * the uuid, avatar and User passed in the launch arguments. Typing a number marks the next button
 * selected, and pressing it asks LoginViewModel for an SMS code for the "third_bind" purpose. When
 * smsCodeSendLiveData reports a positive limit, the screen opens TencentBindSmsCodeActivity with
 * the phone, uuid, limit and User, and starts a countdown of that many seconds. The country code
 * lives in the shared AppConfig.COUNTRYCODE, which both the area label and the SMS request read
 * and the country picker result overwrites.
 */
package com.valnovo.live.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.entity.response.User
import com.valnovo.live.ui.activity.ChooseCountryListActivity
import com.valnovo.live.ui.login.listener.MyTextWatcher
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TencentBindOtherPhoneActivity : BaseActivity(), View.OnClickListener {
    private var uuid: String = ""
    private var avatar: String = ""
    private var loginType: String = ""
    /**
     * Passed through unchanged to the SMS code screen.
     */
    private var bean: User? = null
    /**
     * Kept so a new countdown can cancel the previous one.
     */
    private var countdownDisposable: Disposable? = null
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LoginViewModel::class.java)
    }

    override fun parseInt(arguments: Bundle?) {
        uuid = arguments?.getString("uuid", "") ?: ""
        avatar = arguments?.getString("avatar", "") ?: ""
        loginType = arguments?.getString("loginType", "") ?: ""
        // Null when the "bean" extra is absent; a stored value of another type would throw on this
        // cast.
        bean = arguments?.getSerializable("bean") as User?
    }

    override fun initView() {
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
            this,
            avatar,
            findViewById<ImageView>(R.id.img_login_user_head),
            R.mipmap.image_log_avatar
        )
        // Null, zero or negative values are ignored, so only a positive limit opens the SMS code
        // screen and starts the timer.
        viewModel.smsCodeSendLiveData.observe(this) {
            if (it != null && it > 0) {
                val bundle = Bundle()
                // The phone is read again when the result arrives, so it reflects the field at
                // that moment, not at the time of the request.
                bundle.putString("phone", findViewById<EditText>(R.id.et_phone).text.toString())
                bundle.putString("codeStats", "thirdLogin")
                bundle.putString("uuid", uuid)
                bundle.putInt("limit", it)
                bundle.putSerializable("bean", bean)
                startActivity(TencentBindSmsCodeActivity::class.java, bundle)
                startTime(it)
            }
        }
        findViewById<TextView>(R.id.tv_phone_area_code).text = "+${AppConfig.COUNTRYCODE}"
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_phone_area_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(MyTextWatcher {
            // Only the selected look changes here; the click handler still checks for an empty
            // field itself.
            findViewById<TextView>(R.id.tv_next).isSelected = !it.isNullOrEmpty()
        })
    }

    override fun getInflaterLayout() = R.layout.activity_tencent_bind_other_app

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_phone_area_code -> {
                // 291 is the request code that onActivityResult matches to pick up the chosen
                // country.
                gotoActivity(ChooseCountryListActivity::class.java, 291)
            }
            R.id.tv_next -> {
                if (findViewById<EditText>(R.id.et_phone).text.isNullOrEmpty()) {
                    MyToast.show(this, StringUtils.getString(R.string.input_phone))
                    return
                }
                viewModel.sendSmsCode(
                    findViewById<EditText>(R.id.et_phone).text.toString(),
                    AppConfig.COUNTRYCODE,
                    "third_bind"
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the picker's result code and request 291 must match; any other result leaves the
        // area code unchanged.
        if (resultCode == COUNTRY_RESULT_CODE && requestCode == 291) {
            val code = data?.getStringExtra("code")
            findViewById<TextView>(R.id.tv_phone_area_code).text = "+${code}"
            // Writing the shared value means the next sendSmsCode call, and any other reader of
            // AppConfig, uses the chosen code.
            AppConfig.COUNTRYCODE = code
        }
    }

    override fun isImmersionBarEnabled() = true

    override fun isResetStatsBarColor() = true

    private fun startTime(second: Int) {
        // Remaining seconds, decremented on each tick
        var t = second
        // Without this, a second successful send would leave two timers decrementing the same
        // label.
        countdownDisposable?.dispose()
        // With take(second + 1), a 60-second limit gives 61 ticks: t falls to 59 on the first tick
        // and reaches 0 on the sixtieth, re-enabling the label, and the final tick leaves it at 0.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(second + 1L)
            .subscribe({
                if (t > 0) t--
                findViewById<TextView>(R.id.tv_get_code).isEnabled = t <= 0
                findViewById<TextView>(R.id.tv_get_code).text =
                    if (t <= 0) StringUtils.getString(R.string.re_acquisition) else "${t}s"
            }, {
                it.printStackTrace()
            })
        addCompositeDisposable(countdownDisposable)
    }
}
