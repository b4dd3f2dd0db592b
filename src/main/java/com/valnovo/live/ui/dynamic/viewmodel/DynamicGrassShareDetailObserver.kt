/*
 * Turns a share-detail reply into a ShareResponse and hands it to callBack. Errors only show a
 * toast and never invoke the callback.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.ShareListResponse
import com.valnovo.live.entity.response.ShareResponse
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class DynamicGrassShareDetailObserver(private val callBack: ((ShareResponse?) -> Unit), application: Application?) : NetObserver<BaseResponse<ShareListResponse>>(application, false) {
    override fun onSuccess(entity: BaseResponse<ShareListResponse>?) {
        val response = ShareResponse()
        response.descr = entity?.data?.descr
        response.share_key = entity?.data?.share_key
        response.title = entity?.data?.title
        response.url = entity?.data?.url
        // Thumb entries are joined into one comma-separated string, e.g. [a, b] gives "a,b"; a
        // null or empty list gives "".
        var thumbs = ""
        entity?.data?.thumb?.let {
            for (thumb in it) {
                thumbs += "$thumb,"
            }
        }
        // Trims the comma the loop adds after the last entry; the guard avoids substring(0, -1) on
        // an empty string.
        if (thumbs.isNotEmpty()) {
            thumbs = thumbs.substring(0, thumbs.length - 1)
        }
        response.thumb = thumbs
        callBack(response)
    }

    override fun onError(code: Int, msg: String?) {
        MyToast.show(context, msg ?: "")
    }

    override fun disposable(d: Disposable?) {

    }
}
