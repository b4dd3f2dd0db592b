/*
 * Password login for a phone number handed over by the previous screen. The user types a password,
 * ticks the agreement box and taps next, which sends the phone and password to LoginViewModel. The
 * outcome comes back through the oneKeyLogin LiveData observed in initView. That observer closes
 * the earlier login screens, registers the push alias and then opens phone binding, profile
 * completion or the main screen.
 */
package com.valnovo.live.ui.login.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.entity.response.UserInfo
import com.valnovo.live.push.umeng.UmengPushUtil
import com.valnovo.live.ui.activity.BindPhoneActivity
import com.valnovo.live.ui.activity.CompleteInfoActivity
import com.valnovo.live.ui.activity.MainActivity
import com.valnovo.live.ui.login.listener.MyTextWatcher
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.AppManager
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.TextSpannableUtil
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.StringUtils

class InputPasswordLoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * Built on first use with the application factory's create call, so each instance of this
     * activity gets its own view model.
     */
    private val viewModel: LoginViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(this.application).create(LoginViewModel::class.java) }
    private var phone = ""

    override fun getInflaterLayout(): Int {
        return R.layout.activity_input_password_login
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun parseInt(bundle: Bundle?) {
        // A null bundle or a missing "phone" key leaves phone empty, and onClick then sends that
        // empty string as the phone.
        phone = bundle?.getString("phone") ?: ""
    }

    override fun initView() {
        findViewById<CheckBox>(R.id.rb_service_agreement).let {
            // Both labels are joined with "|". The callback gets the tapped label's text and
            // compares it with the same strings to choose which protocol URL to open.
            TextSpannableUtil.addTextClick(
                it,
                StringUtils.getString(R.string.user_u_agreement) + "|" + StringUtils.getString(R.string.privacy_policy),
                R.color.red_FF2D52
            ) { pos ->
                if (pos == StringUtils.getString(R.string.user_u_agreement)) {
                    JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.regProtocol, this, "", false)
                } else if (pos == StringUtils.getString(R.string.privacy_policy)) {
                    JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.privacyProtocol, this, "", false)
                }
            }
        }

        // Null results are ignored. The earlier login screens are closed before any navigation, so
        // they do not stay under the next screen.
        viewModel.oneKeyLogin.observe(this) {
            if (it != null) {
                AppManager.getInstance().finishActivity(LoginModulePasswordActivity::class.java, LoginActivity::class.java)
                UmengPushUtil.getInstance().addAlias()
                // With no phone, the user goes to binding and this screen stays open (false). In
                // that case the login result is not saved through saveUserInfo.
                if (it.phone.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("type", "bindphone")
                    gotoActivity(BindPhoneActivity::class.java, false, bundle)
                } else {
                    MyApplication.getInstance().saveUserInfo(it)
                    SPUtils.getInstance().put("is_new_user", it.is_new_user)

                    // Only the exact string "1" counts as a new user; any other value, null
                    // included, leads to MainActivity.
                    if (it.is_new_user == "1") {
                        gotoActivity(CompleteInfoActivity::class.java, true)
                    } else {
                        gotoActivity(MainActivity::class.java, true)
                    }
                }
                // This runs in both branches, so the "getUser" property gets these five fields as
                // JSON even when the phone is empty.
                val userInfo = UserInfo().apply {
                    this.user_id = it.user_id
                    this.nickname = it.nickname
                    this.avatar = it.avatar
                    this.gender = it.gender
                    this.phone = it.phone
                }
                MyApplication.getInstance().setProperty("getUser", GsonUtils.getInsatance().beanToJson(userInfo))
            }
        }
    }

    override fun initListener() {
        // Next looks enabled only while the password is non-empty. It stays clickable either way,
        // because onClick does its own empty check.
        findViewById<EditText>((R.id.et_password)).addTextChangedListener(MyTextWatcher { editable ->
            findViewById<TextView>((R.id.tv_next)).isSelected = !editable.isNullOrEmpty()
            findViewById<TextView>((R.id.tv_next)).setTextColor(resources.getColor(if (editable.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.whiteEAEAEA))
        })
        findViewById<TextView>((R.id.tv_next)).setOnClickListener(this)
        findViewById<TextView>((R.id.tv_forget_password)).setOnClickListener(this)
        // Checked shows the password as plain text and unchecked masks it again.
        findViewById<CheckBox>((R.id.img_look_password)).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<EditText>(R.id.et_password).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                findViewById<EditText>(R.id.et_password).transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_next -> {
                // Checks run in order, empty password before agreement, so only the first failing
                // rule shows a toast.
                if (findViewById<EditText>(R.id.et_password).text.isNullOrEmpty()) {
                    MyToast.show(this, StringUtils.getString(R.string.enter_your_password))
                    return
                }
                if (!findViewById<CheckBox>((R.id.rb_service_agreement)).isChecked) {
                    MyToast.show(this, StringUtils.getString(R.string.please_agree_all_agreement))
                    return
                }
                viewModel.loginPassword(phone, findViewById<EditText>(R.id.et_password).text.toString(), this)
                // The field is cleared right after the request is sent. This also fires the text
                // watcher, which turns next back to the grey, unselected look.
                findViewById<EditText>(R.id.et_password).text.clear()
            }
            R.id.tv_forget_password -> {
                startActivity(RetrievePasswordActivity::class.java)
            }
        }
    }

}
