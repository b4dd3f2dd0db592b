/*
 * Shows a two-column staggered feed of hot live rooms under a header that holds an ad banner, its
 * indicator dots and a rank strip, all fed by LiveData observers that initKtView registers on
 * LiveHotViewModel. Pull-to-refresh and load-more both call getSlider, and initData starts the
 * first refresh plus the rank request. A scroll listener starts playback on a random visible item
 * when scrolling stops, and pauses Glide while the list moves fast. Entering a room chains
 * checkRoom, then getRoomInfo for anchors or enterRoom for viewers, then MoviePlayerActivity,
 * StartLiveActivity or getLiveRoomList, which collects a list of room ids before opening
 * VideoPlayNewActivity.
 */
package com.valnovo.live.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.LiveNetObserver
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.entity.response.HotLiveBannerResponse
import com.valnovo.live.entity.response.bean.BeautyParams
import com.valnovo.live.entity.response.bean.CreateRoomBean
import com.valnovo.live.entity.response.bean.EnterRoomBean
import com.valnovo.live.entity.response.bean.HotLiveListBean
import com.valnovo.live.entity.response.bean.VerifyRoomBean
import com.valnovo.live.ui.activity.MoviePlayerActivity
import com.valnovo.live.ui.activity.StartLiveActivity
import com.valnovo.live.ui.activity.VideoPlayNewActivity
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.ui.live.adapter.LiveRankListAdapter
import com.valnovo.live.ui.live.expand.LiveExpandBean
import com.valnovo.live.ui.viewmodel.LiveHotViewModel
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.DimensUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.viewModel.TabLiveRoomView1Model
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.base.BaseEvent
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.interf.MessageEvent
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

import io.reactivex.disposables.Disposable

