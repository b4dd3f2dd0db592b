/*
 * Shows recommended grass posts in a two-column staggered list, paging them in through
 * GrassViewModel with a query built from is_recommend, extend_talk and keywords, and appending
 * each emitted page to the adapter. Pull-to-refresh and load-more both ask the view model for a
 * page, and the observer closes the header or footer once data arrives. EventBus events on the
 * main thread patch likes, follows, comment counts and deletions into both the adapter list and
 * viewModel.recommendListData. These handlers index both lists by the same position, so each edit
 * writes the same index in both.
 */
package com.valnovo.live.thr.fragment

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.event.EventCommentCount
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.event.UserAttentionAction
import com.valnovo.live.event.VideoInfoChange
import com.valnovo.live.thr.adapter.GrassRecommendationAdapter
import com.valnovo.live.thr.viewmodel.GrassViewModel
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.RecycleViewManager
import com.star.baselibrary.interf.IEventBus
import kotlinx.android.synthetic.main.thr_recommend_fragment_multi_load.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GrassRecommendationChildFragment : ZBaseFragment(), IEventBus {
    var is_recommend = true
    /**
     * Java callers see this as setRecommendValue; it only changes the query for later requests and
     * starts no reload.
     */
    @JvmName("setRecommendValue") fun set_recommend(recommend: Boolean) { is_recommend = recommend }
    var extend_talk: Int = 0
    var keywords: String = ""

    /**
     * Lazy, so the click listener that reads viewModel and list is built on first use in
     * initKtView.
     */
    private val mAdapter by lazy {

        GrassRecommendationAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    //点赞接口
                    viewModel.grassListLike(list[position]!!.id, position, this@GrassRecommendationChildFragment.context)
                }
            })
        }
    }

    /**
     * The factory's create builds a new instance on each call, so this one is not kept in a
     * ViewModelStore; first access needs the fragment attached because of requireActivity.
     */
    internal val viewModel: GrassViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(GrassViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.thr_recommend_fragment_multi_load

    override fun initKtView() {
        // The last argument sets two columns.
        RecycleViewManager.recycleStaggeredGridVerticalLayout(rc_list,mAdapter,2)
        sl_layout.setOnRefreshListener {
            // Refresh and load-more send the same query; only the boolean passed differs.
            viewModel.getRecommendList(loadData, true)
        }.setOnLoadMoreListener {
            viewModel.getRecommendList(loadData, false)
        }
        initViewModel()
        context?.let {
            // The cast assumes the parent is a ConstraintLayout; 55 dp is turned into pixels for
            // the bottom margin.
            val cl = sl_layout.layoutParams as ConstraintLayout.LayoutParams
            cl.bottomMargin = DensityUtils.dip2px(it, 55f)
            sl_layout.layoutParams = cl
        }

    }

    private fun initViewModel() {

        viewModel.recommendLiveData.observe(this) {
            // A null emission skips the adapter but still stops the refresh or load animation.
            it?.let {
                mAdapter.addList(it)
            }
            sl_layout.closeHeaderOrFooter()
        }
    }

    override fun initData() {
        viewModel.getRecommendList(loadData, true)
    }


    /**
     * A new map is built on every read, so each request carries the field values current at that
     * moment.
     */
    private val loadData: HashMap<String, Any>
        get() {
            val map = HashMap<String, Any>()
            map["is_recommend"] = is_recommend
            map["extend_talk"] = extend_talk
            map["keywords"] = keywords
            return map
        }


    /**
     * One subscriber takes every event type and branches on its class and message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyEvent(event: Any) {
        if (event is MassageEvent<*>) {
            try {
                if (event.msg == "PLANTING_GRASS_SHORT_VIDEO_UPDATE") {
                    val bundle = event.data as Bundle?
                    val position = bundle?.getInt("position", 0) ?: 0
                    val isCancel = bundle?.getBoolean("isCancel", false) ?: false
                    val num = bundle?.getInt("num", 0) ?: 0
                    // Sets absolute like state and count from the bundle, unlike updateLikeData,
                    // which toggles.
                    viewModel.recommendListData[position].mylive = if (isCancel) 0 else 1
                    mAdapter.list[position].mylive = if (isCancel) 0 else 1
                    viewModel.recommendListData[position].like_num = num
                    mAdapter.list[position].like_num = num
                    mAdapter.notifyDataSetChanged()
                } else if (event.msg == event.PLANTING_GRASS_SHORT_LIKE) {
                    val bundle = event.data as Bundle
                    val id = bundle.getInt("id", 0)
                    // Every item whose id matches is toggled, not just the first.
                    mAdapter.list.forEachIndexed { index, listBean ->
                        if (null != listBean) {
                            if (id == listBean.id) {
                                updateLikeData(index)
                            }
                        }
                    }
                }else if (event.msg == event.SMALL_VIDEO_FOLLOW){
                    try {
                        val bundle = event.data as Bundle?
                        val follow = bundle?.getInt("follow", 0) ?:0
                        val userId = bundle?.getString("userId","")?:""
                        val position = bundle?.getInt("position", 0) ?: 0
                        if (null != mAdapter.list && mAdapter.list.isNotEmpty()) {
                            mAdapter.list.forEachIndexed { index, listBean ->
                                if (userId == listBean.user?.user_id){
                                    listBean.is_follow = follow
                                    viewModel.recommendListData[index].is_follow = follow
                                }
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }else if (event.msg == event.PLANTING_GRASS_SHORT_DELETE) {
                    val bundle = event.data as Bundle
                    val id = bundle.getInt("id", 0)
                    // Stops at the first match; the break matters because deleteGrassList shrinks
                    // the list being iterated.
                    for ((index, listBean) in mAdapter.list.withIndex()) {
                        if (null != listBean) {
                            if (listBean.id == id) {
                                deleteGrassList(index)
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs for every event, whether or not it was a MassageEvent.
        try {
            if (event is VideoInfoChange) {

                mAdapter.list.forEachIndexed { index, listBean ->
                    if (listBean.id.toString() == event.videoInfo.id)
                        updateLikeData(index)
                }
            }

            if (event is UserAttentionAction) {
                // Status 1 gives is_follow 0; any other status gives 1.
                mAdapter.list[event.position].is_follow =
                    if (event.attention_status == 1) 0 else 1
                // Every item by the same user takes the new follow flag, and the result is
                // copied to the view-model entry at that index.
                mAdapter.list.forEachIndexed { index, listBean ->
                    if (listBean.user?.user_id == event.user_id) {
                        listBean.is_follow = if (event.attention_status == 1) 0 else 1
                        viewModel.recommendListData[index].is_follow = listBean.is_follow
                    }
                }
                mAdapter.notifyDataSetChanged()
            }

            if (event is EventCommentCount) {
                val size = mAdapter.list.size
                if (size > 0) {
                    for (i in 0 until size) {
                        // The numeric id is turned into a string to match video_i.
                        if ("" + mAdapter.list[i].id == (event as EventCommentCount).video_i) {
                            mAdapter.list[i].comment_num = (event as EventCommentCount).count.toInt()
                            viewModel.recommendListData[i]
                                .comment_num = (event as EventCommentCount).count.toInt()
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteGrassList(p: Int) {
        try {
            // Out-of-range indices are ignored: with 3 items, p = 3 returns at once.
            if (p > mAdapter.size() - 1) return
            // Removing from the view-model list first and then the adapter keeps the two lists
            // aligned by index.
            viewModel.recommendListData.removeAt(p)
            mAdapter.remove(p)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateLikeData(p: Int) {
        try {
            // Toggles the like: mylive 1 with like_num 5 becomes mylive 0 and 4; otherwise the
            // count rises by one and mylive becomes 1.
            mAdapter.list[p]?.let {
                val mylive = it.mylive
                var likeNum = it.like_num
                if (mylive == 1) {
                    likeNum--
                } else {
                    likeNum++
                }
                val isLike = if (mylive == 1) 0 else 1

                it.like_num = likeNum
                it.mylive = isLike
                viewModel.recommendListData[p].like_num = likeNum
                viewModel.recommendListData[p].mylive = isLike
                // Only the changed row is redrawn, not the whole list.
                mAdapter.notifyPositionItemChanged(p)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
