/*
 * Shows a red-envelope entry with a capped count and a label that reads "立刻开抢" or a countdown, and
 * opens the grab dialog when tapped. updateUI keeps the first envelope in redBean and replaces any
 * running XCountDownTime, whose ticks rewrite both the label and redBean.timing_time. The label
 * text is shared state: startRedPackage reads it to pick the dialog mode, so the countdown
 * callback must set exactly "立刻开抢" on finish. The timer is cancelled on detach.
 */
package com.valnovo.live.ui.other

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.ui.live.entity.Red
import com.valnovo.live.ui.live.entity.RoomPackageBean
import com.valnovo.live.ui.other.dialog.LiveGrabRedEnvelopeDialog
import com.valnovo.live.ui.other.dialog.RedPackageInterface
import com.valnovo.live.ui.other.dialog.RedPackageLuckyRankDialog
import com.valnovo.live.view.new_view.BaseLinearLayout

class RedPackageView : BaseLinearLayout, View.OnClickListener, RedPackageInterface {

    /**
     * The envelope passed to every dialog; it stays null until updateUI receives a non-null
     * redList.
     */
    private var redBean: Red? = null
    private var timing = 0L
    /**
     * The active timer, kept so a later updateUI or detach can cancel it before the label is
     * overwritten by a stale countdown.
     */
    private var countDown: XCountDownTime? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun setContentView(): Int = R.layout.view_red_package

    override fun initView() {
        findViewById<TextView>(R.id.tv_timing).setOnClickListener(this)
        // A tap anywhere on the view behaves like a tap on the timing label.
        setOnClickListener { startRedPackage() }

    }

    fun updateUI(bean: RoomPackageBean) {
        // Counts above 99 are capped in the label, for example 150 shows "99...", while 99 shows
        // "99".
        if (bean.count > 99) {
            findViewById<TextView>(R.id.tv_red_package_number).text = "99..."
        } else {
            findViewById<TextView>(R.id.tv_red_package_number).text = "${bean.count}"
        }
        if (bean.redList != null) {
            redBean = bean.redList?.get(0)
            // Cancels the previous countdown before a new one is started or the label is reset.
            countDown?.cancel()
            if (bean.redList?.get(0)?.timing_time == 0) {
                findViewById<TextView>(R.id.tv_timing).text = "立刻开抢"
            } else {
                // countdown in milliseconds, padded so the last second is still shown
                val millis = bean.redList!![0]!!.timing_time.toLong() * 1000 + 500
                val time = XCountDownTime(millis, 1000)
                countDown = time
                time.start()
                // Ticks pass the remaining milliseconds; the final call passes 0 with isSuccess
                // true and switches the label to "立刻开抢".
                time.setCallBack { it, isSuccess ->
                    if (!isSuccess) {
                        redBean?.timing_time = it.toInt()
                        findViewById<TextView>(R.id.tv_timing).text = TimeFormation.time(it)
                    } else {
                        redBean?.timing_time = 0
                        findViewById<TextView>(R.id.tv_timing).text = "立刻开抢"
                    }
                }
            }
        }

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDown?.cancel()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_timing) {
            startRedPackage()
        }
    }

    /**
     * Callback from the grab dialog; it opens the lucky-rank dialog for the same envelope and
     * assumes the context is an Activity.
     */
    override fun onClickLookPang() {
        RedPackageLuckyRankDialog.context(context as Activity).uiData(redBean).show()
    }

    private fun startRedPackage() {
        if (context is Activity) {
            // Any label other than "立刻开抢", such as a running countdown, opens the dialog in TIMING
            // mode; otherwise it opens in OPEN mode.
            if (!("立刻开抢".equals(findViewById<TextView>(R.id.tv_timing).text.toString()))) {
                LiveGrabRedEnvelopeDialog
                    .context(context as Activity)
                    .setRedPackageInterface(this)
                    .packageEnum(RedPackEnum.TIMING)
                    .uiData(redBean)
                    .show()
            } else {
                LiveGrabRedEnvelopeDialog
                    .context(context as Activity)
                    .setRedPackageInterface(this)
                    .packageEnum(RedPackEnum.OPEN)
                    .uiData(redBean)
                    .show()
            }
        }

    }


}
