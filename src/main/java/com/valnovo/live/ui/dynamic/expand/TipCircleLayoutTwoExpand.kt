/*
 * Shows the header of a circle detail screen and routes its buttons to settings, reporting,
 * sharing, member management, following and the creator's profile. The host must call getView
 * before initView so that the listener wiring finds the inflated layout; after that, updatedUiData
 * fills the header whenever a CircleInfoBean arrives. updatedUiData stores the bean and the
 * creator flag, and every click handler reads them later, so a click before the first update sends
 * null ids. Sharing fetches its data through the view model and opens a dialog. Reporting goes
 * through a menu dialog whose third entry opens the report screen. Following is passed to
 * tipCircleLayoutTwoListener.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.dialog.ShareLiveRoomDialog
import com.valnovo.live.entity.response.ShareResponse
import com.valnovo.live.ui.activity.HomePageActivity
import com.valnovo.live.ui.dynamic.activity.CircleManagementActivity
import com.valnovo.live.ui.dynamic.activity.MemberManagementactivity
import com.valnovo.live.ui.dynamic.activity.RepoetActicity
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.ui.fragment.dialog.ReportBlockDialogFragment
import com.valnovo.live.ui.live.entity.CircleInfoBean
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.GlideUtil

/**
 * Describe:圈子布局
 */
class TipCircleLayoutTwoExpand : DynamicDetailBaseExpand<Any>() {
    /**
     * Root of the inflated layout. It stays null until getView runs, and every view?.apply block
     * is skipped while it is null.
     */
    private var view: View? = null
    /**
     * Only updatedUiData sets this to true, when the creator id matches the current user. Nothing
     * here sets it back to false.
     */
    private var isMyCreate = false//是不是我创建的圈子
    /**
     * The last bean passed to updatedUiData. The click handlers read circle_id, uid and userdetail
     * from it.
     */
    private var circleInfo: CircleInfoBean? = null

    /**
     * Stays null when the context is neither an Activity nor a Fragment; the share button then
     * does nothing.
     */
    private var viewModel: DynamicViewModel? = null
    /**
     * Created once in initView and reused on every share click; showShareDialogFragment checks its
     * state before showing it again.
     */
    private var shareLiveRoomDialog: ShareLiveRoomDialog? = null//分享
    private var reportBlockFragment: ReportBlockDialogFragment? = null//举报

    /**
     * The layout is inflated with a null parent, so explicit match-parent by wrap-content params
     * are set. The view field is assigned before the base call runs.
     */
    override fun getView(context: Context): View? {
        view =
            LayoutInflater.from(context).inflate(R.layout.view_tip_circle_detail_two, null)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        super.getView(context)
        return view
    }

