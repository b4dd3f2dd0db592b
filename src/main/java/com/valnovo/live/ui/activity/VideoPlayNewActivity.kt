/*
 * Hosts a pager of live rooms and plays one room at a time. The room ids, covers and opening
 * position arrive as JSON extras. The pager's pages are empty frames showing covers. One shared
 * room container, holding the player fragment, is moved into whichever page settles. A settled
 * page first asks the view model to check its room. The result, possibly after a password or
 * payment dialog, comes back through the view model's label callback. That callback rewrites the
 * intent extras and fires the single `callBack` slot, which rebuilds the player fragment. Reaching
 * the last page requests more rooms of the current list type, and the adapter is then resynced
 * with `liveAllList` and `coverList`.
 */
package com.valnovo.live.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.anim.TCSwipeAnimationController
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.entity.GoodsCouponModel
import com.valnovo.live.entity.response.bean.EnterRoomBean
import com.valnovo.live.entity.response.bean.HotLiveListBean
import com.valnovo.live.entity.response.bean.LiveHotPkBean
import com.valnovo.live.entity.response.bean.VerifyRoomBean
import com.valnovo.live.event.RoomCloseEvent
import com.valnovo.live.service.FloatWindowService
import com.valnovo.live.ui.fragment.dialog.InputFragment
import com.valnovo.live.ui.live.entity.Good
import com.valnovo.live.ui.live.viewmodel.LiveProductsViewModel
import com.valnovo.live.ui.other.dialog.FirstChargeDialog
import com.valnovo.live.utils.AppManager
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.ServiceListUtils
import com.valnovo.live.utils.Toasty
import com.valnovo.live.view.CommonDialog
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.viewModel.TabLiveRoomViewModel
import com.star.baselibrary.interf.MessageEvent

import java.util.LinkedList

import kotlinx.android.synthetic.main.activity_video_play_new.*

import org.greenrobot.eventbus.EventBus

/**
 * 这是视频播放2的Activity
 */

class VideoPlayNewActivity : BaseActivity() {
    /**
     * Page count comes from its mSize, which is copied from liveAllList.size whenever rooms are
     * synced; its cover list gives the image for each page.
     */
    private var mPagerAdapter: PagerAdapter? = null

