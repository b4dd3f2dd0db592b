/*
 * Shows a first-charge offer dialog with up to three price tiers, through one shared object that
 * callers set up with chained calls and then show(). context() stores the host activity and
 * registers an application-wide lifecycle callback that clears the view, callback and activity
 * when that activity is destroyed; uiData() stores the tier data. show() inflates a new layout
 * into BaseDialog, wires the clicks, attaches the reused gift adapter and fills the tiers. Each
 * tier tap calls updatedUiData with that tier's tag, which sets the selection, title, gifts and
 * money, and then updateUI shifts the margins. Tapping the buy image posts a "fromGift" event on
 * the default EventBus.
 */
package com.valnovo.live.ui.other.dialog

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.valnovo.live.R
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.other.adapter.FirstChargeAdapter
import com.valnovo.live.ui.other.entity.FirstChargeBean
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.TextSpannableUtil
import com.star.baselibrary.interf.MessageEvent

import kotlinx.android.synthetic.main.dialog_first_charge.view.*

import org.greenrobot.eventbus.EventBus

/**
 * A single shared instance: bean and adapter persist between shows, while context and view are
 * released when that activity is destroyed. Each show()
 * inflates a fresh view, but the same lazily created adapter is reused.
 */
object FirstChargeDialog : View.OnClickListener {
    private var context: Activity? = null

    private var bean: FirstChargeBean? = null

    private val adapter: FirstChargeAdapter by lazy {
        FirstChargeAdapter()
    }

    private var view: View? = null

    /**
     * Price text of the tier most recently filled by updatedUiData. With data for two tiers,
     * show() first leaves it as the second price (tag 0), then resets it to the first price (tag
     * 1).
     */
    private var money: String = ""

    private var clickResult: ((money: String) -> Unit)? = null

    /**
     * Registered on the Application, so it hears about every activity; only the stored one
     * triggers cleanup.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {
            // Identity check: destroying any other activity must not clear this dialog's state.
            if (activity !== context) return
            activity.application?.unregisterActivityLifecycleCallbacks(this)
            // The adapter outlives the activity, so the RecyclerView is detached from it before
            // the view reference is dropped.
            view?.rc_gift_comment?.adapter = null
            view = null
            clickResult = null
            context = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    fun clickResult(c: ((money: String) -> Unit)): FirstChargeDialog {
        this.clickResult = c
        return this
    }

    /**
     * A reference is stored until that activity is destroyed. show() requires a non-null value and throws on null.
     */
    fun context(c: Activity?): FirstChargeDialog {
        // Unregistering from the previous activity's application first keeps the callback
        // registered at most once, even when the same activity is passed again.
        this.context?.application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        this.context = c
        c?.application?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        return this
    }

    fun uiData(bean: FirstChargeBean?): FirstChargeDialog {
        this.bean = bean
        return this
    }

    fun dismiss() {
        // Skips only when the activity is both destroyed and finishing; in every other case the
        // shared BaseDialog instance is dismissed.
        if (context?.isDestroyed == true && context?.isFinishing == true) {
            return
        }
        BaseDialog.instance?.dismiss()
    }

    fun show() {
        // A null context passes this check and fails at the next line's non-null assertion.
        if (context?.isDestroyed == true) {
            return
        }

        // Inflated with no parent, so every show() builds a new view tree, and the listeners and
        // adapter are attached again below.
        view = LayoutInflater.from(context!!).inflate(R.layout.dialog_first_charge, null)
        // Any dialog currently in BaseDialog is dismissed before the new layout is set and
        // centered.
        BaseDialog.instance
            ?.dismiss()
            ?.isCancelable(true) //触摸弹窗外部是否消失
            ?.setLayoutView(view)
            ?.setWindow(0.8, 0.0)
            ?.showCenter()
        view?.run {
            tv_first_money.isSelected = true
            tv_two_money.isSelected = false
            tv_three_money.isSelected = false
            tv_first_money.setOnClickListener(this@FirstChargeDialog)
            tv_two_money.setOnClickListener(this@FirstChargeDialog)
            tv_three_money.setOnClickListener(this@FirstChargeDialog)
            img_by_first_charge.setOnClickListener(this@FirstChargeDialog)
            // The same lazily created adapter is attached through the grid helper, so gifts from
            // an earlier show are still in it until addList is called again.
            val click = RecycleViewManager.recycleGridLayout
            click.invoke(rc_gift_comment, adapter, 3)
            updatedUiData(0)
            // The fill leaves the last tier's title and gifts: the selected first tier shows its own.
            updatedUiData(1)
        }
    }

