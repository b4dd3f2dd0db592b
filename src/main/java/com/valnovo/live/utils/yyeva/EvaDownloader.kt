/*
 * Turns a video URL into a local .mp4 in the app cache's yyeva folder, and reports the result to
 * the caller on the main thread. decodeFromURL first checks the cache. On a miss it hands the
 * download to one shared background thread. download copies the stream into a .tmp file and
 * renames it into place only after the copy completes.
 */
package com.valnovo.live.utils.yyeva

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.valnovo.live.utils.MD5Util
import com.yy.yyeva.util.EvaVideoEntity
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * 文件锁标记
 */
private var fileLock = 0

/**
 * 解压锁，标记是否正在解压
 */
private var isUnzipping = false

/**
 * 下载礼物动画视频到缓存目录(已下载的直接用)，完成后在主线程回调
 */
class EvaDownloader(context: Context) {

    private val cacheDir = File(context.cacheDir, "yyeva")
    private val handler = Handler(Looper.getMainLooper())

    interface ParseCompletion {
        fun onComplete(videoItem: EvaVideoEntity)
        fun onError()
    }

    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback?) {
        // The name comes from MD5Util.encode of the URL text, so repeat requests for the same URL
        // look up the same file.
        val file = File(cacheDir, MD5Util.encode(url.toString()) + ".mp4")
        // A zero-length file counts as missing and is fetched again. Cache hits are still posted,
        // so onComplete always runs on the main thread.
        if (file.exists() && file.length() > 0) {
            handler.post { callback?.onComplete(EvaVideoEntity(file)) }
            return
        }
        executor.execute {
            fileLock++
            val ok = download(url, file)
            fileLock--
            handler.post {
                if (ok) callback?.onComplete(EvaVideoEntity(file)) else callback?.onError()
            }
        }
    }

    private fun download(url: URL, file: File): Boolean {
        val tmp = File(cacheDir, file.name + ".tmp")
        return try {
            cacheDir.mkdirs()
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 20000
                connection.readTimeout = 20000
                // Writing to the .tmp file keeps a partly copied download from passing the cache
                // check in decodeFromURL.
                connection.inputStream.use { input -> FileOutputStream(tmp).use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            // The result of renameTo decides whether the caller gets onComplete or onError.
            tmp.renameTo(file)
        } catch (e: Exception) {
            e.printStackTrace()
            tmp.delete()
            false
        }
    }

    companion object {
        /**
         * One thread shared by every instance, so downloads run one at a time in submission order.
         */
        private val executor = Executors.newSingleThreadExecutor()
    }
}
