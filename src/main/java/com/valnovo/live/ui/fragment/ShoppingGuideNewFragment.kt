/*
 * Shows a two-column grid of shopping guide items loaded through LiveRecentlyViewModel, with an
 * empty-state view, pull-to-refresh and load-more. Every result or close-refresh callback closes
 * the refresh header or footer and re-checks the empty state against the adapter's list. When
 * scrolling stops, a random visible item is auto-played if it is the playable type; otherwise all
 * videos are released. While scrolling, the rate at which items scroll past is tracked across
 * onScrolled calls in three fields, and Glide image loading is paused while that rate is high.
 */
package com.valnovo.live.ui.fragment

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.entity.response.ShoppingGuideBean
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.ui.live.expand.LiveExpandBean
import com.valnovo.live.ui.viewmodel.LiveRecentlyViewModel
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager

class ShoppingGuideNewFragment : ZBaseFragment() {
    /**
     * Time and first visible position at the last change of the first visible item, used to
     * measure scroll speed. The speed field stores the result in items per second.
     */
    private var previousEventTime: Long = 0
    private var previousFirstVisibleItem = 0
    private var speed = 0.0
    private val viewModel: LiveRecentlyViewModel by lazy {
        return@lazy ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(LiveRecentlyViewModel::class.java)
    }
    internal val mAdapter:ExpandRecycleAdapter<ShoppingGuideBean, LiveExpandBean<ShoppingGuideBean>>   by lazy { ExpandRecycleAdapter<ShoppingGuideBean, LiveExpandBean<ShoppingGuideBean>>() }

    override fun getLayoutId(): Int = R.layout.liveshop_refresh_layout

    override fun initKtView() {
        // With no user id, the empty-state view is evaluated at once against the adapter's current
        // data.
        if (TextUtils.isEmpty(getUserID())) {
            view?.findViewById<NotDataView>(R.id.view_not_data_shopp)!!.refreshLayout(NotDataView.DataEnum.NOT_DATA, mAdapter.mListData, view?.findViewById<View>(R.id.recyclerView)!!)
        }
        (RecycleViewManager.recycleGridLayout(view?.findViewById<View>(R.id.recyclerView)!!, mAdapter, 2) as GridLayoutManager).let {
            // Every position takes one of the two columns, so no item spans the full row.
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }
        // Non-null data is appended. Whether or not data arrived, the empty state is re-checked
        // and the header or footer is closed.
        viewModel.liveShoppingData.observe(this) { data ->
            if (data != null) {
                mAdapter.addAll(data)
            }

            view?.findViewById<NotDataView>(R.id.view_not_data_shopp)!!.refreshLayout(NotDataView.DataEnum.NOT_DATA,mAdapter.mListData, view?.findViewById<View>(R.id.recyclerView)!!)
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.closeHeaderOrFooter()
        }
        viewModel.setCloseRefresh {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.closeHeaderOrFooter()
            view?.findViewById<NotDataView>(R.id.view_not_data_shopp)!!.refreshLayout(NotDataView.DataEnum.NOT_DATA,mAdapter.mListData, view?.findViewById<View>(R.id.recyclerView)!!)
        }
        // Refresh asks the view model with true and load-more with false. The initial load in
        // initData also uses true.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener {
            viewModel.getShoppingLiveList(true)
        }.setOnLoadMoreListener {
            viewModel.getShoppingLiveList(false)
        }
    }

    override fun initData() {
        viewModel.getShoppingLiveList(true)
    }

    override fun initClickListener() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                var firstVisibleItem: Int
                var lastVisibledItem: Int
                // GridLayoutManager extends LinearLayoutManager, so the grid set up in initKtView
                // takes this branch. Any other layout manager falls back to position 0.
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val linearLayoutManager = recyclerView
                        .layoutManager as LinearLayoutManager
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                    lastVisibledItem = linearLayoutManager
                        .findLastVisibleItemPosition()
                } else {
                    firstVisibleItem = 0
                    lastVisibledItem = 0
                }
                Log.e("scroll====", firstVisibleItem.toString())
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Nothing is auto-played while a header view is shown at the top.
                    if (mAdapter.isAddHeadView() && firstVisibleItem == 0) {
                        return
                    }
                    // A first position of -1 means no item is visible.
                    if (firstVisibleItem == -1) {
                        return
                    }
                    // Layout positions are mapped through the adapter before indexing mListData.
                    // For example, a mapped range of 2..5 picks one of the four items at random.
                    val firstVisibleViewPosition: Int = mAdapter.getPosition(firstVisibleItem)
                    val lastVisibledPosition: Int = mAdapter.getPosition(lastVisibledItem)
                    val intRange: IntRange = firstVisibleViewPosition..lastVisibledPosition
                    val playPosition= intRange.random()
                    val bean= mAdapter.mListData.get(playPosition)
                    // Only items with view type 0 are started. Landing on any other type releases
                    // all videos.
                    if (bean.itemViewType==0){
                        bean.expand?.startPlay(bean.t, playPosition, 0L) }else{
                        //全局暂停
                        GSYVideoManager.releaseAllVideos()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh is enabled only while the list is at the very top, so the
                // gesture cannot start mid-list.
                if (!recyclerView.canScrollVertically(-1)) {
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableRefresh(true)
                } else {
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableRefresh(false)
                }
                var firstVisibleItem = 0
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                }
                // At either end of the list, image loading always resumes.
                if (!recyclerView.canScrollVertically(1)) { //到达底部
                    resumeImageLoad()
                } else if (!recyclerView.canScrollVertically(-1)) { //到达顶部
                    resumeImageLoad()
                } else {
                    // Speed is updated only when the first visible item changes. For example, a
                    // change 125 ms after the last one gives 1.0 / 125 * 1000 = 8 items per
                    // second, which is above 6, so loading pauses. A gap of 250 ms gives 4, so
                    // loading resumes. Two changes in the same millisecond divide by zero and give
                    // Infinity, which pauses loading.
                    if (previousFirstVisibleItem != firstVisibleItem) {
                        val currentTime = System.currentTimeMillis()
                        val timeToScrollOneElement: Long = currentTime - previousEventTime
                        speed = 1.0 / timeToScrollOneElement * 1000
                        previousFirstVisibleItem = firstVisibleItem
                        previousEventTime = currentTime
                        //当滚动速度Speed大于6，暂停图片加载。意味着：每秒钟滚过的图片项大于6。
                        if (speed > 6) {
                            pauseImageLoad()
                        } else {
                            resumeImageLoad()
                        }
                    }
                }
            }
        })
    }

    /**
     * Requests resume only while the fragment is visible, so a hidden fragment leaves Glide's
     * state alone.
     */
    internal fun resumeImageLoad() {
        if (isVisible) {
            GlideUtil.getInstance().resumeRequests(context)
        }
    }

    /**
     * Pausing is likewise limited to when the fragment is visible.
     */
    internal fun pauseImageLoad() {
        if (isVisible) {
            GlideUtil.getInstance().pauseRequests(context)
        }
    }

}
