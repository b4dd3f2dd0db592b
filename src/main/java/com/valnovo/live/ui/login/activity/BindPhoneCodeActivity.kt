/*
 * Customises the SecVerify one-key authorisation page as a LoginAdapter for binding a phone
 * number. onCreate hides the SDK's own body and title, inflates a custom layout into
 * containerView, then calls initOwnView to wire it up. The SDK's securityPhoneText,
 * agreementCheckbox and loginBtn stay hidden but are still read or driven from here: one-click
 * bind ticks the SDK checkbox and clicks the SDK button. A custom agreement radio gates that path,
 * and a tip dialog can tick it. Choosing another number starts TencentBindOtherPhoneActivity and
 * closes the SDK page.
 */
package com.valnovo.live.ui.login.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.login.util.OperatorUtils
import com.valnovo.live.ui.login.viewmodel.LoginViewModel
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.SharedPreUtil
import com.valnovo.live.utils.TextSpannableUtil
import com.mob.secverify.SecVerify
import com.mob.secverify.ui.component.LoginAdapter
import com.star.baselibrary.util.AppConfig

/**
 *  描述：手机号码一键绑定
 */
class BindPhoneCodeActivity : LoginAdapter(),View.OnClickListener {

    /**
     * Custom layout root; it is null until onCreate inflates it, so every later lookup goes
     * through it with safe calls.
     */
    private var contentView: View? = null
    /**
     * Created on first access from the activity's application, so it needs the SDK activity to be
     * attached by then.
     */
    internal val viewModel: LoginViewModel by lazy {ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application).create(LoginViewModel::class.java)}
    private var uuid = ""

    override fun onCreate() {
        super.onCreate()
        setImmTheme()//隐藏掉状态栏
        requestOrientation()
        // Only the SDK's default views are hidden; they still exist and are used by initOwnView
        // and oneKeyBindPhone.
        bodyView.visibility= View.GONE
        titlelayout.visibility= View.GONE
        // Inflated with no parent, so the MATCH_PARENT params passed to addView below set its
        // size.
        contentView = View.inflate(activity, R.layout.activity_tencent_bind_app, null)
        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        (containerView as LinearLayout).gravity = Gravity.CENTER
        // The getColor overload that takes a Theme exists only from API 23, so older devices keep
        // the default background.
        if (Build.VERSION.SDK_INT >= 23)
            containerView?.setBackgroundColor(activity.resources.getColor(R.color.transparent, null))
        containerView?.addView(contentView, params)
        // Must run after contentView is inflated and added, because it looks up all its views
        // through contentView.
        initOwnView()
    }

    private fun initOwnView() {
        contentView?.apply {
            findViewById<TextView>(R.id.tv_phone_number).text = ""
            // The SDK fills securityPhoneText on its own, so it is copied after 1000 ms on the
            // current thread's looper. The avatar check below reads it immediately instead.
            Handler().postDelayed({findViewById<TextView>(R.id.tv_phone_number).text = this@BindPhoneCodeActivity.securityPhoneText.text.toString()
            }, 1000L)
            // 本机号码与当前用户一致时显示用户头像，否则显示默认头像
            if (MyApplication.getInstance().phone == this@BindPhoneCodeActivity.securityPhoneText.text.toString()) {
                // Loads the stored avatar URL, falling back to image_log_avatar.
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(activity, MyApplication.getInstance().avatar,
                    findViewById<ImageView>(R.id.img_login_user_head), R.mipmap.image_log_avatar)
            } else {
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(activity, R.mipmap.image_log_avatar,
                    findViewById<ImageView>(R.id.img_login_user_head), R.mipmap.image_log_avatar)
            }
            SharedPreUtil.getInsatance().getBoolean(activity, "oneKeyLogin", true)
            // Binding runs only with the agreement radio ticked; otherwise the tip dialog asks the
            // user to accept first.
            findViewById<TextView>(R.id.tv_one_click_bind).setOnClickListener {
                if(this.findViewById<RadioButton>(R.id.rb_service_agreement).isChecked){
                    this@BindPhoneCodeActivity.oneKeyBindPhone()
                }else{
                    this@BindPhoneCodeActivity.showTipDialog()
                }
            }
            findViewById<TextView>(R.id.tv_other_phone_bind).setOnClickListener {
                activity?.startActivity(Intent(activity, TencentBindOtherPhoneActivity::class.java)
                    .putExtras(AppConfig.thirdLoginBundle))
                // The SDK page is closed after the new activity is started.
                SecVerify.finishOAuthPage()
            }
            // Label is the accept string followed by the carrier-specific term name, which may be
            // empty.
            findViewById<RadioButton>(R.id.rb_service_agreement).text = StringUtils.getString(R.string.accept) + getClickUrl()
            // Makes the getClickUrl text clickable in red_FF2D52. The callback gets the clicked
            // text, which is matched against the three term strings to choose the page, or an
            // empty url if none match.
            TextSpannableUtil.addTextClick(findViewById<RadioButton>(R.id.rb_service_agreement),
                getClickUrl(), R.color.red_FF2D52) {
                val url = when (it) {
                    StringUtils.getString(R.string.tk_yd) -> {
                        "https://wap.cmpassport.com/resources/html/contract.html"
                    }
                    StringUtils.getString(R.string.tk_lt) -> {
                        "https://ms.zzx9.cn/html/oauth/protocol2.html"
                    }
                    StringUtils.getString(R.string.tk_dx) -> {
                        "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl="
                    }
                    else -> ""
                }
                JsToJumpUtil.getInstance().JsTo(url,this.context,"",false)
            }
        }
    }

    //判断三大运营商分别获取隐私条款需要同意的链接
    private fun getClickUrl(): String {
        // Carrier types 1, 2 and 3 map to tk_yd, tk_lt and tk_dx; any other value gives an empty
        // string.
        return when (OperatorUtils.getCellularOperatorType()) {
            1 -> StringUtils.getString(R.string.tk_yd)
            2 -> StringUtils.getString(R.string.tk_lt)
            3 -> StringUtils.getString(R.string.tk_dx)
            else -> ""
        }
    }

    /**
     * Each resume re-ticks both the SDK checkbox and the custom radio, so returning from a term
     * page leaves them checked.
     */
    override fun onResume() {
        agreementCheckbox.isChecked = true
        contentView?.findViewById<RadioButton>(R.id.rb_service_agreement)?.isChecked=true
    }

    private fun requestOrientation() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR  //跟随传感器旋转
    }

    private fun setImmTheme() {
        //适配安卓全面屏，透明状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView = activity.window.decorView
            // Lets content draw under the status bar with a stable layout.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and up this replaces the flags set above with FULLSCREEN plus
                // LIGHT_STATUS_BAR, giving dark status bar icons.
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        containerView?.setFitsSystemWindows(false)
        if (Build.VERSION.SDK_INT >= 28) { // 刘海屏全屏显示
            val lp = activity.window.attributes
            // Allows the window to extend into a short-edge display cutout.
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            activity.window.attributes = lp
        }
    }

    override fun onClick(view: View?) {
    }

    private fun showTipDialog() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_tip, null)
        // BaseDialog.instance can be null, so the chain uses safe calls and the dialog is shown
        // only if it was built.
        val outTipDialog = BaseDialog.instance?.isCancelable(false)?.setLayoutView(view)
            ?.setWindow(0.86, 0.5)
            ?.setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_cancel))
            ?.setOnSureClickListener(view.findViewById<TextView>(R.id.tv_sure),
            object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    // Sure only ticks the radio and dismisses; the user must tap one-click bind
                    // again.
                    contentView?.findViewById<RadioButton>(R.id.rb_service_agreement)?.isChecked = true
                    dialog?.dismiss()
                }
            })
        if(outTipDialog!=null){
            outTipDialog.showCenter()
        }
    }

    private fun oneKeyBindPhone(){
        // The hidden SDK checkbox is ticked before its loginBtn is clicked, so the SDK flow starts
        // with agreement set. The custom radio is re-ticked afterwards.
        agreementCheckbox.isChecked = true
        loginBtn.performClick()
        contentView?.findViewById<RadioButton>(R.id.rb_service_agreement)?.isChecked=true
    }
}
