/*
 * Shows a user's profile centre: a header with avatar, cover, counts and noble state, a pager of
 * child fragments, and a shop recommendation grid that can replace the pager. The user id comes
 * from the arguments in initBundle, and refresh asks EditProfileViewModel for that user's data.
 * The result comes back through userDataLiveData into updateUserDataUI, which fills the header and
 * passes the user id on to every child page. initKtView builds the child fragments and their tab
 * titles and registers the observers, and onClick handles the header buttons. App bar scrolling
 * fades in a compact title bar, and the zoom layout's pull ratio moves the user data block down.
 */
package com.valnovo.live.ui.set.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.entity.response.User
import com.valnovo.live.ui.activity.FriendActivity
import com.valnovo.live.ui.activity.MainActivity
import com.valnovo.live.ui.activity.MainGoodsDetailActivity
import com.valnovo.live.ui.activity.MessageActivity
import com.valnovo.live.ui.activity.MyFansActivity
import com.valnovo.live.ui.activity.MyNewWalletActivity
import com.valnovo.live.ui.activity.PromoteInviteActivity
import com.valnovo.live.ui.activity.VisitorActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.fragment.DynamicChildFragment
import com.valnovo.live.ui.fragment.LikeVideoFragment
import com.valnovo.live.ui.fragment.ProductionFragment
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity
import com.valnovo.live.ui.live.adapter.ShopRecommendAdapter
import com.valnovo.live.ui.set.fragment.UserDataCardFragment
import com.valnovo.live.ui.set.viewmodel.EditProfileViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.ClipBoardUtil
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LiveUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.LikeNumDialog
import com.valnovo.live.view.XViewPage
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.NotDataView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.api.Constants
import com.star.baselibrary.interf.MessageEvent
import com.star.baselibrary.util.ThirdPartySetUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.ArrayList
import java.util.LinkedList

import kotlinx.android.synthetic.main.fragment_user_information_center.*

import org.greenrobot.eventbus.EventBus

class UserInformationCenterFragment : ZBaseFragment(), View.OnClickListener {

    override fun initKtView() {
        BarHeightUtil.set(view_index_top)
        BarHeightUtil.set(view_index_top_2)
        // An id that came in through the arguments takes priority, and userID is used only when
        // none was supplied.
        if (userId.isEmpty()) userId = userID
        // The title bar's full fade-in distance is the header height minus the title bar height;
        // the offset listener divides the scroll offset by this value.
        titleLayoutHeight = DensityUtils.getViewSize(layout_head)[1] - DensityUtils.getViewSize(layout_title)[1]
        // Child pages are added in tab order: data card, then dynamic when enabled, then works and
        // likes when video is shown. The title list is edited so its entries stay aligned with
        // fgList.
        val mine = UserDataCardFragment()
        val bundle = Bundle()
        bundle.putString("userId", userId)
        mine.arguments = bundle
        fgList.add(mine)
        if (!AppInitDataUtil.instant.dynamicSwitch) {
            if (title.contains(getString(R.string.dynamic))) {
                title.remove(getString(R.string.dynamic))
            }
        } else {
            if (!title.contains(getString(R.string.dynamic))) {
                // Index 1 keeps the dynamic tab directly after the data card tab, matching its
                // position in fgList.
                title.add(1, getString(R.string.dynamic))
            }
            val dynamicFragment = DynamicChildFragment()
            // The same Bundle object is reused, so it already holds userId when the index is added
            // for the dynamic page.
            bundle.putInt("index", 8)
            dynamicFragment.arguments = bundle
            fgList.add(dynamicFragment)
        }
        if (Constants.showVideo()) {
            fgList.add(ProductionFragment.newInstance(12, userId, true))
            fgList.add(LikeVideoFragment.newInstance(12, userId, true))
        }
        // fgList and title are fully built before this line reads mAdapter for the first time, so
        // the lazy adapter is created with the final page and title lists.
        vp_page!!.adapter = mAdapter
        // With a limit of 4, up to four pages on each side of the current one stay alive, which
        // covers every page this fragment adds.
        vp_page!!.setOffscreenPageLimit(4)
        tab_layout!!.setupWithViewPager(vp_page)
        initViewModel()
        // The screen starts in the video and dynamic mode, so this icon starts as the selected one
        // of the pair.
        img_video_dynamic.isSelected = true
        RecycleViewManager.recycleGridLayout(rv_recommend_list, mRecommendAdapter, 2)
        // Each emission appends to the adapter's list, and the empty-data view is then updated
        // from the whole list. The refresh header or footer is closed even when the emission is
        // null, so a failed load still stops the loading indicator.
        viewModel.mRecommandData.observe(this) {
            if (null != it) {
                mRecommendAdapter.addAllList(it)
            }
            view_not_data.refreshLayout(
                NotDataView.DataEnum.NOT_GOODS,
                mRecommendAdapter.list,
                rv_recommend_list
            )
            sl_layout.closeHeaderOrFooter()
        }
        initWeaAppId()
        // Registers the cover image as the view the pull-to-zoom layout enlarges; the move-ratio
        // listener set in initClickListener responds to that pull.
        cl_layout.setmZoomView(img_user_bg)
    }

