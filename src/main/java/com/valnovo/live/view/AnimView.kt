/*
 * A text banner that slides in from the left, stays up for a set time, then slides back out and
 * hides. show marks it as showing, starts the slide-in and schedules a message on a main-looper
 * handler. That message, or a direct call, runs dismiss, which clears pending messages and starts
 * the slide-out. When the slide-out ends while the banner is still not showing, it turns invisible
 * and calls dismissBlock.
 */
package com.valnovo.live.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.valnovo.live.R

/**
 * 带动画的弹窗
 */
class AnimView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributes, defStyleAttr) {

    private var tv: TextView? = null

    /**
     * Set true by show and false by dismiss. Owners read it to find a free banner.
     */
    var isShowing = false

    /**
     * Milliseconds between show and the automatic dismiss.
     */
    private var minDuration = 2000L

    var dismissBlock: (() -> Unit)? = null

    /**
     * Any message this handler receives triggers dismiss.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            dismiss()
        }
    }


    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, getLayoutId(), this)
        tv = findViewById(R.id.tvAward)
        if (!isInEditMode) {
            // Hidden from the start, outside the layout editor, so nothing appears until show.
            visibility = INVISIBLE
        }
    }

    fun show() {
        isShowing = true
        visibility = VISIBLE
        showAnim()
        mHandler.sendEmptyMessageDelayed(1, minDuration)
    }


    private fun showAnim() {
        // Slides from 300 px left of its resting place back to 0 in 100 ms.
        val oa = ObjectAnimator.ofFloat(this, "translationX", -300f, 0f)
        oa.duration = 100
        oa.start()
    }

    private fun dismissAnim() {
        val oa = ObjectAnimator.ofFloat(this, "translationX", 0f, -300f)
        oa.duration = 100
        oa.start()
        oa.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                TODO("Not yet implemented")
            }

            override fun onAnimationEnd(animation: Animator) {
                // If show was called again during the slide-out, the banner stays visible and
                // dismissBlock is not called.
                if (isShowing) return
                visibility = INVISIBLE
                dismissBlock?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                TODO("Not yet implemented")
            }

            override fun onAnimationRepeat(animation: Animator) {
                TODO("Not yet implemented")
            }

        })
    }

    fun dismiss() {
        isShowing = false
        // A null token removes every pending message, so a manual dismiss cancels the timed one.
        mHandler.removeCallbacksAndMessages(null)
        dismissAnim()
    }

    fun setText(text: String) {
        tv?.text = text
    }


    private fun getLayoutId(): Int {
        return R.layout.view_award
    }
}
