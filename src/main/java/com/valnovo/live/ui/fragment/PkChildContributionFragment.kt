/*
 * Shows a paged PK contribution ranking in a vertical list. It requests each page from PkViewModel
 * using the room and PK ids taken from the fragment arguments. Pull-to-refresh goes back to page 0
 * and replaces the adapter contents. Load-more moves to the next page and appends to the list.
 * Each response ends the matching SmartRefreshLayout spinner.
 */
package com.valnovo.live.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseFragment
import com.valnovo.live.ui.adapter.PkContributionAdapter
import com.valnovo.live.ui.hichat.viewmodel.PkViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PkChildContributionFragment : BaseFragment() {
    private var roomId: String = ""
    private var pkId: String = ""
    /**
     * Holds the last page requested by load-more. Refresh sets it back to 0 so the next load-more
     * asks for page 1.
     */
    private var page: Int = 0
    private val mAdapter by lazy { PkContributionAdapter() }
    private lateinit var viewModel: PkViewModel
    override fun managerArguments(arguments: Bundle?) {
        // Missing keys or a missing bundle leave the ids as empty strings, and those strings are
        // still sent with every request.
        roomId = arguments?.getString("room_id", "").orEmpty()
        pkId = arguments?.getString("pk_id", "").orEmpty()
    }

    override fun initView() {
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(PkViewModel::class.java)
        RecycleViewManager.recycleVerticalLayout(view?.findViewById<View>(R.id.rc_goods_list)!!, mAdapter)
        getPkList(0, false)

        view?.findViewById<SmartRefreshLayout>(R.id.sl_layout)!!.setOnRefreshListener {
            page = 0
            getPkList(0, false)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.sl_layout)!!.setOnLoadMoreListener {
            page += 1
            getPkList(page, true)
        }
    }

    /**
     * isNext picks append or replace. A refresh clears the adapter before adding the new rows. A
     * load-more only appends.
     */
    private fun getPkList(page: Int, isNext: Boolean) {
        viewModel.getPkRank(roomId, pkId, page, isNext) { t, i->
            if (isNext) {
                mAdapter.addAllList(t)
                // An empty appended page is taken as the end of the list, so the footer shows that
                // there is no more data and stops offering load-more.
                if (t.isEmpty()) {
                    view?.findViewById<SmartRefreshLayout>(R.id.sl_layout)!!.finishLoadMoreWithNoMoreData()
                } else {
                    view?.findViewById<SmartRefreshLayout>(R.id.sl_layout)!!.finishLoadMore()
                }
            } else {
                mAdapter.clear()
                mAdapter.addAllList(t)
                view?.findViewById<SmartRefreshLayout>(R.id.sl_layout)!!.finishRefresh()
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_live_products
}
