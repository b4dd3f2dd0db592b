/*
 * Shows recent live rooms in a two-column grid with pull-to-refresh and load-more, fed by
 * LiveRecentlyViewModel.getRecentlyDetail through liveRecentlyData. When scrolling stops, a scroll
 * listener picks a random visible item and starts its video preview, or releases every video if
 * that item cannot play. During scrolling it times how fast the first visible item changes and
 * pauses or resumes Glide requests. The fields speed, previousFirstVisibleItem and
 * previousEventTime carry that timing from one onScrolled call to the next.
 */
package com.valnovo.live.ui.fragment

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.entity.response.bean.HotLiveListBean
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.ui.live.expand.LiveExpandBean
import com.valnovo.live.ui.viewmodel.LiveRecentlyViewModel
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RecycleViewManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * @description : 最新直播
 */
class LiveNewRecentlyFragment : ZBaseFragment() {

    private val viewModel: LiveRecentlyViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(
            LiveRecentlyViewModel::class.java
        )
    }

    internal val mAdapter by lazy {
        ExpandRecycleAdapter<HotLiveListBean, LiveExpandBean<HotLiveListBean>>()
    }

    /**
     * Measured in items per second and compared against 6 to choose between pausing and resuming
     * image loading.
     */
    private var speed = 0.0
    private var previousFirstVisibleItem: Int = 0
    private var previousEventTime: Long = 0


    override fun getLayoutId() = R.layout.livehot_refresh_layout

    override fun initKtView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            viewModel.getRecentlyDetail(true,1)
        }.setOnLoadMoreListener {
            viewModel.getRecentlyDetail(false,1)
        }
        //切换成网格模式
        val layoutManager = RecycleViewManager.recycleGridLayout(requireView().findViewById(R.id.recyclerView), mAdapter, 2) as GridLayoutManager
        // Every position takes one of the two spans, so each item fills half a row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        // Results are appended, and the indicator is closed only for non-null data.
        // setCloseRefresh lets the ViewModel close it without emitting a list.
        viewModel.liveRecentlyData.observe(this) {
            it?.run {
                mAdapter.addAll(this)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            }
        }
        viewModel.setCloseRefresh {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
        }
    }

    override fun initData() {
        viewModel.getRecentlyDetail(true,1)
    }

    override fun initClickListener() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                var firstVisibleItem = 0
                var lastVisibleItem = 0
                // GridLayoutManager extends LinearLayoutManager, so this branch runs for the grid;
                // under any other manager both positions stay 0.
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
                Log.e("scroll====", firstVisibleItem.toString())
                //滑动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With a head view, position 0 is the header, so stopping at the very top
                    // starts no playback.
                    if (mAdapter.isAddHeadView() && firstVisibleItem == 0) {
                        return
                    }
                    if (firstVisibleItem == RecyclerView.NO_POSITION) {
                        return
                    }
                    // Adapter positions are mapped through getPosition to indices into mListData.
                    // The random pick includes both ends: for example, 3..6 yields one of 3, 4, 5
                    // or 6.
                    val position: Int = mAdapter.getPosition(firstVisibleItem)
                    val endPosition: Int = mAdapter.getPosition(lastVisibleItem)
                    //获取范围内随机的一个
                    val randomVisibleIndex: Int = (position..endPosition).random()
                    val expand = mAdapter.mListData[randomVisibleIndex]
                    // Only type 0 items carry a player. Any other pick releases all GSY videos so
                    // that no earlier preview keeps playing.
                    if (expand.itemViewType == 0) {
                        expand.expand?.startPlay(expand.t, randomVisibleIndex, 0)
                    } else {
                        GSYVideoManager.releaseAllVideos()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //检测顶部是否有空间可以滚动，true表示顶部无法下拉
                if (!recyclerView.canScrollVertically(-1)) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
                }
                var firstVisibleItem = 0
                if (recyclerView.layoutManager is LinearLayoutManager) {//获取当前 recyclerView 中第一个子视图的位置
                    firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                }
                // At either edge, images resume whatever the speed. The return skips the timing
                // update, so the next change is measured from the older timestamp.
                if (!recyclerView.canScrollVertically(1)) {//滑动到底部
                    resumeImageLoad()
                    return
                }
                if (!recyclerView.canScrollVertically(-1)) {
                    resumeImageLoad()
                    return
                }
                if (previousFirstVisibleItem != firstVisibleItem) {//根据滑动速度暂停或恢复图片加载
                    val currentTime = System.currentTimeMillis()
                    val timeToScrollOneElement = currentTime - previousEventTime
                    // If the first visible item changes 100 ms after the last change, speed is
                    // 1.0/100*1000 = 10, which is above 6, so loading pauses. After 250 ms, speed
                    // is 4 and loading resumes. A 0 ms gap gives Infinity, which pauses. The first
                    // change after creation measures from time 0, so speed is tiny and loading
                    // resumes.
                    speed = 1.0 / timeToScrollOneElement * 1000
                    previousFirstVisibleItem = firstVisibleItem
                    previousEventTime = currentTime
                    if (speed > 6) {
                        pauseImageLoad()
                    } else {
                        resumeImageLoad()
                    }
                }
            }
        })
    }

    /**
     * Both helpers act only while the fragment is visible, which avoids touching Glide for a
     * hidden fragment.
     */
    internal fun resumeImageLoad() {
        if (isVisible) GlideUtil.getInstance().resumeRequests(context)
    }

    internal fun pauseImageLoad() {
        if (isVisible) GlideUtil.getInstance().pauseRequests(context)
    }

}
