/*
 * Shows a store page: a header with the store's avatar, name and cover, a row of five sort tabs, a
 * side drawer of categories loaded page by page, and a single pager page holding
 * LiveStoreManageFragment. Tab taps go through textSelect, which restyles the tabs and calls
 * updateFragmentData to push a sort key or category id into the fragment's view model and refresh
 * it. Opening the drawer or tapping a category selects index 4. onResume re-reads the shop status
 * and reloads the store, and the header observer picks its branch by comparing shopId with the
 * application's shopId.
 */
package com.valnovo.live.ui.live.activity

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.dialog.ShareLiveRoomDialog
import com.valnovo.live.entity.response.ShareResponse
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.ui.enum_.ShopEnum
import com.valnovo.live.ui.live.adapter.LiveStoreSortAdapter
import com.valnovo.live.ui.live.entity.LiveStoreSortBean
import com.valnovo.live.ui.live.fragment.LiveStoreManageFragment
import com.valnovo.live.ui.live.viewmodel.LiveStoreManageViewModel
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.XViewPage
import com.valnovo.live.view.new_view.CustomDrawerLayout
import java.io.Serializable
import java.util.LinkedList

/**
 * @des 直播店铺
 */
class LiveStoreManageActivity : BaseActivity(), View.OnClickListener {
    private var frgList: MutableList<Fragment>? = null
    private var mAdapter: ViewPageAdapter? = null
    private var mDrawerToggle: ActionBarDrawerToggle? = null
    /**
     * Price-order toggle: false means the next price tap requests "price_asc", true means
     * "price_desc"; every other sort resets it to false.
     */
    private var priceLift: Boolean = false
    /**
     * Read from the extras in parseInt; initView replaces 0 with the application's shopId.
     */
    private var shopId: Int = 0
    private var isSelf: Boolean = false

    /**
     * Stays -1 until onResume copies the application's shop status; the header observer compares
     * it with ShopEnum.SUCCESSFULLY_OPENED to pick the label image.
     */
    private var shopStats: Int = -1

