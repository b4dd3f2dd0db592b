/*
 * Shows another user's profile page: a header filled from view-model LiveData and a tab pager with
 * a data card, an optional dynamic tab, and works and liked-video tabs when video is shown. Every
 * onResume reloads the user data and the report reasons. Each user-data result then requests
 * live-room info, and both results are pushed into the first tab while it is visible. Follow,
 * chat, more-menu and report actions go through the view models, a network check and popup
 * dialogs. EventBus events keep the blacklist flag and the user data current.
 */
package com.valnovo.live.ui.set.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.blankj.utilcode.util.StringUtils
import com.google.android.material.appbar.AppBarLayout
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.entity.response.AuthorInfo
import com.valnovo.live.entity.response.ReportList
import com.valnovo.live.entity.response.User
import com.valnovo.live.event.AuthorChangeUIEvent
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.event.PopReportViewEvent
import com.valnovo.live.event.UpdateBlackListTxtEvent
import com.valnovo.live.ui.dynamic.fragment.DynamicChildFragment
import com.valnovo.live.ui.fragment.LikeVideoFragment
import com.valnovo.live.ui.fragment.ProductionFragment
import com.valnovo.live.ui.login.activity.LoginActivity
import com.valnovo.live.ui.set.entity.LiveRoomBean
import com.valnovo.live.ui.set.fragment.UserDataCardFragment
import com.valnovo.live.ui.set.viewmodel.EditProfileViewModel
import com.valnovo.live.ui.set.viewmodel.SimilarTagViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.view.MoreViewDialog
import com.valnovo.live.view.ReportViewDialog
import com.valnovo.live.txim.TXIMChatUtils
import com.star.baselibrary.api.Constants
import com.star.baselibrary.base.BaseEvent
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.interf.MessageEvent

import io.reactivex.disposables.Disposable

import java.util.LinkedList

