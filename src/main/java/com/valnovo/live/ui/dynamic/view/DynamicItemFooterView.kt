/*
 * Renders the footer of a feed item (topic, address, like and comment counts) and acts on its
 * like, more, share and follow-topic taps. It binds either a Msgdetail "dynamic" or a
 * MyFouncs.ListDTO "grass" item, and each uiSetData stores the item with its position and index
 * for the later click handlers. Likes, shares, follows, blocking and deletion go through
 * DynamicViewModel or GrassViewModel with that position and index. The more button opens a
 * ReportBlockDialogFragment whose option callbacks this class implements. Hosting in
 * DynamicDetailActivity switches the footer to its detail layout, and the update methods patch
 * counts and visibility in place after a bind.
 */
package com.valnovo.live.ui.dynamic.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.dialog.ShareLiveRoomDialog
import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.entity.response.ShareResponse
import com.valnovo.live.thr.adapter.GrassGoodsFollowAdapter
import com.valnovo.live.thr.viewmodel.GrassViewModel
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.activity.RepoetActicity
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.ui.fragment.dialog.ReportBlockDialogFragment
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.BaseLinearLayout
import java.util.LinkedList

/**
 * Must be bound through one of the uiSetData overloads before its clicks do anything, since every
 * handler reads the stored item.
 */
class DynamicItemFooterView : BaseLinearLayout, View.OnClickListener, ReportBlockDialogFragment.OneTextListener {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var viewModel: DynamicViewModel?=null
    private var grassViewModel: GrassViewModel?=null
    private var bean: Msgdetail? = null
    private var grassBean: MyFouncs.ListDTO? = null
    /**
     * position and index are not used for layout here; they are forwarded unchanged to the view
     * model calls so the caller can locate the affected list entry.
     */
    private var position: Int = 0
    private var index = 0
    private var reportBlockFragment : ReportBlockDialogFragment?=null
    private var shareLiveRoomDialog: ShareLiveRoomDialog ?= null
    override fun setContentView(): Int = R.layout.view_dynamic_bottom_layout

    // Counts above 10000 are shown as "<n>w+"
    private val numFormation: (Int?) -> String = {
        var num = it.toString()
        if (it!=null){
            // Integer division drops the remainder, e.g. 25300 becomes "2w+", while exactly 10000
            // stays "10000" because the test is strict.
            if (it>10000){
                num = (it / 10000).toString() + "w+"
            }
        }
        if (it == null) "0" else num
    }
    private var mGrassGoodsAdapter: GrassGoodsFollowAdapter ?= null
    override fun initView() {
        reportBlockFragment = ReportBlockDialogFragment()
        shareLiveRoomDialog = ShareLiveRoomDialog()
        // create is called on the factory directly, so each footer gets its own view model
        // instance rather than one held in a ViewModelStore; any other context leaves it null and
        // the calls using it are skipped.
        viewModel = when (context) {
            is Activity -> {
                ViewModelProvider.AndroidViewModelFactory.getInstance((context as Activity).application).create(
                    DynamicViewModel::class.java)
            }
            is Fragment ->{
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                    (context as Fragment).requireActivity().application
                ).create(DynamicViewModel::class.java)
            }
            else -> {
                null
            }
        }

