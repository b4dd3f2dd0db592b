/*
 * Shows a paged, pull-to-refresh grid of PK live entries under a header that holds a rank list,
 * both filled from LiveHotViewModel. initKtView sets up a two-column grid in which the header and
 * type-1 rows take the full width. It links the pull-down and load-more gestures to getPkList, and
 * observes pkListLiveData and rankLiveData to fill the grid adapter and the header's rank adapter.
 * initData then starts an auto refresh and requests the "pk" rank. The empty view appears only
 * when both adapters are empty, and a scroll listener pauses Glide loading while the first visible
 * item changes quickly.
 */
package com.valnovo.live.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.entity.response.bean.LiveHotPkBean
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.ui.live.adapter.LiveRankListAdapter
import com.valnovo.live.ui.live.expand.LiveExpandBean
import com.valnovo.live.ui.viewmodel.LiveHotViewModel
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner

class LivePkNewFragment : ZBaseFragment() {


    /**
     * The factory's create builds a new instance directly, so the view model is not stored in any
     * ViewModelStore and lives only as long as this field.
     */
    private val viewModel: LiveHotViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(LiveHotViewModel::class.java)
    }


    /**
     * Fills the rc_rank list inside the header, and its size counts toward the empty-state check.
     */
    private val liveRankAdapter: LiveRankListAdapter by lazy {
        LiveRankListAdapter()
    }

    /**
     * The header added in addAdapterHead sits at adapter position 0, ahead of the grouped PK
     * items.
     */
    internal val mAdapter: ExpandRecycleAdapter<LiveHotPkBean, LiveExpandBean<LiveHotPkBean>> by lazy {
        ExpandRecycleAdapter()
    }

    override fun initKtView() {
        view!!.findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
        val recycleGridLayout = RecycleViewManager.recycleGridLayout(
            view!!.findViewById(R.id.recyclerView),
            mAdapter,
            2
        )

        // The header at position 0 spans both columns. Any other position is mapped to its entry
        // in mListData through getPosition. A type-1 entry takes 2 spans and fills a row by
        // itself, while any other entry takes 1, so two of them share a row.
        recycleGridLayout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == 0) {
                    return 2
                } else {
                    var groupPosition: LiveExpandBean<*> =
                        mAdapter.mListData[mAdapter.getPosition(position)]
                    // view type 1 spans the whole row
                    return if (groupPosition.itemViewType == 1) 2 else 1
                }
            }
        }

        // The header must be in place before data arrives, because the span lookup treats position
        // 0 as the header.
        addAdapterHead()


        // Pull-down calls getPkList(true) and load-more calls getPkList(false); the flag is the
        // only difference between the two requests.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener {
                viewModel.getPkList(false)
            }.setOnRefreshListener {
                viewModel.getPkList(true)
            }


        viewModel.pkListLiveData.observe(this) {
            // A null delivery is ignored, so the refresh indicator stays open until the view
            // model's close callback runs.
            if (it != null) {
                mAdapter.addAll(it)
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                view!!.findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
                // The empty view is shown only when both the PK list and the rank list are empty.
                view!!.findViewById<NotDataView>(R.id.view_not_data_shopp)
                    .refreshLayout(
                        NotDataView.DataEnum.NOT_DATA, mAdapter.size() == 0
                                && liveRankAdapter.size() == 0, view!!.findViewById(R.id.recyclerView)
                    )
            }
        }


        // Rank data fills only the header list; it leaves the refresh indicator and the empty view
        // unchanged.
        viewModel.rankLiveData.observe(this) {
            if (it != null) {
                liveRankAdapter.addAllList(it)
                view!!.findViewById<ImageView>(R.id.img_loading).visibility = View.GONE

            }
        }

        // The view model calls this to close the refresh indicator and re-check the empty state,
        // even when no list was delivered.
        viewModel.setCloseRefresh {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.closeHeaderOrFooter()
            view?.findViewById<ImageView>(R.id.img_loading)?.visibility = View.GONE
            view?.findViewById<NotDataView>(R.id.view_not_data_shopp)
                ?.refreshLayout(
                    NotDataView.DataEnum.NOT_DATA, mAdapter.size() == 0
                            && liveRankAdapter.size() == 0, view!!.findViewById(R.id.recyclerView)
                )
        }
    }


    override fun initData() {
        // After a 100 ms delay this fires the refresh listener, which calls getPkList(true).
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh(100)
        viewModel.getHotRank("pk")
    }

    private fun addAdapterHead() {
        val head = LayoutInflater.from(context).inflate(R.layout.view_hot_live_head, null)
        // The banner is hidden, so the header shows only the rank list.
        head.findViewById<Banner>(R.id.banner_hot_live).visibility = View.GONE


        mAdapter.addHeadView(head)

        RecycleViewManager.recycleLevelLayout(
            head.findViewById<RecyclerView>(R.id.rc_rank),
            liveRankAdapter
        )

    }

    override fun initClickListener() {

        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh is allowed only when the list cannot scroll further up, so
                    // the gesture does not compete with normal scrolling.
                    if (!recyclerView.canScrollVertically(-1)) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .setEnableRefresh(true);
                    } else {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .setEnableRefresh(false);
                    }

                    //解决快速滑动图片加载问题
                    var findFirstVisibleItemPosition = 0

                    // GridLayoutManager extends LinearLayoutManager, so this branch applies to the
                    // grid. For other managers the position stays 0.
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        findFirstVisibleItemPosition =
                            (recyclerView.layoutManager as LinearLayoutManager)
                                .findFirstVisibleItemPosition()
                    }
                    // At either end of the list, loading resumes and the speed sample is skipped
                    // without updating the stored position or time.
                    if (!recyclerView.canScrollVertically(1)) {
                        resumeImageLoad()
                        return
                    }
                    if (!recyclerView.canScrollVertically(-1)) {
                        resumeImageLoad()
                        return
                    }
                    // Speed is measured in items per second, and only when the first visible item
                    // changes. A change after 100 ms gives 10, which pauses loading; a change
                    // after 250 ms gives 4, which resumes it. On the first change
                    // previousEventTime is 0, so the speed is near zero and loading resumes.
                    if (previousFirstVisibleItem != findFirstVisibleItemPosition) {
                        val currentTimeMillis: Long = System.currentTimeMillis()
                        val timeTaken = currentTimeMillis - previousEventTime
                        speed = 1.0 / timeTaken * 1000
                        previousFirstVisibleItem = findFirstVisibleItemPosition
                        previousEventTime = currentTimeMillis
                        if (speed > 6) {
                            pauseImageLoad()
                        } else {
                            resumeImageLoad()
                        }
                    }
                }
            })
    }

    private var speed = 0.0
    private var previousFirstVisibleItem = 0
    private var previousEventTime: Long = 0


    /**
     * Glide is touched only while the fragment is visible.
     */
    internal fun resumeImageLoad() {
        if (isVisible) GlideUtil.getInstance().resumeRequests(context)
    }

    internal fun pauseImageLoad() {
        if (isVisible) GlideUtil.getInstance().pauseRequests(context)
    }

    override fun getLayoutId(): Int {
        return R.layout.livehot_refresh_layout
    }

}
