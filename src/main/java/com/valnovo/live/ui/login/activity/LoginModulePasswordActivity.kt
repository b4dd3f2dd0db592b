/*
 * Runs the phone-number step of password login in one activity, along with third-party and one-key
 * carrier login. User actions go to LoginViewModel, and the activity reacts to its LiveData. The
 * password-check result opens either the password screen or a tip dialog. A sent SMS code opens
 * the code screen and starts a countdown. A third-party result is sent to phone binding or the
 * main flow, and a one-key phone result leads to login, binding or an invitation-code step. The
 * uuid field and AppConfig.thirdLoginBundle carry third-party data between these steps.
 */
package com.valnovo.live.ui.login.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.sharesdk.framework.PlatformDb
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.entity.response.User
import com.valnovo.live.entity.response.UserInfo
import com.valnovo.live.ui.activity.ChooseCountryListActivity
import com.valnovo.live.ui.activity.CompleteInfoActivity
import com.valnovo.live.ui.activity.MainActivity
import com.valnovo.live.ui.login.listener.MyTextWatcher
import com.valnovo.live.ui.login.view.TencentView
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.LoginManager
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.view.new_view.MyToast
import com.mob.MobSDK
import com.mob.secverify.OperationCallback
import com.mob.secverify.SecVerify
import com.mob.secverify.VerifyCallback
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.VerifyResult
import com.star.baselibrary.util.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import android.util.Log
import kotlinx.android.synthetic.main.activity_login_password.*
import kotlinx.android.synthetic.main.dialog_login_tip.view.*

/**
 * 用户密码登录
 */

class LoginModulePasswordActivity : BaseActivity(), View.OnClickListener {

