/*
 * Wraps two process-wide Tencent Cloud players held in companion lazies, so every caller of the
 * singleton instance shares one live player and one VOD player. initPlay picks the player by
 * isRecord: recordings go to the VOD player, and everything else goes to the live player with its
 * audio resumed. videoPlayMute sets audio on both players, and destroy stops both and detaches
 * their views so a later initPlay can attach a new view. Both players are created on first use
 * with the application context.
 */
package com.valnovo.live.utils

import android.os.Bundle
import android.util.Log
import com.valnovo.live.application.MyApplication
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import kotlin.LazyThreadSafetyMode

class TXVideoManager private constructor() {


    /**
     * The URL is passed on unchecked, so either player may receive null; only the chosen player is
     * given the view.
     */
    fun initPlay(videoView: TXCloudVideoView, url: String?, isRecord: Boolean) {
        if (isRecord) {
            //腾讯云播放录像
            txVodPlayer.setPlayerView(videoView)
            txVodPlayer.startVodPlay(url)
        } else {
            //腾讯云直播播放
            L.e("initPlay-------->$url")
            TXLivePusher.setCacheParams(1f, 5f)
            TXLivePusher.setRenderView(videoView)
            TXLivePusher.resumeAudio()
            // The live branch also unmutes the VOD player and enables its hardware decoding,
            // although it does not start that player here.
            txVodPlayer.setMute(false)
            txVodPlayer.enableHardwareDecode(true)
            // The return code of startLivePlay is only logged and does not affect the flow.
            var result: Int = TXLivePusher.startLivePlay(url)
            L.e("initPlay-------->$url")
            Log.e("商品直播小窗===", result.toString())
        }
    }

    /**
     * The live player is muted by pausing or resuming its audio and the VOD player by setMute, so
     * the flag reaches both, whichever one is playing.
     */
    fun videoPlayMute(isMute: Boolean) {
        if (isMute) {
            TXLivePusher.pauseAudio()
        } else {
            TXLivePusher.resumeAudio()
        }
        txVodPlayer.setMute(isMute)
    }

    fun destroy() {
        // The live player is stopped and detached from the view; the shared instance stays ready
        // for the next initPlay.
        TXLivePusher.pauseVideo()
        TXLivePusher.pauseAudio()
        TXLivePusher.stopPlay()
        TXLivePusher.setRenderView(null as TXCloudVideoView?)
        txVodPlayer.setMute(true)
        txVodPlayer.stopPlay(true)
        txVodPlayer.setPlayerView(null as TXCloudVideoView?)
    }

    companion object {
        // 商品小窗口
        internal val TXLivePusher: V2TXLivePlayerImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Fill mode and zero rotation are set once here; no method in this class changes them
            // afterwards.
            V2TXLivePlayerImpl(MyApplication.getInstance()).apply {
                setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill)

                setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0)
            }
        }
        /**
         * When this player reports event 2006, it calls resume on itself; it ignores all other
         * events and network status.
         */
        internal val txVodPlayer: TXVodPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TXVodPlayer(MyApplication.getInstance()).apply {
                setMute(false)
                setVodListener(object : ITXVodPlayListener {
                    override fun onPlayEvent(txVodPlayer: TXVodPlayer, event: Int, bundle: Bundle) {
                        when(event){
                            2006->{
                                this@apply.resume()
                            }
                        }
                    }

                    override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {

                    }

                })
            }
        }

        val instance: TXVideoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TXVideoManager()
        }
    }
}