        // Same lookup as above for the grass view model, used only by the grass like and delete
        // paths.
        grassViewModel = when (context) {
            is Activity -> {
                ViewModelProvider.AndroidViewModelFactory.getInstance((context as Activity).application).create(
                    GrassViewModel::class.java)
            }
            is Fragment ->{
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                    (context as Fragment).requireActivity().application
                ).create(GrassViewModel::class.java)
            }
            else -> {
                null
            }
        }


        findViewById<TextView>(R.id.tv_like).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_share).setOnClickListener(this)//分享动态
        findViewById<TextView>(R.id.tv_attention).setOnClickListener(this)//关注话题
        // Registers this view so the dialog's option taps come back to the on...TextListener
        // methods below.
        reportBlockFragment?.setOneTextListener(this)
        // On the detail screen the list separator is hidden and the detail comment section is
        // shown; everywhere else it is the reverse.
        findViewById<View>(R.id.view_footer_index).visibility = if (context is DynamicDetailActivity)View.GONE else View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cl_detail_comment).visibility = if (context is DynamicDetailActivity)View.VISIBLE else View.GONE
    }

    /**
     * Binds a dynamic item. A null bean still updates position and index but leaves the views
     * showing their previous values.
     */
    fun uiSetData(bean: Msgdetail?,position: Int,index:Int) {
        this.position = position
        this.index = index
        this.bean = bean

        bean?.apply {
            // Only items of type 3 show the topic row.
            findViewById<ConstraintLayout>(R.id.cl_topic).visibility = if (3== bean.type)View.VISIBLE else View.GONE
            // When the circle list is empty, tv_topic is cleared.
            if (!this.extend_circledetail.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_topic).text =
                    if (this.extend_circledetail[0].circle_name.isNullOrEmpty()) "" else this.extend_circledetail[0].circle_name
            } else {
                findViewById<TextView>(R.id.tv_topic).text = ""
            }
            // The follow button and its separator appear only while the topic is not followed
            // (extend_circlfollowed is 0).
            findViewById<View>(R.id.view_topic_index).visibility = if (extend_circlfollowed==0)View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_attention).visibility = if (extend_circlfollowed==0)View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_address).visibility =
                if (address.isNullOrEmpty()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_address).text =
                if (address.isNullOrEmpty()) "" else bean.address
            // like_num_int and comment_num_int may be null; numFormation shows them as "0".
            findViewById<TextView>(R.id.tv_like).text = numFormation(bean.like_num_int)
            // extend_already_live equal to 1 marks the item as already liked and selects the
            // filled icon.
            findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (bean.extend_already_live==1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
                0,
                0,
                0
            )
            findViewById<TextView>(R.id.tv_comment).text = numFormation(bean.comment_num_int)

        }
    }

    /**
     * Binds a grass item: the follow controls are always hidden and the goods list below is
     * filled.
     */
    fun uiSetData(bean: MyFouncs.ListDTO?,position: Int,index:Int) {
        this.position = position
        this.index = index
        this.grassBean = bean

        bean?.apply {
            findViewById<ConstraintLayout>(R.id.cl_topic).visibility = if (3== bean.type)View.VISIBLE else View.GONE
            findViewById<View>(R.id.view_topic_index).visibility = View.GONE
            findViewById<TextView>(R.id.tv_attention).visibility =  View.GONE
            findViewById<TextView>(R.id.tv_address).visibility =
                if (address.isNullOrEmpty()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_address).text =
                if (address.isNullOrEmpty()) "" else bean.address
            findViewById<TextView>(R.id.tv_like).text = numFormation(bean.like_num)
            findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (bean.extend_already_live==1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
                0,
                0,
                0
            )
            findViewById<TextView>(R.id.tv_comment).text = numFormation(bean.comment_num)
            // A new adapter is created on every bind, so goods from a previously bound item are
            // not carried over.
            mGrassGoodsAdapter = GrassGoodsFollowAdapter()
            RecycleViewManager.recycleLevelLayout.invoke(findViewById(R.id.rc_grass_goods),mGrassGoodsAdapter)
            // Collect the goods of every systemplus group
            val goodsList = LinkedList(bean.systemplus.orEmpty().flatMap { list -> list.map { it.goodsmsg } })
            // When no group holds any goods the list is hidden, but the empty list is still handed
            // to the adapter.
            findViewById<RecyclerView>(R.id.rc_grass_goods).visibility = if (goodsList.isNullOrEmpty())View.GONE else View.VISIBLE
            mGrassGoodsAdapter?.addList(goodsList)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_like -> {
                // Dynamic likes send fcmid set to the dynamic id; grass likes pass the grass id
                // directly to grassListLike.
                var params = mapOf<String,Any?>(Pair<String,Any?>("fcmid",bean?.id))//点赞
                if (this@DynamicItemFooterView.context!=null){
                    if (bean!=null&&viewModel!=null)viewModel?.likeDynamic(params,context,position,index)
                    if (grassBean!=null&&grassViewModel!=null)grassViewModel?.grassListLike(grassBean!!.id,position,context)
                }

            }
            R.id.img_more -> {//举报
                showDialogFragment()
            }
            R.id.img_share -> {//分享
                // The share type is decided by whether a dynamic bean is set, and the share
                // details are always fetched through DynamicViewModel, even for grass items.
                var params = mapOf<String,Any?>(
                    Pair<String,Any?>("type",if (bean!=null)"dynamic" else "PlantingGrass"),
                    Pair<String,Any?>("target_id",if (bean!=null) bean?.id else grassBean?.id),
                )
                viewModel?.getShareDetail(params,){
                    // The dialog opens only when the request returns non-null data.
                    if (it!=null)showShareDialogFragment(it)
                }
            }
            R.id.tv_attention -> {//关注话题
                // Takes the first circle's id; the !! throws NullPointerException if bean, its
                // circle list or that id is null.
                viewModel?.followCircle(bean?.extend_circledetail?.get(0)?.circle_id!!,position = position,index)
            }
        }
    }

    private fun showShareDialogFragment(data: ShareResponse) {
        // One dialog instance is reused, so it is shown only when not already added, visible or
        // being removed; this stops a double tap from adding it twice.
        if (shareLiveRoomDialog != null && !shareLiveRoomDialog!!.isAdded && !shareLiveRoomDialog!!.isVisible && !shareLiveRoomDialog!!.isRemoving) {
            val bundles: Bundle = Bundle()
            bundles.putSerializable("ShareResponse", data)
            bundles.putString("hide", "hide")
            shareLiveRoomDialog!!.arguments = bundles
            // onAttach is called by hand with this view's context before show.
            shareLiveRoomDialog!!.onAttach(context)
            // The fragment manager is chosen from the context type: a child manager for a
            // Fragment, the support manager for a FragmentActivity.
            if (context is Fragment){
                shareLiveRoomDialog!!.show((context as Fragment).childFragmentManager, "ShareLiveRoomDialog")
            }
            if (context is FragmentActivity) {
                shareLiveRoomDialog!!.show((context as FragmentActivity).supportFragmentManager, "ShareLiveRoomDialog")
            }

        }
    }
    /**
     * 显示举报/屏蔽/删除操作弹框
     */

    private fun showDialogFragment() {
        // Builds the option labels for the report/block dialog from who owns the item.
        if (reportBlockFragment != null && !reportBlockFragment!!.isAdded && !reportBlockFragment!!.isVisible && !reportBlockFragment!!.isRemoving) {
            val bundles = Bundle()
            bean?.apply {
                // The owner (user_id equal to the app's userId_2) gets empty labels for options
                // one and two and "delete" for option three; anyone else gets the two hide options
                // and "report".
                if (usermsg?.user_id==MyApplication.getInstance().userId_2){
                    bundles.putString("oneName", "")
                    bundles.putString("twoName", "")
                    bundles.putString("threeName", StringUtils.getString(R.string.buttondelete))
                }else{
                    bundles.putString("oneName", StringUtils.getString(R.string.no_see_ta))
                    bundles.putString("twoName", StringUtils.getString(R.string.no_see_this))
                    bundles.putString("threeName", StringUtils.getString(R.string.buttonreport))
                }
            }
            grassBean?.apply {
                if (usermsg?.user_id==MyApplication.getInstance().userId_2){
                    bundles.putString("oneName", "")
                    bundles.putString("twoName", "")
                    bundles.putString("threeName", StringUtils.getString(R.string.buttondelete))
                }else{
                    // Non-owners of a grass item get only the report label; oneName and twoName
                    // are not put in the bundle.
                    bundles.putString("threeName", StringUtils.getString(R.string.buttonreport))
                }
            }

            // Options four and five always get empty labels, and a cancel button is requested.
            bundles.putString("mFourName", "")
            bundles.putString("mFiveName", "")
            bundles.putBoolean("showCancel",true)
            reportBlockFragment!!.arguments = bundles
            reportBlockFragment!!.onAttach(context)
            if (context is Fragment){
                reportBlockFragment!!.show((context as Fragment).childFragmentManager, "SumbitRepoetDialogFragment")
            }
            if (context is FragmentActivity) {
                reportBlockFragment!!.show((context as FragmentActivity).supportFragmentManager, "SumbitRepoetDialogFragment")
            }

        }
    }

    /**
     * Option four always has an empty label, so this callback does nothing.
     */
    override fun onFourTextListener(name: String) {

    }

    override fun onFiveTextListener(name: String) {

    }

    /**
     * Option one blocks the author: filter_type "1" with the author's user id. It reads only the
     * dynamic bean, so for a grass item the ids sent are null.
     */
    override fun onOneTextListener(name: String) {
        val params = mapOf<String, Any?>(
            Pair<String, Any?>("filter_id", bean?.usermsg?.user_id),
            Pair<String, Any?>("msgTpye", bean?.type),
            Pair<String, Any?>("filter_type", "1"),
        )//屏蔽人
        viewModel?.blockingDynamic(params, context, position, index )
        reportBlockFragment?.dismiss()
    }

    /**
     * The tapped label is compared with the localized strings to tell report from delete, so the
     * labels set in showDialogFragment must match these resources.
     */
    override fun onThreeTextListener(name: String) {
        if (StringUtils.getString(R.string.buttonreport) == name){
            var intent = Intent(context, RepoetActicity::class.java)
            if (bean != null) {
                intent.putExtra("repoetType","dynamicRepoet")
                intent.putExtra("dynamicId", bean?.id)
                intent.putExtra("dynamicUserName", bean?.usermsg?.nickname)
                intent.putExtra("dynamicContent", bean?.content)
                intent.putExtra("uId", bean?.uid)
            }
            // If both beans are set, the grass extras overwrite the dynamic ones because they are
            // put last.
            if (grassBean != null) {
                intent.putExtra("repoetType","grassRepoet")
                intent.putExtra("dynamicId", grassBean?.id)
                intent.putExtra("dynamicUserName", grassBean?.usermsg?.nickname)
                intent.putExtra("dynamicContent", grassBean?.content)
                intent.putExtra("uId", grassBean?.uid)
            }
            context.startActivity(intent)
        }else if (StringUtils.getString(R.string.buttondelete)==name){//删除
            if (bean!=null){
                viewModel?.delDynamic(context, bean!!.id, position, index = index)
            }
            if (grassBean!=null){
                // deleteGrass receives position in both its second and fourth arguments.
                grassViewModel?.deleteGrass(grassBean!!.id,position,context,position)
            }
        }
        // The dialog is dismissed whatever option was chosen, including labels that match neither
        // branch.
        reportBlockFragment?.dismiss()
    }

    /**
     * Option two hides a single message: filter_type "2" plus filter_msg_id, the dynamic's id.
     */
    override fun onTwoTextListener(name: String) {
        val params = mapOf<String, Any?>(
            Pair<String, Any?>("filter_id", bean?.usermsg?.user_id),
            Pair<String, Any?>("msgTpye", bean?.type),
            Pair<String, Any?>("filter_type", "2"),
            Pair<String, Any?>("filter_msg_id", bean?.id),
        )//屏蔽消息
        viewModel?.blockingDynamic(params, context, position, index)
        reportBlockFragment?.dismiss()
    }

    /**
     * Toggles the like locally and writes the result back into s, e.g. liked with 5 likes becomes
     * unliked with 4; a null count is taken as 0, so an unliked item with no count becomes liked
     * with 1.
     */
    fun updateLike(s: Msgdetail?) {
        var isLike = s?.extend_already_live
        var num = s?.like_num_int?:0
        num = if (isLike==1)num-1 else num+1
        isLike = if (isLike==1)0 else 1
        s?.like_num_int = num
        s?.extend_already_live = isLike
        findViewById<TextView>(R.id.tv_like).text = numFormation(num)
        findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isLike==1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
            0,
            0,
            0
        )
    }

    /**
     * A null or empty comment list hides the comment section and shows the "no comment" view
     * instead; any other list does the reverse.
     */
    fun updateCommentNumberVisible(list: List<*>?) {
        findViewById<ConstraintLayout>(R.id.cl_detail_comment).visibility =
            if (list?.size?:0==0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_not_comment).visibility =
            if (list?.size?:0==0) View.VISIBLE else View.GONE
    }

    /**
     * Adds number to the stored comment count, treating null as 0, e.g. 7 with number 2 becomes 9;
     * a grass-only bind has no bean and is left unchanged.
     */
    fun updateCommentNumber(number:Int) {
        bean?.apply {
            var num = comment_num_int
            num = (num ?: 0) + number
            comment_num_int = num
            findViewById<TextView>(R.id.tv_comment).text = numFormation(comment_num_int)
        }
    }

    /**
     * Subtracts only while the count is above 0, e.g. 3 with number 1 becomes 2 and 0 stays 0; the
     * !! throws if the count is null.
     */
    fun reduceCommentNumber(number: Int) {
        bean?.apply {
            if (comment_num_int!!>0){
                comment_num_int = comment_num_int?.minus(number)
                findViewById<TextView>(R.id.tv_comment).text = numFormation(comment_num_int)
            }

        }
    }

    /**
     * Shows or hides the top section of the footer layout as a whole.
     */
    fun viewVisible(isVisible: Boolean) {
        findViewById<ConstraintLayout>(R.id.layout_bottom_top).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    fun startPlay(seek: Long) {

    }


}
