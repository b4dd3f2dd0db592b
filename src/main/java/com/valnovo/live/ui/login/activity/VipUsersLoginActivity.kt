/*
 * Replaces the one-tap phone login page of the SecVerify SDK with a custom layout and adds other
 * ways to sign in. onCreate hides the SDK's own body and title, then inflates the custom view into
 * the SDK's container. The SDK's hidden widgets stay in use: the masked number is read from
 * securityPhoneText, and login runs by ticking agreementCheckbox and clicking loginBtn. The custom
 * TencentView checkbox decides whether one-tap login may start. Third-party sign-in sends profile
 * fields to the server, and a successful result is posted on EventBus as a THIRD_LOGIN event.
 */
package com.valnovo.live.ui.login.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.sharesdk.framework.PlatformDb
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.LoginNetObserver
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.entity.response.User
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.login.util.OperatorUtils
import com.valnovo.live.ui.login.view.TencentView
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.SharedPreUtil
import com.valnovo.live.view.new_view.MyToast
import com.mob.secverify.SecVerify
import com.mob.secverify.ui.component.LoginAdapter
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.AppConfig
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class VipUsersLoginActivity : LoginAdapter(), View.OnClickListener {
    private var contentView: View? = null
    /**
     * Built straight from the factory rather than through a ViewModelStore, so the instance lives
     * only as long as this adapter object.
     */
    internal val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
            .create(LoginViewModel::class.java)
    }
    /**
     * Holds the unionid from the most recent third-party callback; each new callback overwrites
     * it.
     */
    private var uuid = ""
    
    override fun onCreate() {
        super.onCreate()
        setImmTheme()
        requestOrientation()
        // Only hidden, not removed; the SDK's phone text, checkbox and login button are still read
        // and driven from the custom view.
        bodyView.visibility = View.GONE
        titlelayout.visibility = View.GONE
        // The custom layout is inflated into the SDK's container and fills it, centered.
        contentView = View.inflate(activity, R.layout.activity_vip_users_login, null)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        (containerView as LinearLayout).apply { this.gravity = Gravity.CENTER }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The getColor overload that takes a theme exists only from API 23; on older versions
            // the container keeps its default background.
            containerView?.setBackgroundColor(activity.resources.getColor(R.color.transparent, null))
        }
        containerView?.addView(contentView, params)
        initOwnView()
    }

    private fun initOwnView() {
        contentView?.apply {
            findViewById<TextView>(R.id.tv_phone_number).text = ""
            // The masked number is read from the SDK's own view once it has been filled in
            Handler().postDelayed({
                findViewById<TextView>(R.id.tv_phone_number).text = securityPhoneText.text.toString()
                // The stored avatar is shown only when the app's saved phone string equals the
                // SDK's displayed text exactly; any other value falls back to the default image.
                if (MyApplication.getInstance().phone == securityPhoneText.text.toString()) {
                    GlideUtil.getInstance().loadRoundUrlNoDefaultImg(activity, MyApplication.getInstance().avatar, findViewById(R.id.img_login_user_head), R.mipmap.image_log_avatar)
                } else {
                    GlideUtil.getInstance().loadRoundUrlNoDefaultImg(activity, R.mipmap.image_log_avatar, findViewById(R.id.img_login_user_head), R.mipmap.image_log_avatar)
                }
            }, 1000)
            // The flag defaults to true when it was never saved, so the "last time" badge shows on
            // first use.
            val string = SharedPreUtil.getInsatance().getBoolean(activity, "oneKeyLogin", true)
            findViewById<ImageView>(R.id.img_last_time).visibility = if (string) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_one_click_login).setOnClickListener {
                // One-tap login starts only when the custom agreement box is ticked; otherwise a
                // dialog asks the user to accept first.
                if (findViewById<TencentView>(R.id.tv_tencent).isCheck()) {
                    oneKeyLogin()
                }else{
                    showTipDialog()
                }
            }
            findViewById<TextView>(R.id.tv_other_phone_login).setOnClickListener {
                activity?.apply {
                    if (!AppConfig.thirdLogin) {
                        startActivity(Intent(this, LoginModulePasswordActivity::class.java))
                    }else{
                        if(AppConfig.thirdLoginBundle==null){
                            startActivity(Intent(this, TencentBindOtherPhoneActivity::class.java))
                        }else{
                            startActivity(Intent(this, TencentBindOtherPhoneActivity::class.java))
                        }
                    }
                }
                // The SDK page is closed after the chosen activity starts, whichever branch ran.
                SecVerify.finishOAuthPage()
            }
            findViewById<TencentView>(R.id.tv_tencent).thirdLoginCallback { platform, type ->
                if (platform is PlatformDb) {
                    // Gender "0" becomes "1" and any other value, null included, becomes "2"; for
                    // "qq" the openid is the platform user id, for other types it is the stored
                    // "openid" field.
                    val data = mapOf(
                        "gender" to if (platform.userGender == "0") "1" else "2",
                        "type" to type,
                        "openid" to if ("qq" == type) platform.userId else platform.get("openid"),
                        "nickname" to platform.userName,
                        "avatar" to platform.userIcon,
                        "uuid" to platform.get("unionid")
                    )
                    uuid = platform.get("unionid")
                    thirdLogin(data,activity)
                }
            }
            // With the thirdLogin flag set, both third-party buttons are hidden, so the user can
            // reach only the one-tap and other-phone paths.
            if (AppConfig.thirdLogin){
                findViewById<TencentView>(R.id.tv_tencent).qqViewInVisible()
                findViewById<TencentView>(R.id.tv_tencent).wxViewInVisible()
            }
            // The shown text is the accept string plus the current operator's agreement name; a
            // tapped name is mapped back to its page, and an unmatched name opens an empty URL.
            findViewById<TencentView>(R.id.tv_tencent).setAgreement(StringUtils.getString(R.string.accept)+clickUrl,clickUrl) { serviceName ->
                var url = when (serviceName) {
                    StringUtils.getString(R.string.tk_yd) -> "https://wap.cmpassport.com/resources/html/contract.html"
                    StringUtils.getString(R.string.tk_lt) -> "https://ms.zzx9.cn/html/oauth/protocol2.html"
                    StringUtils.getString(R.string.tk_dx) -> "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl="
                    else -> ""
                }
                JsToJumpUtil.getInstance().JsTo(url, context, "", false)
            }
        }
    }


    private val clickUrl:String get() {
        // Recomputed on every read; codes 1, 2 and 3 choose the three agreement names, and any
        // other code yields an empty string.
        var operatorNumber = OperatorUtils.getCellularOperatorType()
        return when (operatorNumber) {
            1 -> StringUtils.getString(R.string.tk_yd)
            2 -> StringUtils.getString(R.string.tk_lt)
            3 -> StringUtils.getString(R.string.tk_dx)
            else -> ""
        }
    }
    
    override fun onClick(v: View?) {
    }
    
    override fun onResume() {
        // Both checkboxes are ticked again every time the page resumes, so an unticked box does
        // not persist across pauses.
        agreementCheckbox.isChecked=true
        contentView?.findViewById<TencentView>(R.id.tv_tencent)?.setCheck?.invoke(true)
    }
    
    private fun requestOrientation() {
        // The page follows the sensor, whatever orientation the host activity declared.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
    
    private fun setImmTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var decorView = activity.window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23+ this replaces the flags set above, dropping LAYOUT_STABLE and adding
                // dark status-bar icons.
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
        containerView?.fitsSystemWindows = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = activity.window.attributes
            // On API 28+ content may extend into the display cutout along the short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            activity.window.attributes = lp
        }
    }
    
    private fun showTipDialog(){
        val simpleTriplet = LayoutInflater.from(activity).inflate(R.layout.dialog_login_tip, null)
        // The chain uses safe calls, so nothing is shown if BaseDialog.instance is null; the
        // dialog cannot be dismissed by back or outside taps.
        BaseDialog.instance?.isCancelable(false)
            ?.setLayoutView(simpleTriplet)
            ?.setWindow(0.86,0.5)
            ?.setOnCancelClickListener(simpleTriplet.findViewById<TextView>(R.id.tv_cancel))
            ?.setOnSureClickListener(simpleTriplet.findViewById<TextView>(R.id.tv_sure),object : BaseDialog.OnSureClickListener{
                // Confirming only ticks the agreement box and closes the dialog; the user must tap
                // one-click login again.
                override fun onClick(dialog: Dialog?) {
                    contentView?.findViewById<TencentView>(R.id.tv_tencent)?.setCheck?.invoke(true)
                    dialog?.dismiss()
                }
            })
            ?.showCenter()
    }

    private fun oneKeyLogin(){
        // The SDK's own checkbox is ticked before the click so its hidden login button accepts it;
        // the custom box is then kept in step.
        agreementCheckbox.isChecked=true
        loginBtn.performClick()
        contentView?.findViewById<TencentView>(R.id.tv_tencent)?.setCheck?.invoke(true)
    }

    /**
     * The context is used only for error toasts; the result reaches the rest of the app through
     * the posted event, and the disposable is not kept.
     */
    private fun thirdLogin(data:Map<String,Any?>,c:Context){
        var instance  = AppApiService.getInstance()
        instance.otherLogin(
            data,
            object : LoginNetObserver<BaseResponse<User>>(activity, false) {
                override fun onSuccess(entity: BaseResponse<User>) {
                    val massageEvent = MassageEvent<User>()
                    massageEvent.msg = massageEvent.THIRD_LOGIN
                    massageEvent.data = entity.data
                    EventBus.getDefault().post(massageEvent)
                }

                override fun disposable(disposable: Disposable) {}
                override fun onError(code: Int, msg: String) {
                    MyToast.show(c, msg)
                }
            })
    }
    
}
