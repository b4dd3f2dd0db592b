/*
 * Shows the list of conditions and the rights for a shop application, and submits the application
 * once the protocol box is checked. Each onResume calls getBasis, and the results arrive through
 * mBasisLiveData into the adapter and through mAllLiveData into the title and rights text. The
 * apply image stays disabled until the checkbox enables it. It then calls applyStore, and the
 * status returned through mApplyStoreLiveData is saved on the application object and mapped, case
 * by case, to a target screen, a toast or finishing.
 */
package com.valnovo.live.ui.live.activity

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.enum_.ShopEnum
import com.valnovo.live.ui.live.AnchorApplicationStatsManager
import com.valnovo.live.ui.live.adapter.VerifiedAdapter
import com.valnovo.live.ui.live.viewmodel.VerifiedViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.TextSpannableUtil
import com.valnovo.live.view.new_view.MyToast

class VerifiedActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created lazily and bound to the list in initView before any data can arrive.
     */
    private val mAdapter: VerifiedAdapter by lazy { VerifiedAdapter() }
    private val viewModel: VerifiedViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory
            .getInstance(application)
            .create(VerifiedViewModel::class.java)
    }

    override fun getInflaterLayout(): Int = R.layout.activity_verified

    override fun initView() {
        // recycleVerticalLayout is a function value; invoking it attaches the adapter to rc_list
        // with a vertical layout.
        RecycleViewManager.recycleVerticalLayout.invoke(
            findViewById(R.id.rc_list),
            mAdapter
        )
        viewModel.mBasisLiveData.observe(this) {
            // Null emissions are skipped; non-null lists go to addList.
            it?.let { it1 -> mAdapter.addList(it1) }
        }
        viewModel.mAllLiveData.observe(this) {
            it?.let {
                findViewById<TextView>(R.id.tv_label_1).text =
                    if (it.condition_title.isNullOrEmpty()) "" else it.condition_title
                // Cleared first so that rights from an earlier emission do not remain when new
                // text is appended.
                findViewById<TextView>(R.id.tv_gain_equity).text = ""
                if (!it.shop?.rights.isNullOrEmpty()) {
                    // Each right becomes one marked line, e.g. rights "A" and "B" give "%% A\n%%
                    // B\n".
                    it.shop?.rights?.forEach { right ->
                        findViewById<TextView>(R.id.tv_gain_equity).append("%% $right\n")
                    }
                }
                // Runs after all lines are appended, passing the "%%" marker and icon_circle so
                // the markers are swapped for the circle image.
                TextSpannableUtil.textRegexReplaceImage.invoke(
                    findViewById(R.id.tv_gain_equity),
                    "%%",
                    R.mipmap.icon_circle
                )
            }
        }
        viewModel.mApplyStoreLiveData.observe(this) {
            // A new bundle for each emission, used only by the branches that open
            // AuditPaymentStatsActivity.
            val bundle = Bundle()
            it?.let {
                // Only a non-null status is stored globally; a null value is still compared in the
                // branches below, and a status matching no branch is only stored.
                MyApplication.getInstance().shopStats = it
            }
            when {
                // An audit failure reopens this same activity through gotoActivity without
                // finishing the current one.
                it == ShopEnum.AUDIT_FAILURE.stats() -> gotoActivity(VerifiedActivity::class.java)
                it == ShopEnum.SUCCESSFUL_APPLICATION_WITHOUT_PAYMENT.stats() -> {
                    // Each payment-status branch opens the same screen with a different stats int
                    // and finishes this one: 3 here, 0 for pending review or pending payment, 1
                    // for refusal, 6 for opened.
                    bundle.putInt("stats", 3)
                    startActivity(AuditPaymentStatsActivity::class.java, bundle)
                    finish()
                }
                it == ShopEnum.SUCCESSFUL_APPLICATION_PENDING_REVIEW.stats() ||
                        it == ShopEnum.NOT_REVIEWED_PENDING_PAYMENT.stats() -> {
                    bundle.putInt("stats", 0)
                    startActivity(AuditPaymentStatsActivity::class.java, bundle)
                    finish()
                }
                it == ShopEnum.APPLY_FAILURE_REFUSE.stats() -> {
                    bundle.putInt("stats", 1)
                    startActivity(AuditPaymentStatsActivity::class.java, bundle)
                    finish()
                }
                it == ShopEnum.SUCCESSFULLY_OPENED.stats() -> {
                    bundle.putInt("stats", 6)
                    startActivity(AuditPaymentStatsActivity::class.java, bundle)
                    finish()
                }
                it == ShopEnum.UNKNOWN_MISTAKE.stats() -> {
                    // An unknown error just closes the screen.
                    finish()
                }
                it == ShopEnum.TO_BE_THE_ANCHOR.stats() ||
                        it == ShopEnum.ANCHOR_UNION_APPLICATION_REJECTED.stats() -> {
                    // The two anchor-related statuses are handed to AnchorApplicationStatsManager
                    // along with this activity.
                    AnchorApplicationStatsManager.statsCheck(it, this)
                }
                it == ShopEnum.OPEN_ANCHOR_IN_THE_BACKGROUND.stats() -> {
                    // This case only shows a toast and leaves the user on this screen.
                    MyToast.show(this, StringUtils.getString(R.string.please_contact_customer_service))
                }
            }
        }
        // Applying starts disabled; only checking cb_protocol enables it.
        findViewById<ImageView>(R.id.img_apply).isEnabled = false
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_apply).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_protocol_content).setOnClickListener(this)
        (findViewById<CheckBox>(R.id.cb_protocol)).setOnCheckedChangeListener { check, isEnable ->
            findViewById<ImageView>(R.id.img_apply).isEnabled = isEnable
            // The image follows the checked state, showing the "yes" variant only while the box is
            // checked.
            findViewById<ImageView>(R.id.img_apply).setImageResource(
                if (isEnable) R.mipmap.image_normal_ljsq_yes
                else R.mipmap.image_normal_ljsq
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the conditions are fetched again each time the user returns to
        // this screen.
        viewModel.getBasis()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_apply -> viewModel.applyStore()
            R.id.tv_protocol_content -> {
                // The protocol text opens the goodsShare address from AppInitDataUtil through
                // JsTo, with an empty string and false.
                JsToJumpUtil.getInstance().JsTo(
                    AppInitDataUtil.instant.goodsShare,
                    this,
                    "",
                    false
                )
            }
        }
    }
}