    private val viewModel: DynamicViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(DynamicViewModel::class.java)
    }
    private val shareLiveRoomDialog: ShareLiveRoomDialog by lazy {
        ShareLiveRoomDialog()
    }

    private val dataFragment: LiveStoreManageFragment by lazy {
        LiveStoreManageFragment()
    }

    /**
     * The shopId is copied into the view model only on first access, which happens in initSort
     * after initView's shopId fallback; touching this earlier would fix the view model to the
     * unresolved id.
     */
    internal val manageViewModel: LiveStoreManageViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LiveStoreManageViewModel::class.java).apply {
            this.setShopId(this@LiveStoreManageActivity.shopId)
        }
    }

    /**
     * A null bundle falls back through the elvis operators, and missing keys give Bundle's
     * defaults of 0 and false.
     */
    override fun parseInt(bundle: Bundle?) {
        shopId = bundle?.getInt("shopId") ?: 0
        isSelf = bundle?.getBoolean("isSelf") ?: false
    }


    override fun getInflaterLayout(): Int =
        R.layout.activity_live_store_management

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun initView() {
        BarHeightUtil.set.invoke(findViewById(R.id.view_top_bar))

        if (shopId == 0) {
            shopId = MyApplication.getInstance().shopId
        }
        // Both calls use shopId, so they must stay after the fallback above.
        initSort()
        initFragment()

        // The order of this list defines tab indices 0 to 4 used by textSelect and
        // updateFragmentData; reordering it changes which tab triggers which sort.
        textList.add(findViewById(R.id.tv_all_goods))
        textList.add(findViewById(R.id.tv_goods_news))
        textList.add(findViewById(R.id.tv_goods_hot))
        textList.add(findViewById(R.id.tv_goods_price))
        textList.add(findViewById(R.id.tv_goods_sort))


        manageViewModel.storeLiveData.observe(this) {
            if (it != null) {
                // The own-shop branch uses the application's avatar and user name, while other
                // shops use the response's avatar and user_id; only the other-shop branch sets the
                // label image.
                if (shopId == MyApplication.getInstance().shopId) {
                    GlideUtil.getInstance().loadRound(
                            this, MyApplication.getInstance().avatar,
                            findViewById(R.id.img_store_head)
                    )
                    findViewById<TextView>(R.id.tv_store_name).text = if (it.title.isNullOrEmpty()) {
                        MyApplication.getInstance().userName
                    } else {
                        it.title
                    }

                    GlideUtil.getInstance().loadUrlNoDefaultImg(
                            this,
                            it.bg_img,
                            findViewById(R.id.img_store_cover),
                            R.mipmap.icon_store_cover
                    )
                } else {
                    GlideUtil.getInstance().loadRound(
                        this, it.avatar,
                        findViewById(R.id.img_store_head)
                    )
                    findViewById<TextView>(R.id.tv_store_name).text = if (it.title.isNullOrEmpty()) {
                        it.user_id.toString()
                    } else {
                        it.title
                    }
                    GlideUtil.getInstance().loadUrlNoDefaultImg(
                        this,
                        it.bg_img,
                        findViewById(R.id.img_store_cover),
                        R.mipmap.icon_store_cover
                    )
                    // Picks the label image from shopStats, which onResume set before requesting
                    // the store data that triggers this observer.
                    findViewById<ImageView>(R.id.img_store_label).setImageResource(
                        if (shopStats == ShopEnum.SUCCESSFULLY_OPENED.stats()) {
                            R.mipmap.image_hover_glwoddp
                        } else {
                            R.mipmap.image_hover_wyydh
                        }
                    )
                }

            }
        }
        // A null count shows "全部商品 0"; a count of 12 shows "全部商品12" with no space.
        manageViewModel.getAllGoodsNumber().observe(this) {
            findViewById<TextView>(R.id.tv_all_goods).text =
                it?.let { "全部商品$it" } ?: "全部商品 0"
        }
        val layoutParams = findViewById<LinearLayout>(R.id.llay_side_slip).layoutParams

        // The drawer takes two-thirds of the screen width, e.g. a 1080 px wide screen gives 720
        // px.
        layoutParams.width = (DensityUtils.getWidthInPx(this) * 2 / 3).toInt()
        findViewById<LinearLayout>(R.id.llay_side_slip).layoutParams = layoutParams
    }


    private fun initFragment() {
        frgList = LinkedList()
        dataFragment.setShopId(shopId)
        dataFragment.setSelf(isSelf)
        frgList?.add(dataFragment)
        mAdapter = ViewPageAdapter(supportFragmentManager, frgList)

        // Paging is turned off because the pager holds only the one fragment, and sorting is
        // changed through the tabs instead.
        findViewById<XViewPage>(R.id.vp_page).isScroll = false
        findViewById<XViewPage>(R.id.vp_page).adapter = mAdapter
        findViewById<XViewPage>(R.id.vp_page).offscreenPageLimit = 1
    }


    private val mStoreSortAdapter by lazy {
        LiveStoreSortAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    // sortId must be set before updateFragmentData(4), because case 4 reads it;
                    // the tab row already shows index 4, since opening the drawer called
                    // textSelect(4).
                    sortId = (list[position] as LiveStoreSortBean).cate_id.toString()
                    updateFragmentData(4)
                    val mDrawerLayout =
                        findViewById<CustomDrawerLayout>(R.id.dlay_side_slip)
                    if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                        mDrawerLayout.closeDrawer(GravityCompat.END)
                    }
                }
            })
        }
    }

    private fun initSort() {
        // Both a null and a non-null result clear the load-more guard and the refresh spinner;
        // non-null pages are appended to the adapter.
        manageViewModel.mLiveGoodsSortData.observe(this) {
            if (it != null) {
                mStoreSortAdapter.addList(it)
            }
            isLoadingMore = false
            findViewById<SwipeRefreshLayout>(R.id.sl_layout).isRefreshing = false
        }
        RecycleViewManager.RecycleVerticalLayout.invoke(findViewById<RecyclerView>(R.id.rc_goods_sort), mStoreSortAdapter)
        //初始化下拉刷新
        findViewById<SwipeRefreshLayout>(R.id.sl_layout).setColorSchemeResources(R.color.main_blue)
        // The spinner shows until the first category response reaches the observer.
        findViewById<SwipeRefreshLayout>(R.id.sl_layout).isRefreshing = true

        findViewById<SwipeRefreshLayout>(R.id.sl_layout).setOnRefreshListener {
            // Pull-to-refresh makes the same call as the initial load, with true.
            manageViewModel.getShopWindowSort(true)
        }
        // 加载全部数据
        manageViewModel.getShopWindowSort(true)
    }


    override fun initListener() {
        findViewById<TextView>(R.id.tv_all_goods).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goods_news).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goods_hot).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goods_price).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goods_sort).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_share).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llay_search).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_store_label).setOnClickListener(this)

        val mDrawerLayout: CustomDrawerLayout? =
            findViewById<View>(R.id.dlay_side_slip) as CustomDrawerLayout

        // Opening the drawer by any path restyles the tabs to index 4; that index skips
        // updateFragmentData, so opening alone does not reload the goods.
        mDrawerToggle =
            object : ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close) {
                override fun onDrawerOpened(drawerView: View) {
                    textSelect.invoke(4)
                }
            }
        mDrawerToggle!!.syncState()
        mDrawerLayout!!.addDrawerListener(mDrawerToggle!!)

        findViewById<RecyclerView>(R.id.rc_goods_sort).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Log.e("分类预加载===", "onScrolled: dx$dx" + "---dy$dy")
                // Loads more when the last visible row is within 10 of the item count while
                // scrolling down; with 30 items, last visible position 20 triggers, since 20 >= 30
                // - 10.
                if ((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= (recyclerView.layoutManager as LinearLayoutManager).itemCount - 10) {
                    if (dy > 0) {
                        if (!isLoadingMore) {
                            manageViewModel.getShopWindowSort(false)
                            // Toggling from false sets the guard to true, so only one request is
                            // sent until the observer resets it.
                            isLoadingMore = !isLoadingMore
                        }
                    }
                }
            }

        })
    }

    /**
     * Each case sets one of sort key and category id and clears the other, then refreshes the
     * fragment's list. For the price case, the first tap sends "price_asc" and sets priceLift, the
     * second sends "price_desc" and clears it.
     */
    internal fun updateFragmentData(page: Int) {
        when (page) {
            0 -> {
                dataFragment.mViewModel.setSort("")
                dataFragment.mViewModel.setSortId("")
                priceLift = false
            }
            1 -> {
                dataFragment.mViewModel.setSort("new")
                dataFragment.mViewModel.setSortId("")
                priceLift = false
            }
            2 -> {
                dataFragment.mViewModel.setSort("hot")
                dataFragment.mViewModel.setSortId("")
                priceLift = false
            }
            3 -> {
                dataFragment.mViewModel.setSort(if (!priceLift) "price_asc" else "price_desc")
                dataFragment.mViewModel.setSortId("")
                priceLift = !priceLift
            }
            else -> {
                dataFragment.mViewModel.setSortId(sortId)
                dataFragment.mViewModel.setSort("")
                priceLift = false
            }
        }
        dataFragment.refresh(true)
    }

    internal var sortId: String = ""

    private val textList by lazy {
        LinkedList<TextView>()
    }

    /**
     * Highlights the tab at position in black with fake bold and greys the rest, then sets the
     * price arrow from priceLift. The arrow is set before updateFragmentData flips priceLift, so
     * the first price tap shows icon_normal_up and requests ascending order.
     */
    val textSelect: (position: Int) -> Unit = { position ->
        textList.forEachIndexed { index, textView ->
            textView.apply {
                this.setTextColor(
                    resources.getColor(
                        if (position == index) {
                            R.color.black
                        } else {
                            R.color.gray_8C8C8C
                        }
                    )
                )
                this.paint.isFakeBoldText = position == index
            }
        }
        if (position == 3) {
            findViewById<ImageView>(R.id.img_price_label).setImageResource(
                if (!priceLift) {
                    R.mipmap.icon_normal_up
                } else {
                    R.mipmap.icon_normal_down
                }
            )
        } else {
            findViewById<ImageView>(R.id.img_price_label).setImageResource(R.mipmap.icon_normal_jggd)
        }
        if (position != 4) {
            updateFragmentData(position)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_all_goods -> textSelect.invoke(0)
            R.id.tv_goods_news -> textSelect.invoke(1)
            R.id.tv_goods_hot -> textSelect.invoke(2)
            R.id.tv_goods_price -> textSelect.invoke(3)
            // Toggles the drawer; textSelect(4) runs here and again from onDrawerOpened when the
            // drawer opens.
            R.id.tv_goods_sort -> {
                textSelect.invoke(4)
                val mDrawerLayout: CustomDrawerLayout =
                    findViewById<View>(R.id.dlay_side_slip) as CustomDrawerLayout
                if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                    mDrawerLayout.closeDrawer(GravityCompat.END)
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.END)
                }
            }
            R.id.img_share ->{
                val params = mapOf(
                    "type" to "Invite",
                    "target_id" to shopId
                )
                // Share details are requested with type "Invite" for this shop; a null result
                // shows no dialog.
                viewModel.getShareDetail(params) {
                    if (it != null) {
                        showShareDialogFragment(it)
                    }
                }
            }
            R.id.llay_search->{
                val bundle = Bundle()
                bundle.putInt("shopId", shopId)
                // The search screen receives the resolved shopId.
                startActivity(LiveDeliverySearchActivity::class.java, bundle)
            }
            R.id.img_back -> finish()
            R.id.img_store_label -> {
                // The label image opens GoodsShopWindowActivity without passing any extras.
                gotoActivity(GoodsShopWindowActivity::class.java)
            }
        }
    }

    /**
     * Menu or Back closes an open end drawer and consumes the key; with the drawer closed, both
     * keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val mDrawerLayout: CustomDrawerLayout? = findViewById<CustomDrawerLayout>(R.id.dlay_side_slip)
        if (event?.keyCode == KeyEvent.KEYCODE_MENU && mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                mDrawerLayout.closeDrawer(GravityCompat.END)
                return true
            }
        } else if (event?.keyCode == KeyEvent.KEYCODE_BACK && mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The shop status is read before the store request so the header observer sees the current
        // value.
        shopStats = MyApplication.getInstance().shopStats
        manageViewModel.getStoreData()
    }

    /**
     * Writes tv_store_all_goods_number, a different view from the tab text set by the
     * getAllGoodsNumber observer; a null number shows 0. The safe call skips the update when the
     * layout lacks that view.
     */
    fun setAllGoodsNumber(number: Int?){
        findViewById<TextView>(R.id.tv_store_all_goods_number)?.apply {
            this.text = number?.let { "全部商品 $it" } ?: "全部商品 0"
        }
    }

    /**
     * Load-more guard: the scroll listener sets it after requesting a page, and the category
     * observer clears it when any result arrives.
     */
    internal var isLoadingMore = false

    /**
     * 分享
     */
    private fun showShareDialogFragment(data: ShareResponse){
        // Shows the dialog only when it is not already added, visible or being removed, so
        // repeated share taps do not show it twice.
        if (!shareLiveRoomDialog.isAdded && !shareLiveRoomDialog.isVisible && !shareLiveRoomDialog.isRemoving) {
            val arg = Bundle().apply {
                // The share data travels as a Serializable argument under "ShareResponse", along
                // with a "hide" string.
                this.putSerializable("ShareResponse", data as Serializable)
                this.putString("hide","hide")
            }
            shareLiveRoomDialog.arguments = arg
            shareLiveRoomDialog.onAttach(this)
            shareLiveRoomDialog.show(supportFragmentManager, "ShareLiveRoomDialog")
        }
    }
}
