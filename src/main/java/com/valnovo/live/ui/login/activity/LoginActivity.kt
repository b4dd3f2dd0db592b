/*
 * Runs the login screen. On start it either hands off to password login or prepares SecVerify
 * one-key verification, first asking for READ_SMS when the permission utility says so. The user
 * can then start a one-key login or a third-party login. Server results come back through
 * LoginViewModel LiveData observers and an EventBus subscriber, and they lead to an invitation
 * code, phone binding, profile completion or the main screen. The uuid field and the global
 * AppConfig.thirdLogin and thirdLoginBundle decide whether a verified phone logs in or is bound to
 * a third-party account.
 */
package com.valnovo.live.ui.login.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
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
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.push.umeng.UmengPushUtil
import com.valnovo.live.service.FloatWindowService
import com.valnovo.live.ui.activity.CompleteInfoActivity
import com.valnovo.live.ui.activity.MainActivity
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.utils.AppManager
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.LoginManager
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.utils.SharedPreUtil
import com.valnovo.live.view.new_view.MyToast
import com.mob.MobSDK
import com.mob.secverify.OperationCallback
import com.mob.secverify.SecVerify
import com.mob.secverify.VerifyCallback
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.VerifyResult
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.util.AppConfig

import kotlinx.android.synthetic.main.activity_first_open_app.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for both login buttons and takes third-party login results from two
 * sources: viewModel.thirdLoginLogin and THIRD_LOGIN events.
 */
