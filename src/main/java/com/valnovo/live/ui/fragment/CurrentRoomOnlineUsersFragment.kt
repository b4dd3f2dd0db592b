/*
 * Shows the users currently online in a live room as a pull-to-refresh list. The room id comes
 * from the fragment arguments. Refresh, load-more and the first load all call getOnlineUsersList,
 * with true for the first page and false for the next one. Each list that onlineUsersLiveData
 * emits is appended to the adapter and decides whether the empty view shows. Item clicks pass the
 * user_id to onFragmentClickListener, which the host sets.
 */
package com.valnovo.live.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseFragment
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.adapter.RoomOnlineUsersAdapter
import com.valnovo.live.ui.live.viewmodel.CurrentRoomOnlineUsersViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 描述: 当前直播间在线用户
 */
class CurrentRoomOnlineUsersFragment : BaseFragment() {
    private val viewModel: CurrentRoomOnlineUsersViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(
            CurrentRoomOnlineUsersViewModel::class.java
        )
    }
    var roomId: String =""
    private val roomOnlineUsersAdapter by lazy {
        RoomOnlineUsersAdapter().apply {
            setOnItemClickListener(object :BaseAdapter.OnClickListener(){
                override fun onClick(position: Int) {
                    // getListT may return null for the position, so the listener can receive a
                    // null id.
                    onFragmentClickListener?.onClick(getListT(position)?.user_id)
                }
            })
        }
    }

    override fun managerArguments(arguments: Bundle?) {
        roomId = arguments?.getString("roomId").toString()
    }
    override fun initView() {
        requireView().findViewById<LinearLayout>(R.id.ll_user_info).visibility = View.GONE
        RecycleViewManager.recycleVerticalLayout(requireView().findViewById<View>(R.id.recyclerView), roomOnlineUsersAdapter)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            viewModel.getOnlineUsersList(roomId, false)
        }.setOnRefreshListener {
            viewModel.getOnlineUsersList(roomId, true)
        }
        viewModel.getOnlineUsersList(roomId, true)
        // Every emitted list is appended with addList, whether it came from a refresh or a
        // load-more. The size check looks only at the emitted batch and not at the adapter's
        // total. The header or footer is closed even when the emission is null.
        viewModel.onlineUsersLiveData.observe(this) {
            it?.run {
                roomOnlineUsersAdapter.addList(this)
                if (size == 0) {
                    requireView().findViewById<View>(R.id.ll_null_detail).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.ll_null_detail).visibility = View.GONE
                }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        // Tapping the empty view reloads the first page and hides the view until the next emission
        // decides again.
        requireView().findViewById<View>(R.id.ll_null_detail).setOnClickListener {
            viewModel.getOnlineUsersList(roomId, true)
            requireView().findViewById<View>(R.id.ll_null_detail).visibility = View.GONE
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_anchor_contribution
    /**
     * While this is null, item clicks do nothing, so the host must assign it to get user ids.
     */
    var onFragmentClickListener:OnFragmentClickListener?=null
    interface  OnFragmentClickListener{
        fun onClick(id:String?)
    }
}
