/*
 * Shows one page of a feed of posts in a pull-to-refresh list, where the integer index read from
 * the arguments picks the data source, the header or footer views and the layout tweaks. The flow
 * is: initBundle turns the index into request parameters, viewModelUpdateData copies them onto the
 * shared DynamicViewModel, loadListData requests a page, and LiveData observers append the results
 * to DynamicAdapter and decide whether the empty-state footer shows. EventBus messages from other
 * pages update single rows (likes, follows, deletions, blocking) or trigger a full reload. Scroll
 * callbacks start the first suitably placed video in view and release a playing video once it
 * scrolls off screen.
 */
package com.valnovo.live.ui.dynamic.fragment

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.callback.CommonCallBack
import com.valnovo.live.entity.response.User
import com.valnovo.live.event.FollowEvent
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.event.PlayingEvent
import com.valnovo.live.event.UpdateFollowHeaderEvent
import com.valnovo.live.listener.GetHomeBarHighResult
import com.valnovo.live.ui.dynamic.activity.ConfessionWallActivity
import com.valnovo.live.ui.dynamic.adapter.DynamicAdapter
import com.valnovo.live.ui.dynamic.util.VoiceUtil
import com.valnovo.live.ui.dynamic.view.DynamicNearbyCircleView
import com.valnovo.live.ui.dynamic.view.XVoiceWaveView
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.ui.fragment.MainPagerFragment
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity
import com.valnovo.live.ui.set.activity.UserInformationCenterFragment
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.MediaPlayerUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.RepeatClickUtil
import com.valnovo.live.utils.TextSpannableUtil
import com.valnovo.live.view.new_view.NotDataView
import com.valnovo.live.widget.MainFollowHeaderView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.base.BaseEvent
import com.star.baselibrary.interf.IEventBus

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_child_dyamic_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subscribes to EventBus through IEventBus; handlers run on the main thread except onEvent, which
 * uses EventBus's default posting thread. The adapter's mListData holds only post rows, so a data
 * index maps to adapter position index + 1 whenever a head view is present.
 */
class DynamicChildFragment : ZBaseFragment(), IEventBus {

    /**
     * Page selector; -1 until initBundle runs. Values 0 to 9 choose the view model call in
     * loadListData, and 4, 0, 5, 6, 7, 8 and 9 also get page-specific headers, footers, refresh
     * rules or event handling.
     */
    private var index: Int = -1
    /**
     * Request parameters built by clickRefresh and copied onto the view model by
     * viewModelUpdateData before each load.
     */
    private var type: String = "2"
    private var is_recommend: Int = 0
    private var extend_type: Int = 1
    private var circleId: Int = -1
    private var topicId: Int = -1
    /**
     * Read from the "type" argument: 1 filters requests by circleId and 0 by topicId; any other
     * value adds no filter.
     */
    private var typeCircleOrTopic: Int = -1
    var keyWord: String = ""
    var userId: String = ""
    private var isNearby: Boolean = false
    /**
     * Paging offset for the follow-recommendation header: grows by 3 on each exchange click and
     * goes back to 0 only on REFRESH_HOME_VIDEO_PAGE_ADAPTER.
     */
    private var offset: Int = 0

    /**
     * Header views kept so observers and click listeners can fill them later; each stays null
     * unless its add-header method ran for this page.
     */
    private var nowVoiceView: View? = null
    private var nearbyView: View? = null
    private var fourHeadView : View?= null

    /**
     * Set from outside; isAddAdapterHeadOrFooterView uses its high() as the refresh header inset
     * on page 4, or 100f when it is null.
     */
    var titleBarHigh: GetHomeBarHighResult? = null

