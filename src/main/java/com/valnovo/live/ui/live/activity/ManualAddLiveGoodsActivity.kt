/*
 * Lets a user enter a live-stream product by hand, with text fields, a platform picked in a
 * spinner, a category from a separate sort screen and a grid of images. Images are picked through
 * SelectImageManager and come back in onActivityResult as UCrop results, which are placed in the
 * grid adapter; a "" entry in the adapter is the add-image cell. On submit, checkFrom validates
 * the form, the "" cell is dropped and qiNiuViewModel uploads the local paths. Its
 * imagePathLiveData then triggers building a parameter map for viewModel.addGoods. The
 * addSuccessLiveData result either opens shop window management or, when isAnchorOpen, posts an
 * EventBus message and waits for a success message before closing.
 */
package com.valnovo.live.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.adapter.SpannerAdapter
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.AddImageAdapter
import com.valnovo.live.ui.live.entity.ShopWindowSortBean
import com.valnovo.live.ui.live.viewmodel.AddImageViewModel
import com.valnovo.live.ui.live.viewmodel.EditLiveGoodsViewModel
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel
import com.valnovo.live.utils.AppManager
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.SelectImageManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.TitleBar
import com.valnovo.live.view.new_view.TitleBarClickListener
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.util.AppConfig
import com.star.baselibrary.util.GsonUtils
import com.yalantis.ucrop.UCrop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedList

/**
 *Description: 手动添加直播商品
 */
