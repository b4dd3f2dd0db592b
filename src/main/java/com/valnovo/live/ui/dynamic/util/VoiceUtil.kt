/*
 * Keeps one shared instance that remembers the voice expand shown in a list and the one shown on a
 * detail screen, so stop() can halt both from anywhere, and it styles a wave view into a fixed bar
 * pattern. Callers must set the two fields first; with both null, stop() does nothing.
 */
package com.valnovo.live.ui.dynamic.util

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import com.valnovo.live.ui.dynamic.expand.DynamicBaseExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailVoiceExpand
import com.valnovo.live.ui.dynamic.expand.DynamicVoiceExpand
import com.valnovo.live.ui.dynamic.view.XVoiceWaveView
import me.xfans.lib.voicewaveview.WaveMode

class VoiceUtil private constructor(){
    /**
     * The holder object is initialized on first access, so the single VoiceUtil is created lazily
     * and only once.
     */
    private object InstanceWrapper {
        val instance = VoiceUtil()
    }

    companion object {
        fun get(): VoiceUtil {
            return InstanceWrapper.instance
        }
    }

    var listExpand: DynamicBaseExpand?=null   //列表多媒体
    var detailExpand: DynamicDetailVoiceExpand?=null   //详情


    fun addLine(view: XVoiceWaveView?) {
        view?.apply {
            showGravity = Gravity.CENTER
            waveMode = WaveMode.UP_DOWN
            lineWidth = 4.0f
            lineSpace = 10.0f
            duration = 500L
            lineColor = Color.parseColor("#FFFFFF")
            // Bar values rise 4, 8, 16, 24, 32 to a peak of 40 and fall back, twice, meeting at 4
            // in the middle, which gives 21 symmetric bars.
            addBody(4)
            addBody(8)
            addBody(16)
            addBody(24)
            addBody(32)
            addBody(40)
            addBody(32)
            addBody(24)
            addBody(16)
            addBody(8)
            addBody(4)
            addBody(8)
            addBody(16)
            addBody(24)
            addBody(32)
            addBody(40)
            addBody(32)
            addBody(24)
            addBody(16)
            addBody(8)
            addBody(4)
        }
    }

    /**
     * The list expand is stopped only if it is a DynamicVoiceExpand, and either expand only if its
     * context is an Activity. stopVoice is posted to that Activity's UI thread, and the list field
     * is read again when the posted code runs.
     */
    fun stop() {
        (listExpand as? DynamicVoiceExpand)?.context?.let {
            if (it is Activity) {
                it.runOnUiThread {
                    listExpand?.stopVoice()
                }
            }
        }
        detailExpand?.let { detailExpand->
            detailExpand.context?.let {
                if (it is Activity) {
                    it.runOnUiThread {
                        detailExpand.stopVoice()
                    }
                }
            }
        }
    }
}
