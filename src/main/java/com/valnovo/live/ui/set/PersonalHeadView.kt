/*
 * Builds the header of a personal profile screen from a User. It fills the text and icon fields
 * and shows a horizontally snapping image strip: the avatar first, then any photo wall images,
 * with a row of indicator bars under it. It also routes taps on its controls to other screens or
 * dialogs. When the strip comes to rest, the scroll listener stores selectPosition. setMoveView
 * then uses that index to stretch the matching image by a drag offset and shift the info block by
 * the same offset. liveRoomId is set only by updateLiveData and is sent by both live-room taps.
 */
package com.valnovo.live.ui.set

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.entity.response.User
import com.valnovo.live.push.umeng.UmengLiveActivity
import com.valnovo.live.ui.activity.MyFansActivity
import com.valnovo.live.ui.activity.MyFollowActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.activity.LiveStoreManageActivity
import com.valnovo.live.ui.set.adapter.BannerImageAdapter
import com.valnovo.live.ui.set.entity.LiveRoomBean
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LiveUtils
import com.valnovo.live.utils.OnlyOneClick
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.LikeNumDialog
import com.valnovo.live.view.new_view.BaseLinearLayout
import com.valnovo.live.view.new_view.MyToast

import java.util.LinkedList

/**
 * 个人中心头部 View
 */
class PersonalHeadView : BaseLinearLayout, View.OnClickListener {
    /**
     * Created in initView. While it is null, updateBanner still rebuilds the indicators but gives
     * the adapter no items.
     */
    private var mBannerAdapter: BannerImageAdapter? = null

    // 用户信息区域的初始上边距
    private var userDataHeight = 0
    /**
     * Height of the selected strip item's image, captured the first time setMoveView finds that
     * item. Zero means it has not been captured yet.
     */
    private var recycleViewHeight = 0

    /**
     * The last User given to updatedUI. The fans, follow and praise taps read it, so before the
     * first update they get an empty User's fields.
     */
    private var users: User = User()
    /**
     * Index of the first fully visible strip item after the last scroll came to rest. setMoveView
     * stretches that item.
     */
    private var selectPosition = 0

