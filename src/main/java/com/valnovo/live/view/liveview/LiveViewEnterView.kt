/*
 * Queues Noble entries and plays one entrance animation at a time on this view. addTimes adds an
 * entry and, if idle, sends a START message; start slides the background image in from the left
 * and the title in from the right. When the title lands, effectLight shifts the panel and sweeps a
 * light across it, and when that ends, end slides everything out. The end of the exit sends an END
 * message that either starts the next queued entry or clears isAnimating. The queue, the flag and
 * the handler are shared by all of these steps.
 */
package com.valnovo.live.view.liveview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.valnovo.live.R
import com.valnovo.live.entity.response.bean.Noble
import com.valnovo.live.utils.GlideUtil

import java.util.LinkedList

class LiveViewEnterView : LinearLayout {

    //屏幕宽度
    private var screenW = 0f

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_enter_room, this)
        screenW = context.resources.displayMetrics.widthPixels.toFloat()
    }


    /**
     * Codes that handleMessage dispatches on; the two values must stay different.
     */
    internal var MSG_WHAT_STARTANIMATION = 0
    internal val MSG_WHAT_ENDANIMATION = 1

    /**
     * 动画列表
     */
    internal val giftList: LinkedList<Noble> = LinkedList()

    /**
     * 是否有动画正在播放
     */
    private var isAnimating = false
    /**
     * Bound to the Looper of the thread that constructs the view, so start and the END handling
     * run on that thread.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_WHAT_STARTANIMATION -> start(giftList.poll())
                // If another entry is waiting, it starts at once and isAnimating stays true;
                // otherwise the flag is cleared so the next addTimes sends a fresh START.
                MSG_WHAT_ENDANIMATION -> giftList?.poll()?.let { start(it) } ?: run { isAnimating = false }
                else -> {
                }
            }
        }
    }

    /**
     * 连击，保存动画，并执行
     */
    fun addTimes(giftInfo: Noble) {
        // The entry is queued before START is sent, so the START handler has something to poll.
        if (giftList != null) {
            giftList?.add(giftInfo)
        }

        // Example: three quick calls send one START; the other two entries wait and are played one
        // after another through the END path.
        if (handler != null && !isAnimating && !handler.hasMessages(MSG_WHAT_STARTANIMATION)) {
            isAnimating = true
            handler.sendEmptyMessage(MSG_WHAT_STARTANIMATION)
        }
    }

    private fun start(giftInfo: Noble) {
        // The image is loaded only when enter_url is non-empty; otherwise iv_bg keeps whatever it
        // showed before.
        if (null != giftInfo.enter_url && !TextUtils.isEmpty(giftInfo.enter_url)) {
            GlideUtil.getInstance().loadRoundUrl(context, giftInfo.enter_url, findViewById<ImageView>(R.id.iv_bg))
        }

        findViewById<RelativeLayout>(R.id.rl_anim).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_content).text = giftInfo.title

        //icon
        val headAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_bg), "translationX", -screenW, 50f)
        // The image moves from -screenW to 50 px over 700 ms, speeding up as it goes.
        headAnimator.duration = 700
        headAnimator.interpolator = AccelerateInterpolator()

        headAnimator.start()


        // The title moves from screenW to 150 px over 700 ms; the end of this animator drives the
        // next phase.
        var contentAnimator = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_content), "translationX", screenW, 150f)
        contentAnimator.duration = 700
        contentAnimator.start()
        contentAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                headAnimator.start()
            }

            override fun onAnimationEnd(p0: Animator) {

                // The light phase begins only after the title is in place.
                effectLight()
            }

            override fun onAnimationCancel(p0: Animator) {
                TODO("Not yet implemented")
            }

            override fun onAnimationRepeat(p0: Animator) {
                TODO("Not yet implemented")
            }

        })

    }

    /**
     * 光效闪烁
     */
    internal fun effectLight() {

        // The light sweeps from 0 to rl_anim's width, which is read when effectLight runs, after
        // the 700 ms slide-in.
        var light = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.light), "translationX", 0f, findViewById<RelativeLayout>(
            R.id.rl_anim
        ).width.toFloat())

        findViewById<ImageView>(R.id.light).visibility = View.VISIBLE
        // Only the target value is given, so the panel moves from its current translationX to -50
        // px over 500 ms.
        val headNiceAnimator = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_anim), "translationX", -50f)
        headNiceAnimator.duration = 500
        headNiceAnimator.start()
        headNiceAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                light.start()
            }

            override fun onAnimationEnd(p0: Animator) {
                findViewById<ImageView>(R.id.light).visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })

        // Four repeats make five passes in total; the set's 300 ms duration applies to the light,
        // so the sweep lasts about 1500 ms.
        light.repeatCount = 4
        var animatorSet = AnimatorSet()
        animatorSet?.setDuration(300)
        animatorSet?.play(light)
        animatorSet?.start()
        animatorSet?.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                TODO("Not yet implemented")
            }

            override fun onAnimationEnd(animation: Animator) {

                // The exit phase starts once the light sweep has finished.
                end()

            }

            override fun onAnimationCancel(animation: Animator) {
                TODO("Not yet implemented")
            }

            override fun onAnimationRepeat(animation: Animator) {
                TODO("Not yet implemented")
            }
        })
    }


    /**
     * Slides the image from 150 px to screenW and the panel to 100 px, both over 300 ms, and the
     * title from 150 px to -screenW over 500 ms.
     */
    private fun end() {


        val headAni = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_bg), "translationX", 150f, screenW)
        headAni.duration = 300
        headAni.start()
        val headContentAni = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_anim), "translationX", 100f)
        headContentAni.duration = 300
        headContentAni.start()
        //title
        val contentAni = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_content), "translationX", 150f, -screenW)
        contentAni.duration = 500
        contentAni.start()

        contentAni.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                headContentAni.start()
                headAni.start()
            }

            override fun onAnimationEnd(animation: Animator) {
                // The title's exit is the longest of the three, so the queue advances only after
                // it finishes.
                handler.sendEmptyMessage(MSG_WHAT_ENDANIMATION)
            }

            override fun onAnimationCancel(animation: Animator) {
                TODO("Not yet implemented")
            }

            override fun onAnimationRepeat(animation: Animator) {
                TODO("Not yet implemented")
            }
        })
    }


    fun relase() {
        if (handler != null) {
            handler.removeMessages(MSG_WHAT_STARTANIMATION)
        }

        if (handler != null) {
            handler.removeMessages(MSG_WHAT_ENDANIMATION)
        }

        if (handler != null) {
            // Drops every pending message and clears isAnimating, so a later addTimes starts a
            // fresh sequence.
            handler.removeCallbacksAndMessages(null)
            isAnimating = false
        }
    }
}
