/*
 * Shows live streams in a two-column grid, loaded by LiveRecentlyViewModel for the id read from
 * the fragment arguments, with pull-to-refresh and load-more both passing 5 to getOtherLiveList.
 * Results arrive through liveOtherData and are appended to the adapter; then the refresh header or
 * footer is closed and the empty-data view is updated. The view model's close-refresh callback
 * runs the same closing and empty-data step. A scroll listener starts playback on a random visible
 * item once scrolling stops, and pauses Glide requests while the list moves fast.
 */
package com.valnovo.live.ui.fragment

import android.os.Bundle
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
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager

class LiveOtherFragment : ZBaseFragment() {
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(
            LiveRecentlyViewModel::class.java
        )
    }
    var ids: Int = 0
    private var previousEventTime = 0L
    private var previousFirstVisibleItem = 0
    private var speed = 0.0

    override fun getLayoutId(): Int =R.layout.livehot_refresh_layout

    override fun initBundle(arguments: Bundle?) {
        super.initBundle(arguments)
        // The !! throws if the fragment has no arguments; a bundle without "id" yields 0, which
        // makes initData skip loading.
        ids = this.arguments?.getInt("id")!!
    }
    override fun initKtView() {
        val recycleGridLayout =
            RecycleViewManager.recycleGridLayout(requireView().findViewById(R.id.recyclerView), mAdapter, 2)
        // Every position returns span 1, so each item fills one of the two columns and none spans
        // a full row.
        recycleGridLayout.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { viewModel.getOtherLiveList(true,ids,5) }
            .setOnLoadMoreListener { viewModel.getOtherLiveList(false,ids,5) }


        viewModel.liveOtherData.observe(this) {
            if (it != null) {
                // Items are appended here, not replaced; any clearing on refresh has to happen
                // before data reaches this observer.
                mAdapter.addAll(it)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                requireView().findViewById<NotDataView>(R.id.view_not_data_shopp).refreshLayout(
                    NotDataView.DataEnum.NOT_DATA,
                    mAdapter.mListData,
                    requireView().findViewById(R.id.recyclerView))
            }
        }

        // Lets the view model stop the refresh spinner and recheck the empty state without posting
        // data.
        viewModel.setCloseRefresh {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            requireView().findViewById<NotDataView>(R.id.view_not_data_shopp).refreshLayout(
                NotDataView.DataEnum.NOT_DATA,
                mAdapter.mListData,
                requireView().findViewById(R.id.recyclerView)
            )
        }

    }

    override fun initData() {
        // Only ids above 0 trigger the first load.
        if (ids>0){
            viewModel.getOtherLiveList(true, ids, 5)
        }
    }
    internal val mAdapter by lazy { ExpandRecycleAdapter<HotLiveListBean, LiveExpandBean<HotLiveListBean>>() }

    override fun initClickListener() {

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // GridLayoutManager is a LinearLayoutManager, so this grid takes the first
                    // branch; other managers fall back to 0.
                    val firstVisibleItem =
                        if (recyclerView.layoutManager is LinearLayoutManager) (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() else 0
                    val lastVisibleItem =
                        if (recyclerView.layoutManager is LinearLayoutManager) (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() else 0

                    Log.e("scroll====",firstVisibleItem.toString() )
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // With a header view shown at position 0, nothing is played.
                            if (mAdapter.isAddHeadView() && firstVisibleItem ==0) return
                            // -1 means no item is visible, so there is nothing to index.
                            if(firstVisibleItem==-1) return
                            // play a random visible item once scrolling stops
                            val pos = (mAdapter.getPosition(firstVisibleItem)..mAdapter.getPosition(lastVisibleItem)).random()
                            val t = mAdapter.mListData[pos]
                            // Items of type 0 start playing from time 0; for any other type, every
                            // GSY video is released.
                            if (t.itemViewType==0){
                                t.expand?.startPlay(t.t, pos, 0L)
                            }else{
                                GSYVideoManager.releaseAllVideos()
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Refresh is enabled only while the list cannot scroll further up, so the pull
                    // gesture does not compete with normal scrolling.
                    if (!recyclerView.canScrollVertically(-1))
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
                    else
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
                    val firstVisibleItem =
                        if (recyclerView.layoutManager is LinearLayoutManager)
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        else 0
                    // At the bottom or the top, images resume and the speed state is left
                    // unchanged.
                    if (!recyclerView.canScrollVertically(1)) {
                        resumeImageLoad()
                        return
                    }
                    // 上滑到顶部的时候
                    if (!recyclerView.canScrollVertically(-1)) {
                        resumeImageLoad()
                        return
                    }
                    if (previousFirstVisibleItem != firstVisibleItem) {
                        val currentTime = System.currentTimeMillis()
                        val timeToScrollOneElement = currentTime - previousEventTime
                        // The speed is items per second: a change in the first visible item after
                        // 125 ms gives 1/125*1000 = 8, which pauses loading, while 250 ms gives 4,
                        // which resumes it. The first change compares against a start time of 0,
                        // so it yields a speed near 0. A gap of 0 ms gives Infinity, which pauses
                        // loading.
                        speed = 1.0 / timeToScrollOneElement * 1000
                        previousFirstVisibleItem = firstVisibleItem
                        previousEventTime = currentTime
                        if (speed > 6.0)
                            pauseImageLoad()
                        else
                            resumeImageLoad()
                    }
                }
            })

    }
     internal fun resumeImageLoad() {
        // Glide requests are changed only while the fragment is visible.
        if(isVisible)
        GlideUtil.getInstance().resumeRequests(context)
    }

      internal fun pauseImageLoad() {
        if (isVisible)
            GlideUtil.getInstance().pauseRequests(context)
    }
}