    /**
     * Inflated on first use and then reused as the adapter footer in every empty state; tapping
     * its NotDataView triggers a refresh after 300 ms.
     */
    private val footerNoDataView:View by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.view_no_data_footer, null)
        view.findViewById<NotDataView>(R.id.nv_no_data).clickListener = (object : NotDataView.OnNotDataClickListener{
            override fun click() {
                sl_layout.autoRefresh(300)
            }
        })
        view
    }

    /**
     * Missing arguments fall back to -1 for ints and to an empty string for strings. clickRefresh
     * runs here so that type and extend_type already match the page before the first load.
     */
    override fun initBundle(arguments: Bundle?) {
        index = arguments?.getInt("index", -1) ?: -1
        keyWord = arguments?.getString("keyWord", "").orEmpty()
        userId = arguments?.getString("userId", "").orEmpty()
        circleId = arguments?.getInt("circleId", -1) ?: -1
        topicId = arguments?.getInt("topicId", -1) ?: -1
        typeCircleOrTopic = arguments?.getInt("type", -1) ?: -1
        clickRefresh(index)
    }

    /**
     * A single adapter for the fragment's lifetime; observers append to it, and the event handlers
     * edit it in place.
     */
    internal val mDynamicAdapter: DynamicAdapter by lazy {
        DynamicAdapter()
    }

    override fun getLayoutId(): Int = R.layout.fragment_child_dyamic_list

    /**
     * Pull-to-refresh is turned off for page 8, whose data is loaded in initData instead.
     * Load-more stops any audio, pushes the current parameters and asks for the next page
     * (isRefresh false). Headers are added before the observers are registered, so the observers
     * can already reach them.
     */
    override fun initKtView() {
        RecycleViewManager.recycleVerticalLayout(rc_list, mDynamicAdapter)
        sl_layout.setEnableRefresh(index != 8)
        sl_layout?.setOnRefreshListener {
            refreshData()
        }?.setOnLoadMoreListener {
            MediaPlayerUtils.getInstance().stopPlayMusic()
            VoiceUtil.get().stop()
            viewModelUpdateData()
            loadListData(false)
        }
        isAddAdapterHeadOrFooterView()
        initViewModel()
    }

    /**
     * Full reload. Audio stops first so a playing row is not left sounding while the list is
     * replaced. Page 0 also reloads its confession header, and pages 1, 4 and -1 reload both
     * follow blocks, the second from offset 0.
     */
    private fun refreshData() {
        MediaPlayerUtils.getInstance().stopPlayMusic()
        VoiceUtil.get().stop()
        clickRefresh(index)
        viewModelUpdateData()
        loadListData(true)
        if(index == 0){
            viewModel.confessionList(true)
        }
        if (index == 1 || index == 4 || index == -1) {
            viewModel.getFollowData()
            viewModel.getFollowData2(0, null)
        }
    }

    /**
     * Built with AndroidViewModelFactory.create rather than ViewModelProvider.get, so the instance
     * comes straight from the factory and is not taken from a ViewModelStore.
     */
    internal val viewModel: DynamicViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(DynamicViewModel::class.java)
    }

    /**
     * Wires every LiveData stream of the view model to the adapter or to the header views. The
     * four list streams share one rule: non-null results are appended, the empty state shows only
     * when the adapter is still empty and the result is null or empty, and the refresh or
     * load-more spinner is always closed.
     */
    private fun initViewModel() {
        viewModel.dynamicLiveData.observe(this) { it1 ->
            if (it1 != null) {
                mDynamicAdapter.addAll(it1)
            }
            addDefaultPage(
                if (mDynamicAdapter.size() == 0) {
                    it1 == null || it1.isEmpty()
                } else false
            )
            sl_layout.closeHeaderOrFooter()
        }

        viewModel.userDynamicLiveData.observe(this) { it1 ->
            if (it1 != null) {
                mDynamicAdapter.addAll(it1)
            }
            addDefaultPage(
                if (mDynamicAdapter.size() == 0) {
                    it1 == null || it1.isEmpty()
                } else false
            )
            sl_layout.closeHeaderOrFooter()
        }

        viewModel.compositeLiveData.observe(this) { it1 ->
            if (it1 != null) {
                mDynamicAdapter.addAll(it1)
            }
            addDefaultPage(
                if (mDynamicAdapter.size() == 0) {
                    it1 == null || it1.isEmpty()
                } else false
            )
            sl_layout.closeHeaderOrFooter()
        }

        // Only the page with index 5 applies follow-status changes; the row at the reported
        // position redraws its follow button through its view-holder wrapper.
        viewModel.userSearchFollowLiveData.observe(this) {
            if (it != null && index == 5) {
                mDynamicAdapter.mListData[it.position].expand?.updateFollowUI(it.stats, it.position)
            }
        }

        viewModel.circleRecomedLiveData.observe(this) {
            if (it != null) {
                mDynamicAdapter.mListData[it.position].expand?.refreshCircle(it, it.position)
            }
        }

        viewModel.searchLiveData.observe(this) {
            if (it != null) {
                mDynamicAdapter.addAll(it)
            }
            addDefaultPage(
                if (mDynamicAdapter.size() == 0) {
                    it == null || it.isEmpty()
                } else false
            )
            sl_layout.closeHeaderOrFooter()
        }
        // Called by the view model to stop the spinner. Every page except 4 also lets the no-data
        // view pick its state from the adapter's list and the RecyclerView.
        viewModel.setCloseRefresh {
            sl_layout.closeHeaderOrFooter()
            if (index != 4) {
                view_not_data.refreshLayout(
                    NotDataView.DataEnum.NOT_DATA,
                    mDynamicAdapter.mListData,
                    rc_list
                )
            }
        }
        // Both follow streams update the MainFollowHeaderView in the page-4 header and are ignored
        // when that header does not exist.
        viewModel.followLiveData.observe(this) {
            if (it != null) {
                fourHeadView?.findViewById<MainFollowHeaderView>(R.id.m_fl_layout)?.setFollowLayout(it)
            }
        }

        viewModel.updateFollowLiveData.observe(this) {
            fourHeadView?.findViewById<MainFollowHeaderView>(R.id.m_fl_layout)?.setFollowRecommed(it)
        }
        //nearby
        viewModel.topicLiveData.observe(this) {
            if(it != null){
                nearbyView?.findViewById<DynamicNearbyCircleView>(R.id.dv_view)?.updateUi(it)
            }
        }
        //表白墙和语音
        viewModel.confessionLiveData.observe(this){
            // Fills the confession-wall header from the first item only; nothing changes when the
            // list is null or empty or when the header was never added.
            if(null != nowVoiceView){
                val layout = nowVoiceView!!
                if(it != null && it.isNotEmpty()){
                    val confession = it[0]
                    confession.msgdetail?.let { msgdetail->
                        GlideUtil.getInstance().loadRound(context, msgdetail.usermsg?.avatar, layout.findViewById(R.id.img_man_head))
                        GlideUtil.getInstance().loadRound(context, msgdetail.privatemsg?.avatar, layout.findViewById(R.id.img_woman_head))
                        // With no cover URL, the background falls back to the sender's avatar,
                        // with a rounded radius of 12f and a placeholder image.
                        if(msgdetail.cover_url.isNullOrEmpty()){
                            GlideUtil.getInstance().loadCustomizeRoundImage(context, msgdetail.usermsg?.avatar, layout.findViewById(R.id.img_bg), R.mipmap.default_livr_mine, 12f)
                        }else{
                            GlideUtil.getInstance().loadCustomizeRoundImage(context, msgdetail.cover_url, layout.findViewById(R.id.img_bg), R.mipmap.default_livr_mine, 12f)
                        }
                        layout.findViewById<TextView>(R.id.tv_confession_personal_name)?.run{
                            text = if(msgdetail.usermsg?.nickname.isNullOrEmpty()) "" else msgdetail.usermsg?.nickname
                        }
                        layout.findViewById<TextView>(R.id.tv_confessed_personal_name)?.run{
                            text = if(msgdetail.privatemsg?.nickname.isNullOrEmpty()) "" else msgdetail.privatemsg?.nickname
                        }
                        // A text confession shows its content; when the content is empty, the
                        // voice block is shown instead, so only one of the two is ever visible.
                        layout.findViewById<TextView>(R.id.tv_confession_content)?.run{
                            text = if(msgdetail.content.isNullOrEmpty()) "" else msgdetail.content
                        }
                        layout.findViewById<TextView>(R.id.tv_confession_content)?.run{
                            visibility = if(msgdetail.content.isNullOrEmpty()) View.GONE else View.VISIBLE
                        }
                        layout.findViewById<ConstraintLayout?>(R.id.cl_voice)?.run{
                            visibility = if(msgdetail.content.isNullOrEmpty()) View.VISIBLE else View.GONE
                        }
                        layout.findViewById<TextView>(R.id.tv_voice_time)?.run{
                            // The value from MediaPlayerUtils.getTime is divided by 1000 and
                            // formatted as mm:ss by getStringTime; an empty voice field leaves the
                            // label blank.
                            text = if(msgdetail.voice.isNullOrEmpty()) "" else getStringTime(MediaPlayerUtils.getInstance().getTime(msgdetail.voice)/1000)
                        }
                        VoiceUtil.get().addLine(layout.findViewById<XVoiceWaveView>(R.id.voice_wave))
                        TextSpannableUtil.addTextEmoji(layout.findViewById(R.id.tv_confession_content))
                        // Gender "1" and "2" pick an icon; any other value gives 0, which leaves
                        // the end drawable of the name empty.
                        val man = when(msgdetail.usermsg?.gender) {
                            "1" ->R.mipmap.icon_information_back
                            "2" ->R.mipmap.icon_information_female
                            else -> 0
                        }
                        val woman = when(msgdetail.privatemsg?.gender) {
                            "1" ->R.mipmap.icon_information_back
                            "2" ->R.mipmap.icon_information_female
                            else -> 0
                        }
                        layout.findViewById<TextView?>(R.id.tv_confession_personal_name)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,man,0)
                        layout.findViewById<TextView?>(R.id.tv_confessed_personal_name)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,woman,0)
                    }
                    layout.findViewById<TextView?>(R.id.tv_confession_num)?.run{
                        // A null alreadysend is shown as "x0".
                        text = if(confession.alreadysend == null) "x${0}" else "x${confession.alreadysend}"
                    }


                }
            }

        }
    }

    /**
     * 关注4新增头部
     */
    private fun followListAddHeadView() {
        // Inflated with no parent, so the adapter's head view decides its layout params. The
        // placeholder height is only set when the parent is MainPagerFragment: its titleBarHigh
        // plus 50.
        val view = LayoutInflater.from(context).inflate(R.layout.view_new_follow_layout, null)
        fourHeadView = view
        mDynamicAdapter.addHeadView(view)
        if(parentFragment is MainPagerFragment){
            updateHeadHigh(((parentFragment as MainPagerFragment).titleBarHigh + 50))
        }
    }

    /**
     * 附近增加头部
     */
    private fun nearbyListAddHeadView(){
        val view = LayoutInflater.from(context).inflate(R.layout.view_dynamic_nearby_head, null)
        nearbyView = view
        if(view != null){
            mDynamicAdapter.addHeadView(view)
        }
    }
    /**
     * 表白墙
     */
    private fun nowOrVoiceAddHeadView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_dynamic_confession_wall, null)
        nowVoiceView = view
        if(view != null) mDynamicAdapter.addHeadView(view)
    }

    /**
     * 动态、关注增加尾部
     */
    private fun userPageAddFooterView() {
        // notifyDataSetChanged runs right after adding the footer so the RecyclerView draws it at
        // once.
        val view = LayoutInflater.from(context).inflate(R.layout.view_add_footer, null)
        mDynamicAdapter.addFooterView(view)
        mDynamicAdapter.notifyDataSetChanged()
    }

    /**
     * Must run before initClickListener, because the listeners there attach only to headers that
     * already exist. Page 4 gets its refresh header pushed down by the title bar height, and page
     * 0 gets the confession header.
     */
    private fun isAddAdapterHeadOrFooterView() {
        sl_layout.setHeaderInsetStart(if(index == 4) titleBarHigh?.high() ?: 100f else 0f)
        when (index) {
            4 -> {
                //关注增加头部
                followListAddHeadView()
            }
            0 ->{
                //表白墙增加头部
                nowOrVoiceAddHeadView()
            }
        }
        // Pages 0 to 4 reserve a 55dp bottom margin so the list ends above the space below it; the
        // cast assumes layout_height sits in a FrameLayout.
        if(index in 0..4){
            val params = layout_height.layoutParams as FrameLayout.LayoutParams
            context?.run{
                params.bottomMargin = DensityUtils.dip2px(this,55f)
                layout_height.layoutParams = params
            }
        }
        // Page 8 is shown inside another page, so it gets 12dp side margins, a 4dp top margin and
        // a transparent background; the cast assumes rc_list sits in a RelativeLayout.
        if(index == 8){
            val params = rc_list.layoutParams as RelativeLayout.LayoutParams
            context?.run {
                params.marginStart = DensityUtils.dip2px(this, 12f)
                params.marginEnd = params.marginStart
                params.topMargin = DensityUtils.dip2px(this, 4f)
                rc_list.layoutParams = params
                sl_layout.setBackgroundColor(context?.resources!!.getColor(R.color.transparent))
            }
        }
    }

    /**
     * Only page 8 loads here. The other pages load through onResume, refresh or events.
     */
    override fun initData() {
        if(index == 8){
            MediaPlayerUtils.getInstance().stopPlayMusic()
            VoiceUtil.get().stop()
            clickRefresh(index)
            viewModelUpdateData()
            loadListData(true)
        }
    }
    /**
     * Every return to a visible page reloads it completely, so data changed elsewhere is picked
     * up.
     */
    override fun onResume() {
        super.onResume()
        if(isVisible){
            refreshData()
        }
    }

    /**
     * Sets up scroll-driven video playback and image-load pausing, the no-data retry, the
     * follow-header actions and the confession "more" button.
     */
    override fun initClickListener() {
        rc_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                var firstPosition = 0
                var lastPosition = 0
                if (rc_list.layoutManager is LinearLayoutManager) {
                    // The first visible position ends up in lastPosition and the last visible
                    // position in firstPosition, so findPlayVideoItem still receives the first and
                    // then the last visible position.
                    lastPosition =
                        (rc_list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    firstPosition =
                        (rc_list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
                if (mDynamicAdapter.mListData.size == 0) return
                when {
                    // Glide requests resume when the list is idle or dragged and pause during
                    // fling, so images do not load for rows that only flash past. Autoplay is
                    // tried only when the list comes to rest, and never when nothing is visible
                    // (-1).
                    newState == RecyclerView.SCROLL_STATE_IDLE -> {
                        if (isVisible) GlideUtil.getInstance().resumeRequests(context)
                        if (lastPosition == -1) return
                        findPlayVideoItem(lastPosition, firstPosition)
                    }
                    newState == RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (isVisible) GlideUtil.getInstance().resumeRequests(context)
                    }
                    else -> {
                        if (isVisible) GlideUtil.getInstance().pauseRequests(context)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Refresh is allowed only when the list is at the top (and never on page 8);
                // load-more is allowed only when the list cannot scroll further down. This keeps
                // the two gestures from firing mid-list.
                val canScrollVertically: Boolean = recyclerView.canScrollVertically(-1) // if is top
                if (!canScrollVertically) {
                    sl_layout.setEnableRefresh(index != 8)
                } else {
                    sl_layout.setEnableRefresh(false)
                }

                val canLoad: Boolean = recyclerView.canScrollVertically(1) // if is bottom
                if (!canLoad) {
                    sl_layout.setEnableLoadMore(true)
                } else {
                    sl_layout.setEnableLoadMore(false)
                }
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Only players tagged "RecyclerView2List" are checked. For example, a video
                    // playing at position 2 while positions 5 to 9 are visible is out of view, so
                    // all videos are released and row 2 is redrawn without its player.
                    if (GSYVideoManager.instance().playPosition >= 0) {
                        if (GSYVideoManager.instance().playTag == "RecyclerView2List") {
                            val position: Int = GSYVideoManager.instance().playPosition
                            if (position < mDynamicAdapter.size()) {
                                if (mDynamicAdapter.size() == 0) return
                                val currentVideoPosition = position
                                // A video outside the visible positions is out of view.
                                // Its playback is released unless the player is full screen.
                                if ((currentVideoPosition < firstVisibleItemPosition
                                            || currentVideoPosition > lastVisibleItemPosition)
                                ) {
                                    if (!GSYVideoManager.isFullState(recyclerView.context as Activity)) {
                                        GSYVideoManager.releaseAllVideos()
                                        recyclerView.adapter?.run {
                                            var position = position
                                            if (recyclerView.adapter is DynamicAdapter) {
                                                if ((recyclerView.adapter as DynamicAdapter).isAddHeadView) {
                                                    position += 1
                                                }
                                            }
                                            notifyItemChanged(currentVideoPosition)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }



        })
        //点击刷新
        view_not_data.clickListener = (object : NotDataView.OnNotDataClickListener {
            // Retrying from the no-data view pushes the current parameters and reloads from the
            // first page.
            override fun click() {
                viewModelUpdateData()
                loadListData(true)
            }
        })
        //关注操作
        fourHeadView?.let {
            // Each exchange tap spins the button with a linear load animation and asks for the
            // next recommendation batch at offset + 3; for example, the first tap requests offset
            // 3 and the second offset 6.
            it.findViewById<MainFollowHeaderView>(R.id.m_fl_layout)?.setOnExchangeClickListener{ view, i ->
                val animation = AnimationUtils.loadAnimation(it.context, R.anim.load_animation)
                animation.interpolator = LinearInterpolator()
                view.startAnimation(animation)
                offset += 3
                viewModel.getFollowData2(offset, view)
            }
            it.findViewById<MainFollowHeaderView>(R.id.m_fl_layout)?.setOnLiveClickListener{ data, type ->
                JsToJumpUtil.getInstance().JsTo(type, activity, "", false)
            }
            // When the header reports a change, the follow block and the main list are both
            // reloaded from the start.
            it.findViewById<MainFollowHeaderView>(R.id.m_fl_layout)?.setDataCallBack(object : CommonCallBack{
                override fun result() {
                    viewModel.getFollowData()
                    loadListData(true)
                }
            })
        }

        //表白墙和语音 更多的按钮
        nowVoiceView?.findViewById<TextView>(R.id.img_more_confession)?.setOnClickListener {
            // RepeatClickUtil filters out fast repeated taps so the wall screen opens only once.
            if (RepeatClickUtil.isFastClick()) {
                startActivity(ConfessionWallActivity::class.java)
            }
        }
    }

    /**
     * Maps the page index to a view model request; indexes not listed here do nothing. Page 5 asks
     * for composite search results by keyWord, page 9 for search results, and page 8 for one
     * user's posts.
     */
    fun loadListData(isRefresh:Boolean){
        when (index) {
            -1-> viewModel.getList(isRefresh, index)
            2 -> viewModel.getList(isRefresh, index)
            3 -> viewModel.getList(isRefresh, index)
            0 -> viewModel.getList(isRefresh, index)
            1 -> viewModel.getList(isRefresh, index)
            6 -> viewModel.getList(isRefresh, index)
            4 -> viewModel.getList(isRefresh, index)
            5 -> viewModel.compositeList(isRefresh, keyWord, index)
            7 -> viewModel.getList(isRefresh, index)
            8 -> {
                // When the parent is UserInformationCenterFragment, userId is replaced by userID,
                // and the load is skipped while the id is empty.
                if (parentFragment is UserInformationCenterFragment) userId = userID
                if (userId.isEmpty()) return
                viewModel.getUserCenterList(isRefresh, index, userId)
            }
            9 -> viewModel.searchList(isRefresh, keyWord, index)
        }
    }

    /**
     * Walks adapter positions from firstPosition to lastPosition and starts the first video whose
     * player is placed well enough, then stops. Rows without a data index, a bound view holder or
     * a video view are skipped. Nothing happens if firstPosition is greater than lastPosition.
     */
    internal fun findPlayVideoItem(firstPosition: Int, lastPosition: Int) {
        var firstPos: Int = firstPosition
        if (firstPos > lastPosition)
            return
        else {
            while (true) {
                // 有头部时第 0 项是头部，跳过
                if (!(mDynamicAdapter.isAddHeadView && firstPos == 0)) {
                    val itemPosition = mDynamicAdapter.getPosition(firstPos)
                    if (itemPosition >= 0) {
                        val info = mDynamicAdapter.mListData[itemPosition].msgdetail
                        val baseViewHolder = mDynamicAdapter.mListData[itemPosition].expand
                        if (rc_list.layoutManager is LinearLayoutManager) {
                            val viewItem = baseViewHolder?.viewHolder?.itemView
                            if (viewItem != null) {
                                val view = baseViewHolder?.getVideoPlay()
                                if (view != null) {
                                    // visibleHeight is the top of the player relative to the list;
                                    // a negative value means the top is cut off. Otherwise,
                                    // visibilytyHeight is how far the player's bottom reaches past
                                    // the list's bottom edge.
                                    val visibleHeight = viewItem.top + view.top
                                    val visibilytyHeight =
                                        if (visibleHeight < 0) Math.abs(visibleHeight) else viewItem.top + view.bottom - rc_list.height
                                    // getPlayOrStopThreshold always returns 0. So a player with
                                    // its top cut off is never started, while one whose bottom
                                    // lies above the list bottom is. For example, item top 100 +
                                    // player bottom 400 - list height 800 = -300, which is below
                                    // 0, so playback starts.
                                    val playOrStop = getPlayOrStopThreshold(view.height)
                                    if (visibleHeight < 0) {
                                        if (Math.abs(visibleHeight) <= playOrStop) {
                                            GSYVideoManager.onResume()
                                            baseViewHolder?.startPlay(info, itemPosition, info?.seek ?: 0L)
                                            // playPosition stores the adapter position, not the
                                            // data index, because onScrolled compares it with
                                            // visible adapter positions.
                                            GSYVideoManager.instance().playPosition = firstPos
                                            return
                                        }
                                    } else if (visibilytyHeight < playOrStop) {
                                        GSYVideoManager.onResume()
                                        baseViewHolder?.startPlay(info, itemPosition, info?.seek ?: 0L)
                                        GSYVideoManager.instance().playPosition = firstPos
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                if (firstPos == lastPosition) {
                    break
                }
                firstPos++
            }
        }
    }

    /**
     * Handles list-wide messages. For row updates, the "i" (or index) in the payload is the
     * sender's page: the sender's own page uses the given position directly, and every other page
     * looks for the post by id, since positions differ between lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(msg: MassageEvent<*>) {
        when (msg.msg) {
            msg.DYNAMIC_LIKE -> {
                val bundle = msg.data as Bundle
                val p = bundle.getInt("p", 0)
                val i = bundle.getInt("i", 0)
                val id = bundle.getInt("id", 0)
                if (i != index) {
                    mDynamicAdapter.mListData.forEachIndexed { index, dynamicData ->
                        if (id == dynamicData.fcmid) {
                            updateLikeData(index)
                            // The non-local return leaves myEvent after the first match, so only
                            // one row is changed.
                            return//找到第一条即可
                        }
                    }
                } else {
                    // A position past the end is ignored; for example, p = 5 with 5 items returns
                    // early.
                    if (p > mDynamicAdapter.size() - 1) return
                    updateLikeData(p)
                }
            }
            msg.FOLLOW_POS -> {
                val bundle = (msg.data as FollowEvent)
                val p = bundle.position
                val id = bundle.userId
                if (bundle.index != index) {
                    mDynamicAdapter.mListData.forEachIndexed { i, dynamicData ->
                        if (dynamicData.msgdetail?.uid.toString() == id) {
                            updatedFollowUser(i)
                            return//找到第一条即可
                        }
                    }
                } else {
                    updatedFollowUser(p)
                }
            }
            msg.DEL_DYNAMIC -> {
                val bundle = msg.data as Bundle
                val p = bundle.getInt("p", 0)
                val i = bundle.getInt("i", 0)
                val id = bundle.getInt("id", 0)
                if (i != index) {
                    mDynamicAdapter.mListData.forEachIndexed { index, dynamicData ->
                        if (dynamicData.msgdetail?.id == id) {
                            deleteDynamicList(index)
                            return//找到第一条即可
                        }
                    }
                } else {
                    deleteDynamicList(p)
                }
            }

            msg.FOLLOW_CIRCLE -> {
                val bundle = msg.data as Bundle
                val p = bundle.getInt("p", 0)
                val i = bundle.getInt("i", 0)
                val id = bundle.getInt("id", 0)
                // A p of -1 on page 6 reloads the whole list instead of updating one row.
                if (p == -1 && index == 6) {
                    viewModelUpdateData()
                    loadListData(true)
                    return
                }
                if (i != index) {
                    mDynamicAdapter.mListData.forEachIndexed { index, dynamicData ->
                        if (!dynamicData.msgdetail?.extend_circledetail.isNullOrEmpty()) {
                            val circleDetail = dynamicData.msgdetail?.extend_circledetail?.get(0)
                            if (circleDetail != null && circleDetail.circle_id == id) {
                                updateCircleData(index)
                                return //找到第一条即可
                            }
                        }
                    }
                } else {
                    updateCircleData(p)
                }
            }
            // Blocking a user reloads the whole list, since any number of that user's posts may be
            // present.
            msg.DYNAMIC_ALL_BLOCKING -> {
                val bundle = msg.data as Bundle
                val p = bundle.getInt("p", 0)
                val id = bundle.getInt("id", 0)
                blockingAllDynamic(id)
            }
            msg.DYNAMIC_BLOCKING -> {
                val bundle = msg.data as Bundle
                val p = bundle.getInt("p", 0)
                val id = bundle.getInt("id", 0)
                val i = bundle.getInt("i", 0)
                if (i != index) {
                    // Walks backwards so that removing a row does not shift the indexes still to
                    // be checked; every matching post is removed, not just the first.
                    for (index in mDynamicAdapter.mListData.indices.reversed()) {
                        if (mDynamicAdapter.mListData[index].msgdetail?.id == id) {
                            blockingDynamic(index)
                        }
                    }
                } else {
                    blockingDynamic(p)
                }
            }
            msg.REFRESH_DYNAMIC_LIST -> {
                clickRefresh(index)
                MediaPlayerUtils.getInstance().stopPlayMusic()
                VoiceUtil.get().stop()
                viewModelUpdateData()
                loadListData(true)
            }
            // A payload of 1 reloads only page 6 and 0 reloads only page 7, both from the first
            // page.
            msg.TOPICORCIRCLETYPE ->{
                val type = msg.data as Int
                if(type == 1){
                    if(index != 6) return
                    viewModel.getList(true, 6)
                }
                if(type == 0){
                    if(index != 7) return
                    viewModel.getList(true, 7)
                }
            }
            // Resets the recommendation offset to 0 before reloading both follow blocks and the
            // list.
            msg.REFRESH_HOME_VIDEO_PAGE_ADAPTER -> {
                clickRefresh(index)
                offset = 0
                viewModel.getFollowData()
                viewModel.getFollowData2(offset, null)
                MediaPlayerUtils.getInstance().stopPlayMusic()
                VoiceUtil.get().stop()
                viewModelUpdateData()
                loadListData(true)
            }

            msg.OUT_LOGIN -> {
                outLogin()
            }
            msg.LOGIN_APP -> {
                MediaPlayerUtils.getInstance().stopPlayMusic()
                VoiceUtil.get().stop()
                clickRefresh(index)
                viewModelUpdateData()
                loadListData(true)
            }
        }
    }

    /**
     * Clears the adapter and the view model's user list on logout; any exception is printed and
     * swallowed.
     */
    private fun outLogin() {
        try {
            MediaPlayerUtils.getInstance().stopPlayMusic()
            VoiceUtil.get().stop()
            mDynamicAdapter.clear()
            viewModel.userDynamicList.clear()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Resumes playback from the given seek, but only on the page the event names. The position
     * indexes mListData directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(event: PlayingEvent) {
        val seek = event.seek
        val position = event.position
        if (event.pageIndex != index) return
        val listData = mDynamicAdapter.mListData[position]
        listData.expand?.startPlay(listData.msgdetail, position, seek)
    }


    /**
     * Page 1 gets type "3" and every other page "2"; page 2 gets extend_type 3 and every other
     * page 1. is_recommend is always reset to 0.
     */
    fun clickRefresh(i: Int) {
        type = if (i == 1) "3" else {
            "2"
        }
        is_recommend = 0
        extend_type = if (i == 2) 3 else {
            1
        }
    }


    /**
     * Must run before loadListData, because the view model reads these fields when it builds a
     * request. Page 8 sends an empty type, and the composite flag is true only on page 5.
     */
    fun viewModelUpdateData() {
        viewModel.type = if(index != 8) type else ""
        viewModel.is_recommend = is_recommend
        viewModel.extend_type = extend_type
        viewModel.isNearby = isNearby //附近
        viewModel.isComposite = index == 5
        if (typeCircleOrTopic == 1) {
            viewModel.circle_id = "$circleId"
            viewModel.isOneCircle = true
        }
        if (typeCircleOrTopic == 0) {
            viewModel.topic_id = "$topicId"
            viewModel.isOneTipic = true
        }
    }


    /**
     * Pauses video while the fragment is paused; GSYVideoManager.onResume in findPlayVideoItem
     * resumes it when the next video starts.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        GSYVideoManager.onPause()
    }
    /**
     * Releases players before the view is torn down so no video keeps playing into a destroyed
     * view.
     */
    override fun onDestroyView() {
        GSYVideoManager.releaseAllVideos()
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(event: BaseEvent?) {
        if (event == null) return
        if (event is UpdateFollowHeaderEvent) {
            // Header body or footer changes refetch only the follow data, not the list.
            when (event.tag) {
                "body", "footer" -> viewModel.getFollowData()
            }
        }
    }

    /**
     * Flips extend_followed (1 becomes 0, anything else becomes 1) and redraws the row, shifted by
     * one when a head view exists.
     */
    private fun updatedFollowUser(p: Int) {
        try {
            if (p > mDynamicAdapter.size() - 1) return
            val data = mDynamicAdapter.mListData[p]
            val extendFollow = mDynamicAdapter.mListData[p].msgdetail?.extend_followed
            data.msgdetail?.extend_followed = if (extendFollow != null && extendFollow == 1) 0 else 1
            mDynamicAdapter.notifyItemChanged(if (mDynamicAdapter.isAddHeadView) p + 1 else p)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //点赞数据
    private fun updateLikeData(position: Int) {
        try {
            val data = mDynamicAdapter.mListData[position]
            val extendLive = mDynamicAdapter.mListData[position].msgdetail?.extend_already_live
            val lNum = mDynamicAdapter.mListData[position].msgdetail?.like_num_int?:0
            val likeNum: Int = if (extendLive != null && extendLive == 1) lNum - 1 else lNum + 1
            val isLive = if (extendLive != null && extendLive == 1) 0 else 1
            data.msgdetail?.like_num_int = likeNum
            data.msgdetail?.extend_already_live = isLive
            when (data.msgdetail?.render_type) {
                null -> {}
                3 -> data.expand?.updateVideoLikeUI(likeNum, isLive, position)
                4 -> data.expand?.updateVideoLikeUI(likeNum, isLive, position)
                20 -> data.expand?.updateVideoLikeUI(likeNum, isLive, position)
                else -> {
                    mDynamicAdapter.notifyItemChanged(if (mDynamicAdapter.isAddHeadView) position + 1 else position)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //删除动态数据
    private fun deleteDynamicList(p: Int) {
        try {
            if (p > mDynamicAdapter.size() - 1) return
            when (mDynamicAdapter.mListData[p].msgdetail?.render_type) {
                3 -> GSYVideoManager.releaseAllVideos()
                4 -> GSYVideoManager.releaseAllVideos()
                12 -> GSYVideoManager.releaseAllVideos()
                20 -> GSYVideoManager.releaseAllVideos()
            }
            when(index){
                5 -> viewModel.compositeList.removeAt(p)
                8 -> viewModel.userDynamicList.removeAt(p)
                9 -> viewModel.searchList.removeAt(p)
                else -> {
                    viewModel.dynamicList.removeAt(p)
                }
            }
            mDynamicAdapter.remove(p)
            addDefaultPage(mDynamicAdapter.size() == 0)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //屏蔽所有动态
    private fun blockingAllDynamic(id: Int) {
        clickRefresh(index)
        mDynamicAdapter.clear()
        MediaPlayerUtils.getInstance().stopPlayMusic()
        VoiceUtil.get().stop()
        viewModelUpdateData()
        loadListData(true)
    }
    //屏蔽一条动态
    private fun blockingDynamic(p: Int) {
        try {
            if (p > mDynamicAdapter.size() - 1) return
            when (mDynamicAdapter.mListData[p].msgdetail?.render_type) {
                3 -> GSYVideoManager.releaseAllVideos()
                4 -> GSYVideoManager.releaseAllVideos()
                12 -> GSYVideoManager.releaseAllVideos()
                20 -> GSYVideoManager.releaseAllVideos()
            }
            when(index){
                5 -> viewModel.compositeList.removeAt(p)
                8 -> viewModel.userDynamicList.removeAt(p)
                9 -> viewModel.searchList.removeAt(p)
                else -> viewModel.dynamicList.removeAt(p)
            }
            mDynamicAdapter.remove(p)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //圈子数据
    private fun updateCircleData(p: Int) {
        try {
            var position = p
            val data = mDynamicAdapter.mListData[position]
            val circleFollow = mDynamicAdapter.mListData[position].msgdetail?.extend_circlfollowed
            data.msgdetail?.extend_circlfollowed =
                if (circleFollow != null && circleFollow == 1) 0 else 1
            if(data.msgdetail == null ) return
            position = if (mDynamicAdapter.isAddHeadView) position + 1 else position
            mDynamicAdapter.notifyItemChanged(position)
            position = if(mDynamicAdapter.isAddHeadView) position-1 else position
            viewModel.detailCircle(mDynamicAdapter.mListData[position].msgdetail?.extend_circledetail?.get(0)?.circle_id!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches the page to another user and reloads from the first page; the position argument is
     * not used.
     */
    fun updateUserData(it: User, p: Int) {
        MediaPlayerUtils.getInstance().stopPlayMusic()
        VoiceUtil.get().stop()
        userId = it.user_id
        clickRefresh(index)
        viewModelUpdateData()
        loadListData(true)
    }

    /**
     * Sets the placeholder height only while it is 10 or less, so only the first qualifying call
     * takes effect.
     */
    private fun updateHeadHigh(status_bar_height: Int){
        if ((fourHeadView?.findViewById<View>(R.id.view_top_placeholder)?.layoutParams?.height
                ?: 0) > 10
        ) return
        val layoutParams = fourHeadView?.findViewById<View>(R.id.view_top_placeholder)?.layoutParams
        Log.e("高度====", "$status_bar_height")
        layoutParams?.height = status_bar_height
        fourHeadView?.findViewById<View>(R.id.view_top_placeholder)?.layoutParams = layoutParams
    }
    /**
     * 无数据时添加默认页面
     */
    private fun addDefaultPage(isNotData: Boolean) {
        if (isNotData) {
            if (index == 8 && activity is OtherUserInformationActivity) {
                rc_list.visibility = View.GONE
                view_not_data.visibility = View.VISIBLE
                view_not_data.updateUI.invoke(NotDataView.DataEnum.NOT_DATA)
            }
            if(mDynamicAdapter.isAddFooterView) mDynamicAdapter.removeFooterView()
            mDynamicAdapter.addFooterView(footerNoDataView)
            footerNoDataView.findViewById<NotDataView>(R.id.nv_no_data).updateUI.invoke(NotDataView.DataEnum.NOT_DATA)
            mDynamicAdapter.notifyDataSetChanged()
            val layoutParams = footerNoDataView.layoutParams
            if(layoutParams == null){
                footerNoDataView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }else{
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                footerNoDataView.layoutParams = layoutParams
            }
        } else {
            if(mDynamicAdapter.isAddFooterView) mDynamicAdapter.removeFooterView()
            if (index == 6 || index== 7 || (index == 8 && activity is OtherUserInformationActivity)) userPageAddFooterView()
        }
    }
    /**
     * Formats seconds as mm:ss, dropping whole hours; for example, 125 gives "02:05", and 3725
     * gives "02:05" too.
     */
    private fun getStringTime(cnt:Long):String {
        val min = cnt%3600/60
        val second = cnt%60
        return String.format(Locale.CHINA, "%02d:%02d", min, second)
    }

    /**
     * Allowed pixel overlap used by findPlayVideoItem; it always returns 0, whatever the height
     * passed in.
     */
    fun getPlayOrStopThreshold(videoHeight: Int?): Int {
        return 0
    }
}
