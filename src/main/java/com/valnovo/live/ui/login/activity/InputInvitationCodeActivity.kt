/*
 * Collects an invitation code and finishes a pending login, choosing one of four request flows by
 * the loginType taken from the launch bundle. Typing exactly six characters asks LoginViewModel
 * for the inviter's profile, which comes back through invitationUserBeanLiveData and is shown
 * above the field. The QR button scans a code into the field once camera and storage permissions
 * are granted. The next button, or the no-invitation-code option, calls login(). When
 * viewModel.oneKeyLogin emits a user, its observer closes the login screens, stores the user and
 * opens either profile completion or the main screen.
 */
package com.valnovo.live.ui.login.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.entity.response.User
import com.valnovo.live.entity.response.UserInfo
import com.valnovo.live.push.umeng.UmengPushUtil
import com.valnovo.live.ui.activity.CompleteInfoActivity
import com.valnovo.live.ui.activity.MainActivity
import com.valnovo.live.ui.activity.QrCodeActivity
import com.valnovo.live.ui.login.entity.InvitationUserBean
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.utils.AppManager
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.utils.SharedPreUtil
import com.valnovo.live.utils.UrlUtils
import com.valnovo.live.view.DialogUtil
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig
import kotlinx.android.synthetic.main.activity_input_invitation_code.*

