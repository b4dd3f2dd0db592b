/*
 * Drives a phone-number login screen with three entry routes: requesting an SMS code for a typed
 * number, a third-party account login from the TencentView widget, and SecVerify one-key
 * verification. Each route calls LoginViewModel and reacts to a LiveData it observes.
 * smsCodeSendLiveData opens the code-entry screen and starts a countdown. thirdLoginLogin chooses
 * between binding a phone and entering the app, and oneKeyGetPhone finishes a one-key login or
 * phone bind. State is shared through AppConfig (COUNTRYCODE, thirdLogin, thirdLoginBundle), and
 * the third-party branch fills thirdLoginBundle before the one-key bind step reads the serialized
 * User back out.
 */
package com.valnovo.live.ui.login.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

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
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Result code the country picker must return for onActivityResult to accept its "code" extra; it
 * is paired with request code 291 used in onClick.
 */
const val COUNTRY_RESULT_CODE = 292
/**
 * Request code for the READ_SMS permission prompt; the same value is passed to applyPermission and
 * to onPermissionsResult so the result can be matched.
 */
const val READ_SMS = 1102

/**
 * 首次验证码登录
 */
class VerificationCodeLoginActivity : BaseActivity(), View.OnClickListener {


    /**
     * Built directly from the application-scoped AndroidViewModelFactory on first access rather
     * than fetched from a ViewModelProvider store, so the instance lives only in this lazy field.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LoginViewModel::class.java)
    }


    override fun getInflaterLayout(): Int {
        return R.layout.activity_verification_code_login
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true

    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    /**
     * Loads the stored avatar, registers the SMS-code observer, starts the permission or one-key
     * pre-check, registers the other two observers and shows the current area code.
     */
    override fun initView() {
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
            this,
            MyApplication.getInstance().avatar,
            findViewById(R.id.img_login_user_head),
            R.mipmap.image_log_avatar
        )
        // A positive value is the countdown length in seconds; it is forwarded as "limit" to the
        // code-entry screen and also drives the local countdown on the next button. Null, zero or
        // negative values do nothing.
        viewModel.smsCodeSendLiveData.observe(this) {
            if (it != null && it > 0) {
                val bundle = Bundle()
                bundle.putString("phone", findViewById<EditText>(R.id.et_phone).text.toString())
                bundle.putString("codeStats", "vcLogin")//注册模式
                bundle.putInt("limit", it)
                startActivity(TencentBindSmsCodeActivity::class.java, bundle)
                startTime(it)
            }
        }

        // The privacy-policy grant is reported to MobSDK here, before the SecVerify preVerify and
        // verify calls made later in this class.
        MobSDK.submitPolicyGrantResult(true)
        // When isWhetherTherePermission returns false the one-key pre-check runs at once;
        // otherwise READ_SMS is requested and the pre-check waits for onRequestPermissionsResult.
        if (!PermissionsMUtil.isWhetherTherePermission(
                this,
                Manifest.permission.READ_SMS
            )
        ) {//判断是否有权限
            oneKeyCheck()
        } else {
            PermissionsMUtil.applyPermission(this, READ_SMS, Manifest.permission.READ_SMS)
        }


        thirdLoginData() //登录数据监听
        oneKeyCheckData()//一键登录检测


