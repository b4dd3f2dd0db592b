/*
 * Binds a voice post to an inflated detail layout: the head and footer views receive the data, a
 * wave view animates, and a label shows the clip length. Tapping the background toggles playback
 * through the shared MediaPlayerUtils player. A countdown then rewrites the label each second
 * until it finishes, a stop request clears the playVoice flag, or the player reports its result.
 * updatedUiData needs getView to have run first, because every step reads the stored view and does
 * nothing while it is null.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.util.VoiceUtil
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.ui.dynamic.view.XVoiceWaveView
import com.valnovo.live.utils.MediaPlayerUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

import java.util.Locale

class DynamicDetailVoiceExpand : DynamicDetailBaseExpand<Msgdetail>() {

    /**
     * Declared here but never read or written by this class.
     */
    private var isCancelTime = false

    /**
     * Holds the countdown currently running, so a new start can cancel the earlier one first.
     */
    private var voiceCountTime: CountTime? = null

    var view: View? = null


    override fun getView(context: Context): View {
        view = LayoutInflater.from(context)
                .inflate(R.layout.item_dynamic_voice, null)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the width and sizes its
        // own height.
        view!!.layoutParams = ViewGroup.LayoutParams(-1,-2)
        super.getView(context)
        return view!!
    }

    override fun updatedUiData(s: Msgdetail?) {
        super.updatedUiData(s)
        view?.let { v ->
            v.findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
            v.findViewById<TextView>(R.id.tv_address).visibility = View.GONE
            v.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                    .uiSetData(s ,s?.position ?: 0 ,index)
            v.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    .uiSetData(s ,0 ,{it, _ ->
                        v.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(it)
                    })
            // Empties bodyWaveList so each bind starts it from empty before VoiceUtil.addLine is
            // applied to the wave view.
            v.findViewById<XVoiceWaveView>(R.id.voice_wave)
                    ?.bodyWaveList?.clear()
            VoiceUtil.get().addLine(v.findViewById<XVoiceWaveView>(R.id.voice_wave))
            // voice_time is in seconds and is sent as milliseconds; a null item or duration gives
            // an empty string, which shows "00:00".
            val timeStr = s?.voice_time?.times(1000)?.toString() ?: ""
            getStringTime(timeStr){
                v.findViewById<TextView>(R.id.tv_voice_time).text = it
            }
            v.findViewById<ImageView>(R.id.img_bg).setOnClickListener {
                // The click handler toggles playback: if the item is playing it stops, otherwise
                // it starts.
                if (s?.playVoice == true){
                    stopVoice()
                }else{
                    // Pauses GSYVideoManager playback before the voice clip starts.
                    GSYVideoManager.onPause()
                    v.findViewById<XVoiceWaveView>(R.id.voice_wave).start()
                    s?.playVoice
                    startVoiceTime(if (s == null) 0 else s.voice_time.toLong() * 1000)
                    MediaPlayerUtils.getInstance().play(s?.voice)
                }
            }
            // The player's result callback stops the wave and clears playVoice, but it does not
            // cancel the countdown. The countdown stops itself on its next tick through the
            // playVoice check.
            MediaPlayerUtils.getInstance().setOnVoiceResult {
                v.findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                s?.playVoice = false
            }
        }
    }



    /**
     * This and the three methods below pass straight to the footer view, and do nothing before
     * getView has run.
     */
    override fun updateLikeView() {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                ?.updateLike(t)
    }

    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                ?.updateCommentNumberVisible(list)
    }

    override fun updateCommentNumber(number: Int) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                ?.updateCommentNumber(number)
    }

    override fun reduceCommentNumber(number: Int) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                ?.reduceCommentNumber(number)
    }

    private fun startVoiceTime(time: Long) {
        voiceCountTime?.cancel()
        // Counts down 500 ms less than the clip and ticks every 1000 ms. For example, a 5000 ms
        // clip gives a 4500 ms countdown.
        val countTime = CountTime(time - 500, 1 * 1000)
        voiceCountTime = countTime
        t?.playVoice = true
        countTime.setCallBack { millisUntilFinished, finish ->
            if (t?.playVoice == false){
                countTime.cancel()
                return@setCallBack
            }
            // On finish the label briefly shows the full length (5000 → "00:05"); otherwise it
            // shows the remaining whole seconds.
            getStringTime((if (finish) time else millisUntilFinished) / 1000) { timeStr ->
                view?.findViewById<TextView>(R.id.tv_voice_time)?.text = timeStr
            }
            if (finish) {
                view?.let { v ->
                    v.findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                    v.findViewById<XVoiceWaveView>(R.id.voice_wave).invalidate()
                    t?.playVoice = false
                    MediaPlayerUtils.getInstance().stopPlayMusic()
                    countTime.cancel()
                    getStringTime((t?.voice_time?.times (1000)).toString()) {
                        v.findViewById<TextView>(R.id.tv_voice_time)?.text = it
                    }
                }
            }
        }
        countTime.start()
    }

    // Formats a duration in seconds as "mm:ss".
    internal fun getStringTime(cnt: Long, callBack: (String) -> Unit) {
        // Hours are dropped: 3700 s gives 3700 % 3600 = 100, so the label reads "01:40".
        val min = cnt % 3600 / 60
        val second = cnt % 60
        // The callback runs only while context is non-null; without a context the label is left
        // unchanged.
        context?.let { cx ->
            callBack(String.format(Locale.CHINA, "%02d:%02d", min, second))
        }
    }

    // Formats a duration given in milliseconds as "mm:ss".
    internal fun getStringTime(cnt: String, callBack: (String) -> Unit) {
        // An empty string gives "00:00" even when context is null.
        if (cnt.isEmpty()) {
            callBack("00:00")
            return
        }
        // Integer division truncates, so 65999 ms becomes 65 s, then min 1 and second 5, which
        // shows "01:05".
        val time = cnt.toLong() / 1000
        val min = time % 3600 / 60
        val second = time % 60
        context?.let { cx ->
            callBack(String.format(Locale.CHINA, "%02d:%02d", min, second))
        }
    }

    /**
     * Stops the player and the wave, clears playVoice so the running countdown cancels itself, and
     * resets the label to the full duration.
     */
    override fun stopVoice() {
        view?.let { v ->
            MediaPlayerUtils.getInstance().stopPlayMusic()
            v.findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
            t?.playVoice = false
            getStringTime(t?.voice_time?.times(1000)?.toString() ?: "") {
                v.findViewById<TextView>(R.id.tv_voice_time)?.text = it
            }
        }
    }


}