class LoginActivity : BaseActivity(), View.OnClickListener, IEventBus {
    override fun onClick(v: View?) {

        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.tv_other_phone_login -> {
                startActivity(LoginModulePasswordActivity::class.java)
            }

            R.id.tv_one_click_login -> {
                // Only an explicit true starts login. False or null opens the tip dialog, whose
                // confirm button ticks the agreement but does not log in, so the user must tap
                // again.
                if (tv_tencent.isCheck.invoke() == true) {
                    oneKeyLogin()
                } else {
                    showTipDialog()
                }
            }
        }

    }

    private fun oneKeyLogin() {
        // thirdLoginBindPhone sets BindPhoneCodeActivity through the same static setter, so each
        // path sets its own adapter right before calling verify.
        SecVerify.setAdapterClass(VipUsersLoginActivity::class.java)
        SecVerify.verify(object : VerifyCallback() {
            override fun onOtherLogin() {
                MyToast.show(this@LoginActivity, "onOtherLogin")
            }

            override fun onUserCanceled() {
                MyToast.show(this@LoginActivity, StringUtils.getString(R.string.cancels_one_click_login))
            }

            override fun onFailure(p0: VerifyException?) {
                // A null exception or a null message shows an empty toast.
                MyToast.show(this@LoginActivity, p0?.message ?: "")
            }

            // The phone checked from this result arrives in oneKeyGetPhone and is handled by
            // oneKeyCheckData.
            override fun onComplete(p0: VerifyResult) {
                viewModel.checkOneKeyPhone(p0,this@LoginActivity)
            }

        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty list from the utility runs pre-verify, the same as initView does. Any other
        // result shows a fixed toast and skips pre-verify.
        PermissionsMUtil.onPermissionsResult(requestCode, grantResults, READ_SMS, *permissions) {
            if (it.isEmpty()) {
                oneKeyCheck()
            } else {
                MyToast.show(this@LoginActivity, "权限不足")
            }
        }
    }

    private fun oneKeyCheck() {
        // Automatic closing of the authorization page is turned off, so it closes only through
        // explicit finishOAuthPage calls such as the one in onComplete.
        SecVerify.autoFinishOAuthPage(false);
        SecVerify.preVerify(object : OperationCallback<Void>() {
            override fun onFailure(p0: VerifyException?) {
                // This one error code only shows its message and keeps the user here. Any other
                // failure, including a null exception, records the closed state and replaces this
                // screen with password login.
                if (p0 != null && p0.code == 6119002) {
                    MyToast.show(this@LoginActivity, p0.message)
                } else {
                    AppStatsUtil.saveCloseOneKeyLogin.invoke()
                    startActivity(LoginModulePasswordActivity::class.java)
                    finish()
                }
            }

            override fun onComplete(p0: Void?) {
                SecVerify.finishOAuthPage()
                Log.e("处理成功====", p0?.toString() ?: "")
            }

        })
    }


    override fun getInflaterLayout() = R.layout.activity_first_open_app

    override fun isResetStatsBarColor() = true

    override fun isImmersionBarEnabled() = true

    /**
     * Each guard opens password login, finishes and returns, so the refresh token is requested
     * only when one-key login is not explicitly off and the device supports verification.
     */
    override fun initBase() {
        stopService(Intent(this, FloatWindowService::class.java))
        // A null value is not false, so it falls through to the support check.
        if (AppStatsUtil.isOpenOneKeyLogin.invoke() == false) {
            startActivity(LoginModulePasswordActivity::class.java)
            finish()
            return
        }
        if (!SecVerify.isVerifySupport()) {
            startActivity(LoginModulePasswordActivity::class.java)
            finish()
            return
        }
        getRefreshToken()
    }

    private fun getRefreshToken() {
        viewModel.getRefreshToken(this)
    }


    override fun initView() {
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(this, MyApplication.getInstance().avatar, img_login_user_head, R.mipmap.image_log_avatar)
        BarHeightUtil.set.invoke(view_index)
        // Reports privacy consent to MobSDK before any SecVerify call in this method.
        MobSDK.submitPolicyGrantResult(true)
        // When this returns true, pre-verify waits for the permission result in
        // onRequestPermissionsResult. Otherwise it runs at once.
        if (PermissionsMUtil.isWhetherTherePermission(this, Manifest.permission.READ_SMS)) {
            PermissionsMUtil.applyPermission(this, READ_SMS, Manifest.permission.READ_SMS)
        } else {
            oneKeyCheck()
        }

        // LiveData delivers the latest value once the activity is started, so results posted
        // before these observers exist are still received.
        oneKeyCheckData()
        oneKeyLoginData()
        thirdLoginData()
    }

    private fun thirdLoginData() {
        // Null values are ignored. Non-null users take the same path as the EventBus event.
        viewModel.thirdLoginLogin.observe(this, { t ->
            if (t != null) {
                thirdLoginData(t)
            }

        })
    }

    private fun oneKeyCheckData() {
        viewModel.oneKeyGetPhone.observe(this, { t ->
            t?.apply {

                // The invitation step runs only when the feature is explicitly on and is_reg is 0.
                // For example, is_reg 0 with thirdLogin true opens InputInvitationCodeActivity
                // with loginType "thirdOneKeyLogin".
                if (AppStatsUtil.isOpenInviteCode.invoke() == true && t.is_reg == 0) {
                    val bundle = Bundle()
                    bundle.putString("phone", t.phone)
                    bundle.putString("areaCode", AppConfig.COUNTRYCODE)
                    bundle.putString("loginType", if (!AppConfig.thirdLogin) "oneKeyLogin" else "thirdOneKeyLogin")
                    startActivity(InputInvitationCodeActivity::class.java, bundle)
                } else {
                    if (!AppConfig.thirdLogin) {
                        // The area code is the literal "86" here, while the invitation branch
                        // passes AppConfig.COUNTRYCODE. The third argument is empty.
                        viewModel.oneKeyLogin(t.phone, "86", "", this@LoginActivity)
                    } else {
                        val map = mapOf(
                            "phone" to t.phone,
                            "code" to ""
                        )
                        // Requires thirdLoginData to have stored a bundle holding a User under
                        // "bean". A null bundle or a missing bean makes this non-null cast throw.
                        val thirdLoginBindPhone = AppConfig.thirdLoginBundle?.getSerializable("bean") as User
                        viewModel.thirdBindPhone(map, this@LoginActivity, thirdLoginBindPhone)
                    }
                }

            }
        })
    }

    private fun oneKeyLoginData() {
        viewModel.oneKeyLogin.observe(this, { t ->
            t?.apply {
                // Sets the one-key flag, adds the push alias and saves the full user. Then it
                // keeps a reduced five-field UserInfo as JSON under "getUser", just as
                // thirdLoginData does.
                SharedPreUtil.getInsatance().put(this@LoginActivity, "oneKeyLogin", true)
                UmengPushUtil.getInstance().addAlias()
                MyApplication.getInstance().saveUserInfo(this)
                val userInfo = UserInfo().apply {
                    user_id = t.user_id
                    nickname = t.nickname
                    avatar = t.avatar
                    gender = t.gender
                    phone = t.phone
                }
                val bean = GsonUtils.getInsatance().beanToJson(userInfo)
                MyApplication.getInstance().setProperty("getUser", bean)
                SPUtils.getInstance().put("is_new_user", t.is_new_user)
                // is_new_user is compared as a string. Any value other than "1", including null,
                // goes to MainActivity.
                if (t.is_new_user == "1") {
                    gotoActivity(CompleteInfoActivity::class.java, true)
                } else {
                    gotoActivity(MainActivity::class.java, true)
                }

            }
        })
    }


    private fun showTipDialog() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        // If the instance is null, the chained calls do nothing and no dialog appears. The dialog
        // cannot be cancelled, so it closes only through its two buttons.
        BaseDialog.instance
            ?.isCancelable(false)
            ?.setLayoutView(contentView)
            ?.setWindow(0.86, 0.45)
            ?.setOnCancelClickListener(contentView.findViewById<TextView>(R.id.tv_cancel))
            ?.setOnSureClickListener(contentView.findViewById<TextView>(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    tv_tencent.setCheck.invoke(true)
                    dialog?.dismiss()
                }

            })
            ?.showCenter()
    }


    override fun initListener() {

        tv_one_click_login.setOnClickListener(this)
        tv_other_phone_login.setOnClickListener(this)
        // Only PlatformDb results are sent. A gender of "0" maps to "1" and any other value to
        // "2". For qq the openid is userId, and for other platforms it is the stored "openid" key.
        tv_tencent.thirdLoginCallback { bean, type ->
            if (bean is PlatformDb) {

                val map = mapOf(
                    "gender" to if (bean.userGender == "0") "1" else "2",
                    "type" to type,
                    "openid" to if ("qq" == type) bean.userId else bean.get("openid"),
                    "nickname" to bean.userName,
                    "avatar" to bean.userIcon,
                    "uuid" to bean.get("unionid")
                )
                // Kept so that thirdLoginData can put it into the bind-phone bundle when the
                // server replies.
                uuid = bean.get("unionid")
                viewModel.thirdLogin(map, this)
            }

        }
    }

    /**
     * Stays empty until a third-party callback fires, so an event that arrives first carries an
     * empty uuid.
     */
    private var uuid = ""


    /**
     * The factory's create is called directly, not through a ViewModelStore. Each activity
     * instance therefore builds its own LoginViewModel on first access.
     */
    internal val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoginViewModel::class.java)
    }


    /**
     * Runs on the main thread. The data is cast to User only for THIRD_LOGIN, and that cast throws
     * if it holds another type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventMassage(msg: MassageEvent<*>) {
        if (msg.msg == msg.THIRD_LOGIN) {
            val data = msg.data as User
            thirdLoginData(data)
        }
    }

    private fun thirdLoginData(data: User) {
        // unregistered is checked before need_phone. Both binding branches store the bundle
        // globally so that oneKeyCheckData can read "bean" later. Only the last branch saves the
        // user and navigates.
        if (data.unregistered == "1") {
            val bundle = Bundle()
            bundle.putString("type", "bindphone")
            bundle.putString("uuid", uuid)
            bundle.putString("avatar", data.avatar)
            bundle.putSerializable("bean", data)
            AppConfig.thirdLoginBundle = bundle
            thirdLoginBindPhone()
        } else if (data.need_phone == "1") {
            val bundle = Bundle()
            bundle.putString("type", "user_bindphone")
            bundle.putString("uuid", uuid)
            bundle.putString("avatar", data.avatar)
            bundle.putSerializable("bean", data)
            AppConfig.thirdLoginBundle = bundle
            thirdLoginBindPhone()
        } else {
            MyApplication.getInstance().saveUserInfo(data)
            SPUtils.getInstance().put("is_new_user", data.is_new_user)
            if (data.is_new_user == "1") {
                gotoActivity(CompleteInfoActivity::class.java, true)
            } else {
                gotoActivity(MainActivity::class.java, true)
            }

        }
        // This runs after all three branches, so "getUser" is written even when only binding has
        // started.
        val userInfo = UserInfo().apply {
            user_id = data.user_id
            nickname = data.nickname
            avatar = data.avatar
            gender = data.gender
            phone = data.phone
        }
        val bean = GsonUtils.getInsatance().beanToJson(userInfo)
        MyApplication.getInstance().setProperty("getUser", bean)
    }

    private fun thirdLoginBindPhone() {
        // Unless one-key login is explicitly on, the shared bundle gets loginType
        // "uThirdBindPhone" and the other-phone bind screen opens. This activity stays open.
        if (AppStatsUtil.isOpenOneKeyLogin.invoke() != true) {
            AppConfig.thirdLoginBundle?.putString("loginType", "uThirdBindPhone")
            startActivity(Intent(this@LoginActivity,
                TencentBindOtherPhoneActivity::class.java).putExtras(AppConfig.thirdLoginBundle))
            return
        }
        // The one-key result goes through checkOneKeyPhone. oneKeyCheckData binds it only when
        // AppConfig.thirdLogin is true, and otherwise logs in with it.
        SecVerify.setAdapterClass(BindPhoneCodeActivity::class.java)
        SecVerify.verify(object : VerifyCallback() {
            override fun onOtherLogin() {
                MyToast.show(this@LoginActivity, "onOtherLogin")
            }

            override fun onUserCanceled() {
                MyToast.show(this@LoginActivity, StringUtils.getString(R.string.cancels_one_click_login))
            }

            override fun onFailure(p0: VerifyException?) {
                MyToast.show(this@LoginActivity, p0?.message ?: "")
            }

            override fun onComplete(p0: VerifyResult) {
                viewModel.checkOneKeyPhone(p0,this@LoginActivity)
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Pauses any GSYVideoPlayer playback each time this screen resumes.
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        // Applies on every destroy path, including the finish() hand-offs to password login.
        // MainActivity starts with the SPLASH join mode whenever AppManager has no instance of it.
        if (AppManager.getActivity(MainActivity::class.java) == null) {
            LoginManager.joinAppWay(LoginManager.JoinApp.SPLASH)
            startActivity(MainActivity::class.java)
        }
        super.onDestroy()
    }


}
