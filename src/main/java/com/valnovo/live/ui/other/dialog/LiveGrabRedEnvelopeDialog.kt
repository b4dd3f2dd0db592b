/*
 * Shows a red envelope grab dialog, configured through chained setters on one shared singleton, so
 * each call to show reuses whatever state earlier calls left behind. show inflates a fresh layout
 * into the shared BaseDialog and switches it into one of four visual states. When the data is a
 * Red it starts a countdown, then switches to the open state. Tapping the open button plays a
 * rotation animation, and only when that animation ends is the grab request sent; a successful
 * response switches to the result state and shows the amount.
 */
package com.valnovo.live.ui.other.dialog

import android.app.Activity
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.live.entity.Red
import com.valnovo.live.ui.other.RedPackEnum
import com.valnovo.live.ui.other.Rotate3dAnimation
import com.valnovo.live.ui.other.TimeFormation
import com.valnovo.live.ui.other.XCountDownTime
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

object LiveGrabRedEnvelopeDialog : View.OnClickListener {

    private var context: Activity? = null
    private var packageEnum: RedPackEnum? = null
    private var bean: Any? = null
    private var clickResult: ((data: String) -> Unit)? = null
    private var view: View? = null
    private var redPackageInterface: RedPackageInterface? = null
    /**
     * Public flag that is true while a countdown is still running and false once it reports finish
     * or before any countdown starts.
     */
    var isTiming = false
    /**
     * Set from the last Red passed to show and sent with the grab request; both stay 0 if the data
     * was never a Red.
     */
    private var redPackageId: Int = 0
    private var roomId: Int = 0

    fun setRedPackageInterface(redPackageInterface: RedPackageInterface?) = apply {
        this.redPackageInterface = redPackageInterface
    }

    fun clickResult(c: (data: String) -> Unit) = apply {
        this.clickResult = c
    }

    fun context(c: Activity?) = apply {
        this.context = c
    }

    fun packageEnum(packageEnum: RedPackEnum?) = apply {
        this.packageEnum = packageEnum
    }

    fun uiData(bean: Any?) = apply {
        this.bean = bean
    }

    fun dismiss() {
        // Skips dismissal only when the activity is both destroyed and finishing; a destroyed but
        // not finishing activity still reaches the dismiss call.
        if (context?.isDestroyed == true && context?.isFinishing == true) {
            return
        }
        BaseDialog.instance?.dismiss()
    }

