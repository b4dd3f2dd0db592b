/*
 * Queues award texts and shows them through two AnimView banners, so at most two are on screen at
 * once. addMsg appends to a first-in, first-out queue and may start a display. Each banner's
 * dismissBlock pulls the next queued text when that banner finishes.
 */
package com.valnovo.live.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import java.util.LinkedList

import com.valnovo.live.R

class AwardMsgView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributes, defStyleAttr) {


    private lateinit var animView1: AnimView
    private lateinit var animView2: AnimView
    private val msgQueue: LinkedList<String> = LinkedList()


    init {
        initView()

    }

    private fun initView() {
        val view = View.inflate(context, R.layout.view_award_msg, this)
        animView1 = view.findViewById(R.id.awardView1)
        animView2 = view.findViewById(R.id.awardView2)

        animView1.dismissBlock = {
            dealNextMsg()
        }
        animView2.dismissBlock = {
            dealNextMsg()
        }
    }

    private fun dealNextMsg() {
        // While both banners are showing, nothing is taken from the queue; the text waits for a
        // dismissBlock.
        val animView = enableAnimView() ?: return
        val text = msgQueue.poll()
        if (text != null) {
            animView.setText(text)
            animView.show()
        }
    }


    private fun enableAnimView(): AnimView? {
        // animView1 is preferred when both banners are free.
        if (!animView1.isShowing) {
            return animView1
        }
        if (!animView2.isShowing) {
            return animView2
        }
        return null
    }

    fun addMsg(msg: String) {
        msgQueue.offer(msg)
        Log.e("Queue", msgQueue.size.toString())
        // A display attempt is made only when the queue was empty before this message. Longer
        // queues are drained by dismissBlock calls.
        if (msgQueue.size == 1) {
            dealNextMsg()
        }
    }

}