class InputInvitationCodeActivity : BaseActivity(), View.OnClickListener {

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }


    // Filled by parseInt from the launch bundle, and each falls back to an empty string. An absent
    // or unknown loginType matches no branch in login(), so no request is sent.
    private var phone = ""
    private var areaCode = ""
    private var verificationCode = ""
    private var loginType = ""
    // Third-party user passed in for the thirdLogin flow; null when the bundle has no "bean"
    // entry.
    private var bean: User? = null

    // Built on first access by calling the factory's create directly.
    internal val viewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoginViewModel::class.java)
    }

    override fun parseInt(bundle: Bundle?) {
        phone = bundle?.getString("phone") ?: ""
        areaCode = bundle?.getString("areaCode") ?: ""
        loginType = bundle?.getString("loginType") ?: ""
        verificationCode = bundle?.getString("verificationCode") ?: ""
        // The nullable cast gives null for a missing key, but a value that is not a User throws
        // ClassCastException.
        bean = bundle?.getSerializable("bean") as User?
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_input_invitation_code
    }

    override fun initView() {
        // The skip option appears only when AppStatsUtil.getInviteCode() returns "1".
        tv_no_invitation_code.visibility = if (AppStatsUtil.getInviteCode() == "1") View.VISIBLE else View.GONE

        viewModel.invitationUserBeanLiveData.observe(this, Observer<InvitationUserBean> {
            if (it != null) {
                img_user_head.visibility = if (it.avatar.isNullOrEmpty()) View.GONE else View.VISIBLE
                tv_user_name.visibility = if (it.nickname.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Reads the visibility set on the line above, so the tag is shown only when a
                // nickname is shown; the two lines must stay in this order.
                tv_tag_1.visibility = if (tv_user_name.visibility == View.GONE) View.GONE else View.VISIBLE
                tv_user_name.text = it.nickname
                GlideUtil.getInstance().loadRound(this, it.avatar, img_user_head)
            }
        })

        viewModel.oneKeyLogin.observe(this,  { t ->
            if (t != null) {
                // This list includes this activity, so after login none of the listed login
                // screens stays on the back stack.
                AppManager.getInstance().finishActivity(LoginActivity::class.java, InputInvitationCodeActivity::class.java, InputPasswordLoginActivity::class.java,
                        LoginModulePasswordActivity::class.java, TencentBindSmsCodeActivity::class.java, VerificationCodeLoginActivity::class.java)
                UmengPushUtil.getInstance().addAlias()
                // The flag is stored only for the oneKeyLogin flow; the other flows leave it
                // unchanged.
                if ("oneKeyLogin" == loginType) {
                    SharedPreUtil.getInsatance().put(this, "oneKeyLogin", true)
                }
                MyApplication.getInstance().saveUserInfo(t)
                //获取用户信息
                val userInfo = UserInfo()
                userInfo.user_id = t.user_id
                userInfo.nickname = t.nickname
                userInfo.avatar = t.avatar
                userInfo.gender = t.gender
                userInfo.phone = t.phone
                val json: String = GsonUtils.getInsatance().beanToJson(userInfo)
                MyApplication.getInstance().setProperty("getUser", json)
                SPUtils.getInstance().put("is_new_user", t.is_new_user)
                // Each branch is compared with "1": is_new_user "1" opens CompleteInfoActivity,
                // while any other value, null included, opens MainActivity.
                when ("1") {
                    t.is_new_user -> {
                        gotoActivity(CompleteInfoActivity::class.java, true)
                    }
                    else -> {
                        gotoActivity(MainActivity::class.java, true)
                    }
                }
                finish()
            }
        })
    }


    override fun initListener() {
        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The lookup fires whenever the length is exactly 6. Typing a seventh character
                // sends nothing, and deleting back to six sends the request again.
                if (s != null && s.length == 6) viewModel.getInvitationUserData(s, this@InputInvitationCodeActivity)

                // Under six characters the inviter views are hidden. At seven or more they keep
                // showing the last lookup's result.
                if ((s?.length ?: 0) < 6) {
                    img_user_head.visibility = View.GONE
                    tv_user_name.visibility = View.GONE
                    tv_tag_1.visibility = View.GONE
                }

                // Button state and colour depend only on whether the field is empty, not on
                // reaching six characters.
                tv_next.isSelected = !s.isNullOrEmpty()
                tv_next.setTextColor(resources.getColor(if (s.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.whiteEAEAEA))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        tv_next.setOnClickListener(this)
        img_qr_code.setOnClickListener(this)
        tv_no_invitation_code.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_next -> {
                // Only an empty field is rejected; a code of any other length goes to login().
                if (et_code.text.isNullOrEmpty()) {
                    MyToast.show(this, StringUtils.getString(R.string.enter_invite_code))
                    return
                }
                login()
            }
            R.id.img_qr_code -> {
                // Android 6.0以上需要动态获取底权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    val bundle = Bundle()
                    bundle.putBoolean("invitationCode", true)
                    startActivity(QrCodeActivity::class.java, bundle, 110)
                } else {
                    if (!PermissionsMUtil.isWhetherTherePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        // Request code 11200 must match the one passed to onPermissionsResult
                        // below.
                        PermissionsMUtil.applyPermission(this, 11200, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    } else {
                        val bundle = Bundle()
                        bundle.putBoolean("invitationCode", true)
                        startActivity(QrCodeActivity::class.java, bundle, 110)
                    }
                }
            }
            R.id.tv_no_invitation_code -> {
                login()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PermissionsMUtil.onPermissionsResult(requestCode, grantResults, 11200, *permissions) {
            if (it.isEmpty()) { // 权限均已授予
                val bundle = Bundle()
                bundle.putBoolean("invitationCode", true)
                startActivity(QrCodeActivity::class.java, bundle, 110)
            } else {
                // If any permission was refused, a dialog asks the user to grant camera and
                // storage access in settings instead of opening the scanner.
                DialogUtil.showSettingDialog(this, StringUtils.getString(R.string.camera_storage_permission))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only accepted when both the request code and the result code are 110.
        if (requestCode == 110 && resultCode == 110) {
            val content: String = data?.getStringExtra("result") ?: ""
            val invitationCode = UrlUtils.getParam(content, "scan_code")
            // setText triggers the TextWatcher, so a scanned six-character code starts the inviter
            // lookup straight away.
            et_code.setText(invitationCode)
        }
    }

    // Sends the field's current text, which is empty when reached from the no-invitation-code
    // option, together with the inputs stored by parseInt.
    private fun login() {
        when (loginType) {
            "oneKeyLogin" -> {
                // Only this flow sends areaCode; the others send verificationCode instead.
                viewModel.oneKeyLogin(phone, areaCode, et_code.text.toString(), this)
            }
            "vcLogin" -> {
                viewModel.invitationCodeLogin(phone, verificationCode, et_code.text.toString(), this)
            }
            "thirdLogin" -> {
                val params = mapOf(
                        "phone" to phone,
                        "code" to verificationCode,
                        "invite_code" to et_code.text.toString()
                )
                // Sends the User that came with the launch bundle, which may be null.
                viewModel.thirdBindPhone(params, this, bean)
            }
            "thirdOneKeyLogin" -> {
                val params = mapOf(
                    "phone" to phone,
                    "code" to verificationCode,
                    "invite_code" to et_code.text.toString())
                // This flow reads the User from AppConfig.thirdLoginBundle, not from the launch
                // bundle.
                val bundle = AppConfig.thirdLoginBundle
                val bean = bundle?.getSerializable("bean") as User
                viewModel.thirdBindPhone(params, this, bean)
            }
        }
    }
}