import java.util.LinkedList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveHotNewFragment : ZBaseFragment() {

    /**
     * AndroidViewModelFactory.create builds a new instance and does not look one up in a
     * ViewModelStore, so each fragment instance gets its own view model, made on first access.
     */
    private val viewModel: LiveHotViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(LiveHotViewModel::class.java) }
    /**
     * Supplies the room lists that getLiveRoomList reads before opening the player; its LiveData
     * fields are observed only from that method.
     */
    private val viewModel1: TabLiveRoomView1Model by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(TabLiveRoomView1Model::class.java) }

    /**
     * Holds the banner indicator dots in page order so that setImageBackground can index them by
     * the selected banner page; updateHeadUI rebuilds it on every banner response.
     */
    private val instructionsView: LinkedList<ImageView> by lazy { LinkedList<ImageView>() }
    private val liveRankAdapter: LiveRankListAdapter by lazy { LiveRankListAdapter() }
    /**
     * Adapter for the hot feed; it also carries the header view added in addAdapterHead, which is
     * why scroll positions go through getPosition before they index mListData.
     */
    internal val mAdapter: ExpandRecycleAdapter<HotLiveListBean, LiveExpandBean<HotLiveListBean>> by lazy { ExpandRecycleAdapter<HotLiveListBean,LiveExpandBean<HotLiveListBean>>() }


    /**
     * Not reassigned in this class, so each player bundle carries 0 under "isJumpActivity".
     */
    private var isJumpActivity = 0
    /**
     * Together with previousEventTime, records the last first-visible position and the time it
     * changed, so onScrolled can estimate items per second.
     */
    private var previousFirstVisibleItem = 0
    private var previousEventTime = 0L
    private var speed = 0.0
    private var room_jump:String = ""
    /**
     * roomId and room_cover are written when enterRoom succeeds and read by the -1 branch of
     * getLiveRoomList to build a one-room list.
     */
    private var roomId = ""
    private var room_cover = ""
    /**
     * Gate for the hot-list observer in getLiveRoomList: it stays false while the observer is
     * attached, so only a value emitted afterwards launches the player.
     */
    private var send = false
    private var froms = ""

    /**
     * Verifies the room first; an anchor of the room is sent to getRoomInfo to resume
     * broadcasting, and anyone else goes to enterRoom with the returned mode as the room type and
     * an empty password.
     */
    fun checkRoom(roomId: String, from: String?) {
        showDialog("${StringUtils.getString(R.string.in_studio)}...", false)
        val map = HashMap<String, Any?>().apply {
            this["room_id"] = roomId
        }
        // The loading dialog opened above is closed by whichever later step finishes: enterRoom,
        // getRoomInfo or one of the error handlers.
        AppApiService.getInstance().getVerifyRoom(map, object : LiveNetObserver<BaseResponse<VerifyRoomBean>>(mthis, false) {
            override fun disposable(disposable: Disposable) {
                addCompositeDisposable(disposable)
            }

            override fun onSuccess(entity: BaseResponse<VerifyRoomBean>?) {
                // A null entity or data does not match 1, so that response falls through to
                // enterRoom with a null mode.
                if (entity?.data?.is_anchor == 1) {
                    getRoomInfo(roomId)
                    return
                }
                val type = entity?.data?.type
                val mode = entity?.data?.mode
                val money = entity?.data?.money
                enterRoom(roomId, "", mode, "", from)
            }

            // An error code of -1 closes the dialog without a toast; any other code also shows the
            // server message.
            override fun onError(code: Int, msg: String) {
                if (code != -1) {
                    MyToast.show(mthis, msg)
                }
                dismissDialog()
            }
        })
    }

    /**
     * @param roomId  房间号
     * @param password  用户密码
     * @param roomType 房间类型
     */
    protected fun enterRoom(roomId: String, password: String, roomType: String?, typeMsg: String?, from: String?) {
        // Sends the room id and password to the enter-room API. On success, it stores the room id
        // and cover for getLiveRoomList and builds a bundle with the serialized response, then
        // routes on roomType.
        val map = HashMap<String, Any?>().apply {
            this["room_id"] = roomId
            this["password"] = password
        }
        AppApiService.getInstance().getEnterRoom(map, object : LiveNetObserver<BaseResponse<EnterRoomBean>>(mthis, false) {
            override fun disposable(disposable: Disposable) {
                addCompositeDisposable(disposable)
            }

            override fun onSuccess(entity: BaseResponse<EnterRoomBean>?) {
                dismissDialog()
                // Qualified with the fragment label because the parameter of the same name shadows
                // the field.
                this@LiveHotNewFragment.roomId = roomId
                room_cover = entity?.data?.room?.cover_url ?: ""

                val bundle = Bundle()

                // The whole EnterRoomBean is passed as JSON, so the receiving activity rebuilds it
                // from the "enterRoom" string.
                bundle.putString("enterRoom", GsonUtils.getInsatance().beanToJson(entity?.data))
                bundle.putString("typeMsg", typeMsg)
                bundle.putString("from", from)
                bundle.putString("roomJump", room_jump)
                bundle.putString("roomType", roomType)
                bundle.putString("roomId", roomId)

                if (entity != null) {
                    // A room_model of 4 or higher, for example 4, adds isHiChat true; a value of 3
                    // or lower leaves the key out.
                    if (entity.data?.room?.room_model!! > 3) {
                        bundle.putBoolean("isHiChat", true)
                    }
                }

                if (entity != null) {
                    try {
                        bundle.putString("cover", entity.data?.room?.cover_url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                //视频跳转
                if (TextUtils.equals("2", roomType)) {
                    // A roomType of "2" opens the movie player directly with this bundle; every
                    // other type, including null, goes through getLiveRoomList to gather a list of
                    // rooms first.
                    gotoActivity(MoviePlayerActivity::class.java, false, bundle)
                } else {
                    getLiveRoomList(bundle)
                }
            }

            override fun onError(code: Int, msg: String) {
                if (code != -1) {
                    MyToast.show(mthis, msg)
                }
                dismissDialog()
            }
        })
    }

    /**
     * Layout inflated by the base fragment; it must contain recyclerView, refreshLayout and
     * img_loading, which the methods below look up.
     */
    override fun getLayoutId(): Int {
        return R.layout.livehot_refresh_layout
    }

    /**
     * Registers with EventBus here, and onDestroy unregisters, so the two calls must stay paired.
     */
    override fun initKtView() {
        requireView(). findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
        EventBus.getDefault().register(this)

        //初始化RecycleView
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply { gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE }

        // The grid uses GAP_HANDLING_NONE, so the staggered layout does not move items between
        // spans to fill gaps after data changes.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        // The header must be added before data arrives so that the banner and rank observers find
        // mAdapter.headView.
        addAdapterHead()
        // Both listeners call getSlider with page argument 0; true marks a refresh and false a
        // load-more, and the view model decides how to page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { viewModel.getSlider(false,0) }.setOnRefreshListener { viewModel.getSlider(true,0) }
        //热门直播
        viewModel.liveData.observe(this) {
            // Null values are ignored; otherwise the list is appended through addAll and the
            // refresh header or footer is closed.
            it ?: return@observe
            mAdapter.addAll(list = it)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            requireView(). findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
        }
        //banner
        viewModel.bannerLiveData.observe(this) {
            it ?: return@observe
            // Banner data only fills the header; nothing here resets the feed list.
            updateHeadUI(it)
            requireView(). findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
        }
        //排行榜
        viewModel.rankLiveData.observe(this) {
            it ?: return@observe
            // Rank entries go to the adapter of the horizontal strip inside the header, not to
            // mAdapter.
            liveRankAdapter.addAllList(it)
            requireView(). findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
        }
        // Callback that lets the view model close the refresh header or footer and hide the
        // loading image, covering cases where no data value is posted.
        viewModel.setCloseRefresh {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.closeHeaderOrFooter()
            requireView(). findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
        }
    }

    override fun initData() {
        // autoRefresh(100) starts the refresh animation after 100 ms and fires the refresh
        // listener above, which makes the first getSlider(true, 0) call.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh(100)
        // The rank list is requested once here, not on each pull-to-refresh.
        viewModel.getHotRank("hot")
    }

    //更新HeaderUI
    private fun updateHeadUI(response: HotLiveBannerResponse) {
        // Does nothing when no header view is attached to the adapter.
        val headView = mAdapter.headView
        if (null != headView) {

            val list = response.ad?.contents
            val imageList = LinkedList<String?>()
            // Only each item's image.common URL goes into the banner; a null URL is still added,
            // so banner index and contents index stay aligned for the click handler.
            list?.forEach { imageList.add(it.image?.common) }
            // The loader pads each page 6 dp on each side and draws it with 12-unit corners and a
            // placeholder.
            headView.findViewById<Banner>(R.id.banner_hot_live)
                .setImages(imageList)
                .setImageLoader(object : ImageLoader() {
                    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                        val dip2px = DensityUtils.dip2px(context!!, 6f)
                        imageView?.setPadding(dip2px, 0, dip2px, 0)
                        GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(context, path.toString(), imageView, 12f, R.mipmap.image_placeholder_long_2)
                    }
                }).start()
            // A banner click looks up the same index in the contents list and hands its url to
            // JsToJumpUtil for routing.
            headView.findViewById<Banner>(R.id.banner_hot_live).setOnBannerListener { position -> JsToJumpUtil.getInstance().JsTo(list?.get(position)?.url, headView.context, "", false) }
            headView.findViewById<Banner>(R.id.banner_hot_live).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                // Moves the highlighted dot to the selected page.
                override fun onPageSelected(p0: Int) {
                    setImageBackground(instructionsView, p0)
                }
            })

            //bannner底部的导航栏
            var index = 0
            // Clears old dots from both the list and the container before rebuilding, so repeated
            // banner responses do not stack indicators.
            instructionsView.clear()
            headView.findViewById<LinearLayout>(R.id.view_indictor).removeAllViews()
            list?.forEach {
                val imageView = ImageView(headView?.context)
                // The first dot starts selected, matching the banner's first page.
                if (index == 0) {
                    imageView.setBackgroundResource(R.drawable.honorable_banner_indictor_select)
                } else {
                    imageView.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect)
                }
                instructionsView.add(imageView)
                val autoParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    // Each side margin is 1% of the screen width, truncated; on a 1080 px wide
                    // screen 10.8 becomes 10 px, so dots sit 20 px apart.
                    leftMargin = (DimensUtil.getInsatance().getwidthPixels(headView?.context) * 0.01).toInt()
                    rightMargin = (DimensUtil.getInsatance().getwidthPixels(headView?.context) * 0.01).toInt()
                }
                headView.findViewById<LinearLayout>(R.id.view_indictor).addView(imageView, autoParams)
                index++
            }
        }
    }

    private fun addAdapterHead() {
        // Inflated without a parent, so layout params come from the adapter when the header is
        // bound.
        val headView = LayoutInflater.from(context).inflate(R.layout.view_hot_live_head, null)
        mAdapter.addHeadView(headView)
        // Sets up the rank RecyclerView inside the header with liveRankAdapter.
        RecycleViewManager.getRecycleLevelLayout().invoke(headView.findViewById<RecyclerView>(R.id.rc_rank), liveRankAdapter)
    }

    /**
     * 设置选中的tip的背景
     *
     * @param selectItems
     */
    private fun setImageBackground(mViews: MutableList<ImageView>, selectItems: Int) {
        // Selects only the dot whose index equals selectItems; an index outside the list leaves
        // every dot unselected.
        val size = mViews.size
        for (i in 0 until size) {
            if (i == selectItems) {
                mViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_select)
            } else {
                mViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_unselect)
            }
        }
    }

    override fun initClickListener() {
        // One listener handles two jobs: auto-play when scrolling stops, and refresh gating plus
        // image-load throttling while scrolling.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager
                var firstVisibleItem = 0
                var lastVisibleItem = 0
                // With two spans, the first visible item is the smallest of the span positions and
                // the last is the largest; for first [3, 4] and last [9, 10] the visible range is
                // 3 to 10.
                if (layoutManager is StaggeredGridLayoutManager) {
                    val firstPositions = IntArray(layoutManager.spanCount)
                    layoutManager.findFirstVisibleItemPositions(firstPositions)
                    firstVisibleItem = firstPositions.minOrNull() ?: 0
                    val lastPositions = IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(lastPositions)
                    lastVisibleItem = lastPositions.maxOrNull() ?: 0
                } else if (layoutManager is LinearLayoutManager) {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                }
                Log.e("scroll====", "第一个${firstVisibleItem}\n最后可见${lastVisibleItem}")
                // Playback is chosen only when the list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // While the header sits at position 0 and is visible, no feed item is started.
                    if (mAdapter.isAddHeadView()) {
                        if (firstVisibleItem == 0) {
                            return
                        }
                    }
                    //说明空出了，什么都没滑到
                    if (firstVisibleItem == -1) return
                    // Converts adapter positions, which count the header, into indexes of
                    // mListData.
                    val startPosition = mAdapter.getPosition(firstVisibleItem)
                    val endPosition = mAdapter.getPosition(lastVisibleItem)
                    // A random index between start and end inclusive is picked; for a range of 2
                    // to 5, any of 2, 3, 4 or 5 may start.
                    val pos = (startPosition..endPosition).random()
                    val item = mAdapter.mListData[pos]
                    // Items of view type 0 start playback through their expand helper at time 0;
                    // any other type stops every GSY player instead.
                    if (item.itemViewType == 0) item.expand?.startPlay(item.t, pos, 0L) else GSYVideoManager.releaseAllVideos()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh is enabled only when the list cannot scroll further up, so the
                // gesture does not compete with normal scrolling.
                if (!recyclerView.canScrollVertically(-1)) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
                }
                val layoutManager = recyclerView.layoutManager
                var firstVisibleItem = 0
                if (layoutManager is StaggeredGridLayoutManager) {
                    val firstPositions = IntArray(layoutManager.spanCount)
                    layoutManager.findFirstVisibleItemPositions(firstPositions)
                    firstVisibleItem = firstPositions.minOrNull() ?: 0
                } else if (layoutManager is LinearLayoutManager) {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                }
                // At the bottom or top, image loading resumes and the method returns before the
                // speed step, so the previous position and time are not updated there.
                if (!recyclerView.canScrollVertically(1)) {
                    //到底了，不能再向下滑动了
                    resumeImageLoad()
                    return
                }
                //说明到顶部了
                if (!recyclerView.canScrollVertically(-1)) {
                    resumeImageLoad()
                    return
                }
                // Speed is measured only when the first visible position changes, giving items per
                // second from the milliseconds since the last change.
                if (previousFirstVisibleItem != firstVisibleItem) {
                    val currentTime = System.currentTimeMillis()
                    val timeToScrollOneElement = currentTime - previousEventTime
                    // For example, a change after 100 ms gives 1 / 100 * 1000 = 10, above 6, so
                    // loads pause; after 250 ms it gives 4 and loads resume. On the first change
                    // previousEventTime is 0, so the interval is huge and speed is near 0.
                    speed = 1.0 / timeToScrollOneElement * 1000
                    previousFirstVisibleItem = firstVisibleItem
                    previousEventTime = currentTime
                    if (speed > 6) {
                        pauseImageLoad()
                    } else {
                        resumeImageLoad()
                    }
                }
            }
        })
    }

    /**
     * Guarded by isVisible, so a hidden fragment does not resume Glide requests for the shared
     * context; pauseImageLoad uses the same guard.
     */
    internal fun resumeImageLoad() {
        if (isVisible) {
            GlideUtil.getInstance().resumeRequests(context)
        }
    }

    internal fun pauseImageLoad() {
        if (isVisible) {
            GlideUtil.getInstance().pauseRequests(context)
        }
    }

    /**
     * Delivered on the main thread; only MessageEvent instances with the flag checked below are
     * considered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventBase: BaseEvent?) {
        if (eventBase is MessageEvent) {
            val messageEvent = eventBase as MessageEvent
            if (messageEvent.flag == "enter_room_from_livelistexpand") {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initKtView.
        EventBus.getDefault().unregister(this)
    }

    /************************************************* 视频类型列表   */
    private fun getLiveRoomList(b: Bundle) {
        //1 roomid列表
        //2 图片列表
        //3 界面跳转
        when (JsToJumpUtil.getInstance().liveRoomType) {
            -1 -> {
                //推荐--房间ID
                val list = ArrayList<String>()
                // The -1 type uses only the room just entered: a one-item id list and a one-item
                // cover list, both serialized to JSON.
                val ImgList = ArrayList<String>()
                // This reads the roomId field set by enterRoom; the local named roomId declared
                // below holds the JSON text instead.
                list.add(roomId)
                ImgList.add(room_cover)
                val roomId = GsonUtils.getInsatance().beanToJson(list)
                val imgList = GsonUtils.getInsatance().beanToJson(ImgList)
                // "live_list" and "imageJson" are parallel JSON arrays, with the cover at each
                // index matching the room id at that index.
                b.putString("live_list", roomId)
                b.putString("imageJson", imgList)
                b.putInt("isJumpActivity", isJumpActivity)
                gotoActivity(VideoPlayNewActivity::class.java, false, b)
            }
            // Each of these branches only starts a load in viewModel1; the observers registered
            // below turn the result into a list and open the player.
            0 -> //热门列表
                viewModel1.getHotLive(true)
            1 -> //最近列表
                viewModel1.getRecentlyList(true)
            2 -> //身边列表
                viewModel1.getNearbyList(true)
            3 -> //PK列表
                viewModel1.getPkList(true)
            4 -> //导购列表
                viewModel1.getShoppongList(true)
            // Types 6, 7 and 8 share one loader and pass the type through; any type not listed
            // uses the channel id from JsToJumpUtil.
            6, 7, 8 -> //聊天类型
                viewModel1.getChatboxList(true, JsToJumpUtil.getInstance().liveRoomType)
            // Type 11 starts no load, so none of the observers below receives a new value from
            // this call.
            11 -> {}
            else -> //频道ID
                viewModel1.getShowList(true, JsToJumpUtil.getInstance().liveRoomTypeID)
        }
        //热门
        viewModel1.liveLiveData1.removeObservers(this)
        // Earlier hot-list observers are removed and send is cleared before observing. A value the
        // LiveData already holds is delivered during observe while send is false, so it fills the
        // bundle without launching; send is then set true so the next emission navigates once.
        send = false
        viewModel1.liveLiveData1.observe(this) {
            val list = ArrayList<String>()
            val ImgList = ArrayList<String>()
            for (i in it.indices) {
                // Rooms whose is_living is "0" are skipped, so only live rooms reach the player
                // list.
                if (TextUtils.equals(it[i].is_living, "0")) continue
                val roomid = it[i].room_id
                list.add(roomid)
                val Img = it[i].cover_url
                ImgList.add(Img)
            }
            val roomId = GsonUtils.getInsatance().beanToJson(list)
            val imgList = GsonUtils.getInsatance().beanToJson(ImgList)
            b.putString("live_list", roomId)
            b.putString("imageJson", imgList)
            Log.e("=====roomId===", roomId)
            b.putInt("isJumpActivity", isJumpActivity)
            // Clearing send first means later emissions on this observer only update the bundle.
            if (send) {
                send = false
                gotoActivity(VideoPlayNewActivity::class.java, false, b)
            }
        }
        // Must come after observe so that a value replayed during observe does not open the
        // player.
        send = true
        //PK
        viewModel1.pkLiveLiveData.observe(this) {
            // The PK, nearby, shopping and chat observers all write into the same bundle b, and
            // each one opens the player whenever it receives a value.
            val list = ArrayList<String>()
            val ImgList = ArrayList<String>()
            for (i in it.indices) {
                // PK entries take the room id and cover from their active info, and unlike the
                // other lists no live-status filter is applied.
                val roomid = it[i].getActive_info().room_id
                list.add(roomid)
                val Img = it[i].getActive_info().cover_url
                ImgList.add(Img)
            }
            val roomId = GsonUtils.getInsatance().beanToJson(list)
            val imgList = GsonUtils.getInsatance().beanToJson(ImgList)
            b.putString("live_list", roomId)
            b.putString("imageJson", imgList)
            b.putInt("isJumpActivity", isJumpActivity)
            gotoActivity(VideoPlayNewActivity::class.java, false, b)
        }
        //附近
        viewModel1.nearbyLiveListData.observe(this) {
            val list = ArrayList<String>()
            val ImgList = ArrayList<String>()
            for (i in it.indices) {
                // Keeps only entries whose live flag is not 0, and converts the numeric room id to
                // a string.
                if (it[i].getIs_living() != 0) {
                    val roomid = "" + it[i].getRoom_id()
                    list.add(roomid)
                    val Img = it[i].getCover_url()
                    ImgList.add(Img)
                }
            }
            val roomId = GsonUtils.getInsatance().beanToJson(list)
            val imgList = GsonUtils.getInsatance().beanToJson(ImgList)
            b.putString("live_list", roomId)
            b.putString("imageJson", imgList)
            b.putInt("isJumpActivity", isJumpActivity)
            gotoActivity(VideoPlayNewActivity::class.java, false, b)
        }
        //导购
        viewModel1.shoppingLiveListData.observe(this) {
            val list1 = ArrayList<String>()
            val ImgList1 = ArrayList<String>()
            for (i in it.indices) {
                // Same filtering and conversion as the nearby list, applied to the shopping list.
                if (it[i].getIs_living() != 0) {
                    val roomid = "" + it[i].getRoom_id()
                    list1.add(roomid)
                    val Img = it[i].getCover_url()
                    ImgList1.add(Img)
                }
            }
            val roomId1 = GsonUtils.getInsatance().beanToJson(list1)
            val imgList1 = GsonUtils.getInsatance().beanToJson(ImgList1)
            b.putString("live_list", roomId1)
            b.putString("imageJson", imgList1)
            b.putInt("isJumpActivity", isJumpActivity)
            gotoActivity(VideoPlayNewActivity::class.java, false, b)
        }
        //聊天
        viewModel1.chatboxLiveData.observe(this) {
            val list1 = ArrayList<String>()
            val ImgList1 = ArrayList<String>()
            for (i in it.indices) {
                // Same filtering as the nearby list, applied to chat-type rooms.
                if (it[i].getIs_living() != 0) {
                    val roomid = "" + it[i].getRoom_id()
                    list1.add(roomid)
                    val Img = it[i].getCover_url()
                    ImgList1.add(Img)
                }
            }
            val roomId1 = GsonUtils.getInsatance().beanToJson(list1)
            val imgList1 = GsonUtils.getInsatance().beanToJson(ImgList1)
            b.putString("live_list", roomId1)
            b.putString("imageJson", imgList1)
            b.putInt("isJumpActivity", isJumpActivity)
            gotoActivity(VideoPlayNewActivity::class.java, false, b)
        }
    }

    /**
     * Called for the room's anchor: loads the existing room and opens StartLiveActivity with a
     * bundle built from it, so the anchor resumes that room.
     */
    private fun getRoomInfo(roomId: String) {
        val map = HashMap<String, Any>().apply {
            this["room_id"] = roomId
        }
        AppApiService.getInstance().getRoomInfo(map, object : LiveNetObserver<BaseResponse<CreateRoomBean>>(mthis, false) {
            override fun disposable(disposable: Disposable) {
                addCompositeDisposable(disposable)
            }

            override fun onSuccess(entity: BaseResponse<CreateRoomBean>?) {
                dismissDialog()
                // Returns without navigating when a response arrives but has no data; the dialog
                // is already dismissed by then.
                if (entity != null && entity.data == null) return

                val bundle = Bundle().apply {
                    // Anchor rooms always open with isHiChat true and roomType "1", whatever room
                    // model the server returns.
                    putBoolean("isHiChat", true)
                    putString("roomType", "1")
                    putString("backgroundcover", entity!!.data.room.background_url)
                    // Beauty and ruddy levels are fixed at 1 and 2 for this entry path.
                    val beautyParams = BeautyParams().apply {
                        mBeautyProgress = 1
                        mRuddyProgress = 2
                    }
                    putParcelable("beauty", beautyParams)
                    putParcelable("createRoom", entity.data)
                    putString("json", GsonUtils.getInsatance().beanToJson(entity.data.new_activity))
                    putString("goods_activity", GsonUtils.getInsatance().beanToJson(entity.data.activty_goods))
                    putString("coupon_activity", GsonUtils.getInsatance().beanToJson(entity.data.coupon))
                    putBoolean("need_request", true)
                    putString("room_name", entity.data.room.title)
                    putString("room_cover", entity.data.room.background_url)
                    // hailiao_chanel is "2" when room_model equals "4" and "0" for every other
                    // value.
                    putString("hailiao_chanel", if (TextUtils.equals(entity.data.room.room_model,"4")) "2" else "0")
                    putBoolean("roomExist", true)
                }
                gotoActivity(StartLiveActivity::class.java, false, bundle)
            }

            // As in the other requests, a code of -1 closes the dialog without a toast.
            override fun onError(code: Int, msg: String) {
                if (code != -1) {
                    MyToast.show(mthis, msg)
                }
                dismissDialog()
            }
        })
    }


    /**
     * 付费后进入房间
     */
    protected fun paymoney(roomid: String, roomType: String?, from: String?) {
        // Posts the room id to the payment endpoint.
        val map = HashMap<String, Any?>().apply {
            this["room_id"] = roomid
        }
        AppApiService.getInstance().livepaa(map, object : LiveNetObserver<BaseResponse<*>>(mthis, false) {
            override fun disposable(disposable: Disposable) {
                addCompositeDisposable(disposable)
            }

            // On a successful payment it enters the room with an empty password and typeMsg,
            // continuing the normal enterRoom flow.
            override fun onSuccess(entity: BaseResponse<*>?) {
                enterRoom(roomid, "", roomType, "", from)
            }

            override fun onError(code: Int, msg: String) {
                if (code != -1) {
                    MyToast.show(mthis, msg)
                }
                dismissDialog()
            }
        })
    }

}
