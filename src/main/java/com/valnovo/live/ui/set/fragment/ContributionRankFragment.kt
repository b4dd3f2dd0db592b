/*
 * Shows a contribution ranking for one user as a pull-to-refresh list topped by a three-slot
 * podium header. The arguments supply the user id and an index into three type codes. initData
 * requests the first page, and the refresh layout requests again on pull (flag true) or on
 * load-more (flag false). The view model answers through two LiveData streams: the full list goes
 * to the adapter, while the top entries fill the header slots, switch the empty view and close the
 * refresh spinner. The header is inflated once in initView and is reattached whenever a non-empty
 * top list arrives after it was removed.
 */
package com.valnovo.live.ui.set.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.BaseFragment
import com.valnovo.live.ui.set.adapter.ContributionRankAdapter
import com.valnovo.live.ui.set.view.RankView
import com.valnovo.live.ui.set.viewmodel.ContributionRankViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ContributionRankFragment : BaseFragment() {
    /**
     * index picks the code sent with every request, so an index outside 0..2 throws as soon as a
     * request is built.
     */
    private val type: ArrayList<String> = arrayListOf("d", "w", "m")
    private var userId = ""
    private var index = 0
    private val mAdapter by lazy { ContributionRankAdapter() }
    private var headView: View? = null

    /**
     * The factory constructs the view model directly instead of fetching it from a ViewModelStore,
     * so each fragment instance gets its own one that is not kept across recreation.
     */
    private val mViewModel: ContributionRankViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(
            ContributionRankViewModel::class.java
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_contribution_rank
    }

    override fun managerArguments(arguments: Bundle?) {
        // Missing arguments fall back to an empty user id and index 0, so the first type code is
        // used.
        userId = arguments?.getString("userId", "") ?: ""
        index = arguments?.getInt("index", 0) ?: 0
    }

    override fun initView() {

        requireView().findViewById<RecyclerView>(R.id.rc_list).run {
            RecycleViewManager.recycleVerticalLayout(this, mAdapter)
            addAdapterHead()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).apply {
            setOnRefreshListener {
                // Pull-to-refresh passes true, as initData does, while load-more passes false.
                mViewModel.getContributionRank(type[index], userId, true)
            }.setOnLoadMoreListener {
                mViewModel.getContributionRank(type[index], userId, false)
            }
        }

        // Each list replaces the adapter's rows (addList clears before adding).
        mViewModel.contributionRankLiveData.observe(this) {
            it?.let {
                mAdapter.addList(it)
            }
        }
        mViewModel.contributionThreeRankLiveData.observe(this) {
            it?.let {

                // The spinner for both refresh and load-more is closed only here, so it stays open
                // until the top-list stream emits.
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
                headView?.apply {
                    when {
                        // An empty top list removes the header and passes the adapter's current
                        // rows and the list view to the empty view, which decides what to show.
                        it.size == 0 -> {
                            mAdapter.removeHeardView()
                            requireView().findViewById<NotDataView>(R.id.view_not_data).refreshLayout(
                                NotDataView.DataEnum.NOT_DATA,
                                mAdapter.list,
                                requireView().findViewById<View>(R.id.rc_list)
                            )

                        }
                        else -> {
                            requireView().findViewById<NotDataView>(R.id.view_not_data).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.rc_list).visibility = View.VISIBLE


                            // An earlier empty result may have removed the header, so it is added
                            // back once and the whole list is redrawn to show it.
                            if (!mAdapter.isShowHeardView) {
                                mAdapter.addHeadView(this)
                                mAdapter.notifyDataSetChanged()
                            }

                            findViewById<RankView>(R.id.rv_rank_center).visibility = View.VISIBLE
                            // The first entry goes in the center, the second on the left and the
                            // third on the right; any entries after the third are ignored.
                            findViewById<RankView>(R.id.rv_rank_center).updateUI(it[0])
                            // The side slots are hidden first, so with one or two entries the
                            // unfilled ones stay hidden.
                            findViewById<RankView>(R.id.rv_rank_center_left).visibility = View.INVISIBLE
                            findViewById<RankView>(R.id.rv_rank_center_right).visibility = View.INVISIBLE
                            // return@let leaves the whole observer callback, which skips the
                            // remaining slots.
                            if (it.size == 1) return@let

                            findViewById<RankView>(R.id.rv_rank_center_left).visibility =
                                View.VISIBLE
                            findViewById<RankView>(R.id.rv_rank_center_left).updateUI(it[1])
                            if (it.size == 2) return@let

                            findViewById<RankView>(R.id.rv_rank_center_right).visibility =
                                View.VISIBLE
                            findViewById<RankView>(R.id.rv_rank_center_right).updateUI(it[2])
                        }
                    }
                }
            }
        }
    }

    override fun initClickListener() {
        requireView().findViewById<NotDataView>(R.id.view_not_data).clickListener = object : NotDataView.OnNotDataClickListener {
            override fun click() {
                // autoRefresh fires the refresh listener set in initView, so a retry from the
                // empty view sends a new request with the same type code and user id.
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).autoRefresh()
            }
        }
    }

    /**给Adapter添加头布局*/
    private fun addAdapterHead() {
        // The slots are prepared once: the center one gets the large avatar style and the sides
        // the small one, each side gets its own frame image, and the header is attached to the
        // adapter right away.
        headView =
            LayoutInflater.from(requireContext()).inflate(R.layout.view_rank_head, null).apply {
                findViewById<RankView>(R.id.rv_rank_center)?.makeOfBigUserHead(true)
                findViewById<RankView>(R.id.rv_rank_center_left)?.makeOfBigUserHead(false)
                findViewById<RankView>(R.id.rv_rank_center_right)?.makeOfBigUserHead(false)

                //显示数据
                findViewById<RankView>(R.id.rv_rank_center).notDataVisible(false)
                findViewById<RankView>(R.id.rv_rank_center_left).notDataVisible(false)
                findViewById<RankView>(R.id.rv_rank_center_right).notDataVisible(false)
                findViewById<RankView>(R.id.rv_rank_center_left).setImageResource(R.mipmap.icon_frame_list_two)
                findViewById<RankView>(R.id.rv_rank_center_right).setImageResource(R.mipmap.icon_frame_list_three)
                mAdapter.addHeadView(this)
            }
    }

    override fun initData() {
        super.initData()
        // The first load runs as a refresh and uses the type code and user id that
        // managerArguments stored.
        mViewModel.getContributionRank(type[index], userId, true)
    }
}