    /**
     * Builds both dialogs, the view model and all click listeners. If getView has not run yet,
     * view is null and no listener is attached.
     */
    override fun initView() {
        shareLiveRoomDialog = ShareLiveRoomDialog()
        reportBlockFragment = ReportBlockDialogFragment()
        // The factory takes the Application, either directly from an Activity or through
        // requireActivity for a Fragment.
        viewModel = when (this.context) {
            is Activity ->
                ViewModelProvider.AndroidViewModelFactory.getInstance((this.context as Activity).application).create(
                    DynamicViewModel::class.java)
            is Fragment ->
                ViewModelProvider.AndroidViewModelFactory.getInstance((this.context as Fragment).requireActivity().application).create(
                    DynamicViewModel::class.java)
            else -> null
        }
        view?.apply {
            BarHeightUtil.set(findViewById(R.id.view_index))
            //设置按钮
            findViewById<ImageView>(R.id.img_right).setOnClickListener {
                // The same button has two roles: the creator opens circle management with the
                // whole bean, and anyone else toggles the inline report label.
                if (isMyCreate) {
                    val intent = Intent(this.context, CircleManagementActivity::class.java)
                    intent.putExtra("CircleManagement", circleInfo)
                    this.context.startActivity(intent)
                } else {//举报
                    if (this.findViewById<TextView>(R.id.tv_report).visibility == View.VISIBLE) {
                        this.findViewById<TextView>(R.id.tv_report).visibility = View.GONE
                    } else {
                        this.findViewById<TextView>(R.id.tv_report).visibility = View.VISIBLE
                    }
                }
            }
            //返回
            findViewById<ImageView>(R.id.img_back).setOnClickListener {
                // Back only works when the view's context is an Activity; in any other case the
                // tap is ignored.
                if (this.context is Activity) {
                    (this.context as Activity).finish()
                }
            }
            //举报
            findViewById<TextView>(R.id.tv_report).setOnClickListener {
                // Opens the report menu and hides the label, so the label must be toggled again
                // before another report.
                showDialogFragment()
                this.findViewById<TextView>(R.id.tv_report).visibility = View.GONE
            }
            //分享
            findViewById<ImageView>(R.id.img_right_1).setOnClickListener {
                // Example request: type "circle" and target_id 42. target_id is null if no bean
                // has arrived yet.
                val params: MutableMap<String, Any?> = LinkedHashMap()
                params["type"] = "circle"
                params["target_id"] = circleInfo?.circle_id
                // A null response shows nothing; only non-null share data reaches the dialog.
                viewModel?.getShareDetail(params) {
                    it?.let { data ->
                        showShareDialogFragment(data)
                    }
                }
            }
            //成员管理
            findViewById<ImageView>(R.id.img_right_2).setOnClickListener {
                val intent = Intent(this.context, MemberManagementactivity::class.java)
                intent.putExtra("circleId", circleInfo?.circle_id)
                this.context.startActivity(intent)
            }
            //关注
            findViewById<ImageView>(R.id.img_attention).setOnClickListener {
                // The follow state is not changed here. The icon only switches when the owner
                // sends a new bean through updatedUiData.
                tipCircleLayoutTwoListener?.setTipCircleLayoutTwoListener()
            }
            findViewById<ConstraintLayout>(R.id.cl_userInfo).setOnClickListener {
                val intent = Intent(this.context, HomePageActivity::class.java)
                // The numeric user id is sent as a String, or as null when the creator details are
                // missing.
                intent.putExtra("user_id", circleInfo?.userdetail?.user_id?.toString())
                intent.putExtra("isJumpMainUi", "")
                this.context.startActivity(intent)
            }
        }
        // Only the third menu entry has an action; the other four callbacks are empty.
        reportBlockFragment?.setOneTextListener(object : ReportBlockDialogFragment.OneTextListener {
            override fun onOneTextListener(oneTextName: String) {

            }

            override fun onTwoTextListener(twoTextName: String) {

            }

            override fun onThreeTextListener(threeTextName: String) {
                // Opens the report screen with the circle id under "dynamicId" and the creator
                // under "uId", then closes the menu.
                val intent = Intent(context, RepoetActicity::class.java)
                intent.putExtra("repoetType", "circle")//circle圈子
                intent.putExtra("dynamicId", circleInfo?.circle_id)
                intent.putExtra("uId", circleInfo?.uid)
                (context as Activity).startActivity(intent)
                reportBlockFragment?.dismiss()
            }

            override fun onFourTextListener(fourTextName: String) {

            }

            override fun onFiveTextListener(fiveTextName: String) {
            }
        })
    }

