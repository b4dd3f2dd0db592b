/*
 * Shows one product's detail page: a header (image banner with dot indicators, source label, title
 * and prices) sits at the top of a two-column grid of related items that can be refreshed and
 * paged. Startup extras pick the product id and type, which are copied into the lazily built view
 * model on first access. The view model then loads the detail through one of two calls, chosen by
 * GoodsFrom. The detail observer fills the header, stores the shop type, ids and URLs, and starts
 * the related-item query by category. Both buy buttons ask the view model for a launch URL, and
 * one observer uses it to open the matching shopping app; the manager's failure callback falls
 * back to opening the item URL in-app.
 */
package com.valnovo.live.ui.live.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.callback.OnAppResultBack
import com.valnovo.live.ui.activity.VideoListScrollActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.LiveProductDetailAdapter
import com.valnovo.live.ui.live.entity.AnchorGoodsDetailBean
import com.valnovo.live.ui.live.viewmodel.LiveProductDetailViewModel
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.DimensUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.ImageSizeFormat
import com.valnovo.live.utils.PullUpThreePartyAppManager
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.star.baselibrary.util.BarUtils
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

class LiveProductDetailActivity : BaseActivity(), View.OnClickListener, OnAppResultBack {
    /**
     * Filled from the detail and passed as "shopId" when the store button is tapped.
     */
    private var shopId: Int = 0
    private var mHeadView: View? = null
    /**
     * Header height plus status bar height; the scroll listener uses it to show the floating buy
     * button and to scale the title bar fade.
     */
    private var headHeight = 0
    /**
     * Running sum of every dy reported by the list, used as the list's scroll offset.
     */
    private var scrollY = 0
    /**
     * Product id handed to the view model as its id, so it must be final before the view model is
     * first touched.
     */
    private var id_2 =""
    private var type = "0"
    private var goodsId = ""
    //商品来源 P---拼多多 J---京东 C---淘宝 B---天猫
    private var shopType = ""
    /**
     * Holds the detail's item_url for every shop type, not only "J"; it goes into the launch
     * request and is the page opened on failure.
     */
    private var jingDongGoodsUrl = ""
    private var jingDongCouponUrl = ""
    private var goodsFrom = ""
    private var relationId = ""

    /**
     * Forwarded to the launch request; "0" when the extra is missing.
     */
    private var anchorId = "0"

    /**
     * Category of the loaded product, reused by pull-to-refresh and load-more so paging stays in
     * that category.
     */
    private var cateID = 0

    /**
     * Reads "id" and "isAnchorType" from the given bundle, using "" and "1" when it or the key is
     * absent.
     */
    override fun parseInt(savedInstanceState: Bundle?) {
        id_2 = savedInstanceState?.getString("id","")?:""

        isAnchorType = savedInstanceState?.getString("isAnchorType","1")?:"1"
    }

    private var goodsBean :AnchorGoodsDetailBean?= null

    private var isAnchorType ="1"

    override fun initView() {


        relationId = MyApplication.getInstance().relationId?:""

        // A local that shadows the goodsId field: it is the GoodsId extra, while the field is
        // filled later from the loaded detail.
        val goodsId = intent.getStringExtra("GoodsId")?:"0"
        val goodsType = intent.getStringExtra("GoodsType")?:"0"
        anchorId = intent.getStringExtra("anchorId")?:"0"
        goodsFrom = intent.getStringExtra("GoodsFrom")?:"0"
        // Only a real GoodsId overrides id_2 and type; with "0" the value from parseInt stays.
        if (goodsId != "0"){
            id_2 = goodsId
            type =goodsType
        }


        BarHeightUtil.set.invoke(findViewById<View>(R.id.view_top_bar))
        //两列网格布局，头部占满一行
         (RecycleViewManager.recycleGridLayout.invoke(findViewById<RecyclerView>(R.id.rc_detail),mAdapter,2) as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // The adapter's position 0 is the header, so it takes both columns and every item
                // after it takes one.
                return if (position ==0) 2 else 1 //每个的占比


            }

        }
        // Must run after the extras are read, because it is the first place the lazy view model is
        // touched and that copies id_2 and type.
        adapterAddHeadView()

