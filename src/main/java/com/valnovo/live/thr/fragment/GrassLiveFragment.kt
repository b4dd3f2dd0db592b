/*
 * Shows a two-column, pageable list of grass live items, loaded through GrassViewModel using
 * keyId, with pull-to-refresh and load-more calling getGrassLive with true and false respectively.
 * initKtView sets up the grid, the refresh listeners and the list observer, and sizes a top spacer
 * from a parent MainPagerFragment's title bar, while initData asks for the first page. When
 * scrolling stops, one randomly chosen visible row starts video playback or all videos are
 * released. During scrolling, image loading through GlideUtil is paused on fast flings and resumed
 * when slow or at either end of the list.
 */
package com.valnovo.live.thr.fragment

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.thr.entity.GrassLiveBean
import com.valnovo.live.thr.expand.GrassExpandBean
import com.valnovo.live.thr.viewmodel.GrassViewModel
import com.valnovo.live.ui.fragment.MainPagerFragment
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager

class GrassLiveFragment : ZBaseFragment() {

    /**
     * Shared by the grid, the observer and the scroll listener; the scroll listener uses the
     * result of its getPosition as an index into mListData.
     */
    private val mAdapter by lazy { ExpandRecycleAdapter<GrassLiveBean, GrassExpandBean<GrassLiveBean>>() }
    /**
     * create on the factory builds a new instance that is not stored in any ViewModelStore, so it
     * is tied to this fragment object rather than retained across recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(GrassViewModel::class.java)
    }

    /**
     * Sent with every getGrassLive call, so it must be set before initData for the first load to
     * use it.
     */
    var keyId = 0

    override fun getLayoutId() = R.layout.fragment_grass_live

    override fun initKtView() {
        RecycleViewManager.recycleGridLayout(requireView().findViewById(R.id.rc_list), mAdapter, 2)
        // 刷新、加载
        requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnRefreshListener { viewModel.getGrassLive(true, keyId) }.setOnLoadMoreListener { viewModel.getGrassLive(false, keyId) }

        initViewModel()

        // 设置高度
        requireView().findViewById<View>(R.id.view_space).visibility = View.VISIBLE
        val parent = parentFragment
        if (parent is MainPagerFragment) {
            // The spacer takes the title bar height plus 50, but only once, since updateHeadHigh
            // skips heights already above 10.
            updateHeadHigh(parent.getTitleBarHigh() + 50)
        }

        context?.let {
            val srfParams = requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).layoutParams as ConstraintLayout.LayoutParams
            srfParams.bottomMargin = DensityUtils.dip2px(it, 55f)
            requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).layoutParams = srfParams
        }
    }

    private fun initViewModel() {
        // Bound to viewLifecycleOwner so updates stop with the view; null emissions are ignored
        // and each list is appended, then the refresh or load animation is closed and NotDataView
        // decides whether to show the empty state.
        viewModel.grassListLiveData.observe(viewLifecycleOwner) {
            it?.let { lst ->
                mAdapter.addAll(lst)
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
                requireView().findViewById<NotDataView>(R.id.view_not_data).refreshLayout(NotDataView.DataEnum.NOT_DATA, mAdapter.mListData, requireView().findViewById(R.id.rc_list))
            }
        }
    }

    override fun initData() {
        viewModel.getGrassLive(true, keyId)
    }

    override fun initClickListener() {
        requireView().findViewById<RecyclerView>(R.id.rc_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                var firstVisibleItemPosition = 0
                var lastVisibleItemPosition = 0
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                }
                Log.e("scroll====", "第一个$firstVisibleItemPosition\n最后可见$lastVisibleItemPosition")
                //停止滚动后，随机播放可见范围内的一个视频
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With a header view, position 0 is the header, so no item is picked while it
                    // is showing.
                    if (mAdapter.isAddHeadView() && firstVisibleItemPosition == 0) {
                        return
                    }
                    // -1 is RecyclerView.NO_POSITION, meaning no item is visible.
                    if (firstVisibleItemPosition == -1) {
                        return
                    }
                    val firstPosition = mAdapter.getPosition(firstVisibleItemPosition)
                    val endPosition = mAdapter.getPosition(lastVisibleItemPosition)
                    // Inclusive range, e.g. if the positions map to 3 and 6, one of 3, 4, 5 or 6
                    // is picked.
                    val randomIndex = (firstPosition..endPosition).random()
                    val grassBean = mAdapter.mListData[randomIndex]
                    // View type 0 starts playback of that item at its index; other types release
                    // every GSY video so nothing keeps playing off target.
                    if (grassBean.itemViewType == 0) {
                        grassBean.expand?.startPlay(grassBean.t, randomIndex, 0)
                    } else {
                        GSYVideoManager.releaseAllVideos()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Refresh is enabled only at the very top so the pull gesture does not fight
                // normal scrolling.
                if (!recyclerView.canScrollVertically(-1)) {//到达头部
                    requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).setEnableRefresh(true)
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).setEnableRefresh(false)
                }
                var firstItem = 0
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    //当前位置
                    firstItem = manager.findFirstVisibleItemPosition()
                }
                // At either end loads resume and the speed sample is skipped, leaving the previous
                // item and time unchanged.
                if (!recyclerView.canScrollVertically(1)) { // 到达底部
                    resumeImageLoad()
                    return
                } else if (!recyclerView.canScrollVertically(-1)) {
                    //到达头部
                    resumeImageLoad()
                    return
                }
                // Speed is items per second, 1000 divided by the milliseconds since the first
                // visible item last changed; e.g. 100 ms gives 10, above 6, so loads pause, while
                // 250 ms gives 4 and loads resume.
                if (previousFirstVisibleItem != firstItem) {
                    //2个item可见区域的位置不同
                    var currentTime = System.currentTimeMillis()
                    val timeSpan = currentTime - previousEventTime
                    speed = 1.000 / timeSpan * 1000
                    previousFirstVisibleItem = firstItem
                    previousEventTime = currentTime
                    if (speed > 6.0) {
                        pauseImageLoad()
                    } else {
                        resumeImageLoad()
                    }
                }
            }
        })
        // Tapping the empty view triggers autoRefresh, which runs the refresh listener and reloads
        // page one.
        requireView().findViewById<NotDataView>(R.id.view_not_data).clickListener = (object :
            NotDataView.OnNotDataClickListener {
            override fun click() {
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).autoRefresh()
            }
        })
    }

    /**
     * Scroll-speed state kept between onScrolled calls; the first sample measures from time 0, so
     * its speed is near zero.
     */
    private var speed = 0.0
    private var previousFirstVisibleItem = 0
    private var previousEventTime: Long = 0

    /**
     * 恢复加载图片
     */
    internal fun resumeImageLoad() {
        // Has no effect while the fragment is not visible, as does pauseImageLoad.
        if (isVisible) {
            GlideUtil.getInstance().resumeRequests(context)
        }
    }

    /**
     * 暂停加载图片
     */
    internal fun pauseImageLoad() {
        if (isVisible) {
            GlideUtil.getInstance().pauseRequests(context)
        }
    }

    /**
     * 更新高度
     * @param titleBarHigh Int
     */
    private fun updateHeadHigh(titleBarHigh: Int) {
        val params = view?.findViewById<View>(R.id.view_space)?.layoutParams
        // A missing layout params counts as height 0, so only a spacer of 10 or less is resized.
        if ((params?.height ?: 0) > 10) {
            return
        }
        Log.e("高度====", titleBarHigh.toString())
        params?.height = titleBarHigh
        view?.findViewById<View>(R.id.view_space)?.layoutParams = params
    }
}
