/*
 * Shows one chatbox category as a refreshable list, with the category read from the arguments that
 * getInstance sets. Pull-to-refresh and load-more both set the view model's isRefresh flag and
 * request the list. One observer, registered in initData, replaces or appends the delivered items,
 * then stops both indicators and updates the empty-data view. Tapping a room sets the jump
 * helper's room type from the category, then opens the item's jump target.
 */
package com.valnovo.live.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.ui.adapter.ChatboxCategoryAdapter
import com.valnovo.live.ui.live.entity.LiveNearbyBean
import com.valnovo.live.ui.viewmodel.ChatboxCategoryViewModel
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_chatbox_category.*

/**
 * 聊吧分类
 */
class ChatboxCategoryFragment : ZBaseFragment(), OnRefreshLoadMoreListener {
    companion object {
        //不传
        const val CHATBOX_TYPE_ALL = -1

        //多人聊吧
        const val CHATBOX_TYPE_MULTIPLE = 4

        //一对一
        const val CHATBOX_TYPE_ONE = 5

        /**
         * @param chatboxType 聊吧分类
        -1:不传
        4：多人聊吧
        5：一对一

         */
        fun getInstance(chatboxType: Int): ChatboxCategoryFragment {
            val fragment = ChatboxCategoryFragment()
            val bundle = Bundle()
            // The key must match the one read back in initKtView.
            bundle.putInt("chatboxType", chatboxType)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Stays 0 when no arguments are set; 0 matches no category, so a tap then falls to the else
    // branch and uses room type 6.
    private var chatboxType = 0
    private lateinit var mAdapter: ChatboxCategoryAdapter
    private val mViewModel: ChatboxCategoryViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance())
            .create(ChatboxCategoryViewModel::class.java)
    }
    override fun getLayoutId() = R.layout.fragment_chatbox_category

    override fun initKtView() {
        super.initKtView()
        arguments?.let {
            chatboxType = it.getInt("chatboxType")
        }

        mAdapter = ChatboxCategoryAdapter(arrayListOf())
        //点击事件
        mAdapter.setOnItemClickListener { adapter, _, position ->
            var bean = adapter.data[position] as LiveNearbyBean
            // Maps the category to the helper's room type: CHATBOX_TYPE_MULTIPLE (4) gives 8,
            // CHATBOX_TYPE_ONE (5) gives 7, and all or any other value gives 6.
            JsToJumpUtil.getInstance().liveRoomType = when (chatboxType){
                CHATBOX_TYPE_ALL -> 6
                CHATBOX_TYPE_MULTIPLE -> 8
                CHATBOX_TYPE_ONE -> 7
                else -> 6
            }
            JsToJumpUtil.getInstance().JsTo(bean.jump, activity, "", false)
        }

        rvChatbox.adapter = mAdapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        super.initData()
        mViewModel.getChatboxList().observe(this) { tList ->
            if (mViewModel.isRefresh) {
                // A refresh clears the old rows before the new page is appended, so one addData
                // call serves both refresh and load-more; the delivered list must not be null.
                mAdapter.setNewData(arrayListOf())
            }
            mAdapter.addData(tList!!)
            // Both indicators are finished because this observer cannot tell which gesture started
            // the request.
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            noDataView.refreshLayout.invoke(
                NotDataView.DataEnum.NOT_DATA, mAdapter.data, rvChatbox)
        }

        // autoRefresh reaches onRefresh through the listener set in initKtView, so initKtView must
        // have run first.
        refreshLayout?.autoRefresh()
        mViewModel.getChatboxList(chatboxType)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        refreshLayout?.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.isRefresh = true
        mViewModel.getChatboxList(chatboxType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.isRefresh = false
        mViewModel.getChatboxList(chatboxType)
    }
}
