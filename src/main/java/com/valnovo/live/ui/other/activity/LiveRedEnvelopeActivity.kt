/*
 * Shows a red-packet form as a dialog-styled activity. The room id comes from the launching
 * intent, and the delay picker fills delayTime. The send button checks the amount, count and room,
 * then posts the values as a MessageEvent on EventBus and closes. Tapping the outer parent layout
 * or sending both go through finish, which applies the dialog exit animation.
 */
package com.valnovo.live.ui.other.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valnovo.live.R
import com.valnovo.live.ui.other.dialog.SendRedPackageTimeDialog
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.interf.MessageEvent

import org.greenrobot.eventbus.EventBus

/**
 *      直播间 红包相关
 */
class LiveRedEnvelopeActivity : Activity(), View.OnClickListener {

    private var roomId = ""
    private var selectTime = "0"
    /**
     * Sent as timing_time and stays "0" unless a time is picked in the delay dialog.
     */
    private var delayTime = "0"//延迟时间

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_red_envelope)
        roomId = savedInstanceState?.getString("roomId", "") ?: ""
        // The intent extras always replace the value, falling back to an empty room id
        roomId = intent.extras?.run {
            getString("roomId", "")
        } ?: ""

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen width and is
        // only as tall as its content.
        window.setLayout(-1, -2)
        findViewById<ConstraintLayout>(R.id.layout_5).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.layout_6).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlParent).setOnClickListener(this)
        findViewById<Button>(R.id.btn_send_red_envelope).setOnClickListener(this)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so every close path, whether an outside tap or a successful
        // send, uses the same exit animation pair.
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.rlParent -> finish()
            R.id.layout_5 -> {
                //延迟时间选择
                SendRedPackageTimeDialog.context(this)
                    .setDialogTitle("选择延迟时间")
                    .clickResult {
                        // A null pick only closes the dialog, leaving the previous delay and label
                        // in place.
                        it?.let {
                            //选中了时间
                            delayTime = it.timeS
                            findViewById<TextView>(R.id.tv_red_envelope_delay_time).text =
                                it.timeMsg
                        }
                        SendRedPackageTimeDialog.dismiss()
                    }.show()
            }
            R.id.layout_6 -> {

            }
            R.id.btn_send_red_envelope -> {
                // Checks run amount, count, room in that order and return at the first failure, so
                // only one toast shows; they test emptiness only, and the trimmed text is what
                // gets sent.
                if (findViewById<EditText>(R.id.et_fill_quantity).text.isNullOrEmpty()) {
                    MyToast.show(this, "请填写红包金额")
                    return
                }
                if (findViewById<EditText>(R.id.et_number_red_packets).text.isNullOrEmpty()) {
                    MyToast.show(this, "请填写红包个数")
                    return
                }
                if (roomId.isEmpty()) {
                    MyToast.show(this, "房间信息错误")
                    return
                }
                val map = mapOf(
                    "price" to findViewById<EditText>(R.id.et_fill_quantity).text.toString().trim(),
                    "num" to
                        findViewById<EditText>(R.id.et_number_red_packets).text.toString().trim(),
                    "title" to "11",
                    "send_mode" to "1", //红包类型  1 只能看直播的用户领取,  2 至少关注主播后才能领取
                    "red_type" to "0", //定向红包      0 随机红包,  1 等额红包
                    "timing_time" to this.delayTime
                )
                // Nothing is sent from here; the map travels as a MessageEvent named sendRedPacket
                // to any registered subscriber, and the activity closes right after posting.
                EventBus.getDefault().post(MessageEvent("sendRedPacket", map))
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Closes any delay dialog opened from layout_5 before the activity is torn down.
        SendRedPackageTimeDialog.dismiss()
        super.onDestroy()
    }

}
