/*
 * Shows the state of an anchor application on the pv_stats view and lets the user pay for it or
 * leave. On start it asks AnchorApplicationViewModel for the anchor status. Each non-null result
 * is saved in SharedPreUtil under "anchor_stats" and then read back by anchorStatsCheck, which
 * maps the integer code to a PayStats value and redraws the view. Buttons on the view either
 * re-request the status, open the payment dialog or exit. A chosen payment channel goes to
 * AuditPaymentViewModel, whose Alipay data is handed to MyALipayUtils.
 */
package com.valnovo.live.ui.live.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.pay.MyALipayUtils
import com.valnovo.live.ui.activity.MainActivity
import com.valnovo.live.ui.live.viewmodel.AnchorApplicationViewModel
import com.valnovo.live.ui.live.viewmodel.AuditPaymentViewModel
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.utils.Router
import com.valnovo.live.utils.SharedPreUtil
import com.valnovo.live.view.new_view.PayStats
import com.valnovo.live.view.new_view.PayStatsResult
import com.valnovo.live.view.new_view.TitleBarClickListener
import com.valnovo.live.view.new_view.statsRefresh
import kotlinx.android.synthetic.main.activity_review_payment_interface.*

class AuditAnchorStatsActivity : BaseActivity() {

  // lazy keeps one instance per activity object; create() is called directly on the factory rather
  // than through a ViewModelStore.
  internal val viewModel by lazy {
    ViewModelProvider.AndroidViewModelFactory.getInstance(application)
      .create(AuditPaymentViewModel::class.java)
  }

  internal val anchorViewModel by lazy {
    ViewModelProvider.AndroidViewModelFactory.getInstance(application)
      .create(AnchorApplicationViewModel::class.java)
  }

  override fun getInflaterLayout(): Int {
    return R.layout.activity_review_payment_interface
  }

  override fun initView() {
    // Each emitted value is passed as is to toALiPay, so the Alipay flow starts once per emission.
    viewModel.mAliPayLiveData.observe(this, Observer {
      MyALipayUtils.ALiPayBuilder().build().toALiPay(this, it)
    })
    // The request goes out before the observer is attached; LiveData hands its latest value to a
    // new observer once the activity is started, so an early result still arrives.
    anchorViewModel.getAnchorStats()
    anchorViewModel.allLiveData.observe(this, Observer {
      // A null result changes neither the stored code nor the view.
      if (it == null)
        return@Observer
      // Persist the anchor application state, then update the view from it
      SharedPreUtil.getInsatance().put(this@AuditAnchorStatsActivity, "anchor_stats", it.type)
      anchorStatsCheck()
    })
  }

  /** 主播申请*/
  private fun anchorStatsCheck() {
    // The code is read back from preferences rather than taken from it.type, so the value just
    // stored is the one shown. For example, 5 gives UNDER_REVIEW, while an unlisted code such as 6
    // leaves payStats as it was.
    when (SharedPreUtil.getInsatance().getInt(this@AuditAnchorStatsActivity, "anchor_stats")) {
      // Code 1 opens the auth screen with isApplyAnchor set to true instead of showing a state.
      1 -> {
        val bundle = Bundle()
        bundle.putBoolean("isApplyAnchor", true)
        // super.finish() skips the override, so the auth screen stays on top.
        Router.toAuthActivity(this@AuditAnchorStatsActivity, bundle)
        super.finish()
      }

      2, 5 -> pv_stats.payStats = PayStats.UNDER_REVIEW


      3, 10 -> pv_stats.payStats = PayStats.AUDIT_FAILURE

      4, 9 -> pv_stats.payStats = PayStats.LIVE_UNION_APPROVAL

      // For codes 7, 8 and 12 the apply-anchor type chooses between the variant with buttons and
      // the plain one.
      7 -> {
        if (AppStatsUtil.getApplyAnchorType())
          pv_stats.payStats = PayStats.LIVE_UNION_UNDER_REVIEW_WITH_BUTTONS
        else
          pv_stats.payStats = PayStats.LIVE_UNION_UNDER_REVIEW


      }
      8 -> {
        if (AppStatsUtil.getApplyAnchorType())
          pv_stats.payStats = PayStats.LIVE_UNION_DENY_WITH_BUTTONS
        else
          pv_stats.payStats = PayStats.LIVE_UNION_DENY
      }
      11 -> pv_stats.payStats = PayStats.SUCCESSFUL_REVIEW_UNPAY
      12 -> {
        if (AppStatsUtil.getApplyAnchorType())
          pv_stats.payStats = PayStats.LIVE_UNION_APPROVAL_WITH_BUTTONS
        else
          pv_stats.payStats = PayStats.LIVE_UNION_APPROVAL
      }

      13 -> pv_stats.payStats = PayStats.LIVE_SUCCESSFUL_APPLY_TO_OPEN_STORE
    }
    // Runs for every code, including unlisted ones and code 1 after the activity has begun
    // finishing.
    pv_stats.statsRefresh()
  }

  override fun initListener() {
    pv_stats.payStatsResult = object : PayStatsResult {
      override fun complete() {

      }

      // The new result comes back through the allLiveData observer, which stores it and redraws.
      override fun refresh() {
        anchorViewModel.getAnchorStats()
      }

      override fun iKnow() {
        finish()
      }

      // goPay and rePay open the same dialog, so a first payment and a retry take one path.
      override fun goPay() {
        showPayDialog()
      }

      override fun rePay() {
        showPayDialog()
      }

      override fun myShopWindow() {
        gotoActivity(GoodsShopWindowActivity::class.java)

      }

    }

    // Closing from the title bar goes through the overridden finish, so it also opens the next
    // screen.
    tb_bar.setClickListener(object : TitleBarClickListener() {
      override fun rightClick(view: TextView) {
        finish()

      }

    })
  }

  override fun isResetStatsBarColor(): Boolean {
    return true
  }

  //支付弹窗
  internal fun showPayDialog() {
    // Inflated without a parent because BaseDialog receives the view through setLayoutView.
    @SuppressLint("InflateParams") val view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_stats, null)
    // If BaseDialog.instance is null, the safe calls skip the whole chain and no dialog is shown.
    // Each payment button sends its own channel key to getPayData and then dismisses the dialog.
    BaseDialog.instance
      ?.isCancelable(true)
      ?.setLayoutView(view)
      ?.setWindow(1.0, 0.0)
      ?.setOnClickListener(view.findViewById(R.id.tv_wechat_pay), object : BaseDialog.OnClickListener {
        override fun onClick(view: View, dialog: Dialog?) {
          viewModel.getPayData("wxpay_app", this@AuditAnchorStatsActivity)
          dialog?.dismiss()
        }
      })
      ?.setOnClickListener(view.findViewById(R.id.tv_alipay), object : BaseDialog.OnClickListener {
        override fun onClick(view: View, dialog: Dialog?) {
          viewModel.getPayData("alipay_app", this@AuditAnchorStatsActivity)
          dialog?.dismiss()
        }
      })
      ?.setOnCancelClickListener(view.findViewById(R.id.img_close))
      ?.showBottom()
  }

  // Back is routed through finish() instead of the default so that it opens the next screen too.
  override fun onBackPressed() {
    finish()
  }

  override fun finish() {
    // These exit paths start another screen first: iKnow, the title bar and back.
    if (AppStatsUtil.getApplyAnchorType())
      // The same AppStatsUtil flag that picks the button variants for codes 7, 8 and 12 decides
      // the destination here.
      startActivity(GoodsShopWindowActivity::class.java)
    else
      startActivity(MainActivity::class.java)
    super.finish()
  }


}
