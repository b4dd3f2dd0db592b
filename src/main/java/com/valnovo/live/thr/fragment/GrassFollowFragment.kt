/*
 * Shows a paged list of followed posts, keeps it in step with app-wide events, and starts or
 * releases inline video as the list scrolls. initKtView sets up the layout and refresh callbacks,
 * asks GrassViewModel for the first page, and appends each followLiveData emission to mAdapter.
 * Scroll callbacks pick one visible video to play through findPlayVideoItem and release it once it
 * leaves view. EventBus handlers change like counts, follow state, deletions and login state in
 * place. Deletions and logout change both mAdapter.mListData and viewModel.followList, so the two
 * lists must stay in the same order.
 */
package com.valnovo.live.thr.fragment

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.event.VideoInfoChange
import com.valnovo.live.thr.expand.GrassExpandBean
import com.valnovo.live.thr.viewmodel.GrassViewModel
import com.valnovo.live.ui.dynamic.util.VoiceUtil
import com.valnovo.live.ui.fragment.MainPagerFragment
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.MediaPlayerUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.interf.IEventBus
import kotlinx.android.synthetic.main.fragment_child_dyamic_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GrassFollowFragment : ZBaseFragment(), IEventBus {

    /**
     * Passed with every getFollowList call; any value other than 6 or 7 also shows the top spacer
     * and adds the bottom margin in initKtView.
     */
    var index: Int? = 0

    /**
     * Null when the fragment has no arguments, otherwise the "topicId" argument or 0; it is passed
     * with every page request.
     */
    private val topicId by lazy {
        arguments?.getInt("topicId", 0)
    }

    internal val mAdapter by lazy {
        ExpandRecycleAdapter<MyFouncs.ListDTO, GrassExpandBean<MyFouncs.ListDTO>>()
    }

    /**
     * Calling create on the factory directly builds a new GrassViewModel for each fragment
     * instance, and no ViewModelStore keeps it.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(
            GrassViewModel::class.java)
    }

    /**
     * The order matters: layout and refresh listeners are set before the first load, and the
     * observer is attached after it.
     */
    override fun initKtView() {
        if (index != 7 && index != 6) {
            view_space.visibility = View.VISIBLE
            if (parentFragment is MainPagerFragment) {
                (parentFragment as MainPagerFragment).titleBarHigh.let { updateHeadHigh(it + 50) }
            }
            // Adds 55dp of bottom margin to the refresh layout.
            val params = sl_layout.layoutParams as ConstraintLayout.LayoutParams
            context?.let {
                params.bottomMargin = DensityUtils.dip2px(it, 55f)
            }
            sl_layout.layoutParams = params
        }
        RecycleViewManager.getRecycleVerticalLayout().invoke(rc_list, mAdapter)
        // A pull-to-refresh asks for the first page (true), and a load-more asks for the next page
        // (false).
        sl_layout.setOnRefreshListener {
            viewModel.getFollowList(true, topicId, index)
        }.setOnLoadMoreListener {
            viewModel.getFollowList(false, topicId, index)
        }
        viewModel.getFollowList(true, topicId, index)

        viewModel.followLiveData.observe(this, {
            it?.let { list->
                mAdapter.addAll(list)
                // Ends any refresh or load-more animation, then shows the no-data view if the
                // adapter list is empty.
                sl_layout.closeHeaderOrFooter()
                view_not_data.refreshLayout.invoke(NotDataView.DataEnum.NOT_DATA, mAdapter.mListData, rc_list)
            }
        })
    }


    private fun updateHeadHigh(titleBarHigh: Int) {
        val params = view_space?.layoutParams
        // Skips the update once the spacer is already taller than 10px, so a set height is not
        // overwritten.
        if ((params?.height ?: 0) > 10) return
        Log.e("高度====", titleBarHigh.toString())
        params?.height = titleBarHigh
        view_space?.layoutParams = params
    }

    override fun initClickListener() {
        rc_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Reads the visible range before the empty check, so the IDLE branch can use it.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                var firstVisibleItem = 0
                var lastVisibleItem = 0
                if (rc_list.layoutManager is LinearLayoutManager) {
                    val mLayoutManager = rc_list.layoutManager as LinearLayoutManager
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
                    lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()
                }
                if (mAdapter.mListData.size == 0) return
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (isVisible) GlideUtil.getInstance().resumeRequests(context)
                        // LinearLayoutManager reports -1 when no item is visible.
                        if (firstVisibleItem == -1) return
                        // Only an idle list chooses a video to play; dragging just resumes image
                        // loading and any other state pauses it.
                        findPlayVideoItem(firstVisibleItem, lastVisibleItem)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (isVisible) GlideUtil.getInstance().resumeRequests(context)
                    }
                    else -> {
                        if (isVisible) GlideUtil.getInstance().pauseRequests(context)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val b = recyclerView.canScrollVertically(-1)
                // Pull-to-refresh is enabled only at the very top, where the list cannot scroll
                // further up.
                sl_layout.setEnableRefresh(!b)
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()
                    //大于等于0说明有播放
                    if (GSYVideoManager.instance().playPosition >= 0) {
                        //当前播放的位置
                        val position = GSYVideoManager.instance().playPosition
                        //对应的播放列表TAG
                        if (GSYVideoManager.instance().playTag == "RecyclerView2List" && (position < firstVisibleItem || position > lastVisibleItem)) {
                            // Releases the playing video only if it has left the visible range and
                            // is not full screen, then rebinds its row so the player view resets.
                            if (!GSYVideoManager.isFullState(recyclerView.context as Activity)) {
                                //滑出可见范围且非全屏时释放播放
                                GSYVideoManager.releaseAllVideos()
                                recyclerView.adapter?.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        })
        view_not_data.clickListener = (object : NotDataView.OnNotDataClickListener {
            override fun click() {
                // autoRefresh fires the refresh listener set in initKtView, which reloads the
                // first page.
                sl_layout.autoRefresh()
            }

        })
    }

    /**
     * Walks the visible view positions in order and starts the first video that is within the
     * threshold of the viewport. It then returns, so one call starts at most one video. Stored
     * playPosition is the view position i, which matches the range check in onScrolled.
     */
    internal fun findPlayVideoItem(startPosition: Int, lastPosition: Int) {
        var i = startPosition
        while (i <= lastPosition) {
            // Position 0 is the header row when one is added, so it has no data item.
            if (mAdapter.isAddHeadView() && i == 0) {
                i++
                continue
            }
            // Maps a view position to a data index; a negative result means no data item.
            val p = mAdapter.getPosition(i)
            if (p < 0) {
                i++
                continue
            }
            val item = mAdapter.mListData[p]
            val t = mAdapter.mListData[p].expand
            if (rc_list.layoutManager is LinearLayoutManager) {
                val itemView = t?.viewHolder?.itemView
                // Only rows whose holder is bound and that show a video view can play.
                if (t == null || itemView == null) {
                    i++
                    continue
                }
                val videoPlay = t.getVideoPlay()
                if (videoPlay == null) {
                    i++
                    continue
                }
                val height = videoPlay.height
                val ivThumbHeight = getPlayOrStopThreshold(height)
                //item布局被卷去高度
                val topMap = itemView.top + videoPlay.top
                if (topMap < 0) { //上去了
                    val topHeight = Math.abs(topMap)
                    if (topHeight <= ivThumbHeight) {
                        GSYVideoManager.onResume()
                        t.startPlay(item.t1, p, 0)
                        GSYVideoManager.instance().playPosition = i
                        return
                    }
                } else { //下去了
                    // Example: itemView.top 500 and videoPlay.bottom 400 give 900; with a list
                    // height of 800, 100px are below the bottom edge.
                    val heightMap = itemView.top + videoPlay.bottom
                    val bottomHeight = heightMap - rc_list.height
                    if (bottomHeight < ivThumbHeight) {
                        GSYVideoManager.onResume()
                        t.startPlay(item.t1, p, 0)
                        GSYVideoManager.instance().playPosition = i
                        return
                    }
                }
            }
            i++
        }
    }

    /**
     * Gives the hidden-pixel tolerance that findPlayVideoItem compares against, for a video view
     * of the given height.
     */
    private fun getPlayOrStopThreshold(videoHeight: Int): Int {
        return 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(msg: MassageEvent<*>) {
        // Dispatches on msg.msg compared against constants read from the same event object.
        when {
            msg.msg == msg.PLANTING_GRASS_SHORT_LIKE -> {
                //点赞
                val bundle = msg.data as Bundle
                // Matches the first item whose post id equals the bundle "id" (default 0), then
                // toggles its like state.
                val sv_id = bundle.getInt("id", 0)
                var isHave = false;
                var p: Int = 0
                for ((j, listDto) in mAdapter.mListData.withIndex()) {
                    val t = listDto.t1
                    if (t != null && sv_id == t.id) {
                        isHave = true
                        p = j
                        break
                    }
                }
                if (isHave) {
                    updateLikeData(p)
                }
            }
            msg.msg == msg.PLANTING_GRASS_SHORT_VIDEO_UPDATE -> {//更新点赞
                val bundle = msg.data as Bundle
                // The "position" value is used directly as the data index. "isCancel" true stores
                // extend_already_live 0, and false stores 1.
                val position = bundle.getInt("position", 0)
                val isLike = bundle.getBoolean("isCancel", false)
                val num = bundle.getInt("num", 0)
                mAdapter.mListData[position].t1?.like_num = num
                mAdapter.mListData[position].t1?.extend_already_live = if (isLike) 0 else 1
                mAdapter.mListData[position].expand?.updateVideoLikeUI(num, if (isLike) 0 else 1, position)
            }
            msg.msg == msg.PLANTING_GRASS_SHORT_DELETE -> {
                val data = msg.data as Bundle
                val p = data.getInt("p", 0)
                val i = data.getInt("i", 0)
                // Only "id" locates the item to delete; the first item with that post id is
                // removed.
                val id = data.getInt("id", 0)
                var isFollowHave = false
                var deleteP = 0
                for ((j, listDto) in mAdapter.mListData.withIndex()) {
                    val t = listDto.t1
                    if (t != null && t.id == id) {
                        deleteP = j
                        isFollowHave = true
                        break
                    }
                }
                if (isFollowHave) {
                    deleteGrassList(deleteP)
                }
            }
            msg.msg == msg.OUT_LOGIN -> {//退出登录
                outLogin()
            }
            msg.msg == msg.LOGIN_APP -> {
                //登录
                MediaPlayerUtils.getInstance().stopPlayMusic()
                VoiceUtil.get().stop()
                sl_layout.autoRefresh()
            }

            // Sets the new follow state on every item by that user, copies it to
            // viewModel.recommendListData at the same index, and then rebinds the whole list.
            msg.msg == msg.SMALL_VIDEO_FOLLOW -> {
                val data = msg.data as Bundle?
                val state: Int = data?.getInt("follow", 0) ?: 0
                val userId: String = data?.getString("userId", "") ?: ""
                val currentTimer = data?.getInt("position", 0)
                val list = mAdapter.mListData ?: return
                if (list == null || list.isEmpty()) {
                    return
                }
                for ((p, listDto) in mAdapter.mListData.withIndex()) {
                    if (userId == listDto.t1?.user?.user_id) {
                        listDto?.t1?.is_follow = state
                        viewModel.recommendListData[p]?.is_follow = (state)
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myLikeEvent(msg: VideoInfoChange) {
        for ((j, listDto) in mAdapter.mListData.withIndex()) {
            val t = listDto.t1
            if (t?.id?.toString() == msg.videoInfo.id) {
                updateLikeData(j)
            }
        }
    }

    /**
     * Toggles the like state of one item: a stored 1 counts as liked and becomes 0 with one fewer
     * like, while anything else becomes 1 with one more. Example: like_num 5 with state 1 gives 4
     * and 0; a null state with 5 gives 6 and 1. Any exception, such as a bad index, is printed and
     * ignored.
     */
    private fun updateLikeData(p: Int) {
        try {
            val t = mAdapter.mListData[p]
            val like = mAdapter.mListData[p].t1?.extend_already_live
            val likeCount = mAdapter.mListData[p].t1?.like_num ?: 0
            val changeLikeCount =
                if (like != null && like == 1) likeCount - 1 else likeCount + 1
            val isLike = like == null || like != 1
            t.t1?.like_num = changeLikeCount
            t.t1?.extend_already_live = if (isLike) 1 else 0
            t.expand?.updateVideoLikeUI(changeLikeCount, if (isLike) 1 else 0, p)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteGrassList(p: Int) {
        try {
            // Returns when the index is past the end of the adapter; the same index is then
            // removed from the view model list and the adapter, which keeps them aligned.
            if (p > mAdapter.size() - 1) return
            viewModel.followList.removeAt(p)
            mAdapter.remove(p)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops audio playback, then empties both the adapter and the view model list, so the next
     * load starts from nothing.
     */
    private fun outLogin() {
        try {
            MediaPlayerUtils.getInstance().stopPlayMusic()
            VoiceUtil.get().stop()
            mAdapter.clear()
            viewModel.followList.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops music and voice playback whenever the fragment pauses.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        MediaPlayerUtils.getInstance().stopPlayMusic()
        VoiceUtil.get().stop()
    }

    override fun getLayoutId() = R.layout.fragment_child_dyamic_list
}