        // Every emission is appended, so refresh versus append is left to the view model.
        viewModel.allLiveData.observe(this, Observer {
            it?.let {list->
                mAdapter.addList(list)
            }
                // The empty-state view lives in the header and is shown while the adapter reports
                // size 0.
                mHeadView?.findViewById<NotDataView>(R.id.nv_not_data)?.setVisibility(if (mAdapter.size() >0)View.GONE else View.VISIBLE)


            //关闭刷新
            findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
        })
        viewModel.goodsDetailHeadLiveData.observe(this, Observer {
            //设置数据
            it?.let {detail->
                detailDataSet(detail)
            }
            // A null detail means the product was not found; the dialog then closes the page.
            it ?: showTipDialog()
        })
    }

    /**
     * 未找到商品信息的提示dialog
     *
     */
    private fun showTipDialog(){
        // Reuses the login tip layout with its cancel button hidden and a "not found or delisted"
        // message.
        val msgView = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip,null)
        msgView.findViewById<TextView>(R.id.tv_cancel).visibility= View.GONE
        msgView.findViewById<TextView>(R.id.tv_content).text = "未找到该商品信息，或已被商家下架！"

        // Not cancelable, so the only exit is the confirm button, which dismisses and finishes the
        // activity.
        BaseDialog.getInstance()?.isCancelable(false)?.setLayoutView(msgView)?.setWindow(0.86, 0.0)
            ?.setOnCancelClickListener(msgView.findViewById<TextView>(R.id.tv_cancel))
            ?.setOnSureClickListener(msgView.findViewById<TextView>(R.id.tv_sure),object : BaseDialog.OnSureClickListener {
            override fun onClick(dialog: Dialog?) {
                dialog?.dismiss()
                finish()
            }

        })?.showCenter()
    }


    /**
     * P---拼多多 J---京东 C---淘宝 B---天猫
     */
    private fun goodsResultUrl(){
        //获取拉起url
        viewModel.goodsChainTransferLiveData.observe(this, Observer {
            // Registered once from adapterAddHeadView, so each launch URL the view model emits
            // triggers one app launch for the shop type stored by detailDataSet.
            when (shopType) {
                //拼多多
                "P" -> {
                    // Pinduoduo gets its package name, the configured pid, the returned URL and
                    // the item_url as a second URL.
                    PullUpThreePartyAppManager.get().wakePdd(
                        goodsId, MyApplication.getInstance().pddPid,
                        this, "com.xunmeng.pinduoduo", it, goodsBean?.item_url
                    )
                }
                //京东
                "J" -> {

                }

                //淘宝
                "C"->{
                    // Uses the returned URL unless it is null or empty, then falls back to
                    // item_url; the final true is what separates this branch from the "B" one
                    // below.
                    PullUpThreePartyAppManager.get().wakeAliSoftware(this,goodsId, it.takeIf {  !it.isNullOrEmpty() }?: goodsBean?.item_url,true)
                }

                //天猫
                "B"->{
                    PullUpThreePartyAppManager.get().wakeAliSoftware(this,goodsId,it.takeIf {  !it.isNullOrEmpty() }?: goodsBean?.item_url,false)
                }

                else -> {
                    // Any code other than P, J, C or B shows a source-error toast, including ""
                    // before the detail has loaded.
                    MyToast.show(this, "商品来源异常！")
                }

            }

        })
    }


    /**
     * Stores the fields that later buy, store and failure actions read, then renders the header.
     */
    private fun detailDataSet(detail: AnchorGoodsDetailBean){
        shopId = detail.shop_id
        goodsId = detail.goods_id
        shopType = detail.shop_type
        jingDongGoodsUrl = detail.item_url
        jingDongCouponUrl = detail.coupon_url
        goodsBean =detail
        cateID = detail.cate_id
        // true starts the related list from its first page, the same flag pull-to-refresh passes.
        viewModel.getData.invoke(true,detail.cate_id)
        //轮播 图
        if (detail.gallery_imgs.isNullOrEmpty()){
            // With no gallery the main image becomes the only banner entry.
            detail.gallery_imgs = detail.img
        }
        // The gallery is one comma-separated string; "a,b,c" gives three pages and three dots.
        val bannerList = detail.gallery_imgs?.split(",")
        //轮播图数据
        mHeadView?.let {view ->
            view.findViewById<Banner>(R.id.banner_hot_live).also {
                it.setImages(bannerList).setBannerStyle(6).setImageLoader(object :ImageLoader(){
                    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                        // For "C" or "B" items whose add_type is not 2, each URL goes through the
                        // 500×500 size formatter; all other images load as given.
                        GlideUtil.getInstance().loadUrlNoDefaultImg(this@LiveProductDetailActivity,
                            if ((detail.shop_type =="C" ||detail.shop_type =="B") && 2 != detail.add_type) ImageSizeFormat.imageSize.invoke(500,500,path.toString())
                            else path.toString(), imageView, R.mipmap.default_livr_mine)                    }
                    }).start()
            }
            //商品标记
            view.findViewById<TextView>(R.id.tv_goods_source).also {
                it.text =when(detail.shop_type){
                    "P"->"来自拼多多"
                    "J"->"来自京东"
                    "C"->"来自淘宝"
                    "B"->"来自天猫"
                    else ->""
                }
            }
            //宝贝标题
            view.findViewById<TextView>(R.id.tv_goods_name).also {
                // Two leading spaces are kept before a non-empty title.
                it.text = if (detail.title.isNullOrEmpty()) "" else "  ${detail.title}"
            }
            //宝贝价格
            view.findViewById<TextView>(R.id.tv_goods_money).also {
                // Empty prices show "0"; the original price below gets a "¥ " prefix only when
                // present.
                it.text =if (detail.discount_price.isNullOrEmpty()) "0" else detail.discount_price
            }


            //原价
            view.findViewById<TextView>(R.id.tv_original_price).also {
                it.text = if (detail.price.isNullOrEmpty()) "0" else "¥ ${detail.price}"
            }
            // ORs in the strike-through flag so the text's other paint flags stay set.
            view.findViewById<TextView>(R.id.tv_original_price).paint.flags= view.findViewById<TextView>(R.id.tv_original_price).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            view.findViewById<ImageView>(R.id.img_collect).visibility = View.GONE
            // One dot slot per banner page, indexed so the page listener can reach each dot.
            val views = arrayOfNulls<ImageView>(bannerList?.size?:0)
            //指示器
            view.findViewById<LinearLayout>(R.id.view_indictor).removeAllViews()
            bannerList?.forEachIndexed{ index,item->
                val pointView = ImageView(this)
                views[index]= pointView
                // Only the first dot starts highlighted, matching the banner's first page.
                if(index == 0) {
                    pointView.setBackgroundResource(R.drawable.honorable_banner_indictor_select)
                } else {
                    pointView.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect)
                }
                val lParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
                // Each side margin is 1% of screen width, truncated: 1080 px gives 10.8, so 10 px.
                lParams.leftMargin = (DimensUtil.getInsatance().getwidthPixels(this@LiveProductDetailActivity)*0.01).toInt()
                lParams.rightMargin =(DimensUtil.getInsatance().getwidthPixels(this@LiveProductDetailActivity)*0.01).toInt()
                view.findViewById<LinearLayout>(R.id.view_indictor).addView(pointView, lParams)
            }
            //轮播图切换
            view.findViewById<Banner>(R.id.banner_hot_live).setOnPageChangeListener(object :ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Highlights the dot whose index equals the selected page and resets all others.
                override fun onPageSelected(position: Int) {
                    for ((index, image) in views.withIndex())
                        image?.let {
                        if (index ==position)
                        it.setBackgroundResource(R.drawable.honorable_banner_indictor_select)
                        else it.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect)
                    }
                }
            })
        }

        // The round shop avatar is in the title bar and uses the main image, not a gallery entry.
        GlideUtil.getInstance().loadRound(this, detail.img, findViewById<ImageView>(R.id.img_shop_head))

    }



    /**
     * Built on first use; a click sends the whole list as JSON plus the tapped position to the
     * video pager.
     */
    private val mAdapter : LiveProductDetailAdapter by lazy{
        val adapter = LiveProductDetailAdapter()
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int) {
                val intent = Intent(this@LiveProductDetailActivity, VideoListScrollActivity::class.java)
                //传递全部数据
                intent.putExtra("json", GsonUtils.getInsatance().beanToJson(adapter.list))
                //当前位置
                intent.putExtra("pos", position)
                // Fixed extras the target screen reads: from 10 and isWorks "Y".
                intent.putExtra("from",10)
                intent.putExtra("isWorks", "Y")
                startActivity(intent)
            }

        })

        return@lazy adapter

    }

    /**
     * Inflates the header with no parent and adds it before any list data arrives, then wires the
     * refresh controls, starts the detail load and registers the launch observer.
     */
    private fun adapterAddHeadView(){
        mHeadView = LayoutInflater.from(this).inflate(R.layout.view_live_product_detail_head, null)
        // Measures the header right after inflation; index 1 of getViewSize is taken as the
        // height.
        mAdapter.addHeadView(mHeadView!!)

        //计算头部的实际高度
        headHeight = DensityUtils.getViewSize(mHeadView!!).get(1)+ BarUtils.getStatusBarHeight()

        //立即跳转
        mHeadView?.findViewById<ImageView>(R.id.img_go_buy)?.setOnClickListener {
            pullUpApp()
        }
        findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnRefreshListener {
            //加载
                viewModel.getData.invoke(true,cateID)
        }.setOnLoadMoreListener {
            viewModel.getData.invoke(false,cateID)
        }


        // A GoodsFrom extra other than "0" selects the e-commerce goods call; otherwise the anchor
        // flag is set before the detail call.
        if (goodsFrom !="0"){
            //加载
            viewModel.getEcommerecGoods.invoke(this)
        }else{
            viewModel.isAnchorType = isAnchorType
            viewModel.getGoodsDetail.invoke(this)
        }


        // Called once here, so there is a single launch observer for the activity's life.
        goodsResultUrl()
    }

    override fun initListener() {
        findViewById<RecyclerView>(R.id.rc_detail).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Offsets build up from each dy, so this stays correct only while every scroll
                // passes through here.
                scrollY += dy
                // The floating buy button appears once the header has scrolled past, headHeight
                // being the threshold.
                findViewById<View>(R.id.img_detail_go_buy).visibility = if (scrollY >headHeight) View.VISIBLE else View.GONE
                // The first matching branch wins, so exactly 80 stays transparent; if headHeight
                // is under 80 the middle range is empty and the bar turns black straight after 80.
                when(scrollY){
                    in 0..80->{
                        findViewById<View>(R.id.img_shop_head).alpha =0f
                        findViewById<ConstraintLayout>(R.id.cl_title_bar).setBackgroundColor(resources.getColor(R.color.transparent))

                    }
                    in 80..headHeight ->{

                        //透明度百分比
                        val percentage = scrollY.toFloat()/headHeight
                        //改变 头部透明色
                        findViewById<ConstraintLayout>(R.id.cl_title_bar).setBackgroundColor(changeAlpha(Color.BLACK,percentage))
                        // Example: headHeight 400 and scrollY 200 give 0.5, so the avatar is half
                        // visible and the bar alpha is 255 × 0.5 = 127.5, truncated to 127.
                        findViewById<View>(R.id.img_shop_head).alpha =percentage
                    }
                    else ->{
                        findViewById<View>(R.id.img_shop_head).alpha =1f
                        findViewById<ConstraintLayout>(R.id.cl_title_bar).setBackgroundColor(resources.getColor(R.color.black))
                    }
                }
            }
        })
        // The floating buy button leads to the same pullUpApp as the header's buy image.
        findViewById<View>(R.id.img_back).setOnClickListener(this)
        findViewById<View>(R.id.img_shop_store).setOnClickListener(this)
        findViewById<View>(R.id.img_detail_go_buy).setOnClickListener(this)
    //结果监听
        PullUpThreePartyAppManager.get().setResult(this)
    }

    override fun getInflaterLayout(): Int = R.layout.activity_live_product_detail

    override fun isImmersionBarEnabled(): Boolean = true

    /**
     * Keeps the RGB channels and scales only the alpha by fraction, truncating the result.
     */
    private fun changeAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb((Color.alpha(color) * fraction).toInt(), red, green, blue)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_back ->{
                finish()
            }
            R.id.img_detail_go_buy ->{

                pullUpApp()

            }
            // Opens the store page for the shopId from the detail; it is 0 until the detail loads.
            R.id.img_shop_store ->{
                val bundle = Bundle()
                bundle.putInt("shopId", shopId)
                startActivity(LiveStoreManageActivity::class.java,bundle)
            }
        }
    }
    /**
     * 去购买
     *
     */
    private fun pullUpApp(){
        // Before the detail arrives, shopType and goodsId are still empty strings; the last
        // argument is true only when goods_type is 1.
        viewModel.getGoodsChainTransfer(anchorId,shopType,goodsId,jingDongGoodsUrl,jingDongCouponUrl,goodsBean?.goods_type == 1)
    }

    /**
     * Created directly by the factory instead of through a ViewModelProvider, so it is not held in
     * the activity's ViewModelStore and is not kept across recreation.
     */
    private val viewModel: LiveProductDetailViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LiveProductDetailViewModel::class.java).apply {
            id = this@LiveProductDetailActivity.id_2
            type = this@LiveProductDetailActivity.type
            mContext =this@LiveProductDetailActivity
        }
    }

    /**
     * Invoked through the listener set in initListener; when a detail exists, opens the stored
     * item URL with the product title.
     */
    override fun failure(p0: Any?, p1: Any?) {
        goodsBean?.let {

            JsToJumpUtil.getInstance().JsTo(jingDongGoodsUrl, this,it.title,false)
        }
    }
    override fun success(p0: Any?, p1: Any?) {
    }

    /**
     * Reloads in place from the new intent's "id" extra, with GoodsId ignored and type left
     * unchanged.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        id_2 = intent?.extras?.getString("id","")?:""
        //重新赋值
        viewModel.id = id_2

        viewModel.isAnchorType = isAnchorType
        // Always uses the goods-detail call, even if the page first loaded through the e-commerce
        // call; the detail observer then refills the header and restarts the related list.
        viewModel.getGoodsDetail.invoke(this)
    }

}
