/*
 * Keeps one shared instance that lazily builds an upload manager, opens the image picker and sends
 * each picked image, one at a time, into a UCrop crop screen. The caller starts with selectImage,
 * then hands the result Intent of request 256 to getCompressImage (ImageFile items under
 * "ResultPickImage") or getNewCompressImage (URI strings under "pic_list"). Both reverse their
 * list and call startPhotoZoom for each entry. Both return the Intent they were given, or null if
 * it was null. Crop results arrive in the activity's onActivityResult, not here.
 */
package com.valnovo.live.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import androidx.core.app.ActivityCompat
import com.valnovo.live.R
import com.valnovo.live.ui.activity.MyImagePickActivity
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.vincent.filepicker.filter.entity.ImageFile
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.UUID
import kotlin.LazyThreadSafetyMode

class SelectImageManager {

     /**
      * Built once, on first access: files above the 1 MiB (1048576 bytes) put threshold go up in
      * 512 KiB (524288 bytes) chunks, with a 10 s connect and a 60 s response timeout.
      */
     val loadManager : UploadManager by lazy {
        val configuration= Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10) // 链接超时
                .useHttps(true) // 是否使用https上传域名
                .zone(com.star.baselibrary.net.config.HostType.uploadZone())
                .responseTimeout(60) // 服务器响应超时
                .build()
        UploadManager(configuration)
     }


    companion object {
        /**
         * SYNCHRONIZED makes threads that reach it at the same moment on first use get the same
         * instance.
         */
        val INSTANCE : SelectImageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            SelectImageManager()
        }
    }



     /**
      * mCount caps how many images can be picked, and the caller's onActivityResult must match
      * request code 256.
      */
     val selectImage : (Activity, Int) -> Unit = { it, mCount->
        val imagePickActivity = Intent(it, MyImagePickActivity::class.java)
        imagePickActivity.putExtra("IsNeedCamera", true)
        imagePickActivity.putExtra("MaxNumber", mCount)
        imagePickActivity.putExtra("isNeedFolderList", true)
        it.startActivityForResult(imagePickActivity, 256)
    }

    // 逐张裁剪选中的图片
    val getCompressImage : (context: Activity,mWidth:Float,mHeight:Float,Intent?) -> Intent? = { context:Activity,mWidth:Float,mHeight:Float,intent : Intent? ->
        intent?.let{
            // A missing extra gives null, and a null or empty list starts no crop.
            val mList: MutableList<ImageFile>? = it.getParcelableArrayListExtra<ImageFile>("ResultPickImage")
            if(mList != null && mList.isNotEmpty() ){
                // Each start pushes a new crop screen, and the last one pushed is shown first, so
                // reversing lets the user crop in picking order: picks A, B, C launch C, B, A, and
                // A appears on top.
                mList.reverse()
                mList.forEach{
                    val uri = Uri.fromFile(File(it.path))
                    startPhotoZoom(uri,mWidth,mHeight,context)
                }
            }
        }
        intent
    }

    // 逐张裁剪 pic_list 中的图片
    val getNewCompressImage : (context: Activity,mWidth:Float,mHeight:Float,Intent?) -> Intent? = { context:Activity,mWidth:Float,mHeight:Float,intent : Intent? ->
        intent?.let{
            // These entries are already URI strings, so they are parsed rather than wrapped as
            // files.
            val mList: MutableList<String>? = it.getStringArrayListExtra("pic_list")
            if(mList != null && mList.isNotEmpty() ){
                mList.reverse()
                mList.forEach{
                    val uri = Uri.parse(it)
                    startPhotoZoom(uri,mWidth,mHeight,context)
                }
            }
        }
        intent
    }


     /**
      * Crops to an mWidth:mHeight ratio, no larger than the screen, and writes a PNG named
      * bx_<random id> into the app's external pictures folder.
      */
     private val startPhotoZoom : (uri : Uri,mWidth: Float,mHeight:Float ,content: Activity) ->Unit = {uri : Uri,mWidth: Float,mHeight:Float ,context: Activity->
        val options: UCrop.Options = UCrop.Options()
        options.setToolbarColor(ActivityCompat.getColor(context, R.color.white))
        options.setStatusBarColor(ActivityCompat.getColor(context, R.color.white))
        options.setToolbarWidgetColor(ActivityCompat.getColor(context, R.color.black))
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        options.setCompressionQuality(80)
        options.setMaxBitmapSize(1024)


        UCrop.of(uri, Uri.fromFile(File(context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES)?.absolutePath, "bx_" + UUID.randomUUID() + ".png")))
                .withOptions(options)
                .withAspectRatio(mWidth, mHeight)
                .withMaxResultSize(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
                .start(context)
    }

}