import kotlinx.android.synthetic.main.activity_other_personal_center.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OtherUserInformationActivity : BaseActivity(), View.OnClickListener, IEventBus {
    private var userId = ""
    private var liveRoomId = ""
    private var userHead: String = ""
    private var titleLayoutHeight: Int = 0
    /**
     * position and index stay -1 when the bundle lacks them; both are forwarded to the follow
     * request, and position is also put into the follow event.
     */
    private var position: Int = -1
    private var index: Int = -1
    private var moreViewDialog: MoreViewDialog? = null
    private var reportViewDialog: ReportViewDialog? = null
    var userBean: User? = null
    /**
     * Backs the pager in the same order as title; initView always adds the UserDataCardFragment
     * first, and the observers rely on that when they cast fgList[0].
     */
    private val fgList: MutableList<Fragment> by lazy { LinkedList<Fragment>() }
    /**
     * Lazy, so it is first built in initView, after title has been trimmed or extended, and holds
     * that same list instance.
     */
    private val mAdapter by lazy { ViewPageAdapter(supportFragmentManager, fgList, title) }

    /**
     * A mutable ArrayList so initView can remove or insert the dynamic label: four labels when
     * video is shown, otherwise two.
     */
    private val title =
        if (Constants.showVideo()) arrayListOf<String>(
            StringUtils.getString(R.string.data_card),
            StringUtils.getString(R.string.dynamic),
            StringUtils.getString(R.string.works),
            StringUtils.getString(R.string.thumbs_up)
        ) else arrayListOf<String>(
            StringUtils.getString(R.string.data_card),
            StringUtils.getString(R.string.dynamic),
        )
    private var reportLists: List<ReportList>? = null
    /**
     * Blacklist state string handed to MoreViewDialog; set from user data and overwritten by
     * blacklist events.
     */
    private var isAddBlackList: String = ""
    /**
     * Guards initModel so that a second initView run from onNewIntent does not register the
     * observers twice.
     */
    private var modelObserved = false

    /**
     * Each lazy calls the factory's create directly, giving this activity its own new instance on
     * first use.
     */
    private val viewModel: SimilarTagViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(SimilarTagViewModel::class.java)
    }

    private val editViewModel: EditProfileViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(EditProfileViewModel::class.java)
    }

    /**
     * With no logged-in user id this opens login and finishes, without returning early from the
     * method.
     */
    override fun initBase() {
        if (TextUtils.isEmpty(MyApplication.getInstance().userId_2)) {
            startActivity(LoginActivity::class.java)
            finish();
        }
    }

    /**
     * A null bundle or missing keys fall back to an empty userId and -1 indices.
     */
    override fun parseInt(bundle: Bundle?) {
        userId = bundle?.getString("user_id", "") ?: ""
        position = bundle?.getInt("position", -1) ?: -1
        index = bundle?.getInt("index", -1) ?: -1
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_other_personal_center
    }

    override fun initView() {
        BarHeightUtil.set(findViewById(R.id.view_index_top_2))
        if (MyApplication.getInstance().getProperty("locallanguage") == "en")
            img_user_communication.setImageResource(R.drawable.bg_personal_communication_en)
        else img_user_communication.setImageResource(R.drawable.bg_personal_communication)
        img_user_communication.visibility =
            if (AppInitDataUtil.instant.personalCommunicationSwitch) View.VISIBLE else View.GONE
        // The bottom action bar is hidden when the profile being shown is the current user's own.
        if (userId == getUserID())
            layout_bottom.visibility = View.GONE
        var fgUser = UserDataCardFragment()
        val bundle = Bundle()
        bundle.putString("userId", userId)
        fgUser.arguments = bundle
        fgList.add(fgUser)
        // Keeps titles aligned with fgList; e.g. video shown and dynamic off gives titles data
        // card, works, thumbs up and three fragments.
        if (!AppInitDataUtil.instant.dynamicSwitch) {
            if (title.contains(StringUtils.getString(R.string.dynamic)))
                title.remove(StringUtils.getString(R.string.dynamic))
        } else {
            if (!title.contains(StringUtils.getString(R.string.dynamic)))
                title.add(1,StringUtils.getString(R.string.dynamic))
            val fragment = DynamicChildFragment()
            // The same Bundle instance is already the data card's arguments, so that fragment also
            // sees index 8.
            bundle.putInt("index", 8)
            fragment.arguments = bundle
            fgList.add(fragment)
        }
        if (Constants.showVideo()){
            var fgProduction = ProductionFragment.newInstance(12, userId, true)
            fgList.add(fgProduction)
            val fgLikeVideoFrag =
                LikeVideoFragment.newInstance(12, userId, true)
            fgList.add(fgLikeVideoFrag)
        }
        vp_page.adapter = mAdapter
        // Setting the limit to the tab count keeps every tab's fragment alive while switching.
        vp_page.offscreenPageLimit = title.size
        tab_layout.setupWithViewPager(vp_page)
        // Header height minus 1.3 times the title bar height; e.g. 600 and 100 give 470, the
        // divisor for the title fade in initListener.
        titleLayoutHeight = (DensityUtils.getViewSize(pv_personal_view)[1] - DensityUtils.getViewSize(
            layout_title
        )[1] * 1.3).toInt()
        cl_layout.setmZoomView(pv_personal_view.getView())
        initModel()
        // Sent on every initView run, including the rebuild after onNewIntent.
        editViewModel.addVsitor(userId)
    }

    private fun initModel() {
        if (modelObserved) return
        modelObserved = true
        // A non-null user fills the header and cached fields; a null user means the account cannot
        // be shown, so a blocking tip dialog appears.
        editViewModel.userDataLiveData.observe(this, Observer<User?> { userBean ->
            if (userBean != null) {
                this@OtherUserInformationActivity.userHead = userBean.avatar
                this@OtherUserInformationActivity.isAddBlackList = userBean.is_black
                this@OtherUserInformationActivity.userBean = userBean
                if (MyApplication.getInstance().getProperty("locallanguage") == "en")
                    img_user_follow.setImageResource(R.drawable.bg_follow_en)
                else img_user_follow.setImageResource(R.drawable.bg_follow)
                if (userBean.is_online == "1")
                    ll_online.visibility = View.VISIBLE
                else ll_online.visibility = View.GONE

                img_user_follow.isSelected = userBean.is_follow == "1"
                tv_user_name_2.text = if (userBean.nickname.isNullOrEmpty()) "" else userBean.nickname
                pv_personal_view.updatedUI(userBean)
                // Data reaches the card only while it is visible; a live-room request follows each
                // user-data result.
                if (fgList[0] is UserDataCardFragment) {
                    var fgUser = fgList[0] as UserDataCardFragment
                    fgUser.userId = userBean.user_id
                    if (fgUser.isVisible)
                        fgUser.getUserData(userBean)
                    initLiveRoom()
                }
            }
            if (userBean == null)
                showTipDialog()
        })
        // A null list leaves any previously loaded report reasons in place.
        viewModel.reportLiveData.observe(this, Observer<List<ReportList>> { list ->
            if (list != null)
                reportLists = list
        })
        initFollow()
        viewModel.liveRoomData.observe(this, Observer<LiveRoomBean?> { room ->
            if (room != null) {
                // liveRoomId keeps the room id as a string; the card again gets the room only
                // while visible.
                pv_personal_view.updateLiveData(room)
                liveRoomId = room.room_id.toString()
                var fgUser = fgList[0] as UserDataCardFragment
                if (fgUser.isVisible) fgUser.getLiveRoom(room)
            }
        })
    }

    /**
     * One-button dialog that cannot be cancelled; its confirm button dismisses it and closes this
     * screen.
     */
    private fun showTipDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        view.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_content).setText(StringUtils.getString(R.string.account_disabled_canceled))
        BaseDialog.instance?.isCancelable(false)?.setLayoutView(view)?.setWindow(0.86, 0.0)
            ?.setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_cancel))
            ?.setOnSureClickListener(view.findViewById<TextView>(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        dialog?.dismiss()
                        finish()
                    }
                })
            ?.showCenter()
    }

    /**
     * Refreshes on every return to the foreground, so changes made on other screens show up.
     */
    override fun onResume() {
        super.onResume()
        initUserData()
        initReportData()
    }

    /**
     * Uses report reasons cached as JSON under "reportlistuser" when present; otherwise fetches
     * them, and they arrive through reportLiveData.
     */
    private fun initReportData() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistuser")))
            viewModel.getReportData()
        else {
            reportLists = GsonUtils.getInsatance()
                .jsonToList(
                    MyApplication.getInstance().getProperty("reportlistuser"),
                    ReportList::class.java
                )
        }
    }

    /**
     * Each follow result updates the button, stores the state on userBean as a string, and posts
     * SMALL_VIDEO_FOLLOW with follow (null becomes 0), position and userId.
     */
    private fun initFollow() {
        viewModel.followLiveData.observe(this, Observer<Int?> { follow ->
            img_user_follow.isSelected = follow == 1
            userBean?.let {
                it.is_follow = "$follow"
            }
            var massageEvent = MassageEvent<Any>()
            massageEvent.msg = massageEvent.SMALL_VIDEO_FOLLOW
            val bundle = Bundle()
            bundle.putInt("follow", follow ?: 0)
            bundle.putInt("position", position)
            bundle.putString("userId",userBean?.user_id)
            massageEvent.data = bundle
            EventBus.getDefault().post(massageEvent)
        })
    }

    private fun initUserData() {
        editViewModel.getUserData(userId, false)
    }

    private fun initLiveRoom() {
        //获取直播信息
        viewModel.getUserLiveRoom(userId)
    }


    override fun initListener() {
        layout_ab.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val absOffset = Math.abs(verticalOffset)
            // Within 20 px of fully expanded the title bar is hidden; beyond that it fades in
            // proportionally, e.g. offset 235 over 470 gives alpha 0.5, and anything above 0.9
            // snaps to 1.
            if (absOffset >= 0 && absOffset <= 20) {
                layout_title.alpha = 0.0f
                layout_title.visibility = View.GONE
            } else {
                var alpha: Float = absOffset.toFloat() / titleLayoutHeight
                if (alpha > 0.9) alpha = 1.0f
                layout_title.alpha = alpha
                layout_title.visibility = View.VISIBLE
            }
        })
        img_back_2.setOnClickListener(this)
        img_user_follow.setOnClickListener(this)
        img_more.setOnClickListener(this)
        img_user_communication.setOnClickListener(this)

        // The profile header's callback opens the more menu anchored to the view it passes.
        pv_personal_view.setCallBack {
            showMoreDialog(it)
        }
        cl_layout.setOnMoveRatioListener { ratio ->
            pv_personal_view.setMoveView(ratio)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back_2 -> {
                finish()
            }
            R.id.img_user_follow -> {
                // The request uses the userId from the launch bundle, not userBean, so it works
                // before user data loads.
                viewModel.follow(userId, this, position, index)
            }
            R.id.img_more -> {
                showMoreDialog(img_more)
            }
            R.id.img_user_communication -> {
                jumpChat()
            }
        }
    }

    /**
     * Opens the chat only after the server check succeeds and only if userBean has loaded; on
     * error nothing happens.
     */
    private fun jumpChat() {
        AppApiService.getInstance().checkSixin(object : NetObserver<BaseResponse<Any>>(this, false) {
            override fun disposable(disposable: Disposable) {
                // The request's disposable is registered with the activity through
                // addCompositeDisposable.
                addCompositeDisposable(disposable)
            }

            override fun onSuccess(data: BaseResponse<Any>) {
                userBean?.let {
                    TXIMChatUtils.startChatActivity(it.user_id, it.nickname, it.avatar)
                }
            }

            override fun onError(status: Int, msg: String?) {

            }
        })
    }

    private fun showMoreDialog(view: View?) {
        // A JSON round trip turns the User into an AuthorInfo, carrying over fields whose names
        // match.
        val json = GsonUtils.getInsatance().beanToJson(userBean)
        var user = GsonUtils.getInsatance().jsonTobean(json, AuthorInfo::class.java)
        // A new dialog is built on every call, with the current userBean data and the current
        // isAddBlackList value.
        moreViewDialog = MoreViewDialog(this, 12, user, isAddBlackList)
        moreViewDialog!!.showAtLocation(
            view,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0, 0
        )
    }

    @Subscribe
    fun onEvent(msg: BaseEvent?) {
        when (msg) {
            is PopReportViewEvent -> {
                // The report dialog opens only when reasons are loaded and the event carries from
                // 12, the same value this screen passes to MoreViewDialog.
                if (!reportLists.isNullOrEmpty() && msg.from == 12) {
                    reportViewDialog = ReportViewDialog(this, userId, reportLists, "user")
                    reportViewDialog!!.showAtLocation(img_more, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
            is AuthorChangeUIEvent -> {
                // Reloads the profile so the header and card reflect the change.
                editViewModel.getUserData(userId, false)
            }
            is UpdateBlackListTxtEvent -> {
                // A null string keeps the current blacklist flag.
                msg.str?.let {
                    isAddBlackList = it
                }
            }
            is MessageEvent -> {
                if (msg.flag == "addBlackList") {
                    isAddBlackList = "1"
                }
            }
        }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        // Emptying fgList before initView rebuilds it prevents duplicate tabs; the observers are
        // not re-added because modelObserved is already set.
        fgList.clear()
        super.onNewIntent(intent)
        initView()
    }
}
