/*
 * Lists the videos of a circle topic in a three-column grid with pull-to-refresh and load-more.
 * The circle and topic ids from the arguments are copied into the view model before the first
 * request. Each emission from the view model is added to the adapter, ends the refresh or load
 * animation, and updates the empty-data view.
 */
package com.valnovo.live.ui.dynamic.fragment

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseFragment
import com.valnovo.live.ui.dynamic.adapter.TipCircleVideoAdapter
import com.valnovo.live.ui.dynamic.viewmodel.CircleDetailViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.NotDataView
import kotlinx.android.synthetic.main.fragment_circle_video_user.*

class TipCircleVideoFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_circle_video_user
    }

    override fun managerArguments(bundle: Bundle?) {
        // Either id falls back to -1 when the bundle or key is missing.
        circleId = bundle?.getInt("circleId", -1) ?: -1
        topicId = bundle?.getInt("topicId", -1) ?: -1
    }

    private var circleId = -1

    private var topicId = -1

    private val mAdapterTip by lazy { TipCircleVideoAdapter() }

    override fun initView() {

        RecycleViewManager.recycleGridLayout(rc_list, mAdapterTip, 3)

        // Must run before the first getList call so the request uses this fragment's circle and
        // topic ids.
        viewModelUpdateData()

        //初始化刷新
        sl_layout.setOnRefreshListener {
            // true for a pull-down refresh and false for loading the next page.
            viewModel.getList(true)
        }.setOnLoadMoreListener {
            viewModel.getList(false)
        }
        viewModel.getList(true)

        viewModel.circleLiveData.observe(this as LifecycleOwner, Observer {
            if (it != null) {
                mAdapterTip.addList(it)
                sl_layout.closeHeaderOrFooter()
                // Shows the no-data state based on the adapter's current list, hiding or showing
                // rc_list accordingly.
                view_not_data.refreshLayout(NotDataView.DataEnum.NOT_DATA, mAdapterTip.getList(),rc_list)
            }
        })

    }


    private fun viewModelUpdateData() {
        viewModel.apply {
            circle_id = circleId
            topic_id = topicId
            extend_type = 2
        }
    }

    // Lazily created once per fragment; first access requires the fragment to be attached to an
    // activity.
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(CircleDetailViewModel::class.java)
    }
}
