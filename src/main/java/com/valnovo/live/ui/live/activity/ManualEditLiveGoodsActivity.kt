/*
 * Lets the user edit a live-room goods item: title, short title, category and an image grid of up
 * to five entries. The goods detail is loaded on start, and its comma-separated gallery fills an
 * AddImageAdapter, with an empty string standing for the "add" slot. Picked images come back
 * through permission, picker and UCrop results and are placed into that list. On confirm, local
 * paths are uploaded through QiNiuViewModel, merged with the remote URLs and saved by
 * EditLiveGoodsViewModel. Once the save succeeds, the activity either posts an EventBus message or
 * returns a result, and then finishes.
 */
package com.valnovo.live.ui.live.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.AddImageAdapter
import com.valnovo.live.ui.live.entity.GoodsDetailBean
import com.valnovo.live.ui.live.entity.ShopWindowSortBean
import com.valnovo.live.ui.live.viewmodel.AddImageViewModel
import com.valnovo.live.ui.live.viewmodel.EditLiveGoodsViewModel
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.SelectImageManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.TitleBar
import com.valnovo.live.view.new_view.TitleBarClickListener
import com.star.baselibrary.util.AppConfig
import com.yalantis.ucrop.UCrop
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus

class ManualEditLiveGoodsActivity : BaseActivity(),View.OnClickListener{
    private var isAnchorLiveAdd=false
    /**
     * Set on confirm when the first grid entry is a local file, so uploaded URLs are put ahead of
     * the remote ones and the first upload becomes the main image.
     */
    private  var isEditMainImage=false
    private  var sortId=0
    private  var id=""
    private  var goodsId=""
    private  var goodsType=""
    private  var shopType=""
    private  var siteId= ""
    private  var mainImage=""
    /**
     * Filled only in the upload observer, and read again after the save succeeds to return the
     * title.
     */
    private  var goodsDetailBean:GoodsDetailBean?=null
    /**
     * False when the loaded goods_type is not 1; it then blocks tapping images, hides delete
     * buttons and suppresses the add slot.
     */
    var imageEdit = true
    private var anchorGoods = "1"
    override fun getInflaterLayout(): Int = R.layout.activity_manual_edit_live_goods
    /**
     * Each key falls back to a default when absent; goodsId defaults to id, so a caller passing
     * only id gets the same value for both.
     */
    override fun parseInt(bundle: Bundle?) {
        id= bundle?.getString("id","")?:""
        goodsId=bundle?.getString("goodsId",id) ?: id
        goodsType=bundle?.getString("goodsType","")?:""
        shopType=bundle?.getString("shop_type","") ?: ""
        anchorGoods=bundle?.getString("anchor_goods","1") ?: "1"
        isAnchorLiveAdd=bundle?.getBoolean("isAnchorLiveAdd",false) ?: false
    }

    private val viewModel: EditLiveGoodsViewModel by lazy{
        ViewModelProvider
            .AndroidViewModelFactory.getInstance(application)
            .create(EditLiveGoodsViewModel::class.java)
    }

    private val imageViewModel : AddImageViewModel by lazy {
        ViewModelProvider
            .AndroidViewModelFactory.getInstance(application)
            .create(AddImageViewModel::class.java)
    }

    private val qiNiuViewModel: QiNiuViewModel by lazy {
        ViewModelProvider
            .AndroidViewModelFactory.getInstance(application)
            .create(QiNiuViewModel::class.java)
    }

    /**
     * Grid index whose image is being replaced, or -1 when a pick should append; it carries over
     * through the permission request and the crop result.
     */
    internal var clickPosition = -1

