/*
 * Lets the user edit a store's name, introduction and cover image. On start it loads the saved
 * store data and fills the fields. Tapping the image asks for permission if needed, then opens an
 * image picker. The picked image comes back through onActivityResult, and its cropped local path
 * replaces whatever imageList held. On save, if no image is queued, the current imageUrl is saved
 * directly. Otherwise the image is uploaded first through QiNiuViewModel, and the save runs when
 * the uploaded path arrives on its live data.
 */
package com.valnovo.live.ui.live.activity

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.live.entity.GoodsStoreBean
import com.valnovo.live.ui.live.viewmodel.GoodsStoreManageViewModel
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.utils.SelectImageManager
import com.valnovo.live.view.new_view.MyToast
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_goods_store_management.*
import java.util.LinkedList

class GoodsStoreManageActivity : BaseActivity(), View.OnClickListener {
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this.application).create(GoodsStoreManageViewModel::class.java)
    }
    private val qiNiuViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this.application).create(QiNiuViewModel::class.java)
    }
    /**
     * Holds at most one local path, because every successful crop clears it before adding. A
     * non-empty list means an upload must happen before saving.
     */
    private val imageList by lazy { LinkedList<String>() }
    /**
     * Holds the server image URL after loading, or the local cropped path after a crop. It is only
     * sent as-is when imageList is empty.
     */
    private var imageUrl = ""

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add_goods -> {
                // Both text fields must be non-empty before anything is saved or uploaded. The
                // first failing check shows its toast and stops.
                if (et_store_name.text.toString().isEmpty()) {
                    MyToast.show(this, "请填写店铺名称")
                    return
                }
                if (et_store_introduce.text.toString().isEmpty()) {
                    MyToast.show(this, "请填写店铺介绍")
                    return
                }
                if (imageList.size == 0) {
                    //此步骤代表用户没有选择图片
                    viewModel.saveStoreInformation(imageUrl, et_store_name.text.toString(), et_store_introduce.text.toString(), this)
                } else {
                    //此步骤代表用户选择了图片,调用图片上传功能
                    qiNiuViewModel.uploadImage.invoke(imageList, "taoke_images", this)
                }
            }
            R.id.img_store_photo -> {
                if (!PermissionsMUtil.isWhetherTherePermission(this)) {
                    // Request code 110 is matched in onRequestPermissionsResult, which opens the
                    // picker once the result callback fires.
                    PermissionsMUtil.applyPermission(this, 110)
                } else {
                    SelectImageManager.INSTANCE.selectImage.invoke(this, 1)
                }
            }
        }
    }


    override fun initView() {
        viewModel.getStoreData(MyApplication.getInstance().shopId)
        // A null result leaves the fields untouched. Otherwise imageUrl takes the stored image, so
        // a save without a new pick keeps the existing cover.
        viewModel.liveData.observe(this, Observer { goodsStoreBean: GoodsStoreBean? ->
            if (goodsStoreBean != null) {
                GlideUtil.getInstance().loadUrlNoDefaultImg(this@GoodsStoreManageActivity, goodsStoreBean.bg_img, img_store_photo, R.mipmap.icon_import_tj)
                imageUrl = goodsStoreBean.bg_img
                et_store_name.setText(if (goodsStoreBean.title.isNullOrEmpty()) "" else goodsStoreBean.title)
                // Puts the cursor after the loaded title, or at 0 when the title is null or empty.
                // For example, "Shop" gives position 4.
                et_store_name.setSelection(if (goodsStoreBean.title.isNullOrEmpty()) 0 else goodsStoreBean.title.length)
                et_store_introduce.setText(if (goodsStoreBean.desc.isNullOrEmpty()) "" else goodsStoreBean.desc)
                et_store_introduce.setSelection(if (goodsStoreBean.desc.isNullOrEmpty()) 0 else goodsStoreBean.desc.length)
            }
        })
        qiNiuViewModel.imagePathLiveData.observe(this, Observer {
            if (it != null) {
                // Only the first uploaded path is used, which matches imageList holding a single
                // entry.
                viewModel.saveStoreInformation(it[0], et_store_name.text.toString(), et_store_introduce.text.toString(), this)
            }
        })
    }


    override fun initListener() {
        img_store_photo.setOnClickListener(this)
        btn_add_goods.setOnClickListener(this)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_goods_store_management
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This branch only handles RESULT_OK results. A crop error that arrives with RESULT_ERROR
        // is handled by the else-if below.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                UCrop.RESULT_ERROR -> {
                    data?.let {
                        UCrop.getError(it)?.message?.let { it1 -> MyToast.show(this, it1) }
                    }
                }
                // The picker's result under request code 256 is passed to getCompressImage with 1f
                // and 1f and the returned intent.
                256 -> {
                    SelectImageManager.INSTANCE.getCompressImage.invoke(this, 1f, 1f, data)
                }
                UCrop.REQUEST_CROP -> {
                    data?.let {
                        // A crop result without an output path leaves imageUrl as an empty string.
                        imageUrl = UCrop.getOutput(it)?.path ?: ""
                        Log.e("获取本地图片===", imageUrl)
                        GlideUtil.getInstance().loadUrlNoDefaultImg(this, imageUrl, img_store_photo)
                        // Clearing first means only the latest crop is queued for upload.
                        imageList.clear()
                        imageList.add(imageUrl)
                    }
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            data?.let {
                UCrop.getError(it)?.message?.let { it1 -> MyToast.show(this, it1) }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only request code 110 is handled; results for any other code are ignored.
            110 -> {
                PermissionsMUtil.onRequestPermissionsResult(this, requestCode, grantResults, requestCode, object : PermissionsMUtil.LocationResult {
                    override fun result() {
                        SelectImageManager.INSTANCE.selectImage.invoke(this@GoodsStoreManageActivity, 1)
                    }
                })
            }
            else -> {
            }
        }
    }
}