    /**
     * Sent as the "shopId" extra when the shop icon opens the store screen.
     */
    private var shopId = 0
    /**
     * Stays empty until updateLiveData runs.
     */
    private var liveRoomId = ""
    /**
     * Receives the img_more_2 view when that view is tapped.
     */
    private var rightMoreCallBack: ((image: View) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Replaces any callback set earlier.
     */
    fun setCallBack(call: (image: View) -> Unit) {
        rightMoreCallBack = call
    }

    override fun setContentView(): Int {
        return R.layout.view_personal_center_head
    }

    override fun initView() {
        mBannerAdapter = BannerImageAdapter()
        // 设置状态栏高度
        BarHeightUtil.set(findViewById(R.id.view_index_top))
        RecycleViewManager.recycleLevelLayout(
            findViewById<RecyclerView>(R.id.rc_banner),
            mBannerAdapter
        )
        // Snapping makes a fling come to rest on an item, which the idle-state check in
        // initListener relies on.
        val mPagerSnapHelper = LinearSnapHelper()
        mPagerSnapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rc_banner))
        val params =
            findViewById<ConstraintLayout>(R.id.layout_view).layoutParams as ConstraintLayout.LayoutParams
        // Saved once as a baseline, so each setMoveView call offsets from the original margin
        // rather than from the last one.
        userDataHeight = params.topMargin
    }

    /** UI数据填充 */
    fun updatedUI(user: User) {
        users = user
        findViewById<TextView>(R.id.tv_user_name).text =
            if (user.nickname.isNullOrEmpty()) "" else user.nickname
        findViewById<TextView>(R.id.tv_user_id).text =
            if (user.user_id.isNullOrEmpty()) "" else "ID:" + user.user_id
        // Gender "1" maps to the male icon and "2" to the female icon. Any other value, null
        // included, also gets the male icon.
        findViewById<ImageView>(R.id.img_user_sex).setImageResource(
            when (user.gender) {
                "1" -> {
                    R.mipmap.icon_label_gender_male
                }
                "2" -> {
                    R.mipmap.icon_label_gender_female
                }
                else -> R.mipmap.icon_label_gender_male
            }
        )
        shopId = user.shop_id
        findViewById<ImageView>(R.id.img_user_vip).setImageResource(LiveUtils.getLevelRes(user.level.toString()))
        findViewById<TextView>(R.id.tv_follow_num).text =
            if (user.follow_num_str.isNullOrEmpty()) "0" else user.follow_num_str
        findViewById<TextView>(R.id.tv_fans_num).text =
            if (user.fans_num_str.isNullOrEmpty()) "0" else user.fans_num_str
        findViewById<TextView>(R.id.tv_praised_num).text =
            if (user.like_num_str.isNullOrEmpty()) "0" else user.like_num_str
        // Selected means the shop is usable: it is false when shop_id is 0 or taoke_shop is -2 or
        // -3. onClick reads this flag to choose between opening the store and showing a toast.
        findViewById<ImageView>(R.id.img_shop_window_1).isSelected =
            !(user.shop_id == 0 || user.taoke_shop == -2 || user.taoke_shop == -3)

        val iv_avatar = findViewById<ImageView>(R.id.iv_avatar)
        GlideUtil.getInstance().loadRound(context, user.avatar, iv_avatar)
        findViewById<TextView>(R.id.tv_in_live).visibility = if (user.is_live == "1") View.VISIBLE else View.GONE
        // The avatar always comes first, so the strip and its indicator row hold 1 + photo wall
        // count items. For example, 3 photos give 4 images and 4 bars.
        val userList = LinkedList<Any>()
        userList.add(user.avatar)
        if (user.photo_wall_image != null && user.photo_wall_image.isNotEmpty()) {
            userList.addAll(user.photo_wall_image)
        }
        // pretty_number replaces the plain ID only when it is numeric text above zero.
        if (!TextUtils.isEmpty(user.pretty_number) && (user.pretty_number.toIntOrNull() ?: 0) > 0) {
            // For example, "8888" is shown here, while "0" or a non-numeric value falls through to
            // the plain ID branch.
            findViewById<TextView>(R.id.tv_pretty_id).text = user.pretty_number
            findViewById<TextView>(R.id.tv_pretty_id).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_user_id).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_pretty).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_pretty).visibility = View.VISIBLE
            updateBanner(userList)
        } else{
            findViewById<TextView>(R.id.tv_pretty_id).visibility = View.GONE
            findViewById<TextView>(R.id.tv_user_id).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_pretty).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_pretty).visibility = View.GONE
            updateBanner(userList)
        }
    }

    /** 监听函数设置 */
    override fun initListener() {
        findViewById<RecyclerView>(R.id.rc_banner).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Positions are read only when the strip has fully stopped, not during a drag or
                // fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 已经停住了
                    val position =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    Log.e("RecyclerView的下表===", "$position")
                    // A result of -1 means no item is completely visible. In that case the
                    // previous selection and indicator stay as they are.
                    if (position == -1) return
                    selectPosition = position
                    indicatorUpdate(position)
                }
            }
        })

        findViewById<ImageView>(R.id.img_shop_window_1).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_living).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_more_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_follow).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_fans).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_praised).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_avatar).setOnClickListener(this)

        mBannerAdapter?.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int, dataKey: String) {
                val bundle = Bundle()
            }
        })
    }


    /** 底部的指示器的选择 */
    internal fun indicatorUpdate(position: Int) {
        // Restyles every child of the indicator row: the bar at position becomes 14dp wide with
        // the select drawable, and the others become 2dp wide. All bars are 2dp tall, and
        // leftMargin is set as 10 raw pixels. A position outside the range leaves every bar
        // unselected.
        val count = findViewById<LinearLayout>(R.id.llay_indicator).childCount
        // The guard stops the loop, which runs its body before testing i, from reading child 0 of
        // an empty row.
        if (count > 0) {
            var i = 0
            while (true) {
                val view = findViewById<LinearLayout>(R.id.llay_indicator).getChildAt(i)
                view.setBackgroundResource(
                    if (position == i) {
                        R.drawable.bg_banner_indicator_select
                    } else {
                        R.drawable.bg_banner_indicator_unselect
                    }
                )
                val params = view.layoutParams as LinearLayout.LayoutParams
                params.leftMargin = 10
                params.width = if (position == i) {
                    DensityUtils.dip2px(context, 14f)
                } else {
                    DensityUtils.dip2px(context, 2f)
                }
                params.height = DensityUtils.dip2px(context, 2f)
                view.layoutParams = params

                i++
                if (i >= count) {
                    break
                }
            }
        }
    }

    /** 底部的指示器的更新 */
    internal fun updateBanner(bannerList: List<Any>) {
        // The indicator row is cleared and refilled with one view per item. Their 10dp square size
        // is only a placeholder, because indicatorUpdate(0) resizes them right away.
        mBannerAdapter?.addList(bannerList)
        findViewById<LinearLayout>(R.id.llay_indicator).removeAllViews()
        for (i in bannerList){
            val view = View(context)
            view.layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 10f),
                DensityUtils.dip2px(context, 10f)
            )
            findViewById<LinearLayout>(R.id.llay_indicator).addView(view)
        }
        indicatorUpdate(0)
    }

    fun updateLiveData(liveRoomBean: LiveRoomBean) {
        // Hides the live icon on every call, whatever the bean holds. The room id is kept as text
        // for the tap handlers.
        findViewById<ImageView>(R.id.img_living).visibility = View.GONE
        liveRoomId = liveRoomBean.room_id.toString()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 店铺的点击
            R.id.img_shop_window_1 -> {
                // Depends on the selected flag set in updatedUI. Before the first update the flag
                // is whatever the layout starts with.
                if (findViewById<ImageView>(R.id.img_shop_window_1).isSelected) {
                    val bundle = Bundle()
                    bundle.putInt("shopId", shopId)
                    startActivity(LiveStoreManageActivity::class.java, bundle)
                } else {
                    MyToast.show(context, "该用户暂未开启直播带货功能!")
                }
            }
            // '自定义' 彈框
            R.id.img_more_2 -> {
                // A tap does nothing when no callback has been set.
                if(rightMoreCallBack!=null){
                    rightMoreCallBack!!(findViewById<ImageView>(R.id.img_more_2))
                }
            }
            R.id.img_back -> {
                // Finishes the host only when the context is an Activity; otherwise the tap has no
                // effect.
                if (context is Activity)
                    (context as Activity).finish()
            }
            // 点击进入直播间
            R.id.img_living -> {
                // Returns early whenever OnlyOneClick reports false. This path does not check
                // liveRoomId, so it may send an empty room id.
                if (!OnlyOneClick.getInstant().isClickJump) {
                    return
                }
                val intent = Intent(context, UmengLiveActivity::class.java)
                intent.putExtra("room_id", liveRoomId)
                // NEW_TASK allows the start to work even when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("from", "")
                context.startActivity(intent)
            }
            // 进入粉丝页面
            R.id.tv_fans -> {
                context.startActivity(Intent(context, MyFansActivity::class.java).apply {
                    // user_id comes from the last updatedUI call and may be empty if none has
                    // happened.
                    putExtra("user_id", users.user_id)
                })
            }
            // 进入关注页面
            R.id.tv_follow -> {
                context.startActivity(
                    Intent(context, MyFollowActivity::class.java).apply {
                        putExtra("user_id", users.user_id)
                    }
                )
            }
            // 获赞数弹框
            R.id.tv_praised -> {
                val dialog = LikeNumDialog(context)
                dialog.setPositiveButton { dialog.dismiss() }
                dialog.show()
                // Sets the title after show(). The title is the quoted nickname, then the
                // total_acquisition text, a space, like_num_str and the compliment text.
                dialog.setTitle("\" " + users.nickname + " \"" + StringUtils.getString(R.string.total_acquisition) + " " + users.like_num_str + StringUtils.getString(R.string.compliment))
            }
            // 点击头像进入直播间
            R.id.iv_avatar -> {
                if (!OnlyOneClick.getInstant().isClickJump) {
                    return
                }
                // An empty room id or one of "0" leaves the avatar click without effect. liveRoomId
                // changes only in updateLiveData.
                if (liveRoomId.isEmpty() || liveRoomId == "0") {
                    return
                }
                val intent = Intent(context, UmengLiveActivity::class.java)
                intent.putExtra("room_id", liveRoomId)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("from", "")
                context.startActivity(intent)
            }
        }
    }

    /**
     * Exposes the image strip's RecyclerView to callers.
     */
    fun getView(): View {
        return findViewById<RecyclerView>(R.id.rc_banner)
    }

    /**
     * Pushes the info block down and stretches the selected image by moveY pixels. A negative
     * moveY moves the block up and shrinks the image.
     */
    fun setMoveView(moveY: Float) {
        val params = findViewById<ConstraintLayout>(R.id.layout_view).layoutParams as ConstraintLayout.LayoutParams
        // The formula reduces to userDataHeight + moveY, truncated. For example, 200 and 35.6 give
        // 235. If userDataHeight is 0, the division gives NaN, and NaN.toInt() gives 0.
        params.topMargin = (userDataHeight * ((userDataHeight + moveY) / userDataHeight)).toInt()
        findViewById<ConstraintLayout>(R.id.layout_view).layoutParams = params
        // Returns null when the selected item is not laid out. Then only the margin changes.
        var view = findViewById<RecyclerView>(R.id.rc_banner).layoutManager?.findViewByPosition(selectPosition)
        if (view != null) {
            var params2 = view!!.findViewById<ImageView>(R.id.img_content).layoutParams
            // Captured only once, so later calls offset from the first height seen instead of
            // compounding.
            if (recycleViewHeight == 0) {
                recycleViewHeight = params2.height
            }
            // Like the margin, this reduces to recycleViewHeight + moveY. For example, 600 and 40
            // give 640.
            params2.height = (recycleViewHeight * ((recycleViewHeight + moveY) / recycleViewHeight)).toInt()
            view!!.findViewById<ImageView>(R.id.img_content).layoutParams = params2
        }
    }
}
