/*
 * Shows topics in a vertical list backed by TopicViewModel. initView binds the adapter to the
 * RecyclerView, hooks pull-to-refresh to getList(true) and load-more to getList(false), and
 * requests the first page. It then observes topicLiveData, handing each non-null list to the
 * adapter and closing the refresh header or footer.
 */
package com.valnovo.live.ui.dynamic.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.dynamic.adapter.TopicSearchAdapter
import com.valnovo.live.ui.dynamic.viewmodel.TopicViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 搜索话题界面
 */
class TopicSearchActivity : BaseActivity() {
    private val mAdapter: TopicSearchAdapter by lazy { TopicSearchAdapter() }
    /**
     * Built directly from the application factory instead of through ViewModelProvider(this), so
     * it is not kept in this activity's ViewModelStore.
     */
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

        // Registered after the first request; LiveData still delivers the latest value once the
        // activity is started, so the first page is not missed.
        viewModel.topicLiveData.observe(this, Observer { list ->
            list?.let {
                mAdapter.addList(it)
                findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
            }
        })
    }

}