    /**
     * Tag 1, 2 or 3 selects that price button and loads only that tier; tag 0 keeps the selection
     * and loads every tier present in order. For example, with two tiers, tag 0 writes tier 1 and
     * then tier 2, so the title, gifts and money end on tier 2. If a tag's tier is missing, say
     * tag 3 with two tiers, only the selection moves, and the title, gifts and money stay as they
     * were.
     */
    private fun updatedUiData(tag: Int) {
        if (view == null) {
            return
        }
        when (tag) {
            1 -> {
                view?.tv_first_money?.isSelected = true
                view?.tv_two_money?.isSelected = false
                view?.tv_three_money?.isSelected = false
            }
            2 -> {
                view?.tv_first_money?.isSelected = false
                view?.tv_two_money?.isSelected = true
                view?.tv_three_money?.isSelected = false
            }
            3 -> {
                view?.tv_first_money?.isSelected = false
                view?.tv_two_money?.isSelected = false
                view?.tv_three_money?.isSelected = true
            }
        }

        // With a null bean or null data, no text, gifts or money change; updateUI still realigns
        // the buttons to the new selection.
        bean?.data?.let {
            // 第一个金额按钮
            if (it.size >= 1 && tag <= 1) {
                view?.tv_first_money?.isSelected = true
                view?.tv_first_money?.text = it[0].price.toString()
                view?.tv_money?.text = if (it[0].title.isNullOrEmpty()) "" else it[0].title
                TextSpannableUtil.textRegexSelectNumberColor(
                    view?.tv_money!!,
                    DensityUtils.dip2px(view?.context!!, 18f),
                    R.color.red_FF2D52
                )
                adapter.addList(it[0].gift)
                money = view?.tv_first_money?.text.toString()
            }
            // 第二个金额按钮
            if (it.size >= 2 && (tag == 2 || tag == 0)) {
                view?.tv_two_money?.text = it[1].price.toString()
                view?.tv_money?.text = if (it[1].title.isNullOrEmpty()) "" else it[1].title
                TextSpannableUtil.textRegexSelectNumberColor(
                    view?.tv_money!!,
                    DensityUtils.dip2px(view?.context!!, 18f),
                    R.color.red_FF2D52
                )
                adapter.addList(it[1].gift)
                money = view?.tv_two_money?.text.toString()
            }
            // 第三个金额按钮
            if (it.size >= 3 && (tag == 3 || tag == 0)) {
                view?.tv_three_money?.text = it[2].price.toString()
                view?.tv_money?.text = if (it[2].title.isNullOrEmpty()) "" else it[2].title
                TextSpannableUtil.textRegexSelectNumberColor(
                    view?.tv_money!!,
                    DensityUtils.dip2px(view?.context!!, 18f),
                    R.color.red_FF2D52
                )
                adapter.addList(it[2].gift)
                money = view?.tv_three_money?.text.toString()
            }
        }
        updateUI()
    }

    /**
     * Reads the adapter size and the current button selection, so it must run after updatedUiData
     * has loaded the gifts and set isSelected.
     */
    private fun updateUI() {
        if (view == null) {
            return
        }
        // 设置礼物列表的间距
        (view?.rc_gift_comment?.layoutParams as (ConstraintLayout.LayoutParams)).run {
            // Four gifts give 13dp side margins; three or fewer give 8dp.
            marginStart =
                DensityUtils.dip2px(view?.context!!, if (adapter.size() <= 3) 8f else 13f)
            marginEnd =
                DensityUtils.dip2px(view?.context!!, if (adapter.size() > 3) 13f else 8f)
            // The top margin is only written for three or fewer gifts; with more, the value
            // already in the layout params stays.
            if (adapter.size() <= 3) {
                topMargin = DensityUtils.dip2px(view?.context!!, 15f)
            }
            view?.rc_gift_comment?.layoutParams = this
        }

        // 设置三个金额文字跟随下方背景图片
        if (view?.tv_first_money?.isSelected == true) {
            (view?.tv_first_money?.layoutParams as (ConstraintLayout.LayoutParams)).run {
                // The selected button sits at 143dp and the other two at 145dp, so the chosen
                // price is raised 2dp above its neighbours.
                topMargin = DensityUtils.dip2px(view?.context!!, 143f)
                view?.tv_first_money?.layoutParams = this
            }
            (view?.tv_two_money?.layoutParams as (ConstraintLayout.LayoutParams)).run {
                topMargin = DensityUtils.dip2px(view?.context!!, 145f)
                view?.tv_two_money?.layoutParams = this
            }
            (view?.tv_three_money?.layoutParams as (ConstraintLayout.LayoutParams)).run {
                topMargin = DensityUtils.dip2px(view?.context!!, 145f)
                view?.tv_three_money?.layoutParams = this
            }
        } else if (view?.tv_two_money?.isSelected == true) {
            (view?.tv_first_money?.layoutParams as (ConstraintLayout.LayoutParams)).run {
                topMargin = DensityUtils.dip2px(view?.context!!, 145f)
                view?.tv_first_money?.layoutParams = this
            }
            (view?.tv_two_money?.layoutParams as (ConstraintLayout.LayoutParams)).run {
                topMargin = DensityUtils.dip2px(view?.context!!, 143f)
                view?.tv_two_money?.layoutParams = this
            }
            (view?.tv_three_money?.layoutParams as (ConstraintLayout.LayoutParams)).run {
                topMargin = DensityUtils.dip2px(view?.context!!, 145f)
                view?.tv_three_money?.layoutParams = this
            }
        } else if (view?.tv_three_money?.isSelected == true) {
            (view?.tv_first_money?.layoutParams as (ConstraintLayout.LayoutParams)).run {
                topMargin = DensityUtils.dip2px(view?.context!!, 145f)
                view?.tv_first_money?.layoutParams = this
            }
            (view?.tv_two_money?.layoutParams as (ConstraintLayout.LayoutParams)).run {
                topMargin = DensityUtils.dip2px(view?.context!!, 145f)
                view?.tv_two_money?.layoutParams = this
            }
            (view?.tv_three_money?.layoutParams as (ConstraintLayout.LayoutParams)).run {
                topMargin = DensityUtils.dip2px(view?.context!!, 143f)
                view?.tv_three_money?.layoutParams = this
            }
        }
    }

    /**
     * Each price button maps to its own tag; none of the branches dismisses the dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_first_money -> {
                updatedUiData(1)
            }
            R.id.tv_two_money -> {
                updatedUiData(2)
            }
            R.id.tv_three_money -> {
                updatedUiData(3)
            }
            R.id.img_by_first_charge -> {
                // Only posts the event; the stored clickResult and money are not used here.
                EventBus.getDefault().post(MessageEvent("fromGift"))
            }
        }
    }
}
