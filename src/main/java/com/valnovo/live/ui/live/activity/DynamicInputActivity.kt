/*
 * Shows a bottom-anchored input sheet for posting text with images. InputView iv_input collects
 * the text and picked image paths, and QiNiuViewModel uploads those paths under the "taoke_images"
 * folder. When imagePathLiveData reports the uploaded paths, they are combined with the bundle id
 * and the saved text into a map keyed fcmid, content and imgs. Image picking waits for permission
 * request 110 and opens SelectImageManager for the remaining slots; picker results return through
 * onActivityResult into iv_input. inputText is shared between the input callback and the upload
 * observer, so it must be stored before the upload result arrives.
 */
package com.valnovo.live.ui.live.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.live.viewmodel.AddImageViewModel
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.utils.SelectImageManager
import com.valnovo.live.view.InputView
import kotlinx.android.synthetic.main.activity_dynamic_input.*

class DynamicInputActivity : BaseActivity() {

    private val imageViewModel: AddImageViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AddImageViewModel::class.java)
    }

    internal val qiNiuViewModel: QiNiuViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(
                QiNiuViewModel::class.java
            )
    }

    // Written by the input callback and read later, when the upload paths arrive.
    private var inputText = ""
    // Sent as fcmid in the map.
    private var id = 0

    override fun initBase() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) //设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
    }

    override fun parseInt(bundle: Bundle?) {
        // A null bundle or a missing "id" key both give 0.
        id = bundle?.getInt("id", 0) ?: 0
    }

    override fun initView() {

        // Full width with content height, anchored to the bottom, so the window appears as a sheet
        // rather than a full screen.
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.BOTTOM)
        val params: ViewGroup.LayoutParams = cl_content.layoutParams
        val width: Double = DensityUtils.getWidthInPx(this).toDouble()
        params.width = width.toInt()
        // Content height is 1.2 times the screen width in pixels, e.g. a 1080 px wide screen gives
        // 1296 px.
        params.height = (params.width * 1.2).toInt()

        cl_content.layoutParams = params

        // Each non-null image list emitted is appended to the InputView adapter.
        imageViewModel.mImageLiveData.observe(this) {
            if (it != null) {
                iv_input.mAdapter?.addAllList(it)
            }
        }

    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.dialog_activity_cencer,
            R.anim.dialog_activity_finish
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are forwarded to iv_input; cancelled picks stop here.
        if (resultCode == Activity.RESULT_OK) {
            iv_input.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun isResetStatsBarColor(): Boolean {
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // Once the grant for request 110 is reported, the picker opens with 7 minus the adapter
        // size as its limit; e.g. 3 existing items allow 4 more, and a null adapter counts as 0.
        PermissionsMUtil.onRequestPermissionsResult(this@DynamicInputActivity as Activity, requestCode, grantResults, 110,
            object : PermissionsMUtil.LocationResult {
                override fun result() {
                    SelectImageManager.INSTANCE.selectImage(
                        this@DynamicInputActivity,
                        7 - (iv_input.mAdapter?.size() ?: 0)
                    )
                }
            })

    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While the input layout is visible, a touch that reaches the activity clears the text and
        // returns false instead of taking the default handling.
        if (iv_input.layoutVisible()) {
            iv_input.clearText()
            return false
        }
        return super.onTouchEvent(event)
    }

    override fun initListener() {
        iv_input.inputTextResult = (object : InputView.InputTextResult {
            override fun result(text: String, image: MutableList<String>?) {
                inputText = text
                // Only the first empty-string entry is removed before the upload.
                if (image?.contains("") == true) {
                    image?.remove("")
                }
                if (image != null) {
                    qiNiuViewModel.uploadImage.invoke(image, "taoke_images", this@DynamicInputActivity)
                }
            }

            override fun keyBoardHide() {

            }

        })

        qiNiuViewModel.imagePathLiveData.observe(this){
            if (it != null){
                // The imgs value is the uploaded paths joined by getListToString.
                val map = mapOf(
                    Pair("fcmid",id),
                    Pair("content",inputText),
                    Pair("imgs",getListToString.invoke(it)))

            }
        }
    }

    // Appends each item followed by a comma, then trims the final comma; e.g. ["a", "b"] gives
    // "a,b". A null or empty list gives an empty string.
    val getListToString: (list: List<String>?) -> String =
        { list ->
            var string = ""
            list?.let {
                for (i in 0 until it.size) {
                    string += "${it[i]},"
                }
            }

            if (string.length > 0) {
                string = string.substring(0, string.length - 1)
            }
            string
        }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_dynamic_input
    }
}