    fun show() {
        if (context?.isDestroyed == true) {
            return
        }
        view = LayoutInflater.from(context).inflate(R.layout.dialog_grab_red_envelope, null)
        // Any dialog currently shown through the shared BaseDialog is closed before the new layout
        // is installed and centred on it.
        BaseDialog.instance?.dismiss()?.isCancelable(true)?.setLayoutView(view)?.setWindow(0.0, 0.0)?.showCenter()
        // Shadows the field with a non-null local, which the countdown callback captures and
        // compares against the field.
        val view = view ?: return
        val typeface = Typeface.createFromAsset(view.context.assets, "font/din1451alt_G.ttf")
        view.findViewById<TextView>(R.id.tv_money).typeface = typeface
        view.findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_red_package_timing).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.img_open_red_package).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_check_other_luck).setOnClickListener(this)
        // The chosen state may be overridden below, because a Red bean always forces either the
        // timing or the open state.
        when (packageEnum) {
            RedPackEnum.TIMING -> redPackTiming()
            RedPackEnum.OPEN -> openRedPack()
            RedPackEnum.RESULT -> redPackResult()
            RedPackEnum.ENDS -> redPackEnd()
            else -> {}
        }
        (bean as? Red)?.let { bean ->
            GlideUtil.getInstance().loadSquareDefaultCorner(view.context, bean.avatar, view.findViewById(R.id.img_user_head))
            // Keeps at most four characters, so a six-character nickname is cut to its first four,
            // and "...的红包" is appended in every case.
            val userName =
                if (bean.nickname.length > 4) bean.nickname.substring(0, 4) else bean.nickname
            view.findViewById<TextView>(R.id.tv_user_name).text = "${userName}...的红包"
            redPackageId = bean.id
            roomId = bean.room_id
            // A timing_time of zero skips the countdown and goes straight to the open state.
            if (bean.timing_time == 0) {
                openRedPack()
            } else {
                redPackTiming()
                // The countdown is never stopped here, so it keeps ticking after the dialog is
                // dismissed or replaced.
                val c = XCountDownTime(bean.timing_time.toLong(), 1000)
                c.start()
                c.setCallBack { remainingTime, isFinish ->
                    if (LiveGrabRedEnvelopeDialog.view !== view) return@setCallBack
                    isTiming = !isFinish
                    if (!isFinish) {
                        view.findViewById<TextView>(R.id.tv_red_package_timing).text =
                            TimeFormation.time(remainingTime)
                    } else {
                        openRedPack()
                    }
                }
            }

        }
    }


    /**
     * Result state: shows the grabbed layout and the check-luck button and hides the timing
     * layout.
     */
    fun redPackResult() {
        view?.let {
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_grabbed).visibility =
                View.VISIBLE
            it.findViewById<TextView>(R.id.tv_check_other_luck).visibility = View.VISIBLE
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_timing).visibility =
                View.GONE
        }
    }

    /**
     * Ended state: hides the countdown, open button and top background and shows the sold-out
     * title with the check-luck button.
     */
    fun redPackEnd() {
        view?.let {
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_grabbed).visibility =
                View.GONE
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_timing).visibility =
                View.VISIBLE
            it.findViewById<TextView>(R.id.tv_red_package_timing).visibility = View.GONE
            it.findViewById<ImageView>(R.id.img_open_red_package).visibility = View.GONE
            it.findViewById<ImageView>(R.id.img_red_package_bg_top).visibility = View.GONE
            it.findViewById<TextView>(R.id.tv_check_other_luck).visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.tv_title_3).text = "手慢了，红包派完了"
        }
    }

    /**
     * Countdown state: shows the countdown text but neither the open button nor the check-luck
     * button.
     */
    private fun redPackTiming() {
        view?.let {
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_grabbed).visibility =
                View.GONE
            it.findViewById<TextView>(R.id.tv_red_package_timing).visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.tv_check_other_luck).visibility = View.GONE
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_timing).visibility =
                View.VISIBLE
            it.findViewById<ImageView>(R.id.img_open_red_package).visibility = View.GONE
            it.findViewById<TextView>(R.id.tv_title_3).text = "恭喜发财，大吉大利"
        }
    }

    /**
     * Open state: hides the countdown and shows the open button that starts the grab.
     */
    fun openRedPack() {
        view?.let {
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_grabbed).visibility =
                View.GONE
            it.findViewById<TextView>(R.id.tv_red_package_timing).visibility = View.GONE
            it.findViewById<TextView>(R.id.tv_check_other_luck).visibility = View.GONE
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_timing).visibility =
                View.VISIBLE
            it.findViewById<ImageView>(R.id.img_open_red_package).visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.tv_title_3).text = "恭喜发财，大吉大利"
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Starts the animation instead of requesting directly; the request is sent from the
            // animation's end callback.
            R.id.img_open_red_package -> view?.let {
                it.findViewById<ImageView>(R.id.img_open_red_package)
                    .startAnimation(myAnimation)
            }
            R.id.img_close -> dismiss()
            R.id.tv_check_other_luck -> {
                dismiss()
                // The listener is notified only after the dialog has been dismissed.
                redPackageInterface?.onClickLookPang()
            }
            // While the countdown is shown, tapping it only shows a please-wait toast.
            R.id.tv_red_package_timing -> MyToast.show(
                context,
                "${StringUtils.getString(R.string.please_wait)}..."
            )
        }
    }


    // Grabs the red envelope once the opening animation has finished
    private val myAnimation by lazy {
        // Created lazily once and reused for every dialog shown by this singleton, so the listener
        // always grabs with the current ids.
        Rotate3dAnimation().apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    grabRedEnvelope()
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
        }
    }

    /**
     * 抢红包
     */
    internal fun grabRedEnvelope() {
        // Uses the room and envelope ids saved by the last show.
        val parameter = mapOf("room_id" to roomId, "red_id" to redPackageId)

        // Without a context no request is sent and the dialog stays in the open state.
        context?.let {
            AppApiService.getInstance().grabRedEnvelope(parameter, object :
                NetObserver<BaseResponse<Any?>>(it, false) {
                override fun onSuccess(entity: BaseResponse<Any?>?) {
                    Log.d("抢到红包====", GsonUtils.getInsatance().beanToJson(entity?.data))
                    redPackResult()
                    // The response data is shown as its string form, or "0" when the data is null.
                    view?.findViewById<TextView>(R.id.tv_money)?.text =
                        entity?.data?.toString() ?: "0"
                }

                override fun onError(code: Int, msg: String?) {
                    // A null error message produces an empty toast, and the dialog keeps its
                    // current state.
                    MyToast.show(context, msg ?: "")
                }

                override fun disposable(disposable: Disposable) {
                }

            })
        }
    }

}
