/*
 * Shows WeChat and QQ login buttons above an agreement checkbox whose text holds tappable user
 * agreement and privacy policy links. A button tap is first throttled. It then needs the box to be
 * ticked; if the box is not ticked, a dialog offers to tick it instead. The login result is
 * toasted when it is a String. It is then passed, together with a "weixin" or "qq" tag, to the
 * listener stored by `thirdLoginCallback`. If no listener is stored, only the toast happens.
 */
package com.valnovo.live.ui.login.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.login.util.ThirdLoginUtil
import com.valnovo.live.ui.login.util.ThirdType
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.TextSpannableUtil
import com.valnovo.live.view.new_view.BaseLinearLayout
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.StringUtils

class TencentView: BaseLinearLayout, View.OnClickListener {

    /**
     * Time in milliseconds of the last accepted button tap; 0 lets the first tap through.
     */
    private var clickTime = 0L

    /**
     * Receives the raw login result (account data or message string) and the platform tag.
     */
    private var thirdLoginResult: ((Any?, String) -> Unit)? = null

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, idAttr: Int): super(context, attrs, idAttr)

    /**
     * 是否勾选
     */
    val isCheck: () -> Boolean = {findViewById<CheckBox>(R.id.rb_service_agreement).isChecked}

    /**
     * 勾选设置
     */
    val setCheck: (Boolean) -> Unit = {bl: Boolean -> findViewById<CheckBox>(R.id.rb_service_agreement).isChecked = bl}

    override fun initView() {
        // The link texts are joined with a bar; the handler gets the tapped text and compares it
        // with the same strings to choose which protocol URL to open.
        TextSpannableUtil.addTextClick(findViewById(R.id.rb_service_agreement),
                "${StringUtils.getString(R.string.user_u_agreement)}" +
                        "|${StringUtils.getString(R.string.privacy_policy)}", R.color.red_FF2D52) {
            if (it == StringUtils.getString(R.string.user_u_agreement)) {
                //用户服务协议地址
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.regProtocol, context, "", false)
            } else if (it == StringUtils.getString(R.string.privacy_policy)) {
                //隐私协议
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.privacyProtocol, context, "", false)
            }
        }

    }

    override fun initListener() {
        // Both buttons share this view's `onClick`, which tells them apart by id.
        findViewById<TextView>(R.id.tv_wx_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_qq_login).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Throttling runs before the agreement check, so a tap rejected for the unticked box still
        // counts as accepted.
        if(!isSureClick()) return
        when(v?.id) {
            R.id.tv_wx_login -> {
                // Login does not start until the box is ticked; the dialog ticks it but does not
                // start login.
                if (!isCheck.invoke()) {
                    showTipDialog()
                    return
                }
                ThirdLoginUtil.get().login(context, ThirdType.WECHAT){
                    if (it is String) {
                        MyToast.show(context, it)
                    }
                    // Runs for both success and failure, so the receiver must check whether the
                    // value is a String.
                    thirdLoginResult?.invoke(it, "weixin")
                }
            }
            R.id.tv_qq_login -> {
                if (!isCheck.invoke()) {
                    showTipDialog()
                    return
                }
                ThirdLoginUtil.get().login(context, ThirdType.QQ){
                    if (it is String) {
                        MyToast.show(context, it)
                    }
                    thirdLoginResult?.invoke(it, "qq")
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; results from taps made before this call are only toasted.
     */
    fun thirdLoginCallback(listener: (Any?, String) -> Unit) {
        this.thirdLoginResult = listener
    }

    fun wxViewVisible() {
        findViewById<TextView>(R.id.tv_wx_login).visibility = View.VISIBLE
    }

    fun qqViewVisible() {
        findViewById<TextView>(R.id.tv_qq_login).visibility = View.VISIBLE
    }

    /**
     * INVISIBLE hides the button but keeps its space in the layout.
     */
    fun wxViewInVisible() {
        findViewById<TextView>(R.id.tv_wx_login).visibility = View.INVISIBLE
    }

    fun qqViewInVisible() {
        findViewById<TextView>(R.id.tv_qq_login).visibility = View.INVISIBLE
    }

    /**
     * Replaces the checkbox text and its links; `regular` names the tappable parts.
     */
    fun setAgreement(text: String, regular: String, callback: (String) -> Unit) {
        findViewById<CheckBox>(R.id.rb_service_agreement).text = text
        TextSpannableUtil.addTextClick(findViewById(R.id.rb_service_agreement), regular, R.color.red_FF2D52) {
            // The caller's callback runs first for every tapped part; only the two known texts
            // also open a protocol page.
            callback.invoke(it)
            if (it == StringUtils.getString(R.string.user_u_agreement)) {
                //用户服务协议地址
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.regProtocol, context, "", false)
            } else if (it == StringUtils.getString(R.string.privacy_policy)) {
                //隐私协议
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.privacyProtocol, context, "", false)
            }
        }
    }

    private fun showTipDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_login_tip, null)
        // If the shared instance or any builder step returns null, the chain stops and no dialog
        // is shown.
        BaseDialog.instance?.
        isCancelable(false)?.
        setLayoutView(view)?.
        setWindow(0.86, 0.45)?.
        setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_cancel))?.
        setOnSureClickListener(view.findViewById(R.id.tv_sure), object : BaseDialog.OnSureClickListener{
            override fun onClick(dialog: Dialog?) {
                // Confirming only ticks the box, so the user must tap a login button again.
                setCheck.invoke(true)
                dialog?.dismiss()
            }
        })?.showCenter()
    }

    /**
     * 点击过滤
     */
    private fun isSureClick() : Boolean {
        // Example: an accepted tap at 1000 ms and a tap at 2200 ms give 1200 < 1500, so the second
        // tap is rejected.
        if (System.currentTimeMillis() - clickTime < 1500) {
            MyToast.show(context, com.blankj.utilcode.util.StringUtils.getString(R.string.not_repeat_the_click))
            return false
        }
        // Updated only on accepted taps, so a tap at 2600 ms (1600 after 1000) passes.
        clickTime = System.currentTimeMillis()
        return true
    }



    /**
     * Supplies the layout resource this view shows.
     */
    override fun setContentView(): Int {
        return R.layout.view_tencent_login
    }
}