    /**
     * Anything other than a CircleInfoBean, including null, leaves the header unchanged.
     */
    override fun updatedUiData(data: Any?) {
        view?.apply {
            if (data is CircleInfoBean) {
                circleInfo = data
                val circle_cover_img = data.circle_cover_img
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                    this.context,
                    circle_cover_img,
                    findViewById(R.id.img_cover),
                    R.mipmap.default_livr_mine
                )
                val avatar = data.userdetail?.avatar
                GlideUtil.getInstance().loadRound(this.context, avatar, findViewById(R.id.img_create_user_cover))
                findViewById<TextView>(R.id.tv_circle_name).text = data.circle_name//圈子名字
                findViewById<TextView>(R.id.tv_introduction).text = data.circle_describe//圈子介绍
                findViewById<TextView>(R.id.tv_create_user_name).text = data.userdetail?.nickname//创建人
                // Example: circilenums 12 is shown as "12条动态".
                findViewById<TextView>(R.id.tv_circle_dynamic_number).text = "${data.circilenums}条动态"//动态数
                // Member management is shown for every loaded circle, whether or not the user
                // created it.
                findViewById<ImageView>(R.id.img_right_2).visibility = View.VISIBLE//成员管理
                // True only when userdetail is present and its user_id equals userId_2 converted
                // to Int. Example: 7 and "7" give true; a null userdetail gives false.
                val check =
                    data.userdetail?.let { it.user_id == MyApplication.getInstance().userId_2.toInt() } == true
                if (check) {//圈子创建人
                    isMyCreate = true
                    findViewById<ImageView>(R.id.img_attention).visibility = View.GONE//关注
                    findViewById<ImageView>(R.id.img_right).setImageDrawable(
                        this.context.getDrawable(R.mipmap.nav_circle_set_icon)
                    )//圈子设置
                }
                // myfollow 0 shows the red follow icon; any other value shows the followed icon.
                if (data.myfollow == 0) {
                    findViewById<ImageView>(R.id.img_attention).setImageResource(R.mipmap.icon_participate_attention_red)//关注
                } else {
                    findViewById<ImageView>(R.id.img_attention).setImageResource(R.mipmap.icon_participate_attention_give)//取消关注
                }
            }
        }
    }

    /**
     * The dialog is shown only when it is not already added, visible or being removed. Each host
     * type is checked on its own, so a Fragment host uses its child manager and a FragmentActivity
     * uses its support manager.
     */
    internal fun showShareDialogFragment(data: ShareResponse) {
        if (null != shareLiveRoomDialog && !shareLiveRoomDialog!!.isAdded && !shareLiveRoomDialog!!.isVisible && !shareLiveRoomDialog!!.isRemoving) {
            val bundle = Bundle()
            // The arguments are set before show, so the dialog gets the share data and the "hide"
            // flag when it opens.
            bundle.putSerializable("ShareResponse", data)
            bundle.putString("hide", "hide")
            shareLiveRoomDialog?.arguments = bundle//传递参数
            context?.let {
                shareLiveRoomDialog?.onAttach(it)
            }
            if (context is Fragment) {
                shareLiveRoomDialog?.show(
                    (context as Fragment).childFragmentManager,
                    "ShareLiveRoomDialog"
                )
            }
            if (context is FragmentActivity) {
                shareLiveRoomDialog?.show(
                    (context as FragmentActivity).supportFragmentManager,
                    "ShareLiveRoomDialog"
                )
            }
        }
    }

    /**
     * Only the third entry gets a label (the report string). The other entries get empty strings,
     * and showCancel adds a cancel option. The same added, visible and removing guard as the share
     * dialog stops a double show.
     */
    private fun showDialogFragment() {
        if (null != reportBlockFragment && !reportBlockFragment!!.isAdded && !reportBlockFragment!!.isVisible && !reportBlockFragment!!.isRemoving) {
            val bundle = Bundle()
            bundle.putString("oneName", "")//第一个
            bundle.putString("twoName", "")
            bundle.putString("threeName", StringUtils.getString(R.string.to_report))//举报
            bundle.putString("mFourName", "")
            bundle.putString("mFiveName", "")
            bundle.putBoolean("showCancel", true)
            reportBlockFragment?.arguments = bundle//传递参数
            context?.let {
                reportBlockFragment?.onAttach(it)
            }
            if (context is Fragment) {
                reportBlockFragment?.show(
                    (context as Fragment).childFragmentManager,
                    "SumbitRepoetDialogFragment"
                )
            }
            if (context is FragmentActivity) {
                reportBlockFragment?.show(
                    (context as FragmentActivity).supportFragmentManager,
                    "SumbitRepoetDialogFragment"
                )
            }
        }
    }

    /**
     * Lets the owner handle the follow tap, for example by sending the request and then calling
     * updatedUiData again.
     */
    interface OnTipCircleLayoutTwoListener {
        fun setTipCircleLayoutTwoListener()
    }

    /**
     * Set by the owner. When it is null, the follow button does nothing.
     */
    var tipCircleLayoutTwoListener: OnTipCircleLayoutTwoListener? = null
}
