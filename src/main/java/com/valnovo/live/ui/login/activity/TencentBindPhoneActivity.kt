/*
 * Shows the stored user's avatar and a service agreement option that the user can switch on and
 * off. The agreement text carries a clickable span that only shows a toast with the clicked text.
 * A flag tracks whether the agreement is accepted. The title bar's right action does nothing.
 */
package com.valnovo.live.ui.login.activity

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.TextSpannableUtil
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.TitleBar
import com.valnovo.live.view.new_view.TitleBarClickListener

class TencentBindPhoneActivity : BaseActivity(), View.OnClickListener {
    private var agreementChecked = false

    override fun initView() {
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
            this, MyApplication.getInstance().avatar, findViewById<ImageView>(R.id.img_login_user_head)
            , R.mipmap.image_log_avatar
        )
        // Clicking the span shows whatever text the callback passes in a toast.
        TextSpannableUtil.addTextClick(
            findViewById<RadioButton>(R.id.rb_service_agreement), StringUtils.getString(R.string.yd_tk),
            R.color.black28
        ) { MyToast.show(this, it) }
    }

    override fun initListener() {
        // Reading the layout's initial state first keeps the flag and the button in step, so the
        // first click flips the correct value.
        agreementChecked = findViewById<RadioButton>(R.id.rb_service_agreement).isChecked
        findViewById<RadioButton>(R.id.rb_service_agreement).setOnClickListener(this)
        findViewById<TitleBar>(R.id.tl_bar).setClickListener(object : TitleBarClickListener() {
            override fun rightClick(view: TextView) {
            }
        })
    }

    override fun getInflaterLayout() = R.layout.activity_tencent_bind_app

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rb_service_agreement -> {
                // A RadioButton cannot be unchecked by clicking it, so the flag is flipped here
                // and written back to make it toggle both ways.
                agreementChecked = !agreementChecked
                findViewById<RadioButton>(R.id.rb_service_agreement).isChecked = agreementChecked
            }
        }
    }

    override fun isImmersionBarEnabled() = true

    override fun isResetStatsBarColor() = true
}
