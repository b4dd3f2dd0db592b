/*
 * Topic square screen that reuses the search-topic layout and the same paged load flow, filling
 * its list from TopicViewModel through topicLiveData. Refresh calls getList(true) and load-more
 * calls getList(false). Every non-null emission goes to the adapter's addList and closes whichever
 * refresh indicator is open. initListener adds a title bar action that opens AddTopicActivity.
 */
package com.valnovo.live.ui.dynamic.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.dynamic.adapter.TopicSearchAdapter
import com.valnovo.live.ui.dynamic.viewmodel.TopicViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.TitleBar
import com.valnovo.live.view.new_view.TitleBarClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class TopicSquareActivity : BaseActivity() {

    private val mAdapter: TopicSearchAdapter by lazy { TopicSearchAdapter() }
    private val viewModel: TopicViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(TopicViewModel::class.java)
    }

    override fun isResetStatsBarColor(): Boolean = true

    override fun isImmersionBarEnabled(): Boolean = true

    override fun getInflaterLayout(): Int = R.layout.activity_search_topic

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout(findViewById<RecyclerView>(R.id.rc_list), mAdapter)
        findViewById<SmartRefreshLayout>(R.id.sl_layout)
                .setOnLoadMoreListener { viewModel.getList(false) }
                .setOnRefreshListener { viewModel.getList(true) }
        viewModel.getList(true)

        // Each non-null list goes to addList for both refresh and load-more results; a null value
        // leaves the adapter and the refresh indicator untouched.
        viewModel.topicLiveData.observe(this, Observer {
            it?.let {
                mAdapter.addList(it)
                findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
            }
        })
    }

    override fun initListener() {
        super.initListener()
        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object : TitleBarClickListener() {
            override fun rightImageClick() {
                super.rightImageClick()
                // The extra's key and value are both the literal searchTopic, for AddTopicActivity
                // to read.
                startActivity(Intent(this@TopicSquareActivity, AddTopicActivity::class.java).apply {
                    putExtra("searchTopic", "searchTopic")
                })
            }
        })
    }
}