        // AppConfig.COUNTRYCODE holds the code without a plus sign; the same value is sent with
        // the SMS request and updated by onActivityResult.
        findViewById<TextView>(R.id.tv_phone_area_code).text = "+" + AppConfig.COUNTRYCODE

    }


    /**
     * Registers the observer that passes each non-null third-party login reply to the User
     * overload below.
     */
    private fun thirdLoginData() { //第三方登录数据监听
        viewModel.thirdLoginLogin.observe(this) {
            it?.let { it1 -> thirdLoginData(it1) }
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_phone_area_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_password_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        // On each edit the next button is marked selected only for non-empty input. The avatar
        // switches to the saved user's picture whenever the typed text is a substring of the saved
        // phone, so an empty field (or null, mapped to "") also shows it; for example saved
        // "13800001111" matches typed "1380" but not "139".
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(MyTextWatcher { s -> //监听输入框
            findViewById<TextView>(R.id.tv_next).isSelected = !(s.isNullOrEmpty())
            findViewById<TextView>(R.id.tv_next).setTextColor(
                resources.getColor(
                    if (s.isNullOrEmpty())
                        R.color.gray_8C8C8C
                    else R.color.whiteEAEAEA
                )
            )
            if (MyApplication.getInstance().phone.contains(s ?: "")) {
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    this,
                    MyApplication.getInstance().avatar,
                    findViewById(R.id.img_login_user_head),
                    R.mipmap.image_log_avatar
                )
            } else {
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    this,
                    R.mipmap.image_log_avatar,
                    findViewById(R.id.img_login_user_head),
                    R.mipmap.image_log_avatar
                )
            }
        })
        // Only PlatformDb results are handled. The map sent to thirdLogin turns userGender "0"
        // into "1" and anything else into "2", takes openid from userId for the "qq" platform and
        // from the "openid" field otherwise, and sends unionid as uuid.
        findViewById<TencentView>(R.id.tv_tencent).thirdLoginCallback { it, platform ->//第三方登录回调
            if (it is PlatformDb) {
                val map = mapOf(
                    "gender" to if (it.userGender == "0") "1" else "2",
                    "type" to platform,
                    "openid" to if ("qq" == platform) it.userId else it.get("openid"),
                    "nickname" to it.userName,
                    "avatar" to it.userIcon,
                    "uuid" to it.get("unionid")
                )
                // Kept so thirdLoginData can place it in the bind-phone bundle after the server
                // answers.
                uuid = it.get("unionid")
                viewModel.thirdLogin(map, this)
            }
        }
    }

    /**
     * Empty until a third-party login callback supplies the unionid.
     */
    private var uuid = ""

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_password_login -> {
                finish()
            }
            // Request code 291 must match the check in onActivityResult.
            R.id.tv_phone_area_code -> {
                gotoActivity(ChooseCountryListActivity::class.java, 291)
            }
            // Checks run in order: agreement checked, phone not empty, no countdown running; only
            // then is the code requested with the "login" purpose and the chosen country code.
            R.id.tv_next -> {
                // isCheck is a function on TencentView; when it reports false the agreement dialog
                // is shown and the request is dropped, so the user must tap next again after
                // agreeing.
                if (!findViewById<TencentView>(R.id.tv_tencent).isCheck.invoke()) {
                    showServiceDialog()
                    return
                }
                if (findViewById<EditText>(R.id.et_phone).text.isNullOrEmpty()) {
                    MyToast.show(this, StringUtils.getString(R.string.input_phone))
                    return
                }
                if(!timeClick){
                    MyToast.show(this, StringUtils.getString(R.string.home_my_infor_waite_hou))
                    return
                }
                viewModel.sendSmsCode(
                    findViewById<EditText>(R.id.et_phone).text.toString(),
                    AppConfig.COUNTRYCODE, "login"
                )
            }
        }
    }

    /**
     * Non-cancelable dialog; its confirm button turns the TencentView check on through setCheck
     * and dismisses, without sending the SMS request itself.
     */
    private fun showServiceDialog() {
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        BaseDialog.instance?.isCancelable(false)
            ?.setLayoutView(inflate)
            ?.setWindow(0.86, 0.45)
            ?.setOnCancelClickListener(inflate.findViewById<TextView>(R.id.tv_cancel))
            ?.setOnSureClickListener(
                inflate.findViewById<TextView>(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        findViewById<TencentView>(R.id.tv_tencent).setCheck.invoke(true)
                        dialog?.dismiss()
                    }
                })
            ?.showCenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The country picker is started with request code 291 and must answer with result code
        // COUNTRY_RESULT_CODE (292). Any other result code leaves the area code unchanged.
        if (resultCode == COUNTRY_RESULT_CODE && requestCode == 291) {
            val countryCode = data?.getStringExtra("code")
            findViewById<TextView>(R.id.tv_phone_area_code).text = "+$countryCode"
            // Stored globally so later SMS requests and the label on the next visit use the picked
            // code.
            AppConfig.COUNTRYCODE = countryCode
        }
    }


    /**
     * False while a countdown is running; onClick refuses a new SMS request until it turns true
     * again.
     */
    private var timeClick = true

    /**
     * Counts down from the server-given limit. interval emits t = 0, 1, 2 … one second apart and
     * take(limit + 1) stops after t = limit, so the shown value limit - t runs from limit to 0.
     * With limit 60 the button shows 60 at the first tick and 1 at t = 59, and at t = 60 the text
     * returns to the get-code label and timeClick becomes true. The subscription is handed to
     * addCompositeDisposable.
     */
    private fun startTime(it:Int) {
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(it + 1L)
            .subscribe(
                { t ->
                    val mTime = (it - t)
                    timeClick = mTime <= 0L
                    findViewById<TextView>(R.id.tv_next).text =
                        if (mTime <= 0L) StringUtils.getString(R.string.get_sms_code) else StringUtils.getString(R.string.remaining) + mTime + " s"
                },
                {
                    it.printStackTrace()
                }
            ))
    }

    /**
     * Routes a third-party login reply. Unregistered users and users needing a phone both get a
     * bundle (type "bindphone" or "user_bindphone", uuid, avatar, and the User as "bean") stored
     * in AppConfig.thirdLoginBundle before thirdLoginBindPhone reads it. Otherwise the user is
     * saved and sent to CompleteInfoActivity when is_new_user is "1", else to MainActivity.
     */
    private fun thirdLoginData(it: User) { //第三方登录数据监听
        if (TextUtils.equals(it.unregistered, "1")) {//未注册用户
            val bundle = Bundle()
            bundle.putString("type", "bindphone")
            bundle.putString("uuid", uuid)
            bundle.putString("avatar", it.avatar)
            bundle.putSerializable("bean", it)
            AppConfig.thirdLoginBundle = bundle
            thirdLoginBindPhone()
        } else if (TextUtils.equals(it.need_phone, "1")) {//需要绑定手机号码
            val bundle = Bundle()
            bundle.putString("type", "user_bindphone")
            bundle.putString("uuid", uuid)
            bundle.putString("avatar", it.avatar)
            bundle.putSerializable("bean", it)
            AppConfig.thirdLoginBundle = bundle
            thirdLoginBindPhone()
        } else {//跳转首页
            MyApplication.getInstance().saveUserInfo(it)
            MyApplication.getInstance().getProperty("logincode")
            SPUtils.getInstance().put("is_new_user", it.is_new_user)
            if (it.is_new_user == "1") {
                gotoActivity(CompleteInfoActivity::class.java, true)
            } else {
                gotoActivity(MainActivity::class.java, true)
            }
        }
        // Runs after every branch, including the bind-phone ones, so "getUser" holds the JSON of
        // each reply's id, nickname, avatar, gender and phone.
        val mUserInfo = UserInfo().apply {
            user_id = it.user_id
            nickname = it.nickname
            avatar = it.avatar
            gender = it.gender
            phone = it.phone
        }
        val beanToJson = GsonUtils.getInsatance().beanToJson(mUserInfo)
        MyApplication.getInstance().setProperty("getUser", beanToJson)
    }

    private fun oneKeyLogin() { //一键登录
        //自定义UI
        SecVerify.setAdapterClass(VipUsersLoginActivity::class.java)
        SecVerify.verify(object : VerifyCallback() {
            override fun onComplete(data: VerifyResult?) {
                viewModel.checkOneKeyPhone(data, this@VerificationCodeLoginActivity)
            }

            override fun onFailure(e: VerifyException?) {
                MyToast.show(this@VerificationCodeLoginActivity, e?.message ?: "")
            }

            override fun onOtherLogin() {
                MyToast.show(this@VerificationCodeLoginActivity, "onOtherLogin")
            }

            override fun onUserCanceled() {
                MyToast.show(
                    this@VerificationCodeLoginActivity,
                    StringUtils.getString(R.string.cancels_one_click_login)
                )
            }
        })
    }


    /**
     * Pre-verifies one-key login. On failure, a waiting third-party bundle opens
     * TencentBindOtherPhoneActivity if one is set, and AppStatsUtil records that one-key login was
     * closed in every failure case. Success only logs.
     */
    private fun oneKeyCheck() {
        SecVerify.preVerify(object : OperationCallback<Void>() {
            override fun onComplete(data: Void?) {
                Log.e("处理成功====", data?.toString() ?: "")
            }

            override fun onFailure(e: VerifyException?) {
                AppConfig.thirdLoginBundle?.let {
                    gotoActivity(
                        TencentBindOtherPhoneActivity::class.java,
                        false,
                        it
                    )
                }
                AppStatsUtil.saveCloseOneKeyLogin.invoke()//记录关闭一键登录
                Log.e("处理失败====", e?.toString() ?: "")
            }
        })
    }

    /**
     * Handles the phone number produced by checkOneKeyPhone after a SecVerify verification
     * completes.
     */
    private fun oneKeyCheckData() { //一键登录数据监听
        viewModel.oneKeyGetPhone.observe(this) {
            it?.let { its ->
                if (AppStatsUtil.isOpenInviteCode.invoke() && its.is_reg == 0) { //判断是否开启邀请码
                    // An unregistered number (is_reg 0) with invite codes enabled goes to the
                    // invite-code screen first; loginType tells that screen whether this was a
                    // plain or a third-party one-key verification.
                    val bundle = Bundle()
                    bundle.putString("phone", its.phone)
                    bundle.putString("areaCode", AppConfig.COUNTRYCODE)
                    bundle.putString("loginType", if (!AppConfig.thirdLogin) "oneKeyLogin" else "thirdOneKeyLogin")//判断是第三方一键验证还是普通一键验证
                    startActivity(InputInvitationCodeActivity::class.java, bundle)
                } else {
                    // Plain one-key logins log in directly with the "86" area code and an empty
                    // code. Third-party ones bind the phone to the User stored as "bean" in
                    // thirdLoginBundle, so that bundle must already have been filled by
                    // thirdLoginData.
                    if (!AppConfig.thirdLogin) {
                        viewModel.oneKeyLogin(its.phone, "86", "", this)
                    } else {
                        val map = mapOf("phone" to its.phone, "code" to "")
                        val user = AppConfig.thirdLoginBundle?.getSerializable("bean") as User
                        viewModel.thirdBindPhone(map, this, user)
                    }
                }

            }
        }
    }


    /**
     * The result is matched against READ_SMS; an empty list back from PermissionsMUtil starts the
     * one-key pre-check, anything else shows an insufficient-permission toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsMUtil.onPermissionsResult(
            requestCode,
            grantResults,
            READ_SMS,
            *permissions
        ) { it ->
            if (it.isEmpty()) {
                oneKeyCheck()
            } else
                MyToast.show(this, "权限不足")
        }
    }


    /**
     * When one-key login is switched off, the stored bundle gets loginType "uThirdBindPhone" and
     * opens TencentBindOtherPhoneActivity for manual binding. Otherwise SecVerify runs with
     * BindPhoneCodeActivity as its adapter, and a completed result goes through checkOneKeyPhone
     * to oneKeyCheckData, which finishes the bind.
     */
    private fun thirdLoginBindPhone() { //第三方登录绑定手机号码
        if (!AppStatsUtil.isOpenOneKeyLogin.invoke()) { //一键登录关闭
            AppConfig.thirdLoginBundle?.putString("loginType", "uThirdBindPhone")
            startActivity(
                Intent(this, TencentBindOtherPhoneActivity::class.java)
                    .putExtras(AppConfig.thirdLoginBundle)
            )
            return
        }
        SecVerify.setAdapterClass(BindPhoneCodeActivity::class.java)
        SecVerify.verify(object : VerifyCallback() {
            override fun onComplete(data: VerifyResult?) {
                viewModel.checkOneKeyPhone(data, this@VerificationCodeLoginActivity)
            }

            override fun onFailure(e: VerifyException?) {
                MyToast.show(this@VerificationCodeLoginActivity, e?.message ?: "")
            }

            override fun onOtherLogin() {
                MyToast.show(this@VerificationCodeLoginActivity, "onOtherLogin")
            }

            override fun onUserCanceled() {
                MyToast.show(
                    this@VerificationCodeLoginActivity,
                    StringUtils.getString(R.string.cancels_one_click_login)
                )
            }
        })
    }

}
