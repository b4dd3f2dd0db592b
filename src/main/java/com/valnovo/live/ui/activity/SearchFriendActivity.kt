/*
 * Searches users by the text typed in et_search and lists them with a follow action on each row.
 * Pull-to-refresh, load-more and the keyboard search key all call viewModel.getSearchUser: true
 * means refresh and false means the next page. Results arrive through findFriendLiveData and are
 * appended to the adapter. A follow click sends the row position with the user id, and the reply
 * uses that position to update the same row. Clearing the text empties the view model's list and
 * republishes it.
 */
package com.valnovo.live.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.adapter.SearchFriendAdapter
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.NotDataView
import com.valnovo.live.viewModel.FindFriendViewModel
import kotlinx.android.synthetic.main.activity_search_friend.*

/**
 *搜索好友
 */
class SearchFriendActivity : BaseActivity() {

    private val mAdapter: SearchFriendAdapter by lazy {
        SearchFriendAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    // The position travels with the request so userSearchFollowLiveData can update
                    // the row that was clicked.
                    viewModel.followUserId(position, getListT(position)?.user_id)
                }
            })
        }
    }

    internal val viewModel: FindFriendViewModel by lazy {
        // The factory's create() is called directly, bypassing a ViewModelStore, so each activity
        // instance gets its own view model and it is not kept across recreation.
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(FindFriendViewModel::class.java)
    }

    override fun initView() {
        BarHeightUtil.set(view_top_index)
        RecycleViewManager.recycleVerticalLayout(rc_confession_confession, mAdapter)
        smart_refresh_layout.setOnRefreshListener { viewModel.getSearchUser(et_search.text.toString(), true) }
                .setOnLoadMoreListener { viewModel.getSearchUser(et_search.text.toString(), false) }
        // Runs a first search with whatever text the box holds when the screen opens.
        viewModel.getSearchUser(et_search.text.toString(), true)
    }

    override fun initListener() {
        viewModel.findFriendLiveData.observe(this, Observer {
            it?.apply {
                // Null entries are dropped before the results reach the adapter.
                mAdapter.addList(it.filterNotNull())
                // Shows or hides the empty-state view based on the adapter's current list.
                nv_not_data.refreshLayout(NotDataView.DataEnum.NOT_DATA, mAdapter.list, rc_confession_confession)
                smart_refresh_layout.closeHeaderOrFooter()
            }
        })
        //监听关注点击
        viewModel.userSearchFollowLiveData.observe(this, Observer {
            it?.let {
                // The numeric follow state is stored as a string in is_follow, then only that row
                // is redrawn.
                mAdapter.getListT(it.position)?.is_follow = "${it.stats}"
                mAdapter.notifyPositionItemChanged(it.position)
            }
        })
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // autoRefresh triggers the refresh listener, which searches the current text.
                smart_refresh_layout.autoRefresh()
            }
            // Returns true for every editor action, so every action is treated as handled.
            true
        }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrEmpty()) {
                    // Clears the shared list in place and sets it again so the observer above runs
                    // with an empty result.
                    viewModel.findFriendList.clear()
                    viewModel.findFriendLiveData.value = viewModel.findFriendList
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        left_back.setOnClickListener { finish() }
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun getInflaterLayout(): Int = R.layout.activity_search_friend
}