    // The factory's create builds the view model directly rather than fetching it from a
    // ViewModelStore, so each activity object gets its own instance. The lazy delegate builds it
    // on first use, which is the refreshToken call in initBase.
    internal val viewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoginViewModel::class.java) }
    override fun isImmersionBarEnabled() = true
    override fun isResetStatsBarColor() = true
    override fun getInflaterLayout() = R.layout.activity_login_password
    // Set from the platform's unionid in the third-party callback. It is read later by
    // thirdLoginData when it fills the binding bundles, so the callback must run before that
    // result arrives.
    private var uuid = ""

    override fun initBase() {
        refreshToken()
    }


    private fun refreshToken() {
        viewModel.getRefreshToken(this)
    }


    // Registers all LiveData observers here so that results from requests made later in
    // initListener and onClick reach this activity.
    override fun initView() {
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(this, MyApplication.getInstance().avatar, img_login_user_head, R.mipmap.image_log_avatar)
        //检查手机号码是否有关联密码
        viewModel.checkPhoneWhetherSetPasswordLiveData.observe(this, Observer {
            // Only "1", "-1" and "-2" are handled; any other result is ignored.
            when (it) {
                "1" -> {
                    // The phone field can be emptied while the request is in flight, so it is
                    // checked again before its text is passed on.
                    if (et_phone.text.isNullOrEmpty()) {
                        MyToast.show(this, StringUtils.getString(R.string.input_phone))
                        return@Observer
                    }
                    //有关联密码
                    val bundle = Bundle()
                    bundle.putString("phone", et_phone.text.toString())
                    startActivity(InputPasswordLoginActivity::class.java, bundle)
                    return@Observer
                }
                "-1", "-2" -> {
                    //未设置密码或未注册
                    showTipDialog(it)
                }
            }
        })
        // Reports privacy-policy consent to the Mob SDK before any SecVerify call below.
        MobSDK.submitPolicyGrantResult(true)
        // When this check returns true, READ_SMS is requested and oneKeyCheck runs later from
        // onRequestPermissionsResult once it is granted. Otherwise preVerify starts at once.
        if (PermissionsMUtil.isWhetherTherePermission(this, Manifest.permission.READ_SMS)) {
            PermissionsMUtil.applyPermission(this@LoginModulePasswordActivity, READ_SMS, Manifest.permission.READ_SMS)
        } else {
            oneKeyCheck()
        }

        thirdLoginData()
        oneKeyCheckData()
        // Fires after sendSmsCode from the "-2" tip dialog. A positive value is the countdown
        // length in seconds, passed to the code screen as "limit" and used for the local
        // countdown.
        viewModel.smsCodeSendLiveData.observe(this, Observer {
            if (it != null && it > 0) {
                val bundle = Bundle()
                bundle.putString("phone", et_phone.text.toString())
                bundle.putString("codeStats", "vcLogin")
                bundle.putInt("limit", it)
                startActivity(TencentBindSmsCodeActivity::class.java, bundle)
                startTime(it)
            }
        })
        // Shows the area code that onActivityResult last stored in AppConfig.COUNTRYCODE.
        tv_phone_area_code.text = "+" + AppConfig.COUNTRYCODE
    }

    // Becomes true only when the countdown reaches zero.
    private var timeClick = true
    private var countDownDisposable: Disposable? = null

    // Any earlier countdown is disposed first, so only one timer ever updates tv_next. Example
    // with it = 60: take(61) lets aLong run from 0 to 60, one per second after a one-second delay.
    // The label goes from "60 s" down to "1 s", then shows the get-code text when time hits 0.
    private fun startTime(it: Int) {
        countDownDisposable?.dispose()
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(it + 1L)
                .subscribe({ aLong ->
                    val time = it - aLong

                    timeClick = time <= 0L
                    tv_next.text = if (time <= 0L) StringUtils.getString(R.string.get_sms_code) else "${StringUtils.getString(R.string.remaining)}${time} s"
                }, { throwable ->
                    throwable.printStackTrace()
                })
        // Also added to the base activity's composite so the timer is tied to the activity's
        // lifetime there.
        addCompositeDisposable(countDownDisposable)
    }

    private fun thirdLoginData() {
        viewModel.thirdLoginLogin.observe(this, androidx.lifecycle.Observer {
            if (it != null) thirdLoginData(it)
        })
    }

    override fun initListener() {
        tv_phone_area_code.setOnClickListener(this)
        tv_verification_code_login.setOnClickListener(this)
        tv_next.setOnClickListener(this)
        // tv_next looks enabled only while the field has text. The stored avatar stays while the
        // stored phone contains the typed text. Empty input counts as contained, so an empty field
        // shows the stored avatar, and "139" shows it only if the saved phone includes "139".
        et_phone.addTextChangedListener(MyTextWatcher {
            tv_next.isSelected = !it.isNullOrEmpty()
            tv_next.setTextColor(resources.getColor(if (it.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.whiteEAEAEA))
            if (MyApplication.getInstance().phone.contains(it ?: "")) {
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(this, MyApplication.getInstance().avatar, img_login_user_head, R.mipmap.image_log_avatar)
            } else {
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(this, R.mipmap.image_log_avatar, img_login_user_head, R.mipmap.image_log_avatar)
            }
        })
        // Builds the third-party login request from the platform data. Gender "0" is sent as "1"
        // and anything else as "2". For "qq" the openid is the userId, and for other types it is
        // the "openid" field.
        tv_tencent.thirdLoginCallback { login, thirdType ->
            when (login) {
                is PlatformDb -> {
                    val map: MutableMap<String, Any> = mutableMapOf(
                            Pair("gender", if (login.userGender == "0") "1" else "2"),
                            Pair("type", thirdType),
                            Pair("openid", when (thirdType) {
                                "qq" -> login.userId
                                else -> login.get("openid")
                            }),
                            Pair("nickname", login.userName),
                            Pair("avatar", login.userIcon)
                    )
                    // Stored before the request is sent so thirdLoginData can put it into the
                    // binding bundle.
                    uuid = login.get("unionid")
                    map["uuid"] = uuid
                    this.viewModel.thirdLogin(map, this)

                }
            }


        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_verification_code_login -> {
                startActivity(VerificationCodeLoginActivity::class.java)
            }


            R.id.tv_phone_area_code -> {
                // Request code 291 is the one onActivityResult matches to read the chosen country
                // code.
                gotoActivity(ChooseCountryListActivity::class.java, 291)
            }
            R.id.tv_next -> {
                // The phone check runs only after the agreement is accepted. Otherwise the dialog
                // is shown, and confirming it only ticks the agreement, so the user must tap
                // again.
                if (!tv_tencent.isCheck.invoke()) {

                    showServiceDialog()
                } else {
                    viewModel.checkPhoneWhetherSetPassword(et_phone.text.toString(), this)
                }
            }
        }
    }

    /**
     * 协议提示
     */
    private fun showServiceDialog() {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        var dialog = BaseDialog.instance?.isCancelable(false)?.setLayoutView(view)?.setWindow(0.86, 0.45)?.setOnCancelClickListener(view.tv_cancel)
                ?.setOnSureClickListener(view.tv_sure, object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        tv_tencent.setCheck.invoke(true)
                        dialog?.dismiss()
                    }
                })
        dialog?.showCenter()
    }


    // 通过data获取区号
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == COUNTRY_RESULT_CODE && requestCode == 291) {
            data?.getStringExtra("code").let { result ->
                tv_phone_area_code.text = "+$result"
                AppConfig.COUNTRYCODE = result
            }
        }
    }

    // "-1" means no password is set, and confirming opens SetPasswordActivity with the phone. "-2"
    // means the phone is unregistered, and confirming sends a login SMS code, whose result arrives
    // through smsCodeSendLiveData.
    private fun showTipDialog(type: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        view.tv_title.visibility = View.VISIBLE
        view.tv_content.text = StringUtils.getString(if (type == "-1") R.string.phone_no_pass else R.string.phone_no_reg)
        view.tv_sure.text = StringUtils.getString(if (type == "-1") R.string.privacy_goto else R.string.goto_reg)
        var dialog = BaseDialog.instance?.isCancelable(false)?.setLayoutView(view)?.setWindow(0.86, 0.45)?.setOnCancelClickListener(view.tv_cancel)
                ?.setOnSureClickListener(view.tv_sure, object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        dialog?.dismiss()
                        if (type == "-2") {
                            viewModel.sendSmsCode(et_phone.text.toString(), AppConfig.COUNTRYCODE, "login")
                        } else {
                            val bundle = Bundle()
                            bundle.putString("phone", et_phone.text.toString())
                            startActivity(SetPasswordActivity::class.java, bundle)
                        }
                    }
                })
        dialog?.showCenter()
    }

    // The unregistered flag is checked before need_phone. Either one saves a bundle in
    // AppConfig.thirdLoginBundle, with type "bindphone" or "user_bindphone", and goes on to phone
    // binding. Only when neither flag is "1" is the user saved and sent to CompleteInfoActivity
    // (new user) or MainActivity.
    private fun thirdLoginData(it: User) {
        when {
            TextUtils.equals(it.unregistered, "1") -> {
                val bundle = Bundle()
                bundle.putString("type", "bindphone")
                bundle.putString("uuid", uuid)
                bundle.putString("avatar", it.avatar)
                bundle.putSerializable("bean", it)
                AppConfig.thirdLoginBundle = bundle
                thirdLoginBindPhone()
            }
            TextUtils.equals(it.need_phone, "1") -> {
                val bundle = Bundle()
                bundle.putString("type", "user_bindphone")
                bundle.putString("uuid", uuid)
                bundle.putString("avatar", it.avatar)
                bundle.putSerializable("bean", it)
                AppConfig.thirdLoginBundle = bundle
                thirdLoginBindPhone()
            }
            else -> {
                MyApplication.getInstance().saveUserInfo(it)
                SPUtils.getInstance().put("is_new_user", it.is_new_user)
                if (it.is_new_user == "1") {
                    gotoActivity(CompleteInfoActivity::class.java, true)

                } else {
                    gotoActivity(MainActivity::class.java, true)
                }
            }
        }
        // Runs after every branch above, so the "getUser" property is written even when the user
        // still has to bind a phone.
        val data = UserInfo()
        data.user_id = it.user_id
        data.nickname = it.nickname
        data.avatar = it.avatar
        data.gender = it.gender
        data.phone = it.phone
        val userInfo = GsonUtils.getInsatance().beanToJson(data)
        MyApplication.getInstance().setProperty("getUser", userInfo)
    }

    private fun thirdLoginBindPhone() {
        // With one-key login off, the stored bundle gets loginType "uThirdBindPhone" and opens the
        // manual bind screen. Otherwise the SecVerify flow runs, and its onComplete result comes
        // back through oneKeyGetPhone, handled in oneKeyCheckData.
        if (AppStatsUtil.isOpenOneKeyLogin.invoke().not()) {
            LoginManager.joinAppWay(LoginManager.JoinApp.SPLASH)
            AppConfig.thirdLoginBundle?.putString("loginType", "uThirdBindPhone")
            startActivity(Intent(this, TencentBindOtherPhoneActivity::class.java).putExtras(AppConfig.thirdLoginBundle))

        } else {
            SecVerify.setAdapterClass(BindPhoneCodeActivity::class.java)
            SecVerify.verify(object : VerifyCallback() {
                override fun onOtherLogin() {
                    //用户选择使用其他方式登录
                    MyToast.show(this@LoginModulePasswordActivity, "onOtherLogin")
                }

                override fun onUserCanceled() {
                    MyToast.show(this@LoginModulePasswordActivity, StringUtils.getString(R.string.cancels_one_click_login))


                }

                override fun onFailure(p0: VerifyException?) {
                    MyToast.show(this@LoginModulePasswordActivity, p0?.message ?: "")
                }

                override fun onComplete(p0: VerifyResult?) {
                    viewModel.checkOneKeyPhone(p0, this@LoginModulePasswordActivity)
                }
            })
        }
    }

    private fun oneKeyCheck() {
        // Pre-verification for one-key login. On failure AppStatsUtil.saveCloseOneKeyLogin is
        // called, and thirdLoginBindPhone reads AppStatsUtil.isOpenOneKeyLogin to choose its path.
        SecVerify.preVerify(object : OperationCallback<Void>() {
            override fun onComplete(p0: Void?) {
                Log.e("处理成功====", (p0?.toString() ?: ""))
            }

            override fun onFailure(p1: VerifyException?) {
                Log.e("处理失败====", p1?.toString() ?: "")
                AppStatsUtil.saveCloseOneKeyLogin.invoke()
            }
        })
    }

    private fun oneKeyCheckData() {
        viewModel.oneKeyGetPhone.observe(this, Observer {
            if (it != null) {
                // When invite codes are on and the phone is not registered (is_reg 0), the
                // invitation screen takes over. Its loginType tells whether this came from plain
                // one-key login or third-party binding.
                if (AppStatsUtil.isOpenInviteCode.invoke() && it.is_reg == 0) {
                    val bundle = Bundle()
                    bundle.putString("phone", it.phone)
                    bundle.putString("areaCode", AppConfig.COUNTRYCODE)
                    bundle.putString("loginType", if (!AppConfig.thirdLogin) "oneKeyLogin" else "thirdOneKeyLogin")
                    startActivity(InputInvitationCodeActivity::class.java, bundle)
                    return@Observer
                }
                // AppConfig.thirdLogin chooses between direct one-key login and binding the phone
                // to the third-party user saved in the bundle's "bean".
                if (!AppConfig.thirdLogin) {
                    viewModel.oneKeyLogin(it.phone, "86", "", this)
                } else {
                    val map = mutableMapOf("phone" to it.phone, "code" to "")
                    val user = AppConfig.thirdLoginBundle?.getSerializable("bean") as User
                    viewModel.thirdBindPhone(map, this, user)
                }

            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result list is treated as all permissions granted, which starts the one-key
        // pre-verification. Otherwise a shortage message is shown and pre-verification is skipped.
        PermissionsMUtil.onPermissionsResult(requestCode, grantResults, READ_SMS, *permissions) {
            if (it.isEmpty()) {//允许权限
                this@LoginModulePasswordActivity.oneKeyCheck()
            } else {
                MyToast.show(this@LoginModulePasswordActivity, "权限不足")
            }
        }
    }

}