class ManualAddLiveGoodsActivity : BaseActivity(), View.OnClickListener, IEventBus {
    /**
     * Read from the start bundle in parseInt; picks which branch runs once addSuccessLiveData
     * reports a new id.
     */
    private var isAnchorOpen = false             // 是否主播开通
    /**
     * Category id as text, empty until one is chosen; set from the LiveDeliverySortActivity result
     * and sent as cate_id.
     */
    private var sortId = ""
    /**
     * One-letter code sent as shop_type; the spinner listener overwrites it, and the default
     * matches spinner position 0.
     */
    private var platformType = "C"
    /**
     * SpannerAdapter is built on this same list, so appending here and calling
     * notifyDataSetChanged is enough to show new entries.
     */
    private val spannerList : MutableList<String> by lazy {  LinkedList<String>() }
    private var mSpannerAdapter: SpannerAdapter? = null
    /**
     * Index of a filled image being replaced by the next crop result, or -1 when that result
     * should be appended instead.
     */
    var clickPosition = -1  //点击选择哪个选项
    private var siteId = ""
    /**
     * Image grid whose list holds local file paths, with "" standing for the add-image cell.
     */
    private val mAdapter: AddImageAdapter by lazy {
        AddImageAdapter().apply {
            val instance = this@ManualAddLiveGoodsActivity

            setTotalSpacing(44.0f)
            // Three equal parts per row, matching the three-column grid layout set up in initView.
            setEqualParts(3)
            setScale(1)

            setOnItemClickListener(object : BaseAdapter.OnClickListener(){
                override fun onClick(position: Int, id: Int) {
                    when (id){
                        R.id.ll_content -> {
                            // Without permission, asks for it under request code 110;
                            // onRequestPermissionsResult then opens the picker in append mode.
                            if (PermissionsMUtil.isWhetherTherePermission(instance)) {

                                // Tapping a filled image picks one replacement for that index.
                                // Tapping the "" cell picks up to 6 - size images. Example: two
                                // images plus the "" cell give size 3, so up to 3 more can be
                                // picked.
                                if (mAdapter.list[position].isNotEmpty()) {
                                    clickPosition = position
                                    val invoke = SelectImageManager.INSTANCE.selectImage
                                    invoke.invoke(instance, 1)
                                } else {
                                    clickPosition = -1
                                    val invoke = SelectImageManager.INSTANCE.selectImage
                                    invoke.invoke(instance, 6 - mAdapter.size())
                                }
                            } else {
                                PermissionsMUtil.applyPermission(instance, 110)
                            }
                        }

                        R.id.img_close ->{
                            // After a removal the "" cell is put back if it was absent, so a full
                            // grid regains its add slot once an image is deleted.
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

    /**
     * create() builds a fresh instance outside any ViewModelStore. The first access also calls
     * getLinkSort, which fills linkLiveData for the spinner.
     */
    private val viewModel : EditLiveGoodsViewModel by lazy {
        val mViewMode = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            EditLiveGoodsViewModel::class.java
        )
        mViewMode.getLinkSort()
        mViewMode
    }

    /**
     * start() runs on first access, which happens in initView when mImageLiveData is observed.
     */
    private val imageViewModel : AddImageViewModel by lazy {
        val mViewMode = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            AddImageViewModel::class.java
        )
        mViewMode.start()
        mViewMode
    }

    /**
     * Uploads the adapter's image paths and reports the uploaded paths through imagePathLiveData.
     */
    private val qiNiuViewModel : QiNiuViewModel by lazy {
        val mViewMode = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            QiNiuViewModel::class.java
        )
        mViewMode
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_manual_add_live_goods
    }
    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or key leaves this false.
        isAnchorOpen = bundle?.getBoolean("isAnchorOpen") ?: false
    }

    override fun initView() {
        // Kept only to send as SITE_ID in the anchor event below.
        siteId = AppConfig.getAppConfig().getProperty(this@ManualAddLiveGoodsActivity, "instance_id")
        mAdapter.apply {
            // Lays the image list out as a three-column grid and enables moving items within it.
            RecycleViewManager.recycleGridLayout(findViewById<RecyclerView>(R.id.rc_goods_image), this, 3)
            RecycleViewManager.recycleViewMoveItem(this, findViewById<RecyclerView>(R.id.rc_goods_image))

        }

        imageViewModel.mImageLiveData.observe(this){
            // Appends whatever list the image view model emits; a null emission is ignored.
            it?.let { mAdapter.addAllList(it) }
        }

        mSpannerAdapter = SpannerAdapter(spannerList)
        findViewById<Spinner>(R.id.sp_layout).adapter = mSpannerAdapter

        viewModel.apply {
            linkLiveData.observe(this@ManualAddLiveGoodsActivity){
                it?.let {
                    spannerList.addAll(it)
                    mSpannerAdapter?.notifyDataSetChanged()
                }
            }

            // Only a non-empty id counts as success; a null or empty id does nothing.
            addSuccessLiveData.observe(this@ManualAddLiveGoodsActivity){ id ->
                if (!id.isNullOrEmpty() && !isAnchorOpen){
                    gotoActivity(GoodsShopWindowManagementActivity::class.java)
                    finish()
                }else if(!id.isNullOrEmpty() && isAnchorOpen){
                    try {
                        val massageEvent = MassageEvent<Any>()
                        massageEvent.msg = massageEvent.ANCHOR_ADD_GOODS

                        val bundle = Bundle()
                        // toInt throws for a non-numeric id. The catch shows the failed-product
                        // toast, and the event is not posted.
                        bundle.putInt("id", id.toInt())
                        bundle.putString("goodsType", "0")
                        bundle.putString("SITE_ID", siteId)
                        massageEvent.data = bundle
                        EventBus.getDefault().post(massageEvent)
                    }catch (e: Exception){
                        MyToast.show(this@ManualAddLiveGoodsActivity, StringUtils.getString(R.string.failed_obtain_product))
                        e.printStackTrace()
                    }
                }
            }
        }

        // Runs after an upload; path holds the uploaded paths in adapter order. Form fields are
        // read at this point, not when the submit button was pressed.
        qiNiuViewModel.imagePathLiveData.observe(this){ path ->
            path?.let {
                val map = mapOf(
                    "title" to findViewById<EditText>(R.id.et_goods_name).text.toString(),
                    "short_title" to findViewById<EditText>(R.id.et_short_goods_name).text.toString(),
                    "price" to findViewById<EditText>(R.id.et_goods_original_price).text.toString(),
                    "discount_price" to findViewById<EditText>(R.id.et_goods_current_price).text.toString(),
                    "volume" to findViewById<EditText>(R.id.et_goods_sales).text.toString(),
                    "item_url" to findViewById<EditText>(R.id.et_goods_link).text.toString(),
                    "shop_type" to platformType,
                    "cate_id" to sortId,
                    "img" to getImageString(path, true),
                    "gallery_imgs" to getImageString(path, false)
                )

                Log.d("添加商品上传数据==", GsonUtils.toJson(map))
                // The outcome comes back through addSuccessLiveData, observed above.
                viewModel.addGoods(map, this@ManualAddLiveGoodsActivity)
            }
        }

    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_goods_sort).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_carry_out).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_clear_name).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_clear_short_name).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_clear_link).setOnClickListener(this)



        // Each watcher shows the matching clear button only while its field has text.
        findViewById<EditText>(R.id.et_goods_name).addTextChangedListener(
            MyTextWatcher(
                findViewById<ImageView>(
                    R.id.img_clear_name
                ))
        )

        findViewById<EditText>(R.id.et_short_goods_name).addTextChangedListener(
            MyTextWatcher(
                findViewById<ImageView>(
                    R.id.img_clear_short_name
                )))

        findViewById<EditText>(R.id.et_goods_link).addTextChangedListener(
            MyTextWatcher(
                findViewById<ImageView>(
                    R.id.img_clear_link
                )))

        findViewById<Spinner>(R.id.sp_layout).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Maps spinner index to platform code. Any index other than 0 to 3 falls back to
                // "C".
                platformType = when(position){
                    0 -> "C"
                    1 -> "B"
                    2 -> "J"
                    3 -> "P"
                    else -> "C"
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object : TitleBarClickListener(){
            override fun rightClick(view: TextView) {
                // The title bar's right button opens LiveStoreManageActivity.
                startActivity(LiveStoreManageActivity::class.java)
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_goods_sort -> {
                val bundle = Bundle()
                // Sends the current category so the sort screen can mark it, using 0 when none is
                // chosen yet.
                val sortId = if (this.sortId.isEmpty()){
                    0
                }else{
                    this.sortId.toInt()
                }

                bundle.putInt("sortId", sortId)
                // Request code 120 is matched together with result code 120 in onActivityResult to
                // read the chosen category.
                gotoActivity(LiveDeliverySortActivity::class.java, false, bundle, 120)
            }

            R.id.img_carry_out -> {
                // The "" cell is removed so that only real paths are uploaded, then added back if
                // there is room. Example: three images plus "" become three images for the upload,
                // and since 3 < 5 the "" cell returns.
                if (checkFrom()) {
                    if (mAdapter.contains(""))
                        mAdapter.remove("")

                    qiNiuViewModel.uploadImage.invoke(mAdapter.list, "taoke_images", this)
                    if (mAdapter.size() < 5) mAdapter.addT("")
                }
            }
            R.id.img_clear_name -> {
                findViewById<EditText>(R.id.et_goods_name).setText("")
            }
            R.id.img_clear_short_name -> {
                findViewById<EditText>(R.id.et_short_goods_name).setText("")
            }
            R.id.img_clear_link -> {
                findViewById<EditText>(R.id.et_goods_link).setText("")
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Handles only request code 110. When granted, it opens the picker in append mode for up
        // to 6 - size images.
        PermissionsMUtil.onRequestPermissionsResult(this, requestCode, grantResults, 110, object : PermissionsMUtil.LocationResult {
            override fun result() {
                val invoke = SelectImageManager.INSTANCE.selectImage
                invoke.invoke(this@ManualAddLiveGoodsActivity, 6 - mAdapter.size())
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // The picker's result under request code 256 is passed, with its data intent, to
                // getCompressImage.
                256 -> {
                    val invoke = SelectImageManager.INSTANCE.getCompressImage
                    invoke.invoke(this, 1f, 1f, data)

                }
                UCrop.REQUEST_CROP -> {
                    data?.let {
                        // A missing crop output yields "", the same value the adapter uses for its
                        // add cell.
                        val path = UCrop.getOutput(it)?.path ?: ""
                        Log.e("获取本地图片===", path)

                        // Append mode drops the "" cell, adds the new path and restores "" only
                        // while fewer than five entries remain. Example: four images become five
                        // with no add cell.
                        if (clickPosition == -1) {
                            if (mAdapter.contains("")) {
                                mAdapter.remove("")
                            }
                            mAdapter.addT(path)

                            if (mAdapter.size() < 5) {
                                mAdapter.addT("")
                            }
                        } else if ((clickPosition != -1) && (clickPosition < mAdapter.size())) {
                            mAdapter[clickPosition] = path
                            clickPosition = -1
                        }
                    }
                }

                UCrop.RESULT_ERROR -> {
                    data?.let {
                        UCrop.getError(it)?.message?.let { it1 -> MyToast.show(this, it1) }
                    }
                }
            }
        }
        // A failed crop shows UCrop's error message as a toast when one is present.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            data?.let {
                UCrop.getError(it)?.message?.let { it1 -> MyToast.show(this, it1) }
            }
        }
        //展示分类后的货源结果
        if (requestCode == 120 && resultCode == 120) {
            (data?.getSerializableExtra("bean") as ShopWindowSortBean?).also {
                // Takes the category id and name from the returned bean. An empty or missing name
                // shows the "选择分类" label.
                sortId = it?.cate_id.toString()
                findViewById<TextView>(R.id.tv_goods_sort).text = if (it?.cate_name.isNullOrEmpty()){
                    "选择分类"
                }else{
                    it?.cate_name
                }
            }
        }

    }

    /**
     * With isUrl, returns only the first path. Otherwise joins all paths with commas, for example
     * ["a","b"] to "a,b," and then "a,b". An empty list gives "" in both cases.
     */
    private fun getImageString(list: List<String>, isUrl: Boolean): String {
        if (isUrl && list.isNotEmpty()) return list[0]

        var result = ""
        list.forEach {
            result = "$result$it,"
        }
        if (result.isNotEmpty()) {
            // Drops the trailing comma left by the loop.
            result = result.substring(0, result.length - 1)
        }
        return result

    }

    /**
     * Checks fields in a fixed order; the first failure shows its toast and returns false, so only
     * one message appears per submit.
     */
    private fun checkFrom(): Boolean {
        if (findViewById<EditText>(R.id.et_goods_name).text.isEmpty()){
            MyToast.show(this, "请填写商品原标题")
            return false
        }

        if (findViewById<EditText>(R.id.et_short_goods_name).text.isEmpty()){
            MyToast.show(this, StringUtils.getString(R.string.input_short_title))
            return false
        }

        if (findViewById<EditText>(R.id.et_short_goods_name).text.isEmpty()){
            MyToast.show(this, StringUtils.getString(R.string.input_short_title))
            return false
        }

        if (findViewById<EditText>(R.id.et_goods_link).text.isEmpty()){
            MyToast.show(this, "请填写商品链接")
            return false
        }

        // The whole link text must match Android's WEB_URL pattern, not just contain a URL.
        if (!Patterns.WEB_URL.matcher(findViewById<EditText>(R.id.et_goods_link).text.toString()).matches()){
            MyToast.show(this, "请填写合法商品链接")
            return false
        }

        if (findViewById<EditText>(R.id.et_goods_sales).text.isEmpty()){
            MyToast.show(this, "请填写商品销售量")
            return false
        }

        if (findViewById<EditText>(R.id.et_goods_original_price).text.isEmpty()){
            MyToast.show(this, "请填写商品原价")
            return false
        }

        if (findViewById<EditText>(R.id.et_goods_current_price).text.isEmpty()){
            MyToast.show(this, "请填写商品现价")
            return false
        }

        if (mAdapter.list.size == 0){
            MyToast.show(this, "请上传商品图片")
            return false
        }

        // A grid holding only the add cell still counts as having no images.
        if (mAdapter.contains("") && mAdapter.size() == 1){
            MyToast.show(this, "请上传商品图片")
            return false
        }

        return true
    }

    /**
     * Runs on the main thread. On ANCHOR_ADD_GOODS_SUCCESS it closes the three listed activities
     * through AppManager and then this one; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorAddGoodsSuccessEvent(massageEvent: MassageEvent<Any>) {
        if (massageEvent.msg == massageEvent.ANCHOR_ADD_GOODS_SUCCESS){
            AppManager.getInstance().finishActivity(
                AnchorPasteLinkActivity::class.java,
                LiveProductsGoodsListActivity::class.java,
                AnchorAddGoodsActivity::class.java
            )
            finish()
        }
    }

    /**
     * Hides mView when the edited text is null or empty and shows it otherwise; only
     * afterTextChanged acts.
     */
    class MyTextWatcher(private var mView: View) : TextWatcher {

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun afterTextChanged(text: Editable?) {
            mView.visibility = if (text.isNullOrEmpty()){
                View.GONE
            }else{
                View.VISIBLE
            }
        }

    }

}
