/*
 * Uploads images, videos and voice files by first asking the app API for a Qiniu token, key and
 * final URL for each file, then handing the file to the upload manager in upLoadServer. Batch
 * images go one at a time: upload requests a token, the success callback in upLoadServer appends
 * the URL and calls upload again, and after the last path the list is posted to imagePathLiveData.
 * Video and voice go through uploadVideos and post their lists after one file, while a single
 * image reports through a callback. All flows share uploadType, uploadLabel, uploadPosition and
 * uploadResult, and the upload callbacks read them when they fire, so they follow whichever flow
 * set them last.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.QiniuTokenInfo
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.utils.SelectImageManager
import com.valnovo.live.view.new_view.MyToast
import com.qiniu.android.storage.UploadOptions
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.LinkedList

class QiNiuViewModel (application: Application) : BaseViewModel(application) {

    /**
     * Source paths from the caller (Metadata) and URLs collected after upload (NewsData), one pair
     * per media kind; each entry point clears its pair before starting.
     */
    private val imageMetadata: MutableList<String> by lazy { LinkedList<String>() }
    private val imageNewsData: MutableList<String> by lazy { LinkedList<String>() }
    private val videoMetadata: MutableList<String> by lazy { LinkedList<String>() }
    private val videoNewsData: MutableList<String> by lazy { LinkedList<String>() }
    private val voiceMetadata: MutableList<String> by lazy { LinkedList<String>() }
    private val voiceNewsData: MutableList<String> by lazy { LinkedList<String>() }
    val imagePathLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>() }
    /**
     * Sent as the "type" field of every token request in the current flow.
     */
    private var uploadLabel: String = ""
    /**
     * Index into the current source list; only the image flow advances it, while the video and
     * voice flows set it to 0 and read only that entry.
     */
    private var uploadPosition: Int = 0
    val videoPathLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>() }
    val voicePathLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>() }
    /**
     * Routes the upload callback: "1" batch images, "2" video, "3" voice, "4" single image.
     */
    var uploadType = "1"
    /**
     * Set only by uploadOneImage; the video and voice entry points clear it, but the batch image
     * entry point leaves it as it was.
     */
    private var uploadResult: ((String) -> Unit)? = null

    /**
     * Copies the caller's list into imageMetadata, so later changes to that list do not affect the
     * run, then starts at index 0.
     */
    val uploadImage= { list: List<String>, label: String, context: Context ->
        imageMetadata.clear()
        imageNewsData.clear()
        imageMetadata.addAll(list)
        uploadLabel = label
        uploadPosition = 0
        uploadType = "1"
        upload(context)
    }

    /**
     * Uploads one file without a progress dialog and reports the resulting URL through result, or
     * an empty string when the token request or the upload fails.
     */
    fun uploadOneImage(image: String, label: String, c: Context, result: (String) -> Unit) {
        uploadResult = result
        uploadType = "4"
        uploadLabel = label
        val file = File(image)
        val photoRequestBody = HashMap<String, Any>()
        photoRequestBody["type"] = uploadLabel
        photoRequestBody["filename"] = file
        AppApiService.getInstance().getQiniuToken(photoRequestBody,
            object : NetObserver<BaseResponse<QiniuTokenInfo>>(getApplication<Application>(),false) {
                override fun onSuccess(entity: BaseResponse<QiniuTokenInfo>?) {
                    val info = entity?.data
                    val uri = info?.token
                    val key = info?.key
                    val url = info?.url
                    upLoadServer(file, key, uri, url, context)
                }

                override fun onError(code: Int, msg: String) {
                    result("")
                }

                override fun disposable(disposable: Disposable) {

                }
            })
    }

    val uploadvideo = { list: List<String>, label: String, context: Context ->
        videoMetadata.clear()
        videoNewsData.clear()
        videoMetadata.addAll(list)
        uploadLabel = label
        uploadPosition = 0
        uploadType = "2"
        uploadResult = null
        uploadVideos(context)
    }

    val uploadvoice =  { list: List<String>, label: String, context: Context ->
        //上传语音
        voiceMetadata.clear()
        voiceNewsData.clear()
        voiceMetadata.addAll(list)
        uploadLabel = label
        uploadPosition = 0
        uploadType = "3"
        uploadResult = null
        uploadVideos(context)
    }

    /**
     * Serves both video ("2") and voice ("3") by picking the path from the list that matches
     * uploadType; an empty list throws IndexOutOfBoundsException at the lookup.
     */
    private fun uploadVideos(context: Context) {
        showDialog(StringUtils.getString(R.string.uploadingnow), context)
        var loadStr = ""
        if (uploadType == "2") loadStr = videoMetadata[uploadPosition]
        if (uploadType == "3") loadStr = voiceMetadata[uploadPosition]
        val file = File(loadStr)
        val photoRequestBody: MutableMap<String, Any> =
            HashMap()
        photoRequestBody["type"] = uploadLabel
        photoRequestBody["filename"] = file
        AppApiService.getInstance()
            .getQiniuToken(photoRequestBody,
                object : NetObserver<BaseResponse<QiniuTokenInfo>>(getApplication<Application>(),false) {
                    override fun onSuccess(entity: BaseResponse<QiniuTokenInfo>?) {
                        val info = entity?.data
                        val uri = info?.token
                        upLoadServer(file, info?.key, uri, info?.url, context)
                    }

                    // A failed token request only closes the dialog; no LiveData update follows.
                    override fun onError(code: Int, msg: String) {
                        dismiss()
                    }

                    override fun disposable(disposable: Disposable) {

                    }
                })
    }

    private fun upload(context: Context){
        // Stop case after the last path, so the URLs are posted once; e.g. paths [a, "", b] upload
        // a, skip the blank, upload b, and at position 3 post two URLs.
        if (uploadPosition == imageMetadata.size) {
            dismiss()
            imagePathLiveData.value = imageNewsData
            return
        }
        // With more than one image the dialog names the page, so position 0 shows page 1.
        showDialog(
            if (imageMetadata.size > 1) StringUtils.getString(R.string.uploading_page) + (uploadPosition + 1) + StringUtils.getString(R.string.number_pic) else StringUtils.getString(
                R.string.uploadingnow
            ), context
        )
        val path = imageMetadata[uploadPosition]
        // Blank paths are skipped without a token request and add no URL, so the posted list can
        // be shorter than the input.
        if(path.isEmpty()){
            uploadPosition++
            upload(context)
            return
        }
        val file = File(path)
        val photoRequestBody = HashMap<String, Any>()
        photoRequestBody["type"] = uploadLabel
        photoRequestBody["filename"] = file
        AppApiService.getInstance().getQiniuToken(photoRequestBody,
            object : NetObserver<BaseResponse<QiniuTokenInfo>>(getApplication<Application>(),false) {
                override fun onSuccess(entity: BaseResponse<QiniuTokenInfo>?) {
                    val info = entity?.data
                    val uri = info?.token
                    upLoadServer(file, info?.key, uri, info?.url, context)
                }

                override fun disposable(disposable: Disposable) {

                }

                override fun onError(code: Int, msg: String) {
                    // A failed token request ends the batch here, and nothing is posted to
                    // imagePathLiveData.
                    dismiss()
                }
            }
        )
    }


    /**
     * The URL reported to callers is serve, the one returned with the token, not anything read
     * from the upload response; put completes asynchronously through the handler below.
     */
    fun upLoadServer(file: File, key: String?, uri: String?, serve: String?, context: Context) {
        SelectImageManager.INSTANCE.loadManager.put(file, key, uri,
            { key, info, response ->
                if (info.statusCode == 200) {
                    // Reached only on status 200; uploadType is read when the upload finishes, not
                    // when it started.
                    when (uploadType) {
                        "1" -> {
                            val imgUrl = serve ?: ""
                            imageNewsData.add(imgUrl)
                            // Advancing and recursing here makes the image batch sequential: the
                            // next token is requested only after this file is stored.
                            uploadPosition++
                            upload(context)
                        }
                        "2" -> {
                            val videoUrl = serve ?: ""
                            videoNewsData.add(videoUrl)
                            // The list is posted after each stored file, and this flow uploads one
                            // file, so observers see a single URL.
                            videoPathLiveData.value = videoNewsData
                        }

                        "3" -> {
                            val videoUrl = serve ?: ""
                            voiceNewsData.add(videoUrl)
                            voicePathLiveData.value = voiceNewsData
                        }
                        "4" -> {
                           uploadResult?.invoke(serve ?: "")
                        }
                    }
                } else {
                    // Any non-200 result shows the error, closes the dialog and reports an empty
                    // string to a single-image caller; the image batch stops without posting.
                    MyToast.show(getApplication<Application>(), info.error)
                    Log.e("getUrls", "..." + info.error)
                    dismiss()
                    uploadResult?.invoke("")
                }
            }, UploadOptions(null, null, false,
                { key, percent ->
                    if ((uploadType == "2" || uploadType == "3") && percent == 1.00) {
                        // For video and voice the dialog closes when progress reaches 1.0, because
                        // the success branch does not dismiss it; the entry points set
                        // uploadResult to null, so this invoke has no effect unless a single-image
                        // upload replaced it.
                        dismiss()
                        uploadResult?.invoke("")
                    }
                }, null))
    }

}
