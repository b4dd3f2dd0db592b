/*
 * Bottom panel that lists the users queued for a voice seat in a room and lets the current user
 * join or leave that queue. The room id and a "from" marker come from the launching Intent, and
 * only "user" shows the apply controls. Each refresh of the view model's apply list updates the
 * adapter, the count in the header and the button state, and posts the count as an ApplyNum event.
 * Clicking the button posts an ApplyEvent and requests the list again.
 */
package com.valnovo.live.ui.hichat.activity

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.event.ApplyEvent
import com.valnovo.live.event.ApplyNum
import com.valnovo.live.ui.hichat.adapter.HiChatJumpLineAdapter
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel
import com.valnovo.live.utils.DensityUtils
import kotlinx.android.synthetic.main.activity_hi_chat_jump_channel.*
import org.greenrobot.eventbus.EventBus

class HiChatJumpChannelActivity :BaseActivity() {

    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(HiChatViewModel::class.java)
    }

    private lateinit var adapter: HiChatJumpLineAdapter
    /**
     * Both stay empty strings if the Intent lacks the extra.
     */
    var roomId:String = ""
    var from:String = ""
    override fun initBase() {
        window.setLayout(-1, LinearLayout.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun initData() {
        super.initData()

    }

    override fun initView() {
        roomId = intent.getStringExtra("roomId") ?: ""
        from = intent.getStringExtra("from") ?: ""
        // The adapter's callback reloads the queue, so actions inside a list item end with a fresh
        // list.
        adapter = HiChatJumpLineAdapter(from,ArrayList(),{
            viewModel.getReplyList(roomId)
        })

        // Any other value of from, including an empty one, hides the apply button and queue icon.
        if (from == "user") {
            tv_apply.visibility = View.VISIBLE
            iv_queue.visibility = View.VISIBLE
        } else {
            tv_apply.visibility = View.GONE
            iv_queue.visibility = View.GONE
        }



        var manager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        // This cast needs layout_all to sit inside a FrameLayout, or it throws ClassCastException.
        var layoutParams = layout_all.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = DensityUtils.dip2px(this,200f)
        layout_all.layoutParams = layoutParams
        rc_queuing_channel.layoutManager = manager
        rc_queuing_channel.adapter = adapter
        viewModel.getReplyList(roomId)
        viewModel.applyList.observe(this){

            it?.let {ll->
                adapter.setNewData(ll)
                // With three queued users the header reads the queuing_channel text followed by
                // "（3)".
                tv_queuing_channel.text = StringUtils.getString(R.string.queuing_channel)+
                        "（" + ll.size + ")"

                EventBus.getDefault().post(ApplyNum(ll.size.toString()))
                // An empty list resets the button to the apply state, because the loop below does
                // not run.
                if (ll.isEmpty()) {

                    tv_apply.text = StringUtils.getString(R.string.apply_mai)
                    tv_apply.isSelected = false
                    tv_empty.visibility = View.VISIBLE
                } else {

                    tv_empty.visibility = View.GONE
                }

                // The button ends up selected only if some entry's user_id equals the current
                // user's id. For [A, me, B], A sets apply, "me" sets cancel and stops. If there is
                // no match, the last entry leaves it on apply.
                for (users in ll) {
                    tv_apply.isSelected = getUserId_2().equals(users.user_id)

                    if (tv_apply.isSelected){
                        tv_apply.text = StringUtils.getString(R.string.cancel_line_up)
                        // the current user is queued; later entries must not reset the state
                        break
                    }
                    else{

                        //申请上麦
                        tv_apply.text = StringUtils.getString(R.string.apply_mai)
                    }
                }
            }
        }

        // The event carries the current selection, so true means the user is queued and asks to
        // leave, and false asks to join.
        tv_apply.setOnClickListener {
            EventBus.getDefault().post(
                ApplyEvent(tv_apply.isSelected)
            )
            viewModel.getReplyList(roomId)
        }

    }

    /**
     * Current user's id as held by the application, compared against each queued user_id.
     */
    fun getUserId_2(): String = MyApplication.getInstance().userId_2
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getInflaterLayout(): Int
        = R.layout.activity_hi_chat_jump_channel
}