    internal val mAdapter:AddImageAdapter by lazy {
        AddImageAdapter().apply {
            totalSpacing = 44f
            equalParts = 3
            scale = 1
            setOnItemClickListener(object :BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    when (id) {
                        R.id.ll_content->{
                            if (!imageEdit){
                                return
                            }
                            if (!PermissionsMUtil.isWhetherTherePermission(this@ManualEditLiveGoodsActivity)) {
                                // Records the target before asking for permission, so the
                                // permission callback can choose between picking 1 image or
                                // filling free slots.
                                clickPosition = if (mAdapter.list[position].isNotEmpty()) position else -1
                                PermissionsMUtil.applyPermission(this@ManualEditLiveGoodsActivity, 110)
                            } else {
                                if (mAdapter.list[position].isNotEmpty()) {
                                    // Replace the tapped image with a single new one
                                    clickPosition = position
                                    SelectImageManager.INSTANCE.selectImage.invoke(this@ManualEditLiveGoodsActivity, 1)
                                } else {
                                    clickPosition = -1
                                    // Size includes the empty add slot, e.g. three images plus the
                                    // slot give size 4, so the picker allows 6 - 4 = 2 more.
                                    SelectImageManager.INSTANCE.selectImage.invoke(this@ManualEditLiveGoodsActivity, 6 - mAdapter.size())
                                }
                            }
                        }
                        R.id.img_close -> {
                            // After a removal the list may have no add slot, so one is appended to
                            // keep adding possible.
                            remove(position)
                            if (!contains("")) {
                                addT("")
                            }
                        }
                    }
                }
            })
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_goods_sort).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_carry_out).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_clear_short_name).setOnClickListener(this)
        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object : TitleBarClickListener(){
            override fun rightClick(view: TextView) {
                startActivity(LiveStoreManageActivity::class.java)
            }
        })
        // Shows the clear button only while the short title has text.
        findViewById<EditText>(R.id.et_short_goods_name).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                findViewById<ImageView>(R.id.img_clear_short_name).visibility = if(s==null||s.isEmpty()){
                    View.GONE
                }else{
                    View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    // true: first image as main image; false: all images joined with commas
    private val getImageString:(list:List<String>,type:Boolean)->String={list:List<String>,type:Boolean->
        if (type&&list.isNotEmpty()){
            // Sets mainImage as a side effect; it is later returned to the caller as main_img. An
            // empty list takes the else branch and leaves mainImage unchanged.
            mainImage=list[0]
            mainImage
        }else{
            var result=""
            list.forEach {
                result+= "$it,"
            }
            // Drops the trailing comma, e.g. [a, b] builds "a,b," and returns "a,b"; an empty list
            // returns "".
            if (result.isNotEmpty()) result.substring(0, result.length - 1) else result
        }
    }

    override fun initView() {
        siteId=AppConfig.getAppConfig().getProperty(this,"instance_id")
        RecycleViewManager.recycleGridLayout.invoke(findViewById<RecyclerView>(R.id.rc_goods_image), mAdapter, 3)
        RecycleViewManager.recycleViewMoveItem.invoke(mAdapter, findViewById<RecyclerView>(R.id.rc_goods_image))
        // Goods type "0" is looked up by id, any other type by goodsId.
        viewModel.getGoodsDetail(if (goodsType=="0"){
            id
        }else{
            goodsId
        },anchorGoods, shopType)
        viewModel.goodsDetailLiveData.observe(this){
            findViewById<EditText>(R.id.et_goods_name).setText(it?.title?:"")
            // Only goods_type 1 makes the name and images editable; a null detail counts as not
            // editable.
            imageEdit = it?.goods_type==1
            mAdapter.deleteImageVisible.invoke(imageEdit)
            findViewById<EditText>(R.id.et_goods_name).isEnabled = it?.goods_type==1
            findViewById<EditText>(R.id.et_goods_name).isFocusable = it?.goods_type==1
            findViewById<EditText>(R.id.et_short_goods_name).setText(it?.short_title?:"")
            findViewById<EditText>(R.id.et_short_goods_name).setSelection(findViewById<EditText>(R.id.et_short_goods_name).text.length)
            findViewById<TextView>(R.id.tv_goods_sort).text = it?.cate_name?:""
            sortId = it?.cate_id ?: 0
            it?.run {
                // Falls back to the single img when there is no gallery, so the grid always starts
                // from at least the main image string.
                if (gallery_imgs.isNullOrEmpty()){
                    gallery_imgs = img
                }
                gallery_imgs?.split(",").let { img->
                    imageViewModel.mImageLiveData.value = img?.let { it1 -> ArrayList(it1) }
                            ?.apply {
                                // The add slot is appended only while fewer than five images
                                // exist, which caps the grid at five real images.
                                if (imageEdit && size < 5) add("")
                            }
                }
            }
        }
        imageViewModel.mImageLiveData.observe(this){
            it?.let {
                // Hands every list the ViewModel publishes to the adapter.
                mAdapter.addAllList(it)
            }
        }

        // Receives the URLs of the uploaded local files and builds the final image order before
        // saving.
        qiNiuViewModel.imagePathLiveData.observe(this){ it ->
            it?.let {
                val imageList=LinkedList<String>()
                // Example: grid [local1, http1, local2] with upload result [u1, u2] gives [u1, u2,
                // http1], so u1 becomes the main image; otherwise remote URLs come first.
                if (isEditMainImage){
                    imageList.addAll(it)
                    mAdapter.list.forEach {  image->
                        if (image.contains("http")){
                            imageList.add(image)
                        }
                    }
                }else{
                    mAdapter.list.forEach {  image->
                        if (image.contains("http")){
                            imageList.add(image)
                        }
                    }
                    imageList.addAll(it)
                }
                // Edits the bean held by the detail LiveData in place, keeping fields the screen
                // does not touch.
                goodsDetailBean=viewModel.goodsDetailLiveData.value
                goodsDetailBean?.short_title= findViewById<EditText>(R.id.et_short_goods_name).text.toString()
                goodsDetailBean?.img=getImageString(imageList,true)
                goodsDetailBean?.gallery_imgs=getImageString(imageList,false)
                goodsDetailBean?.cate_id=sortId
                goodsDetailBean?.title= findViewById<EditText>(R.id.et_goods_name).text.toString()
                viewModel.editGoodsInformation(goodsDetailBean,this)
            }

        }
        viewModel.addSuccessLiveData.observe(this){
            // In anchor-add mode the screen finishes even when the event could not be built or
            // posted.
            if (isAnchorLiveAdd){
                try {
                    val messageEvent = MassageEvent<Any>().apply {
                        msg= this.ANCHOR_ADD_GOODS
                        data= Bundle().apply {
                            // toInt throws on a non-numeric goodsId; the catch below swallows it
                            // and no event is posted.
                            putInt("id",goodsId.toInt())
                            putString("goodsType",goodsType)
                            putString("SITE_ID",siteId)
                        }
                    }
                    EventBus.getDefault().post(messageEvent)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                finish()
            }else{
                // An empty or null result is treated as no success, so the screen stays open.
                if (it.isNullOrEmpty())return@observe
                // Result code 122, with the main image, title and edit flag, is what the caller
                // receives.
                setResult(
                    122,
                    Intent().putExtra("main_img",mainImage).putExtra("main_title",goodsDetailBean?.title)
                    .putExtra("imageEdit", imageEdit)
                )
                finish()
            }
        }
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_goods_sort->{
                val bundle=Bundle()
                bundle.putInt("sortId",sortId)
                // Request code 120 matches the branch at the end of onActivityResult that reads
                // the chosen category.
                gotoActivity(LiveDeliverySortActivity::class.java,false,bundle,120)
            }
            R.id.img_carry_out->{
                if(checkFrom()){
                    // The add slot is an empty string, which would otherwise pass the local-path
                    // test below and be uploaded.
                    if (mAdapter.contains("")) mAdapter.remove("")
                    // Only local images are uploaded; remote ones are kept as they are
                    val imageList=LinkedList<String>()
                    // Only the index-0 check sets isEditMainImage; local files at other positions
                    // are uploaded without it.
                    mAdapter.list.forEachIndexed { index, s ->
                        if (index == 0 && !s.contains("http")) {
                            isEditMainImage=true
                            imageList.add(s)
                        } else if (!s.contains("http")) imageList.add(s)
                    }
                    // Restores the add slot right away, so the grid stays usable while the upload
                    // runs.
                    if (imageEdit && mAdapter.size() < 5) mAdapter.addT("")
                    // The upload result reaches the imagePathLiveData observer in initView, which
                    // performs the save.
                    qiNiuViewModel.uploadImage.invoke(imageList,"taoke_images",this)
                }

            }
            R.id.img_clear_short_name->{
                findViewById<EditText>(R.id.et_short_goods_name).setText("")
            }
        }
    }

    private fun checkFrom():Boolean{
        if (findViewById<EditText>(R.id.et_short_goods_name).text.toString().isEmpty()) {
            MyToast.show(this@ManualEditLiveGoodsActivity, StringUtils.getString(R.string.input_short_title))
            return false
        }
        // Rejects a grid holding only the add slot, so at least one real image is required.
        if (mAdapter.list.isEmpty() || (mAdapter.contains("") && mAdapter.size() == 1)) {
            MyToast.show(this@ManualEditLiveGoodsActivity, "请上传商品图片")
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 110 matches the code used by applyPermission in the adapter click handler.
        PermissionsMUtil.onRequestPermissionsResult(this, requestCode,
            grantResults,  110,object : PermissionsMUtil.LocationResult {
                override fun result() {
                    // After permission is granted the picker opens as the tapped entry would have:
                    // one image to replace, or the remaining-slot count for the add slot.
                    SelectImageManager.INSTANCE.selectImage.invoke(this@ManualEditLiveGoodsActivity, if (clickPosition != -1) 1 else 6 - mAdapter.size())
                }
            })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Passes the picker result to the compression helper; that flow is expected to
                // return here later under UCrop.REQUEST_CROP.
                256 -> {
                    SelectImageManager.INSTANCE.getCompressImage.invoke(this,1f,1f, data)
                }
                UCrop.REQUEST_CROP->{
                    // A missing Intent, or a null output URI, gives no path; a null URI falls back
                    // to an empty path.
                    if (data == null) return
                    val resultUri = UCrop.getOutput(data)
                    val path=resultUri?.path?:""
                    Log.e("获取本地图片===",path)
                    // Append mode: [a, b, ""] becomes [a, b, path, ""]; the slot returns only
                    // while the size stays under five.
                    if (clickPosition == -1) {
                        if (mAdapter.contains("")) mAdapter.remove("")
                        mAdapter.addT(path)
                        if (mAdapter.size() < 5) mAdapter.addT("")
                    } else if (clickPosition != -1 && clickPosition < mAdapter.size()) {
                        mAdapter.set(clickPosition, path)
                        clickPosition = -1
                    }
                }
                UCrop.RESULT_ERROR -> {
                    if (data == null) return
                    val error = UCrop.getError(data)
                    val msg = error?.message ?: return
                    MyToast.show(this,msg)
                }
            }
        }
        // UCrop reports a failed crop as REQUEST_CROP with resultCode RESULT_ERROR, which the
        // RESULT_OK branch above never sees.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            data?.let { UCrop.getError(it)?.message?.let { msg -> MyToast.show(this, msg) } }
        }

        // Category chooser returns result code 120; a missing bean resets sortId to 0 and shows
        // the default label.
        if (requestCode == 120 && resultCode == 120) {
            val shopWindowSortBean = data?.getSerializableExtra("bean") as ShopWindowSortBean?
            sortId =shopWindowSortBean?.cate_id ?: 0
            findViewById<TextView>(R.id.tv_goods_sort).text = if (shopWindowSortBean?.cate_name.isNullOrEmpty()){
                "选择分类"
            }else{
                shopWindowSortBean?.cate_name
            }
        }
    }
}
