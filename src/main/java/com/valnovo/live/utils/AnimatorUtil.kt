/*
 * Runs short view animations: a vertical slide in, a vertical slide out that dismisses an optional
 * dialog, and a time-limited spin. The slide distances come from the second element of
 * DensityUtils.getViewSize and animate the view's y property over 300 ms. A null view makes each
 * method do nothing visible.
 */
package com.valnovo.live.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object AnimatorUtil {


    fun startVerticalUp(view: View?) {
        view?.let {
            // Animates the absolute y position from that size value to 0, so the view finishes
            // with its top at the parent's top edge.
            val animator = ObjectAnimator.ofFloat(
                it,
                "y",
                DensityUtils.getViewSize(it)[1].toFloat(),
                0f
            )
            //设置动画播放的时间
            animator.setDuration(300)
            animator.start()
        }
    }

    /**
     * 添加动画结束监听器 若弹窗存在 则关闭动画时关闭弹窗
     */
    fun startVerticalDown(view: View?, dialog: Dialog?) {
        view?.let {
            // Mirrors startVerticalUp by moving y from 0 down to the same size value.
            val animator = ObjectAnimator.ofFloat(
                it,
                "y",
                0f,
                DensityUtils.getViewSize(it)[1].toFloat(),
            )
            //设置动画播放的时间
            animator.setDuration(300)
            animator.start()

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    TODO("Not yet implemented")
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The dialog is dismissed only when the slide finishes. With a null dialog,
                    // only the animation runs.
                    dialog?.dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                    TODO("Not yet implemented")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    TODO("Not yet implemented")
                }

            })

        }
    }

    fun spinView(view: View?) {
        val animation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.interpolator = LinearInterpolator()
        animation.duration = 800
        // A value of -1 is Animation.INFINITE, so the spin keeps repeating until the delayed
        // callback below clears it.
        animation.repeatCount = -1
        animation.fillAfter = true
        animation.startOffset = 10
        view?.setAnimation(animation)
        view?.startAnimation(animation)
        // Stops the spin after 1500 ms. With 800 ms per turn and a 10 ms start offset, that is
        // about 1.86 turns, so the view can stop mid-rotation.
        Handler().postDelayed({
            view?.clearAnimation()
            animation.cancel()
        }, 1500)
    }
}
