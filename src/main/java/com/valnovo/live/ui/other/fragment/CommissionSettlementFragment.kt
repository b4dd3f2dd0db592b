/*
 * Shows a commission settlement screen backed by SettlementViewModel. Settlement data is requested
 * when the view is set up and again on every resume. Each non-null result relabels the rows,
 * formats the amounts and is cached in dataBean. The income rows read that cache to pass today's
 * and month figures to BeanCommonActivity. The settlement row instead requests flow-account data,
 * and its observer opens WithdrawCashActivity.
 */
package com.valnovo.live.ui.other.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseFragment
import com.valnovo.live.ui.activity.BeanCommonActivity
import com.valnovo.live.ui.activity.SettlementRecordsActivity
import com.valnovo.live.ui.activity.WithdrawCashActivity
import com.valnovo.live.ui.other.entity.SettlementBean
import com.valnovo.live.ui.viewmodel.SettlementViewModel
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.widget.ShiftyTextview
import com.star.baselibrary.util.NumberUtils

class CommissionSettlementFragment : BaseFragment(), View.OnClickListener {
    /**
     * Last non-null settlement result, read by onClick; it stays null until the first result
     * arrives.
     */
    private var dataBean: SettlementBean? = null
    /**
     * The factory's create builds a new application-bound instance rather than fetching one from a
     * ViewModelStore, so it belongs to this fragment object alone.
     */
    private val viewModel: SettlementViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(SettlementViewModel::class.java)
    }

    override fun initView() {
        viewModel.getSettlementData()
        // Registered with the fragment as lifecycle owner, so values are delivered only while it
        // is active.
        viewModel.settlementLiveData.observe(this) {
            // A null value is ignored, leaving the previous texts and dataBean unchanged.
            if (it == null) {
                return@observe
            }
            // Labels are rebuilt on every result from AppStatsUtil.getDistributeName(), so they
            // follow that name whenever data is reloaded.
            view?.findViewById<TextView>(R.id.text_income)?.text = AppStatsUtil.getDistributeName() + StringUtils.getString(
                R.string.earnings
            )
            view?.findViewById<TextView>(R.id.count_bean_tv)?.text = StringUtils.getString(
                R.string.cumulative
            ) + " " + AppStatsUtil.getDistributeName()
            view?.findViewById<TextView>(R.id.bean_balance_tv)?.text =
                AppStatsUtil.getDistributeName() + " " + StringUtils.getString(R.string.home_shop_yu_e)
            view?.findViewById<TextView>(R.id.tv_dongjie_bean)?.text = StringUtils.getString(
                R.string.freeze
            ) + " " + AppStatsUtil.getDistributeName()
            view?.findViewById<TextView>(R.id.video_income_bean)?.text = StringUtils.getString(
                R.string.shiping
            ) + " " + AppStatsUtil.getDistributeName()
            view?.findViewById<TextView>(R.id.live_income_bean)?.text = StringUtils.getString(
                R.string.bugu_live
            ) + " " + AppStatsUtil.getDistributeName()
            view?.findViewById<TextView>(R.id.other_income_bean)?.text = StringUtils.getString(
                R.string.other
            ) + " " + AppStatsUtil.getDistributeName()
            view?.findViewById<TextView>(R.id.rv_other_guzijiesuan)?.text =
                AppStatsUtil.getDistributeName() + " " + StringUtils.getString(R.string.settlement)
            // A null commission_price hands null to setNumberString, an empty one shows "0", and
            // any other value goes through toFloat, which throws on non-numeric text, before
            // amountConversion formats it.
            view?.findViewById<ShiftyTextview>(R.id.text_money)?.setNumberString(
                it.commission_price?.let { price -> if (price.isEmpty()) "0" else NumberUtils.amountConversion(price.toFloat()) }
            )
            // isNullOrEmpty covers both null and "", so the let branch runs only with a non-empty
            // string; the same pattern repeats for the balance and frozen amounts below.
            view?.findViewById<TextView>(R.id.count_guzi)?.text =
                if (it.commission_total_price.isNullOrEmpty()) "0" else it.commission_total_price?.let { price ->
                    NumberUtils.amountConversion(price.toFloat())
                }
            view?.findViewById<TextView>(R.id.yue_guzi)?.text =
                if (it.commission_price.isNullOrEmpty()) "0" else it.commission_price?.let { price ->
                    NumberUtils.amountConversion(price.toFloat())
                }
            view?.findViewById<TextView>(R.id.freeze_guzi)?.text =
                if (it.commission_pre_price.isNullOrEmpty()) "0" else it.commission_pre_price?.let { price ->
                    NumberUtils.amountConversion(price.toFloat())
                }
            // Cached only after every view is filled, so the click handlers see the same data that
            // is displayed.
            this.dataBean = it
        }
        // Fires on each non-null flow-account value, so every post opens the withdraw screen with
        // the withdrawable amount, the rate and the whole account object.
        viewModel.flowAccountLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            val bundle = Bundle()
            bundle.putString("millet", it.data.can_millet)
            bundle.putString("cash_rate", it.data.change_ratio)
            bundle.putParcelable("account", it.data)
            bundle.putBoolean("isSettlement", true)
            gotoActivity(WithdrawCashActivity::class.java, false, bundle)
        }
    }

    override fun initClickListener() {
        // view!! requires this to run while the fragment's view exists; otherwise it throws.
        view!!.findViewById<RelativeLayout>(R.id.rv_video_income_guzi).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rv_live_income_guzi).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rv_other_income_guzi).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.text_settlement).setOnClickListener(this)
        // This TextView also carries the label written in the settlement observer.
        view!!.findViewById<TextView>(R.id.rv_other_guzijiesuan).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rv_income_friends).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including after returning from screens opened here.
        viewModel.getSettlementData()
    }

    override fun onClick(v: View?) {
        // Every destination receives isSettlement = true.
        val bundle = Bundle()
        bundle.putBoolean("isSettlement", true)
        when (v?.id) {
            R.id.text_settlement -> {
                gotoActivity(SettlementRecordsActivity::class.java, false, bundle)
            }
            R.id.rv_video_income_guzi -> {
                // If dataBean or its details are null, the string template stores the text "null"
                // rather than omitting the key.
                val todayIncome = dataBean?.today_details?.film
                bundle.putString("todayIncome", "$todayIncome")
                val countIncome = dataBean?.month_details?.film
                bundle.putString("countIncome", "$countIncome")
                bundle.putString("type", "video")
                gotoActivity(BeanCommonActivity::class.java, false, bundle)
            }
            R.id.rv_live_income_guzi -> {
                val todayIncome = dataBean?.today_details?.live
                bundle.putString("todayIncome", "$todayIncome")
                val countIncome = dataBean?.month_details?.live
                bundle.putString("countIncome", "$countIncome")
                bundle.putString("type", "live")
                gotoActivity(BeanCommonActivity::class.java, false, bundle)
            }
            R.id.rv_other_income_guzi -> {
                val todayIncome = dataBean?.today_details?.other
                bundle.putString("todayIncome", "$todayIncome")
                val countIncome = dataBean?.month_details?.other
                bundle.putString("countIncome", "$countIncome")
                bundle.putString("type", "other")
                gotoActivity(BeanCommonActivity::class.java, false, bundle)
            }

            R.id.rv_other_guzijiesuan -> {
                // No screen is opened here; navigation happens in the flowAccountLiveData observer
                // once the result arrives.
                viewModel.getFlowAccount()
            }

            R.id.rv_income_friends -> {
                val todayIncome = dataBean?.today_details?.friend
                bundle.putString("todayIncome", "$todayIncome")
                val countIncome = dataBean?.month_details?.friend
                bundle.putString("countIncome", "$countIncome")
                // The friend row sends type "other", the same as the other-income row, so only its
                // figures differ.
                bundle.putString("type", "other")
                gotoActivity(BeanCommonActivity::class.java, false, bundle)
            }
            else -> {}
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_commission_settlement
    }
}
