/*
 * Shows the guard ranking and guard gifts as a bottom-anchored dialog activity. initView sizes the
 * window, builds a list whose header holds three ranked slots and a gift strip, then asks the view
 * model to load guards for the passed user and the gift list; LiveData observers fill the views as
 * results arrive. Tapping a gift posts its id on EventBus and closes the screen, and the rule link
 * opens a dialog with the view model's rule text.
 */
package com.valnovo.live.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.adapter.GuardGiftAdapter
import com.valnovo.live.ui.set.adapter.ContributionRankAdapter
import com.valnovo.live.ui.set.view.GuardView
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.viewModel.GuardViewModel

import org.greenrobot.eventbus.EventBus

class GuardGiftActivity : BaseActivity(), View.OnClickListener {
    /**
     * Reads the target user from the "user_id" extra, falling back to an empty string when the
     * bundle or key is missing.
     */
    override fun parseInt(parseData: Bundle?) {
        userId = parseData?.getString("user_id", "") ?: ""
    }

    private var userId = ""

    /**
     * Created straight from the factory rather than through a ViewModelStore, so the framework
     * neither shares nor keeps this instance.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(GuardViewModel::class.java)
    }
    private val mAdapter by lazy { ContributionRankAdapter() }

    private val mGuardAdapter by lazy { GuardGiftAdapter() }


    override fun initView() {
        if (MyApplication.getInstance().getProperty("locallanguage") == "en") findViewById<ImageView>(R.id.sh_img).setImageResource(R.mipmap.icon_live_pk_guard_en)

        overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        val parmas = findViewById<ConstraintLayout>(R.id.cl_content).layoutParams
        // Content fills the screen width and is 1.3 times as tall: a 1080 px width gives a 1404 px
        // height.
        parmas.width = DensityUtils.getWidthInPx(this).toInt()
        parmas.height = (parmas.width * 1.3).toInt()
        findViewById<ConstraintLayout>(R.id.cl_content).layoutParams = parmas

        RecycleViewManager.recycleVerticalLayout(findViewById<RecyclerView>(R.id.rc_list), mAdapter)
        // The header and its observers are set up before the loads below are started.
        addAdapterHead()
        viewModel.updateGuard(userId)
        viewModel.updateGuardGiftList()

        viewModel.otherGuardLiveData.observe(this) {
            if (it != null) {
                mAdapter.addList(it)
            }
        }
    }

    private fun addAdapterHead() {
        val headView = LayoutInflater.from(this).inflate(R.layout.view_guard_gift, null)
        mAdapter.addHeadView(headView)
        headView.findViewById<GuardView>(R.id.rv_rank_center).notDataVisible(false)
        headView.findViewById<GuardView>(R.id.rv_rank_center_left).notDataVisible(false)
        headView.findViewById<GuardView>(R.id.rv_rank_center_right).notDataVisible(false)
        // An empty result only re-adds the header; otherwise the header is shown and refreshed if
        // hidden, then slots fill in rank order, center first with a big head, then left, then
        // right. With two entries the right slot keeps its initial state; entries past the third
        // are ignored.
        viewModel.threeGuardLiveData.observe(this) {
            if (it != null) {
                if (it.size == 0) {
                    mAdapter.addHeadView(headView)
                    return@observe
                }
                if (!mAdapter.isShowHeardView) {
                    mAdapter.addHeadView(headView)
                    mAdapter.notifyDataSetChanged()
                }
                headView.findViewById<GuardView>(R.id.rv_rank_center).updateGuardUI(it[0])
                headView.findViewById<GuardView>(R.id.rv_rank_center).makeOfBigUserHead(true)
                if (it.size == 1) return@observe

                headView.findViewById<GuardView>(R.id.rv_rank_center_left).makeOfBigUserHead(false)
                headView.findViewById<GuardView>(R.id.rv_rank_center_left).updateGuardUI(it[1])
                if (it.size == 2) return@observe

                headView.findViewById<GuardView>(R.id.rv_rank_center_right).makeOfBigUserHead(false)
                headView.findViewById<GuardView>(R.id.rv_rank_center_right).updateGuardUI(it[2])
            }
        }
        // This rc_list is the one inside headView and holds the gift adapter, while the activity's
        // own rc_list holds the ranking adapter.
        RecycleViewManager.recycleLevelLayout(headView.findViewById<RecyclerView>(R.id.rc_list), mGuardAdapter)
        viewModel.guardListLiveData.observe(this) {
            if (it != null) {
                mGuardAdapter.addList(it)
            }
        }
    }

    override fun initListener() {
        // The callback gets the tapped position, which indexes mGuardAdapter.list to find the gift
        // id sent as the event data before the screen closes.
        mGuardAdapter.setCallBack {
            with(MassageEvent<Int>()) {
                msg = GUARD_GIFT
                data = mGuardAdapter.list[it].id
                EventBus.getDefault().post(this)
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_rule).setOnClickListener(this)
    }

    /**
     * Applies the closing animation after every finish, including the one after a gift is chosen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_guard_dialog
    }

    private fun showRuleDialog(c: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_guard_rule, null)
        view.findViewById<TextView>(R.id.tv_content).text = c
        val sureButton = view.findViewById<Button>(R.id.btn_sure)
        BaseDialog.instance
            ?.isCancelable(true)
            ?.setLayoutView(view)
            ?.setWindow(0.7, 0.0)
            ?.setOnCancelClickListener(sureButton)
            ?.showCenter()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_rule -> {
                showRuleDialog(viewModel.ruleString)
            }
        }
    }


}
