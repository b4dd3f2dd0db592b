/*
 * Shows a status panel whose icon, title, subtitle and up to two buttons are chosen from the
 * current payStats value. The host sets payStats, auditFailureText and payStatsResult on the view.
 * initView then maps that state to images, strings, visibilities and button styling, reading the
 * fields only at the moment it runs. initListener sends both buttons to onClick, which branches on
 * payStats again and either forwards the tap to payStatsResult or closes activities. A touch
 * listener on tv_i_know changes only its text colour while pressed and leaves the click to
 * onClick.
 */
package com.valnovo.live.view.new_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.ui.live.activity.AnchorApplicationAgreeActivity
import com.valnovo.live.utils.AppManager

/**
 * The class is both the view and its own click listener, so onClick receives taps from both
 * buttons set up in initListener and tells them apart by view id.
 */
class PayStatsView : BaseLinearLayout, View.OnClickListener {
    /**
     * Receiver for button actions. Every call on it uses ?., so while it is null a tap on a
     * forwarding button does nothing beyond any colour change from the touch listener.
     */
    var payStatsResult: PayStatsResult?=null
    /**
     * Nullable state that drives initView, the touch listener and onClick. OTHER matches no named
     * branch, so it and null land in the else branches: all five views are hidden and taps do
     * nothing.
     */
    var payStats: PayStats? =PayStats.OTHER
    /**
     * Used only as the subtitle in the AUDIT_FAILURE branch. initView copies it into the TextView,
     * so an assignment made after initView runs is not shown until initView runs again.
     */
    var auditFailureText=""

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each branch sets the visibility of every view it touches, because the same views keep
     * whatever a previous run left. For example, after PAYMENT_FAILED shows tv_restart_do, a later
     * UNDER_REVIEW run must set it back to GONE. The main button gets one of two looks:
     * bg_i_know_textcolor text on bg_i_know_style, or black28 text on bg_i_know_light_style. The
     * six states given the first look are exactly the ones listed for ACTION_DOWN in initListener.
     */
    override fun initView() {
        // The else branch hides the icon, so it is made visible again first; each named branch
        // then only swaps its image.
        findViewById<ImageView>(R.id.img_stats).visibility = View.VISIBLE
        when (payStats) {
            PayStats.UNDER_REVIEW -> {//审核中
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_befault_shz)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                // The home_real_name_shenhzhong string with an ellipsis character appended; both
                // LIVE_UNION_UNDER_REVIEW states build the same title.
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.home_real_name_shenhzhong) + "…"
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.wait_for_administrator)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.refresh)
                // Together with bg_i_know_style this is the first button look; the touch listener
                // turns this text white while the button is pressed.
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_style)
            }
            PayStats.AUDIT_FAILURE -> {//审核失败
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_befault_shs)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.your_review_failed)
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                // This is the only branch whose subtitle comes from a field rather than a string
                // resource, so it shows whatever auditFailureText held when initView ran.
                findViewById<TextView>(R.id.tv_subtitle).text = auditFailureText
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.i_known)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_style)
            }
            PayStats.PAYMENT_FAILED -> {//支付失败
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_befault_zfsb)
                // There is no title in this state; the subtitle alone carries the message.
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.reselect_payment)
                // tv_restart_do is shown only in this branch and in PAY_SUCCESS, and these are the
                // only two states onClick handles for that button; here it routes to
                // payStatsResult.rePay.
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_restart_do).text = StringUtils.getString(R.string.repay)
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.i_known)
                // Second button look: black28 text on bg_i_know_light_style. On press the touch
                // listener sets black28 again, so the colour does not visibly change.
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.black28))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            PayStats.ALIPAY_BINDING_FAILED -> {//支付宝绑定失败
                // Reuses the payment-failure icon. Unlike PAYMENT_FAILED there is no second
                // button, and a tap on tv_i_know closes activities instead of calling the
                // callback.
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_befault_zfsb)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.alipay_binding_failed)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.i_known)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.black28))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            // The SUCCESSFUL_REVIEW states share an icon and title but differ in the button. This
            // one is labelled to_pay and onClick calls goPay. IS_STORE and UNPAY are labelled
            // i_known, use the light look, and onClick closes the screen.
            PayStats.SUCCESSFUL_REVIEW -> {//审核成功(去支付)
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_befault_shcg)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.congratulations_you)
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.audit_passed)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.to_pay)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_style)
            }
            PayStats.SUCCESSFUL_REVIEW_IS_STORE -> {//审核成功
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_befault_shcg)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.congratulations_you)
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.audit_passed)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.i_known)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.black28))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            PayStats.SUCCESSFUL_REVIEW_UNPAY -> {//审核成功，未支付
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_befault_shcg)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.congratulations_you)
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                // UNPAY differs from IS_STORE only in this subtitle, please_wait_audit; both have
                // the same closing button.
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.please_wait_audit)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.i_known)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.black28))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            PayStats.PAY_SUCCESS -> {//支付成功
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_befault_zfcg)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.successful_payment_this)
                // The second button here is labelled my_window and onClick sends it to
                // payStatsResult.myShopWindow, while the main button calls iKnow.
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_restart_do).text = StringUtils.getString(R.string.my_window)
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.i_known)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.black28))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            // Counterpart of ALIPAY_BINDING_FAILED with the icon_befault_zfcg image; its single
            // i_known button also closes the screen.
            PayStats.ALIPAY_BINDING_SUCCESS -> {//绑定支付宝成功
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_befault_zfcg)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.alipay_binding_success)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.i_known)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.black28))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            // Same texts as SUCCESSFUL_REVIEW except for the button label complete. Tapping it
            // closes the screen instead of calling goPay, although it uses the first look.
            PayStats.LIVE_OPEN_SUCCESS -> {//直播开通成功
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_befault_shcg)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.congratulations_you)
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.audit_passed)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.complete)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_style)
            }
            // Single i_known button in the light look; onClick closes the screen, as for
            // LIVE_OPEN_SUCCESS.
            PayStats.LIVE_SUCCESSFUL_APPLY_TO_OPEN_STORE -> {//申请开通直播提交成功
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_befault_shcg)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.congratulations_you)
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.live_information_submitted_successfully)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.i_known)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.black28))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            // This state, LIVE_UNION_DENY and LIVE_UNION_UNDER_REVIEW hide both buttons and leave
            // a panel with nothing to tap. Their _WITH_BUTTONS variants show the same icon and
            // texts plus one button.
            PayStats.LIVE_UNION_APPROVAL -> {//公会同意
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_guild_application)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.congratulations_successful_application)
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.have_live_broadcast)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                // With the button hidden, onClick never receives a tap for this state, and it has
                // no onClick case either.
                findViewById<TextView>(R.id.tv_i_know).visibility = View.GONE
            }
            PayStats.LIVE_UNION_APPROVAL_WITH_BUTTONS -> {//公会同意,去支付
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_guild_application)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.congratulations_successful_application)
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.have_live_broadcast)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                // Labelled to_pay with the first look; onClick treats it like SUCCESSFUL_REVIEW
                // and calls goPay.
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.to_pay)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_style)
            }
            PayStats.LIVE_UNION_DENY -> {//公会拒绝
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_guild_failure)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.audit_failed)
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.rejected_contact)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.GONE
            }
            PayStats.LIVE_UNION_DENY_WITH_BUTTONS -> {//公会拒绝，我知道了
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_guild_failure)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.audit_failed)
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.rejected_contact)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                // Unlike the other i_known buttons that close the screen, onClick forwards this
                // one to payStatsResult.iKnow.
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.i_known)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.black28))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            PayStats.LIVE_UNION_UNDER_REVIEW -> {//公会审核中
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_guild_audit)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.home_real_name_shenhzhong) + "…"
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.wait_guild_review)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.GONE
            }
            PayStats.LIVE_UNION_UNDER_REVIEW_WITH_BUTTONS -> {//公会审核中，刷新
                findViewById<ImageView>(R.id.img_stats).setImageResource(R.mipmap.icon_guild_audit)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).text = StringUtils.getString(R.string.home_real_name_shenhzhong) + "…"
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle).text = StringUtils.getString(R.string.wait_guild_review)
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.VISIBLE
                // Same refresh button as UNDER_REVIEW; onClick calls payStatsResult.refresh for
                // both.
                findViewById<TextView>(R.id.tv_i_know).text = StringUtils.getString(R.string.refresh)
                findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(R.drawable.bg_i_know_style)
            }
            else -> {//其他
                // Reached for OTHER, null and any PayStats value not listed above. All panel
                // content is hidden, including the icon made visible at the top.
                findViewById<ImageView>(R.id.img_stats).visibility = View.GONE
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_subtitle).visibility = View.GONE
                findViewById<TextView>(R.id.tv_i_know).visibility = View.GONE
                findViewById<TextView>(R.id.tv_restart_do).visibility = View.GONE
            }
        }
    }

    /**
     * Both buttons go to this view's onClick. The touch listener on tv_i_know is added on top and
     * only recolours the text. It reads payStats on every event, so it follows state changes even
     * when initView has not run again.
     */
    override fun initListener() {
        findViewById<TextView>(R.id.tv_i_know).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_restart_do).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_i_know).setOnTouchListener { _, event ->
            when (event.action) {
                // While the button is pressed or a finger is dragging, the six first-look states
                // get white text and every other state gets black28.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    if (payStats in listOf(PayStats.UNDER_REVIEW, PayStats.AUDIT_FAILURE, PayStats.SUCCESSFUL_REVIEW, PayStats.LIVE_OPEN_SUCCESS, PayStats.LIVE_UNION_APPROVAL_WITH_BUTTONS, PayStats.LIVE_UNION_UNDER_REVIEW_WITH_BUTTONS)
                    ) {
                        findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.white))
                    } else {
                        findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.black28))
                    }
                }
                else -> {
                    // On release or cancel, only these five states are reset to black28; every
                    // other state keeps the colour the press set. Example: UNDER_REVIEW turns
                    // white on press and returns to black28 on release.
                    if (payStats in listOf(PayStats.UNDER_REVIEW, PayStats.AUDIT_FAILURE, PayStats.SUCCESSFUL_REVIEW, PayStats.SUCCESSFUL_REVIEW_IS_STORE, PayStats.PAY_SUCCESS)
                    ) {
                        findViewById<TextView>(R.id.tv_i_know).setTextColor(resources.getColor(R.color.black28))
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the TextView still processes it and
            // the click listener set above still fires.
            false
        }
    }

    /**
     * Branches first by view id and then by payStats. A null view or any other id falls through
     * with no action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_restart_do -> {
                when (payStats) {
                    PayStats.PAYMENT_FAILED -> {
                        // PAYMENT_FAILED and PAY_SUCCESS are the only states in which initView
                        // shows tv_restart_do, so these two cases cover every visible state of
                        // that button.
                        payStatsResult?.rePay()
                    }
                    PayStats.PAY_SUCCESS -> {
                        payStatsResult?.myShopWindow()
                    }
                    else -> {}
                }
            }
            R.id.tv_i_know -> {
                when (payStats) {
                    // Every state in which initView leaves tv_i_know visible has a case below.
                    // States with a hidden button, OTHER and null reach the empty else.
                    PayStats.UNDER_REVIEW, PayStats.LIVE_UNION_UNDER_REVIEW_WITH_BUTTONS -> {
                        payStatsResult?.refresh()
                    }
                    PayStats.AUDIT_FAILURE, PayStats.LIVE_UNION_DENY_WITH_BUTTONS, PayStats.PAYMENT_FAILED, PayStats.PAY_SUCCESS -> {
                        payStatsResult?.iKnow()
                    }
                    PayStats.ALIPAY_BINDING_FAILED, PayStats.SUCCESSFUL_REVIEW_IS_STORE, PayStats.SUCCESSFUL_REVIEW_UNPAY, PayStats.ALIPAY_BINDING_SUCCESS, PayStats.LIVE_OPEN_SUCCESS, PayStats.LIVE_SUCCESSFUL_APPLY_TO_OPEN_STORE -> {
                        // Closes the screen without the callback. AnchorApplicationAgreeActivity
                        // is passed to AppManager's finishActivity, and then the hosting context
                        // is also finished when it is an Activity. A view created with a
                        // non-Activity context, such as a ContextThemeWrapper, skips that second
                        // step.
                        AppManager.getInstance().finishActivity(AnchorApplicationAgreeActivity::class.java)
                        if (context is Activity) {
                            (context as Activity).finish()
                        }
                    }
                    PayStats.SUCCESSFUL_REVIEW, PayStats.LIVE_UNION_APPROVAL_WITH_BUTTONS -> {
                        // Both states labelled to_pay in initView end up here and call goPay.
                        payStatsResult?.goPay()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The layout handed to BaseLinearLayout. It must contain img_stats, tv_main_title,
     * tv_subtitle, tv_restart_do and tv_i_know, because every lookup above uses its result without
     * a null check.
     */
    override fun setContentView(): Int {
        return  R.layout.view_pay_stats
    }
}
