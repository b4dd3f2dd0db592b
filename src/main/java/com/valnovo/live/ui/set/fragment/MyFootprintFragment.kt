package com.valnovo.live.ui.set.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import com.valnovo.live.R
import com.valnovo.live.base.BaseFragment
import com.valnovo.live.ui.set.activity.AnchorImpressionTagActivity
import com.valnovo.live.ui.set.adapter.FootprintAdapter
import com.valnovo.live.ui.set.viewmodel.FootprintViewModel
import com.valnovo.live.utils.RecycleViewManager
import kotlinx.android.synthetic.main.fragment_child_dyamic_list.*

/**
 * 我的足迹
 */
class MyFootprintFragment : BaseFragment() {


    private val mAdapter by lazy { FootprintAdapter() }

    // create() builds a new view model directly. Lazy keeps one per fragment instance.
    private val viewModel by lazy { AndroidViewModelFactory.getInstance(requireActivity().application).create(FootprintViewModel::class.java) }

    override fun initView() {
        cl_bottom.visibility=View.VISIBLE
        RecycleViewManager.recycleVerticalLayout(rc_list, mAdapter)
        // Refresh drops the rows held before getList() loads them again; load-more adds the next ones.
        sl_layout.setOnRefreshListener {
            viewModel.footprintListData.clear()
            viewModel.getList()
        }.setOnLoadMoreListener {
            viewModel.getList()
        }
        viewModel.getList()
        // Each emission holds every row loaded so far and replaces the adapter's list. The call
        // closes whichever of the header or footer is active.
        viewModel.footprintLiveData.observe(this, Observer {
            it?.let {
                mAdapter.addList(it)
                sl_layout.closeHeaderOrFooter()
            }
        })
    }

    override fun initClickListener() {
        tv_delete.setOnClickListener {
            startActivity(AnchorImpressionTagActivity::class.java)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_child_dyamic_list
}
