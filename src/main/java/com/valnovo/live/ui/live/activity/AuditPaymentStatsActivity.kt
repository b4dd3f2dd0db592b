/*
 * Shows the payment state of opening a goods shop window and lets the user pay. mStats starts from
 * the "stats" extra, and viewRefresh maps it to a PayStats value and sets the title from what
 * statsRefresh returns. A refresh re-requests the status, and the shop value that comes back is
 * turned into an mStats code. An opened shop instead records its status in MyApplication and moves
 * to the goods shop window. A MessageEvent with flag "chortcutCallback" either re-fetches the
 * status or marks the payment as failed.
 */
package com.valnovo.live.ui.live.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.pay.MyALipayUtils
import com.valnovo.live.ui.enum_.ShopEnum
import com.valnovo.live.ui.live.viewmodel.AuditPaymentViewModel
import com.valnovo.live.view.new_view.PayStats
import com.valnovo.live.view.new_view.PayStatsResult
import com.valnovo.live.view.new_view.statsRefresh
import com.star.baselibrary.base.BaseEvent
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.interf.MessageEvent
import kotlinx.android.synthetic.main.activity_review_payment_interface.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 开店支付-商品橱窗*/
class AuditPaymentStatsActivity : BaseActivity(), IEventBus {

  /**
   * Code 6 is never set by the observer or by the event handler, so it can only come from the
   * extra.
   */
  private var mStats = 4 // 0 等待审核、1 审核失败、2 支付失败、3 审核成功、4 支付成功  5 其他
  private val viewModel by lazy {
    ViewModelProvider.AndroidViewModelFactory.getInstance(application)
      .create(AuditPaymentViewModel::class.java)
  }

  override fun parseInt(bundle: Bundle?) {
    // A null bundle or a missing key both give 4, so the screen starts as PAY_SUCCESS.
    mStats = bundle?.getInt("stats", 4) ?: 4
  }

  override fun getInflaterLayout(): Int {
    return R.layout.activity_review_payment_interface
  }

  override fun initView() {
    // Draws the state from the extra before any server answer arrives.
    viewRefresh()
    viewModel.mLiveDataStats.observe(this, Observer {
      // If no branch matches, including a null emission, mStats keeps its old value but the view
      // is still redrawn. AUDIT_FAILURE and APPLY_FAILURE_REFUSE both map to 1.
      when (it?.shop) {
        ShopEnum.AUDIT_FAILURE.stats() -> mStats = 1
        ShopEnum.SUCCESSFULLY_OPENED.stats() -> { //已开通情况下，直接登录后进去
          MyApplication.getInstance().shopStats = it.shop!!
          gotoActivity(GoodsShopWindowActivity::class.java)
          finish()
        }
        ShopEnum.SUCCESSFUL_APPLICATION_WITHOUT_PAYMENT.stats() -> mStats = 3
        ShopEnum.SUCCESSFUL_APPLICATION_PENDING_REVIEW.stats(), ShopEnum.NOT_REVIEWED_PENDING_PAYMENT.stats()-> mStats = 0
        ShopEnum.APPLY_FAILURE_REFUSE.stats() -> mStats = 1
        ShopEnum.UNKNOWN_MISTAKE.stats() -> mStats = 5
      }
      // Set on every emission and blank when msg is missing; it is set before viewRefresh so that
      // the redraw can use it.
      pv_stats.auditFailureText = it?.msg ?: ""
      viewRefresh()
    })

    viewModel.mAliPayLiveData.observe(this, Observer {
      MyALipayUtils.ALiPayBuilder().build().toALiPay(this, it)
    })
  }

  private fun viewRefresh() {
    when (mStats) {
      0 -> pv_stats.payStats = PayStats.UNDER_REVIEW
      1 -> pv_stats.payStats = PayStats.AUDIT_FAILURE
      2 -> pv_stats.payStats = PayStats.PAYMENT_FAILED
      3 -> pv_stats.payStats = PayStats.SUCCESSFUL_REVIEW
      4 -> pv_stats.payStats = PayStats.PAY_SUCCESS
      5 -> pv_stats.payStats = PayStats.OTHER
      6 -> pv_stats.payStats = PayStats.SUCCESSFUL_REVIEW_IS_STORE
    }
    // statsRefresh returns the text used as the screen title.
    tb_bar.setTitleText(pv_stats.statsRefresh())
  }

  override fun initListener() {
    pv_stats.payStatsResult = object : PayStatsResult {

      override fun complete() {
      }

      override fun refresh() {
        // The answer comes back through the mLiveDataStats observer.
        viewModel.getStats()
      }

      override fun iKnow() {
        finish()
      }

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
  }

  override fun isResetStatsBarColor(): Boolean {
    return true
  }

  //支付弹窗
  private fun showPayDialog() {
    @SuppressLint("InflateParams") val view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_stats, null)
    BaseDialog.getInstance()
      ?.isCancelable(true)
      ?.setLayoutView(view)
      ?.setWindow(1.0, 0.0)
      ?.setOnClickListener(view.findViewById(R.id.tv_wechat_pay), object : BaseDialog.OnClickListener {
        override fun onClick(view: View, dialog: Dialog?) {
          viewModel.getPayData("wxpay_app", this@AuditPaymentStatsActivity)
          dialog?.dismiss()
        }
      })
      ?.setOnClickListener(view.findViewById(R.id.tv_alipay), object : BaseDialog.OnClickListener {
        override fun onClick(view: View, dialog: Dialog?) {
          viewModel.getPayData("alipay_app", this@AuditPaymentStatsActivity)
          dialog?.dismiss()
        }
      })
      ?.setOnCancelClickListener(view.findViewById(R.id.img_close))
      ?.showBottom()
  }

  /**
   * ThreadMode.MAIN delivers the event on the main thread, so viewRefresh can update views
   * directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: BaseEvent?) {
    if (event is MessageEvent) {
      when {
        // "success" is checked first. Any other data under the same flag falls through to the next
        // branch, which sets 2 (PAYMENT_FAILED). Events with other flags are ignored. On success
        // the status is re-fetched from the server rather than set locally.
        event.flag == "chortcutCallback" && event.data == "success" -> viewModel.getStats()
        event.flag == "chortcutCallback" -> {
          mStats = 2
          viewRefresh()
        }
      }
    }
  }
}