    /**
     * Scroll distance over which the title bar fades from transparent to opaque; set in
     * initKtView.
     */
    private var titleLayoutHeight = 0
    /**
     * The data block's top margin as read from its layout before any pull; every pull ratio is
     * applied to this stored value.
     */
    private var topHeight = 0
    /**
     * Latest user received from the view model; the praise dialog reads its nickname and like
     * count.
     */
    private var users: User? = null
    private fun refresh(userId: String) {
        viewModel.getUserData(userId, true)
    }

    /**
     * Copied to the clipboard when the invitation code is tapped; empty until user data arrives.
     */
    private var inviteCode = ""

    override fun initBundle(bundle: Bundle?) {
        userId = bundle?.getString("userId", "") ?: ""
    }

    private var userId = ""
    /**
     * Read again on every access, so the my-team link always uses the application's current access
     * token.
     */
    private val token: String
        get() = MyApplication.getInstance().accessToken
    override fun isImmersionBarEnabled(): Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_information_center
    }

    override fun initData() {
        refresh(userId)
    }

    override fun initClickListener() {
        vp_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                v: Float,
                i1: Int
            ) {
            }

            override fun onPageSelected(i: Int) {}
            // Video playback is paused on every change of pager scroll state, so a clip on the
            // page being left stops playing while the user swipes.
            override fun onPageScrollStateChanged(i: Int) {
                GSYVideoManager.onPause()
            }
        })
        tv_wallet.setOnClickListener(this)
        tv_goods_shop_window.setOnClickListener(this)
        tv_my_team.setOnClickListener(this)
        tv_invite_friends.setOnClickListener(this)
        tv_prop_manage.setOnClickListener(this)
        tv_vip_noble.setOnClickListener(this)
        ivOpenNoble.setOnClickListener(this)
        tv_visitor.setOnClickListener(this)
        img_video_dynamic.setOnClickListener(this)
        shopping_guide_order.setOnClickListener(this)
        img_user_head.setOnClickListener(this)
        tv_invitation_code.setOnClickListener(this)
        img_setting.setOnClickListener(this)
        img_task.setOnClickListener(this)
        tv_follow.setOnClickListener(this)
        tv_fans.setOnClickListener(this)
        img_edit_data.setOnClickListener(this)
        tv_praised.setOnClickListener(this)
        img_massage.setOnClickListener(this)
        tv_invite_user.setOnClickListener(this)
        layout_ab.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (activity is MainActivity) {
                    if ((activity as MainActivity?)!!.vpPage.currentItem != 3) return@OnOffsetChangedListener
                }
                val yOffset = Math.abs(verticalOffset)
                // The first 20 pixels of scroll keep the title bar hidden. After that its alpha
                // grows with the offset: for example, a height of 200 and an offset of -100 give
                // an alpha of 0.5.
                if (yOffset in 0..20) {
                    layout_title.alpha = 0F
                    layout_title.visibility = View.GONE
                } else {
                    layout_title.alpha = yOffset / titleLayoutHeight.toFloat()
                    layout_title.visibility = View.VISIBLE
                }
            })
        // Captured once, before any pull, so each new ratio is measured from the original margin
        // and repeated moves do not add up.
        topHeight = (cl_layout_user_data.layoutParams as ConstraintLayout.LayoutParams).topMargin
        cl_layout.setOnMoveRatioListener { ratio ->
            val params = cl_layout_user_data.layoutParams as ConstraintLayout.LayoutParams
            Log.e("控件topMargin=", topHeight.toString())
            // The new margin is derived from the stored original margin and the current pull
            // ratio, never from the margin set by the previous move.
            params.topMargin = (topHeight * ((topHeight + ratio) / topHeight)).toInt()
            cl_layout_user_data.layoutParams = params
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // This case and shopping_guide_order are a two-way switch. One shows the sort row,
            // tabs and pager; the other hides them and shows the shop recommendation grid.
            R.id.img_video_dynamic -> {
                img_video_dynamic.isSelected = true
                shopping_guide_order.isSelected = false
                layout_sort.visibility = View.VISIBLE
                llay_tab.visibility = View.VISIBLE
                vp_page.visibility = View.VISIBLE
                cl_shop_recommend.visibility = View.GONE
            }
            R.id.img_massage -> startActivity(MessageActivity::class.java)
            R.id.shopping_guide_order -> {
                img_video_dynamic.isSelected = false
                shopping_guide_order.isSelected = true
                layout_sort.visibility = View.GONE
                llay_tab.visibility = View.GONE
                vp_page.visibility = View.GONE
                cl_shop_recommend.visibility = View.VISIBLE
            }
            R.id.img_user_head, R.id.img_edit_data -> {
                // The isSureClick check is passed before this opens the profile editor with 120 as
                // the extra argument.
                if (!isSureClick) return
                startActivity(EditProfileActivity::class.java, 120)
            }
            R.id.tv_invitation_code -> ClipBoardUtil.copy(inviteCode, context)
            R.id.img_setting -> EventBus.getDefault().post(MessageEvent("open"))
            R.id.img_task -> JsToJumpUtil.getInstance().JsTo(
                AppInitDataUtil.instant.myTask,
                context,
                StringUtils.getString(R.string.tasks),
                false
            )
            R.id.tv_fans -> {
                val bundle = Bundle()
                // Uses the user_id stored in the application properties, not this fragment's
                // userId field.
                bundle.putString("user_id", MyApplication.getInstance().getProperty("user_id"))
                gotoActivity(MyFansActivity::class.java, false, bundle)
            }
            R.id.tv_follow -> {
                val intent = Intent(context, FriendActivity::class.java)
                intent.putExtra("follow", 1)
                startActivity(intent)
            }
            R.id.tv_praised -> {
                // The dialog is built from mthis, and its title is made from the nickname and like
                // count in users.
                val likeNumDialog: LikeNumDialog? = mthis?.let { LikeNumDialog(it) }
                likeNumDialog!!.setPositiveButton { likeNumDialog.dismiss() }
                likeNumDialog.show()
                likeNumDialog.setTitle(
                    "\" " + users?.nickname + " \"" +
                            StringUtils.getString(R.string.total_acquisition)
                            + users?.like_num_str
                            + StringUtils.getString(R.string.compliment)
                )
            }
            R.id.tv_wallet -> startActivity(MyNewWalletActivity::class.java)
            R.id.tv_goods_shop_window -> {
                startActivity(GoodsShopWindowActivity::class.java)
            }
            R.id.tv_my_team -> {
                if (!isSureClick) return
                JsToJumpUtil.getInstance().JsTo(
                    AppInitDataUtil.instant.myTeam + "?token=" + token,
                    activity,
                    "",
                    false
                )
            }
            R.id.tv_invite_friends ->
                startActivity(PromoteInviteActivity::class.java)
            R.id.tv_prop_manage -> {
                startActivity(PropManageActivity::class.java)
            }
            R.id.tv_vip_noble, R.id.ivOpenNoble -> {
                val nobleWebUrl = MyApplication.getInstance().getProperty("noble_url")
                // Unlike the my-team link, this one takes its token from Constants.getToken() and
                // sends it as access_token.
                val token = Constants.getToken()
                JsToJumpUtil.getInstance().JsTo("$nobleWebUrl?access_token=$token", context, StringUtils.getString(R.string.trtcvoiceroom_nobility), false)
            }
            R.id.tv_visitor -> startActivity(VisitorActivity::class.java)
            R.id.tv_invite_user -> {
                val kyInviteUrl = MyApplication.getInstance().getProperty("inviter_user")
                val token = Constants.getToken()
                JsToJumpUtil.getInstance().JsTo(
                    "$kyInviteUrl?token=$token",
                    context,
                    "邀请好友",
                    false
                )
            }
        }
    }

    /**
     * Tapping a recommended product opens the goods detail screen with the sku_id of the item at
     * that position.
     */
    private val mRecommendAdapter: ShopRecommendAdapter by lazy {
        ShopRecommendAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    super.onClick(position)
                    startActivity(
                        Intent(
                            this@UserInformationCenterFragment.context,
                            MainGoodsDetailActivity::class.java
                        ).putExtra("sku_id", list[position].sku_id)
                    )
                }
            })
        }
    }

    /**
     * Child pages in tab order. It is filled in initKtView and passed to mAdapter, and
     * updateUserDataUI walks it to give each page the current user id.
     */
    private val fgList: LinkedList<Fragment> by lazy {
        LinkedList<Fragment>()
    }

    /**
     * Built when the fragment object is created. With video shown there are four tabs; otherwise
     * there are two, data card and dynamic. initKtView may then remove or reinsert the dynamic
     * title.
     */
    private val title: ArrayList<String> = if (Constants.showVideo()) {
        arrayListOf(
            StringUtils.getString(R.string.data_card1),
            StringUtils.getString(R.string.dynamic),
            StringUtils.getString(R.string.works),
            StringUtils.getString(R.string.thumbs_up)
        )
    } else {
        arrayListOf(
            StringUtils.getString(R.string.data_card),
            StringUtils.getString(R.string.dynamic)
        )
    }
    private val mAdapter: ViewPageAdapter by lazy {
        ViewPageAdapter(
            childFragmentManager,
            fgList,
            title
        )
    }

    /**
     * Exposes the pager so other classes can reach it.
     */
    val pageView: XViewPage
        get() = vp_page

    fun updateUnReadMsgNumber(nb: Int) {
        // The safe call makes this do nothing before the view exists or after it is gone. The icon
        // is selected only when the count is above zero.
        img_massage?.isSelected = nb > 0
    }

    fun updateAppUpdate(isUpdate: Boolean) {
        img_setting?.isSelected = isUpdate
    }

    override fun onFragmentResume() {
        // Data is reloaded on resume only when the application holds a non-empty userId_2.
        if (!TextUtils.isEmpty(MyApplication.getInstance().userId_2)) {
            refresh(userId)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 获取微信小程序ID后启动小程序
     */
    private fun initWeaAppId() {
        // Each emitted id launches the released build of that mini program. An empty id shows a
        // failure toast. An empty app key stops without any message.
        viewModel.weaAppIdLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                MyToast.show(context, StringUtils.getString(R.string.failed_get_iD))
                return@observe
            }
            val WX_APP_ID = ThirdPartySetUtil.WxAppKey
            if (WX_APP_ID.isEmpty()) return@observe
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, WX_APP_ID)
            val req = WXLaunchMiniProgram.Req()

            req.userName = it
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE

            api.sendReq(req)
        }
    }

    private val viewModel by lazy {
        // The factory's create builds a new instance directly instead of getting one from a
        // ViewModelStore. The instance lives only as long as this fragment's lazy field.
        ViewModelProvider.AndroidViewModelFactory.getInstance(
            requireActivity().application
        ).create(EditProfileViewModel::class.java)
    }

    private fun initViewModel() {
        // Null emissions are ignored, so the header keeps showing the last user it received.
        viewModel.userDataLiveData.observe(this, {
            if (null != it) updateUserDataUI(it)
        })

    }

    private fun updateUserDataUI(user: User) {
        users = user
        // The pretty number is shown only when it parses to a positive integer. Any other
        // non-empty value shows the plain user id instead.
        if (TextUtils.isEmpty(user.pretty_number) || (user.pretty_number?.toIntOrNull() ?: 0) <= 0) {
            tvPrettyNum.visibility = View.GONE
            tv_user_id.visibility = View.VISIBLE
        }else{
            tvPrettyNum.visibility = View.VISIBLE
            tv_user_id.visibility = View.GONE
            tvPrettyNum.text = user.pretty_number
        }
        if (!TextUtils.isEmpty(user.noble.headwear_icon)) {
            ivNoble.visibility = View.VISIBLE
            GlideUtil.getInstance().loadUrlNoDefaultImg(context, user.noble.headwear_icon, ivNoble)
        } else {
            ivNoble.visibility = View.GONE
        }
        // The "open noble" entry is shown only to users who are not nobles (is_noble != 1).
        cl_vip_noble.visibility = if (user.noble.is_noble == 1) View.GONE else View.VISIBLE
        GlideUtil.getInstance().loadRoundUrlAnimate(context, user.avatar, img_user_head)
        Glide.with(img_user_bg.context)
            .load(if (user.cover.isNullOrEmpty()) user.avatar else user.cover)
            .apply(RequestOptions().placeholder(R.mipmap.icon_my_mask_back).error(R.mipmap.icon_my_mask_back).dontTransform())
            .into(img_user_bg)
        tv_user_name.text = if (user.nickname.isNullOrEmpty()) "" else user.nickname
        tv_title_top_user_name.text = if (user.nickname.isNullOrEmpty()) "" else user.nickname
        // Gender code "1" maps to the male label and "2" to the female label. Any other value,
        // including null, shows the unknown icon.
        img_user_sex.setImageResource(
            when (user.gender) {
                "1" -> {
                    R.mipmap.icon_label_gender_male
                }
                "2" -> {
                    R.mipmap.icon_label_gender_female
                }
                else -> {
                    R.mipmap.unkown
                }
            }
        )
        img_user_vip.setImageResource(LiveUtils.getLevelRes(user.level.toString()))
        tv_visit_num.text = user.vistor_num.toString()
        tv_user_id.text = if (user.user_id.isNullOrEmpty()) "" else "ID: " + user.user_id
        tv_invitation_code.text =
            if (user.invite_code.isNullOrEmpty()) "" else getString(R.string.invitation_code) + ": " + user.invite_code
        inviteCode = user.invite_code ?: ""
        // Follow, fan and like counts show "0" whenever the server's display string is null or
        // empty.
        tv_follow_num.text = if (user.follow_num_str.isNullOrEmpty()) "0" else user.follow_num_str
        tv_fans_num.text = if (user.fans_num_str.isNullOrEmpty()) "0" else user.fans_num_str
        tv_praised_num.text = if (user.like_num_str.isNullOrEmpty()) "0" else user.like_num_str
        // The task icon is selected only when isComplete is exactly "1", and it is shown only
        // while the task switch is on.
        img_task.isSelected = TextUtils.equals(user?.isComplete, "1")
        img_task.visibility =
            if (AppInitDataUtil.instant.taskSwitch) View.VISIBLE else View.GONE
        // Every child page receives the new user id, but only pages that are visible right now
        // reload their content. The data card page also gets a null live room.
        fgList.forEach {
            if (it is UserDataCardFragment) {
                it.userId = user.user_id
                if (it.isVisible) {
                    it.getUserData(user)
                    it.getLiveRoom(null)
                }
            } else if (it is DynamicChildFragment) {
                it.userId = user.user_id
                if (it.isVisible) {
                    it.updateUserData(user, 0)
                }
            } else if (it is ProductionFragment) {
                it.userId = user.user_id
                if (it.isVisible) {
                    it.updateUserData(user.user_id)
                }
            } else if (it is LikeVideoFragment) {
                it.userId = user.user_id
                if (it.isVisible) {
                    it.updateUserData(user.user_id)
                }
            }
        }
    }
}
