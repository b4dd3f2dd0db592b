/*
 * Downloads an image at its original size through Glide, saves the file to the album with
 * ImageUtils, then reports to an OnAppResultBack. The blocking Glide get() runs on an IO thread,
 * and both callbacks run on a new thread rather than the main thread. One lazily created instance
 * is shared through get().
 */
package com.valnovo.live.utils

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.valnovo.live.callback.OnAppResultBack

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * DownLoadImageUtil
 *
 * @constructor Create empty Down load image util
 */
class DownLoadImageUtil private constructor() {

    /**
     * 开始下载
     *
     * @param imageUrl 下载地址
     * @param c
     */
    fun download(imageUrl: String, c: Context, result: OnAppResultBack) {
        //创建被观察者
        Observable.create(ObservableOnSubscribe<File> { emitter ->
            emitter.onNext(
                    Glide.with(c).load(imageUrl)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get())
            //调用ObservableEmitter的onComplete()表示上游发送事件完成。
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe({
                    // Saves from the cached file's path, then reports success with no data.
                    ImageUtils.saveToAlbum(c, it.absolutePath)
                    result.success(null, null)
                }, {
                    // Only the throwable's message reaches the caller.
                    result.failure(null, it.message)
                })
    }

    companion object {

        /**
         * The first read creates the instance, so get() never sees null.
         */
        private var instance: DownLoadImageUtil? = null
            get() {
                if (field == null) {
                    field = DownLoadImageUtil()
                }
                return field
            }

        fun get(): DownLoadImageUtil {
            return instance!!
        }
    }

}