    /**
     * A single view, inflated once, that is moved into the settled page; it carries the fragment
     * container, so only one player exists at a time.
     */
    private var mRoomContainer: ConstraintLayout? = null
    /**
     * Its id is the target of every fragment replace in loadVideoAndChatRoom.
     */
    private var mFragmentContainer: FrameLayout? = null
    private var mFragmentManager: FragmentManager? = null
    private var mTCSwipeAnimationController: TCSwipeAnimationController? = null
    /**
     * False until the first settled page is loaded straight from the launch extras; later pages go
     * through checkLiveRoom first.
     */
    private var mInit: Boolean = false
    private var maskLayout: FrameLayout? = null
    val TAG = "MainActivity"
    /**
     * Written by onPageScrolled, so while dragging it follows the leftmost visible page and when
     * settled it equals the shown page; used as the index into liveAllList.
     */
    internal var mCurrentItem: Int = 0
    /**
     * Position whose room is currently loaded; starting at -1 lets the first page pass the
     * transformer's check, and afterwards it stops repeated transformer calls at offset 0 from
     * reloading the same page.
     */
    private var mRoomId = -1
        internal var from ="";
    internal var roomJump ="";
    /**
     * Index of the roomId extra inside the passed list, 0 when absent; the loop has no break, so
     * with duplicate ids the last match wins.
     */
    private var clickPosition: Int = 0
    /**
     * Allows a load-more request at the last page; reset to true on each load and after new rooms
     * arrive, set false when the view model reports no more data.
     */
    var isLoadMore: Boolean = true
    /**
     * Messages with what 1 are sent on page selection and one second after each room load; the
     * handler only logs them.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            Log.e("scrollView====", msg.what.toString() + "")

            when (msg.what) {
                1//滑动到了新视频时
                -> {
                }
            }
        }
    }
    /**
     * Used here only for claiming a coupon from the coupon window.
     */
    private val liveViewModel: LiveProductsViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            LiveProductsViewModel::class.java)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_video_play_new
    }

    /**
     * Single slot, replaced on every page switch; the lambda captures the page being shown, so
     * view-model results that arrive later act on that page.
     */
    private var callBack: ((String) -> Unit)? = null

    private fun setDataResult(c: (String) -> Unit) {
        callBack = c
    }

    /**
     * 是否可滚动
     */
    fun canScroll(isScroll: Boolean) {
        // Forwards to the pager's custom isScroll flag, letting room code lock or unlock swiping.
        view_pager.isScroll = isScroll
    }

    override fun initBase() {
        mFragmentManager = supportFragmentManager
    }

    /**
     * Reads the launch extras. For example, live_list ["a","b","c"] with roomId "b" gives
     * clickPosition 1, and the pager opens on the second page.
     */
    override fun parseInt(bundle: Bundle?) {
        val liveListString = bundle?.getString("live_list", "") ?: ""
        val imageJson = bundle?.getString("imageJson", "") ?: ""
        val numberSerializable = bundle?.getIntegerArrayList("videoNumbers") ?: arrayListOf<Int>()
        val liveList = GsonUtils.getInsatance().jsonToList(liveListString, String::class.java)
        val imageList = GsonUtils.getInsatance().jsonToList(imageJson, String::class.java)
        coverList.addAll(imageList);
        // liveAllList is a lazy field of this activity, so it is empty on the first call; the
        // clear only applies if this runs again on the same instance.
        if (liveAllList.size > 0) {
            liveAllList.clear()
            numberSerializable.clear()
        }
        liveAllList.addAll(liveList)
        videoNumbersList.addAll(numberSerializable)
        val roomId = bundle?.getString("roomId", "") ?: ""
        for (i in 0 until liveList.size) {
            if (roomId == liveList[i]) {
                clickPosition = i
            }
        }
        from = bundle?.getString("from", "") ?: ""
        roomJump = bundle?.getString("roomJump", "") ?: ""
        Log.d("enterRoom->", "roomJump: " + roomJump)
    }

    override fun initView() {
        setSwipeBackEnable(false)
        AppManager.getInstance().finishActivity(MainGoodsDetailActivity::class.java)
        if (ServiceListUtils.isServiceWork(this, "com.valnovo.live.service.FloatWindowService")) {
            stopService(Intent(applicationContext, FloatWindowService::class.java))
        }
        stopService(Intent(this, FloatWindowService::class.java))
        // Gives the view model the number of rooms already held before any load-more request is
        // made.
        viewModel.existOffset = liveAllList.size
        // Inflated with no parent so it can later be added to whichever page is current.
        mRoomContainer = LayoutInflater.from(this).inflate(R.layout.view_play_live, null) as ConstraintLayout
        //每个房间的播放都放置在Fragment中，因此需要一个FrameLayout作为容器
        mFragmentContainer = mRoomContainer?.findViewById(R.id.fragment_container_scroll)
        // The adapter count starts at the initial list size. It grows when the "isLoadMore"
        // result or newly loaded rooms set mSize again.
        mPagerAdapter = PagerAdapter(liveAllList.size,coverList)
        mPagerAdapter?.notifyDataSetChanged()
        view_pager.adapter = mPagerAdapter
        // Set after the adapter so the pager opens on the room that was tapped.
        view_pager.currentItem = clickPosition
        view_pager.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                Log.e(TAG, "mCurrentId == $i, positionOffset == $v, positionOffsetPixels == $i1")
                // i is the position of the first visible page, so during a drag mCurrentItem can
                // lag one page behind the target until the scroll settles.
                mCurrentItem = i
            }

            override fun onPageSelected(position: Int) {
                val msg = Message.obtain()
                // Picks the message code; the handler only logs it, so this choice has no further
                // effect here.
                if (position == 0 || position == view_pager.currentItem - 1) {
                    msg.what = 1
                } else {
                    msg.what = 0
                }
                handler.sendMessage(msg)
            }
        })

        // Runs for every attached page on each scroll frame; page.id is the adapter position set
        // in instantiateItem.
        view_pager.setPageTransformer(false) { page, position ->
            val room_id = page.id

            Log.e(TAG, "page.id == $room_id, position == $position")
            // Pages left of centre that are not current lose any room_container view, so an
            // off-screen page keeps no room view.
            if (position < 0 && page.id != mCurrentItem) {
                val container = page.findViewById<View>(R.id.room_container)
                if (container != null && container.parent != null && container.parent is ViewGroup) {
                    (container.parent as ViewGroup).removeView(container)
                }
            }
            // Acts only when the current page is exactly centred and its room isn't already
            // loaded, which happens once per settled page.
            if (page.id == mCurrentItem && position == 0f && mCurrentItem != mRoomId) {
                // A view can have only one parent, so the shared container is taken off its
                // previous page before it is reused.
                val parent = mRoomContainer?.parent
                if (parent is ViewGroup) {
                    parent.removeView(mRoomContainer)
                }
                // The ad, discount and coupon windows belong to the previous room and are hidden
                // on every switch.
                lv_window.setVisibility(View.GONE)
                lv_goods_window.setVisibility(View.GONE)
                lv_goods_coupon_window.setVisibility(View.GONE)
                // The first page already has its enter-room data in the intent, so it is loaded
                // with no room check.
                if (!mInit) {
                    loadVideoAndChatRoom(page as ViewGroup, mCurrentItem)
                    mInit = true

                } else {
                    // At the last page, remember where more rooms were requested, then still check
                    // the current room so playback doesn't wait for the list.
                    if (mCurrentItem == liveAllList.size - 1 && isLoadMore) {
                        loadMorePosition = mCurrentItem
                        loadMoreList()
                        checkLiveRoom()
                    } else {
                        checkLiveRoom()
                    }
                    // Re-registered on each switch so the handler acts on this page.
                    setDataResult { type ->
                        when (type) {
                            "loadMoreDataCheckRoom" -> {
                                // Sent after new rooms are appended. If the user moved since the
                                // request, for example requested at 9 and now at 10, the room at
                                // the new position is checked.
                                isLoadMore = true
                                syncPagerWithRooms()
                                if (loadMorePosition != mCurrentItem) {
                                    checkLiveRoom()
                                }
                            }

                            "enterRoom" -> {
                                Log.d("enterRoom->", "enterRoom:---> ");
                                loadVideoAndChatRoom(page as ViewGroup, mCurrentItem)
                            }
                            "roomPswError" -> {
                                if (mCurrentItem < liveAllList.size && mCurrentItem >= 0) {
                                    loadVideoAndChatRoom(page as ViewGroup, mCurrentItem)
                                    val item = mCurrentItem - 1
                                    view_pager.currentItem = if (item >= 0) item else 0
                                }
                            }
                            "tabLiveRoom" -> {
                                if (mCurrentItem < liveAllList.size && mCurrentItem >= 0) {
                                    loadVideoAndChatRoom(page as ViewGroup, mCurrentItem)
                                    val roomId = intent.getExtras()?.getString("roomId", "") ?: ""
                                    for (index in liveAllList.indices) {
                                        if (roomId == liveAllList[index]) {
                                            view_pager.currentItem = index
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        mTCSwipeAnimationController = TCSwipeAnimationController(this)
        // The same enter-room JSON drives the discount and coupon windows for the opening room.
        val enterRoom = intent.extras?.getString("enterRoom", "")
        val enterRoomBean = GsonUtils.getInsatance().jsonTobean(enterRoom, EnterRoomBean::class.java)
        val good = enterRoomBean?.activty_goods
        val anchor_id = enterRoomBean?.anchor?.user_id
        // 打开优惠和秒杀浮窗
        showLiveDiscount(good, anchor_id)
        showLiveCoupon(enterRoomBean?.coupon)
        // A claimed coupon only shows a toast. Otherwise a claim request is sent, and the window
        // hides on success and stays visible on failure.
        lv_goods_coupon_window.setClickCallBack {
            if (lv_goods_coupon_window.isGetCoupon) {
                MyToast.show(this,"券已领取")
                return@setClickCallBack
            }
            liveViewModel.getCoupons(it) {
                MyToast.show(this,if(it) "领取成功" else "领取失败")
                lv_goods_coupon_window.visibility = if(it) View.GONE else View.VISIBLE
            }
        }
        // 广告显示
        enterRoomBean?.say_goods?.takeIf { it.live_status == 1 }?.apply {
            val room = enterRoomBean.room
            url = room?.pull
            room_id = room?.room_id
            cover_url = room?.cover_url
            anchorId = enterRoomBean.anchor?.user_id
            showLiveWindow(this)
        }
    }

    private val coverList: LinkedList<String> by lazy {
        LinkedList<String>()
    }
    /**
     * Chooses the next-page request by the list type in JsToJumpUtil. Types 6 to 8 share one call
     * that is given the type; any type outside 0 to 4 and 6 to 8 uses the channel request with
     * liveRoomTypeID.
     */
    private fun loadMoreList() {
        when (JsToJumpUtil.getInstance().liveRoomType) {
            0 -> {
                viewModel.getHotLive(false)

            }
            1 -> {
                viewModel.getRecentlyList(false)

            }
            2 -> {
                viewModel.getNearbyList(false)

            }
            3 -> {
                viewModel.getPkList(false)

            }
            4 -> {
                viewModel.getShoppongList(false)

            }
            6, 7, 8 -> viewModel.getChatboxList(false, JsToJumpUtil.getInstance().liveRoomType)
            else ->// 频道
                {
                viewModel.getShowList(false, JsToJumpUtil.getInstance().liveRoomTypeID)
            }
        }
    }

    /**
     * Indexes can outrun the list, so out-of-range positions are ignored. The result comes back as
     * the "checkRoom" label.
     */
    fun checkLiveRoom() {
        if (mCurrentItem > liveAllList.size - 1) {
            return
        }
        val roomId = liveAllList[mCurrentItem]
        Log.e("=====roomId===",roomId);
        viewModel.checkRoom(roomId, from, this)
    }

    /**
     * 检查房间后接口参数处理
     */
    private fun checkRoomDataFormation(data : Any?, roomId: String) {
        if (data is VerifyRoomBean) {
            val bean = data as VerifyRoomBean
            val room_pay_type = bean.type
            val room_type = bean.mode
            dismissDialog()
            when (room_pay_type) {
                "1" -> {
                    //密码房间
                    showPassWordDialog(roomId, room_type)
                }
                "2" ->
                    //门票房间
                {
                    val payDialog = CommonDialog(mthis)
                    payDialog.setNegativeButton { v ->
                        payDialog.dismiss()
                        finish()
                    }.setPositiveButton { v ->
                        viewModel.payMoney(roomId, room_type, from, roomJump)
                        payDialog.dismiss()
                    }
                    payDialog.show()
                    payDialog.mTvTips.text = bean.tips
                    payDialog.mTxtCancel.setText(resources.getString(R.string.paydialogcancle))
                    payDialog.mTxtSure.setText(resources.getString(R.string.paydialogOK))
                }
                "3" ->
                    //门票房间开始计时收费
                {
                    val payDialog1 = CommonDialog(this)
                    payDialog1.setNegativeButton { v ->
                        payDialog1.dismiss()
                        finish()
                    }.setPositiveButton { v ->
                        viewModel.enterRoom(roomId, "", room_type, bean.tips, from, roomJump)
                        payDialog1.dismiss()
                    }
                    payDialog1.show()
                    payDialog1.mTvTips.text = bean.tips
                    payDialog1.mTxtCancel.setText(resources.getString(R.string.paydialogcancle))
                    payDialog1.mTxtSure.setText(resources.getString(R.string.paydialogOK))
                }
                "4" -> {
                    MyToast.show(this, bean.tips)
                    finish()
                }
                "5" -> {
                    MyToast.show(this, bean.tips)
                    finish()
                }
                else ->
                    //                            直接进入房间
                    viewModel.enterRoom(roomId, "", room_type, "", from, roomJump)
            }
        }
    }

    /**
     * 显示密码弹窗
     */
    private fun showPassWordDialog(roomId: String, room_type: String) {
        val bundle = Bundle()
        bundle.putString("extra_content", StringUtils.getString(R.string.putpassword_sixlong))
        bundle.putString("extra_title", StringUtils.getString(R.string.enter_room_password))
        val inputFragment = InputFragment()
        inputFragment.arguments = bundle
        inputFragment.setPaySuccessCallBack(
            object : InputFragment.InputCallBack {
                override fun onInputFinish(password: String) {
                    if (TextUtils.isEmpty(password)) {
                        Toasty.info(this@VideoPlayNewActivity, StringUtils.getString(R.string.password_not_empty),Toast.LENGTH_SHORT).show()
                        callBack?.invoke("roomPswError")
                        return
                    }
                    viewModel.enterRoom(roomId, password, room_type, "", from, roomJump)
                }

                override fun cancel() {
                    callBack?.invoke("roomPswError")

                }
            }
        )
        inputFragment.show(supportFragmentManager, "input")
    }

    /**
     * Ends the visible VideoPlayerFragment and detaches the shared container from the page. It
     * then replaces the player from the current intent extras, re-adds the container and records
     * the position as loaded.
     */
    fun loadVideoAndChatRoom(container: ViewGroup?, position: Int) {
        //结束当前可见的播放fragment
        if (mFragmentManager?.fragments?.isEmpty() == false){
            for (fragment in mFragmentManager?.fragments!!) {
                if (fragment is VideoPlayerFragment && fragment.isVisible && fragment.isAdded) {
                    fragment.onLiveEnd()
                }
            }
        }

        // addView throws if the child still has a parent, so it is removed from this page first;
        // the transformer handles removal from other pages.
        container?.removeView(mRoomContainer)
        val live = intent.extras?.getString("enterRoom", "")
        val enterRoomBean = GsonUtils.getInsatance().jsonTobean(live, EnterRoomBean::class.java)

        val transaction = mFragmentManager?.beginTransaction()
        // A multi-stream fragment is chosen when the room reports more than one video.
        // commitAllowingStateLoss lets the commit happen even after state has been saved.
        transaction?.replace(mFragmentContainer?.id!!,
                             if (enterRoomBean.room.video_number > 1) {
                                 MultiVideoPlayerFragment.getInstance(intent.extras)
                             } else {
                                 VideoPlayerFragment.getInstance(intent.extras)
                             }
                        )?.commitAllowingStateLoss()
        container?.addView(mRoomContainer)
        isLoadMore = true;
        mRoomId = position
        val msg = Message.obtain()
        msg.what = 1
        handler.sendMessageDelayed(msg, 1000)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Appends loaded rooms. The hot list keeps only rooms whose is_living isn't "0", and the PK
     * list keeps every entry. Covers are added in step, so an index refers to the same room in
     * both lists.
     */
    override fun initListener() {
        viewModel.liveLiveData.observe(this, Observer { list ->
            if (list != null) {
                for (i in list.indices) {
                    if ((list[i] as HotLiveListBean).is_living != "0") {
                        liveAllList.add((list[i] as HotLiveListBean).room_id)
                        coverList.add((list[i] as HotLiveListBean).cover_url)
                    }
                }
                callBack?.invoke("loadMoreDataCheckRoom")
            }
        })
        viewModel.pkLiveLiveData.observe(this, Observer { list ->
            if (list != null) {
                for (i in list.indices) {
                    liveAllList.add((list[i] as LiveHotPkBean).active_info.room_id)
                    coverList.add((list[i] as LiveHotPkBean).active_info.cover_url)
                }
                callBack?.invoke("loadMoreDataCheckRoom")
            }
        })
        // Dispatches the view model's labelled results: enterRoom, checkRoom and the isLoadMore
        // flag.
        viewModel.setCallBackResult { labelName,data, roomId ->
            when (labelName) {
                "enterRoom" -> {
                    if (data is Bundle) {
                        // Room type "2" opens MoviePlayerActivity instead of playing in this
                        // pager.
                        if (TextUtils.equals("2", data.getString("roomType"))) {
                            gotoActivity(MoviePlayerActivity::class.java, true, data)
                        } else {
                            // Merges the new room's data into the intent, which
                            // loadVideoAndChatRoom reads.
                            intent.putExtras(data)
                            // With 10 pages and mCurrentItem 4, size is 9, so the adapter is
                            // refreshed; on the first page it is never refreshed.
                            val size = if (mPagerAdapter == null)  0 else mPagerAdapter?.count!! - 1
                            if (size > mCurrentItem && mCurrentItem != 0) {
                                mPagerAdapter?.notifyDataSetChanged()
                            }
                            callBack?.invoke("enterRoom");
                        }
                    }
                }
                "checkRoom" -> {
                    checkRoomDataFormation(data,roomId)
                }
                "isLoadMore" -> {
                    val isLoad = data as Boolean
                    // When no more data exists, further requests at the last page stop and the
                    // adapter is synced; otherwise it is only synced.
                    if (!isLoad) {
                        this.isLoadMore = isLoad
                        mPagerAdapter?.mSize = liveAllList.size
                        mPagerAdapter?.cover?.clear()
                        mPagerAdapter?.cover?.addAll(coverList)
                        mPagerAdapter?.notifyDataSetChanged()
                        view_pager.currentItem = mCurrentItem
                    } else {
                        syncPagerWithRooms()
                    }
                }
            }
        }
    }

    /**
     * Copies the room count and covers into the adapter, notifies it, and re-sets the current item
     * so the shown page stays the same after the refresh.
     */
    private fun syncPagerWithRooms() {
        mPagerAdapter?.mSize = liveAllList.size
        mPagerAdapter?.cover?.clear()
        mPagerAdapter?.cover?.addAll(coverList)
        mPagerAdapter?.notifyDataSetChanged()
        view_pager.currentItem = mCurrentItem
    }

    var isSwipeBack = false
    /**
     * Position at which the last load-more was requested, compared on arrival to see if the user
     * has moved.
     */
    var loadMorePosition = 0
    /**
     * Room ids in page order, where page position equals list index; coverList runs in parallel.
     */
    val liveAllList: MutableList<String> by lazy {LinkedList<String>() }
    val videoNumbersList: MutableList<Int> by lazy { LinkedList<Int>() }
    /**
     * Ends the visible player when swipe-back is set up, and records that swipe-back is active.
     */
    override fun initSwipeBackView() {
        super.initSwipeBackView()
        isSwipeBack = true
        val fragments = mFragmentManager?.fragments
        if (fragments?.isEmpty() == false){
            for (i in fragments!!) {
                if (i is VideoPlayerFragment && i.isVisible && i.isAdded) {
                    i.onLiveEnd()
                }
            }
        }
    }

    /**
     * Shown only for live_status 1; any other value, including null, hides the window.
     */
    fun showLiveWindow(good: Good) {
        if (good.live_status != null && good.live_status == 1) {
            lv_window?.visibility = View.VISIBLE
            lv_window?.setData(good)
        } else {
            lv_window?.visibility = View.GONE

        }
    }

    fun dismissLiveWindow() {
        lv_window?.visibility = View.GONE
    }

    override fun onDestroy() {
        Log.d("hailiao", "videoplaynew onDestroy:->f1 ")
        super.onDestroy()
        finish()
    }

    /**
     * Super is not called, so a back press only posts the close event and does not finish the
     * activity here.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(RoomCloseEvent())
    }
    /**
     * Closes the first-charge dialog and ends the visible player before finishing.
     */
    override fun finish() {
        FirstChargeDialog.dismiss()
        val fragments = mFragmentManager?.fragments
        if (fragments?.isEmpty() == false) {
            for (i in fragments!!) {
                if (i is VideoPlayerFragment && i.isVisible && i.isAdded) {
                    i.onLiveEnd()
                }
            }
        }
        viewModel.liveLiveData.removeObserver { t -> }
        viewModel.pkLiveLiveData.removeObserver { t -> }
        super.finish()
    }
    /**
     * Promotion type 0 hides the window and 1 shows it with the goods and anchor; other types
     * leave it as it is.
     */
    fun showLiveDiscount(good: Good?, anchor_id: String?) {
        if (good == null || good.goods_activty == null) {
            return
        }
        when (good.goods_activty!!.promotion_type) {
            0 -> {
                lv_goods_window.visibility = View.GONE
            }

            1 -> {
                lv_goods_window.setVisibility(View.VISIBLE)
                lv_goods_window.setData(good)
                lv_goods_window.setAnchorBean(anchor_id)

            }

        }
    }
    private fun showLiveCoupon(couponData : GoodsCouponModel.GoodsCouponDataModel?) {
        lv_goods_coupon_window.setData(couponData)
    }

    fun disLiveDiscount() {
        lv_goods_window.visibility = View.GONE
    }

    fun disLiveCoupon() {
        lv_goods_coupon_window.visibility = View.GONE
    }

    /**
     * setIntent makes later intent reads see the new data. Before any page switch no callback
     * exists, so the first page is reloaded directly.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (callBack == null) {
            tabPkLiveRoom()
        }else{
            callBack?.invoke("tabLiveRoom")
        }
    }

    /**
     * Resets to index 0 and loads into the pager's first child view; the cast fails if the pager
     * has no children.
     */
    private fun tabPkLiveRoom() {
        mCurrentItem = 0
        val childAt = view_pager.getChildAt(mCurrentItem)
        loadVideoAndChatRoom(childAt as ViewGroup, mCurrentItem)
    }

    override fun onResume() {
        super.onResume()
        Log.d("hailiao", "onResume: ")
    }

    override fun onPause() {
        Log.d("hailiao", "onPause:---> ")
        super.onPause()
    }

    /**
     * Posts the seat event on every stop, including when the app is merely backgrounded.
     */
    override fun onStop() {
        EventBus.getDefault().post(MessageEvent("hailiao_cheat_down_seat", "cheatDownSeat"))
        Log.d("hailiao", "onStop:---> ");
        super.onStop()
    }

    /**
     * create() builds a new instance each time it is called rather than taking one from a
     * ViewModelStore, so this lazy property makes one instance per activity object.
     */
    internal val viewModel: TabLiveRoomViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            TabLiveRoomViewModel::class.java)
    }

    /**
     * The page count comes only from mSize, and cover entries beyond it are ignored; pages are
     * bare frames with a cover image.
     */
    class PagerAdapter(size: Int,list : LinkedList<String>) : androidx.viewpager.widget.PagerAdapter() {
        internal var mSize: Int = 3
        internal val cover : LinkedList<String> by lazy { LinkedList<String>() }
        init {
            mSize = size
            cover.clear()
            cover.addAll(list)
        }
            override fun getCount(): Int {
                return mSize
            }

            override fun isViewFromObject(view: View, o: Any): Boolean {
                return view === o
            }

            /**
             * The view id is set to the position; the page transformer and destroyItem both rely
             * on this. A cover is loaded only when the list has an entry for that index.
             */
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = LayoutInflater.from(container.context).inflate(R.layout.view_room_item, null)
                view.setId(position)
                container.addView(view)
                if (cover.isNotEmpty() && position <= cover.size -1){
                    Glide.with(view.context).load(cover[position]).into(view.findViewById(R.id.back_top1) as ImageView)
                }

                return view
            }

            /**
             * Finds the page by its position id, matching the id set in instantiateItem.
             */
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(container.findViewById(position))
            }

            /**
             * Appends without clearing, so calling it with a full list repeats the covers.
             */
            fun setCoverList(list : LinkedList<String>){
                cover.addAll(list)
            }
        }


}
