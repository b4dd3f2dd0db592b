/*
 * Binds a voice post in the dynamic feed and drives its playback. Binding hides the unfold, topic
 * and address views and fills the header and footer. It shows the voice length as mm:ss and wires
 * taps to toggle playback or open the detail screen. Playback state is kept on itemBean
 * (playVoice, playVoiceTime, playCurrentPosition) and in the shared MediaPlayerUtils player.
 * startVoice starts a once-a-second CountTime whose ticks reach updateVoiceTime through the bean's
 * expand. foldText, startVoice and pauseVoice act only when the given position equals
 * viewHolderPosition.
 */
package com.valnovo.live.ui.dynamic.expand

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.util.VoiceUtil
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.ui.dynamic.view.XVoiceWaveView
import com.valnovo.live.utils.MediaPlayerUtils
import com.valnovo.live.utils.RepeatClickUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import java.util.Locale

class DynamicVoiceExpand : DynamicBaseExpand() {

    override fun getViewId(): Int {
        return R.layout.item_dynamic_voice
    }

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // The view type is render_type plus one, so render_type 2 gives 3; with no bean or
        // msgdetail it is 7.
        return bean?.msgdetail?.let { it.render_type + 1 } ?: 7
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicVoiceViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: DynamicData?
    ) {
        super.onBindViewHolder(holder, position, bean)
        when (holder) {
            is DynamicVoiceViewHolder -> {
                val itemView = holder.itemView
                itemView.findViewById<TextView>(R.id.tv_unfold).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_address).visibility = View.GONE
                itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                    .uiSetData(bean?.msgdetail,position,pageIndex)
                itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    .uiSetData(bean?.msgdetail,position) { isOpen,position ->
                        bean?.expand?.foldText(isOpen,position)
                    }
                // voice_time is multiplied by 1000 here and divided back by the String overload;
                // with no msgdetail the text is "null", which parses to 0 and shows "00:00".
                getStringTime((bean?.msgdetail?.voice_time?.times(1000)).toString()) {
                    itemView.findViewById<TextView>(R.id.tv_voice_time).text = it
                }
                // Clearing the wave list first stops a rebound view from keeping the previous
                // item's wave data before VoiceUtil.addLine adds a line.
                itemView.findViewById<XVoiceWaveView>(R.id.voice_wave)?.bodyWaveList?.clear()
                VoiceUtil.get().addLine(itemView.findViewById<XVoiceWaveView>(R.id.voice_wave))
                itemView.findViewById<ImageView>(R.id.img_bg).setOnClickListener {
                    // Any GSY video is paused before the voice is toggled.
                    GSYVideoManager.onPause()
                    // While this item plays, a tap stops it; otherwise the expand is registered as
                    // VoiceUtil's listExpand and the callback is asked to "startVoice" at this
                    // position.
                    if (itemBean?.playVoice == true) {
                        bean?.expand?.stopVoice()
                    } else {
                        VoiceUtil.get().listExpand = bean?.expand
                        callBack?.invoke("startVoice", position)
                    }
                }
                itemView.setOnClickListener {
                    // The detail screen opens only when isFastClick returns true; a missing fcmid
                    // is sent as id 0.
                    if (RepeatClickUtil.isFastClick()){
                        val bundle = Bundle()
                        bundle.putInt("id",bean?.fcmid ?: 0)
                        bundle.putInt("adapterPosition",position)
                        bundle.putInt("pageIndex",pageIndex)
                        startActivity(DynamicDetailActivity::class.java,bundle)
                    }

                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        when (val holder = viewHolder) {
            is DynamicVoiceViewHolder -> {
                val itemView = holder.itemView
                if (position == viewHolderPosition){
                    itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                        .foldText(isOpen)
                }
            }
        }
    }

    /**
     * Each startVoiceTime cancels the previous timer here, so one expand keeps at most one
     * countdown running.
     */
    private var voiceTimer: CountTime? = null

    private fun startVoiceTime(time:Long) {
        voiceTimer?.cancel()
        // The countdown runs for the duration less 500 ms, ticking every 1000 ms; 15000 becomes
        // 14500.
        val timer = CountTime(time - 500, 1000)
        voiceTimer = timer
        timer.setCallBack { cnt, isFinish ->
            // Stop counting once playback of this item has been stopped
            if (itemBean?.playVoice == false) {
                timer.cancel()
                return@setCallBack
            }
            // The original time is passed along so the label can show it when the countdown
            // finishes.
            itemBean?.expand?.updateVoiceTime(cnt, isFinish,time)
        }
        timer.start()
    }

    /**
     * cnt is in seconds, and whole hours are dropped: 3725 gives 125 seconds within the hour,
     * which shows as "02:05". No callback runs without a context.
     */
    internal fun getStringTime(cnt: Long, callBack: (String) -> Unit) {
        val min = cnt % (60 * 60) / 60
        val second = cnt % (60 * 60) % 60
        if (context == null) return
        callBack(String.format(Locale.CHINA, "%02d:%02d", min, second))
    }

    /**
     * cnt is in milliseconds: "65000" becomes 65 seconds and shows as "01:05". Empty or
     * non-numeric text gives "00:00".
     */
    internal fun getStringTime(cnt: String, callBack: (String) -> Unit) {
        if (cnt.isEmpty()) {
            callBack("00:00")
            return
        }
        val time = (cnt.toLongOrNull() ?: 0L) / 1000
        val min = time % (60 * 60) / 60
        val second = time % (60 * 60) % 60
        if (context == null) return
        callBack(String.format(Locale.CHINA, "%02d:%02d", min, second))
    }

    override fun updateVoiceTime(time: Long, isFinish: Boolean,oldTime:Long) {
        when (val holder = viewHolder) {
            is DynamicVoiceViewHolder -> {
                Log.e("=====声音倒计时=====",time.toString())
                val itemView = holder.itemView
                // While running, the label shows the remaining whole seconds; on finish it shows
                // oldTime.
                getStringTime(if (!isFinish) time / 1000 else oldTime / 1000) {
                    itemView.findViewById<TextView>(R.id.tv_voice_time)?.text = it
                }
                // The remaining milliseconds are kept so a later startVoice resumes from them
                // instead of the full length.
                itemBean?.playVoiceTime = time
                itemBean?.playCurrentPosition = MediaPlayerUtils.getInstance().currentPosition
                // On finish, all playback state is cleared and the player is stopped, and the
                // label returns to the full voice length.
                if (isFinish) {
                    itemView.findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
                    itemBean?.playVoice = false
                    itemView.findViewById<XVoiceWaveView>(R.id.voice_wave)?.invalidate() //刷新一次
                    itemBean?.playVoiceTime = 0
                    itemBean?.playCurrentPosition = 0
                    MediaPlayerUtils.getInstance().setMusicPath("")
                    MediaPlayerUtils.getInstance().stopPlayMusic()
                    getStringTime("${itemBean?.msgdetail?.voice_time?.times(1000)}") {
                        itemView.findViewById<TextView>(R.id.tv_voice_time).text = it
                    }
                }
            }
        }
    }

    override fun startVoice(bean: Msgdetail?, position: Int) {
        when (val holder = viewHolder) {
            is DynamicVoiceViewHolder -> {
                if (position == viewHolderPosition){
                    holder.itemView.findViewById<XVoiceWaveView>(R.id.voice_wave).start()
                    itemBean?.playVoice = true
                    // The first play uses the full length, so voice_time 12 gives 12000 ms; after
                    // a pause the saved remainder is used.
                    val duration = if (itemBean?.playVoiceTime == 0L){
                        bean?.voice_time?.toLong()?.times(1000)
                    }else{
                        itemBean?.playVoiceTime
                    }
                    startVoiceTime(duration ?: 0)
                    MediaPlayerUtils.getInstance().play(bean?.voice)
                }
            }
        }
    }

    override fun pauseVoice(bean: Msgdetail?,position: Int) {
        when (val holder = viewHolder) {
            is DynamicVoiceViewHolder -> {
                if (position == viewHolderPosition){
                    holder.itemView.findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                    itemBean?.playVoice = false
                    // Unlike stopVoice, the pause keeps the path and playVoiceTime. The timer is
                    // not cancelled here, but its callback cancels itself on the next tick because
                    // playVoice is false.
                    MediaPlayerUtils.getInstance().setMusicPath(bean?.voice)
                    MediaPlayerUtils.getInstance().pausePlayMusic()
                }
            }
        }
    }

    /**
     * There is no position check here; this resets the flag, the remaining time and the player
     * position to 0, then restores the full-length label.
     */
    override fun stopVoice() {
        when (val holder = viewHolder) {
            is DynamicVoiceViewHolder -> {
                val itemView = holder.itemView
                itemView.findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                itemBean?.playVoice = false
                MediaPlayerUtils.getInstance().setMusicPath("")
                MediaPlayerUtils.getInstance().stopPlayMusic()
                itemBean?.playVoiceTime = 0
                itemBean?.playCurrentPosition = 0
                MediaPlayerUtils.getInstance().setPlayCurrentPosition(0)
                getStringTime("${itemBean?.msgdetail?.voice_time?.times(1000)}") {
                    itemView.findViewById<TextView>(R.id.tv_voice_time).text = it
                }
            }
        }
    }
}
