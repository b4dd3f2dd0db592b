/*
 * Shows a user's gift ranking as two three-column grids, one for small-video gifts and one for
 * live gifts, plus a total count. parseInt takes the user id from the launch bundle, and initView
 * falls back to the logged-in user when none was passed. initView then attaches both grids, asks
 * the view model for the ranking and observes its live data. Each result fills both adapters and
 * the total.
 */
package com.valnovo.live.ui.set.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.set.adapter.MyGiftRankAdapter
import com.valnovo.live.ui.set.viewmodel.MyGiftRankViewModel
import com.valnovo.live.utils.RecycleViewManager
import kotlinx.android.synthetic.main.activity_my_gift_rank.*

class MyGiftRankActivity : BaseActivity() {
    private var userId = ""

    private val mSmallVideoAdapter: MyGiftRankAdapter by lazy { MyGiftRankAdapter() }

    private val mLiveGiftAdapter: MyGiftRankAdapter by lazy { MyGiftRankAdapter() }

    private val viewModel: MyGiftRankViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(MyGiftRankViewModel::class.java)
    }

    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or a missing key both leave userId empty, and initView then replaces it
        // with the logged-in user.
        userId = bundle?.getString("userId", "") ?: ""
    }

    override fun initView() {
        // Without a passed user, show the logged-in user's ranking
        if (userId.isEmpty()) {
            userId = userID
        }
        RecycleViewManager.recycleGridLayout(rc_small_video_gift, mSmallVideoAdapter, 3)
        RecycleViewManager.recycleGridLayout(rc_live_gift, mLiveGiftAdapter, 3)
        // The request is sent before the observer is added. LiveData still delivers its latest
        // value once the observer becomes active.
        viewModel.getGiftRank(userId)
        viewModel.giftRankLiveData.observe(this) {
            it?.apply {
                mSmallVideoAdapter.addList(video)
                mLiveGiftAdapter.addList(live)
                // A total of 0 hides the whole total block, but the number text is still set.
                layout_my_total_gift.visibility = if (total == 0) View.GONE else View.VISIBLE
                tv_gift_number.text = "$total"
            }
        }
    }

    override fun getInflaterLayout(): Int = R.layout.activity_my_gift_rank

    override fun isImmersionBarEnabled(): Boolean = true
    override fun isResetStatsBarColor(): Boolean = false
}
