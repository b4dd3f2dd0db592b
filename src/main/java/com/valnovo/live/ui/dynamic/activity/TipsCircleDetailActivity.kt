/*
 * Shows the detail screen for a circle or a topic, picked by the "circleType" extra (1 for a
 * circle, 0 for a topic); the "isGrass" extra switches both the page fragments and the view model
 * used for topics. initView reads the extras and builds the header through addHeadView. It then
 * gives one shared Bundle to both page fragments, links two tab layouts to the pager, requests the
 * detail data, and observes LiveData that refresh the header, the blurred background and the
 * follow flag. initListener fades the collapsing title, opens a posting screen only when the user
 * follows, and sends follow taps from the header views. A successful follow updates the header
 * again.
 */
package com.valnovo.live.ui.dynamic.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.androidkun.xtablayout.XTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.thr.activity.TakeShortVideoNewActivity
import com.valnovo.live.thr.entity.GrassKtTopicBean
import com.valnovo.live.thr.fragment.GrassFollowFragment
import com.valnovo.live.thr.viewmodel.GrassViewModel
import com.valnovo.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.valnovo.live.ui.dynamic.expand.TipCircleLayoutExpand
import com.valnovo.live.ui.dynamic.expand.TipCircleLayoutTwoExpand
import com.valnovo.live.ui.dynamic.fragment.DynamicChildFragment
import com.valnovo.live.ui.dynamic.fragment.TipCircleVideoFragment
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.ui.live.entity.CircleInfoBean
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.view.XViewPage
import com.valnovo.live.view.new_view.MyToast

import kotlinx.android.synthetic.main.activity_tips_circle_detail.*

import java.util.LinkedList

import kotlin.math.abs

class TipsCircleDetailActivity : BaseActivity() {
    /**
     * Two tab titles, one for each page in fgList and in the same order: the feed page first, then
     * the video page.
     */
    private val title = arrayListOf<String>(com.blankj.utilcode.util.StringUtils.getString(R.string.comprehensive),com.blankj.utilcode.util.StringUtils.getString(R.string.shiping))
    /**
     * Lazy, so the adapter is first built at the vp_page.adapter assignment, after fgList has been
     * filled.
     */
    private val mAdapter by lazy { ViewPageAdapter(supportFragmentManager, fgList, title) }
    private val fgList: MutableList<Fragment> by lazy {
        LinkedList()
    }
    /**
     * One Bundle is shared by both fragments of the chosen pair, so both pages receive the same
     * index, id and type.
     */
    private val bundle = Bundle()
    /**
     * Stays -1 if the extra is missing; then the bundle stays empty and no detail request is made.
     */
    private var typeCircleOrTopic = -1
    private val tipCircleLayoutExpand = TipCircleLayoutExpand()
    private val tipCircleLayoutTwoExpand = TipCircleLayoutTwoExpand()
    private var circleId = -1
    private var topicId = -1
    /**
     * Holds the header chosen in addHeadView; it is null for any circleType other than 0 or 1, so
     * every updatedUiData call is skipped.
     */
    private var expand: DynamicDetailBaseExpand<Any>? = null
    private var topicOrCircleName = ""
    private var topicOrCircleId = -1
    /**
     * Set from each detail or follow response; the release button only opens a posting screen
     * while this is true.
     */
    private var isFollowTipsOrCircle = false

    private var isGrass = false


    private val dynamicFragment by lazy { DynamicChildFragment() }
    private val grassFragment by lazy { GrassFollowFragment().apply {
        index = 6
    } }
    private val grassVideoFragment by lazy { GrassFollowFragment().apply {
        index = 7
    } }
    private val tipCircleVideoFragment by lazy { TipCircleVideoFragment() }

    private var grassKtTopicBean: GrassKtTopicBean? = null

    /**
     * Made directly through the factory's create, not through a ViewModelProvider, so this
     * activity gets its own instance and it is not kept in a ViewModelStore.
     */
    private val viewModel: DynamicViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(
                DynamicViewModel::class.java
            )
    }

    private val grassViewModel: GrassViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(
                GrassViewModel::class.java
            )
    }

    override fun getInflaterLayout(): Int = R.layout.activity_tips_circle_detail

    override fun isImmersionBarEnabled(): Boolean = true

    override fun isResetStatsBarColor(): Boolean = true

    private var titleLayoutHeight = 0

    override fun initView() {
        BarHeightUtil.getSet().invoke(findViewById<View>(R.id.view_index_top_2))
        typeCircleOrTopic = intent.getIntExtra("circleType", -1)
        circleId = intent.getIntExtra("circleId", 0)
        topicId = intent.getIntExtra("topicId", 0)
        isGrass = intent.getBooleanExtra("isGrass", false)
        // Must run after isGrass is read, because the topic header receives that flag.
        addHeadView()
        // Clearing first keeps the pages from being added twice if initView runs again.
        fgList.clear()
        if (typeCircleOrTopic == 1) {//圈子
            bundle.putInt("index",6)
            bundle.putInt("circleId", circleId)
            bundle.putInt("type", typeCircleOrTopic)
        }
        if (typeCircleOrTopic == 0) {//话题
            bundle.putInt("index",7)
            bundle.putInt("topicId", topicId)
            bundle.putInt("type", typeCircleOrTopic)
        }

        // Arguments are set before the fragments are handed to the adapter.
        if(isGrass){
            grassFragment.setArguments(bundle)
            grassVideoFragment.setArguments(bundle)

        }else{
            dynamicFragment.arguments = bundle
            tipCircleVideoFragment.setArguments(bundle)
        }

        fgList.add(if(isGrass)grassFragment else dynamicFragment)
        fgList.add(if(isGrass)grassVideoFragment else tipCircleVideoFragment)
        vp_page.isScroll = true
        vp_page.isSmoothScroll = true
        vp_page.adapter = mAdapter
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes.
        vp_page.setOffscreenPageLimit(2)
        tb_layout.setupWithViewPager(vp_page)
        // Both tab layouts follow the same pager, so they always show the same selected tab.
        tb_layout_two.setupWithViewPager(vp_page)
        // Circles always load through DynamicViewModel, even when isGrass is true.
        if (typeCircleOrTopic == 1) {
            viewModel.detailCircle(circleId)
        }
        if (typeCircleOrTopic == 0) {
            if(isGrass){
                grassViewModel.getTopicDetail(topicId)
            }else{
                viewModel.getTopdetail(topicId)
            }

        }
        val circleHeadInfo = viewModel.circleHeadInfo
        circleHeadInfo.observe(this,
            Observer { detailCircleBean: CircleInfoBean? ->
                GlideUtil.getInstance().loadBlurry(
                    application,
                    detailCircleBean?.circle_background_img,
                    img_bg,
                    R.mipmap.icon_my_mask_back
                )
                // Any value other than 0, including a null bean, counts as followed.
                isFollowTipsOrCircle = when (detailCircleBean?.myfollow) {
                    0 -> false
                    else -> true
                }
                expand?.updatedUiData(detailCircleBean)
                topicOrCircleName = detailCircleBean?.circle_name.toString()
                // The !! throws if the bean or circle_id is null.
                topicOrCircleId = detailCircleBean?.circle_id!!
            })
        viewModel.getTopdetailLiveData.observe(this, Observer { tOPDetailBean ->
            tOPDetailBean?.userMsg?.avatar?.let {
                GlideUtil.getInstance().loadBlurry(
                    application,
                    it,
                    img_bg,
                    R.mipmap.icon_my_mask_back
                )
            }
            isFollowTipsOrCircle = when (tOPDetailBean?.myfollowed) {
                0 -> false
                else -> true
            }
            img_release.setImageResource(R.mipmap.icon_participate_topic)
            expand?.updatedUiData(tOPDetailBean)
            topicOrCircleName = tOPDetailBean?.topic_name.toString()
            topicOrCircleId = tOPDetailBean?.topic_id!!
        })
        // On "Y" the circle detail is loaded again, and its observer above sets the flag from the
        // server data; the local flip only covers the time until that reply arrives.
        viewModel.dynamicCircleHeadFollowComment.observe(this, Observer {
            when (it) {
                "Y" -> {
                    viewModel.detailCircle(circleId)
                    isFollowTipsOrCircle = !isFollowTipsOrCircle
                }

            }
        })
        viewModel.dynamicTopicHeadFollowComment.observe(this, Observer {
            if ("Y" == it) {

                if(isGrass){
                    grassViewModel.getTopicDetail(topicId)
                }else{
                    viewModel.getTopdetail(topicId)
                }

                isFollowTipsOrCircle = !isFollowTipsOrCircle
            }
        })
        grassViewModel.grassTopicLiveData.observe(this,Observer {
            it?.let {
                // The bean is kept so that follow results can update it in place, and so that
                // follow taps can read its topic_id.
                grassKtTopicBean = it
                GlideUtil.getInstance().loadBlurry(
                    application,
                    it.img,
                    img_bg,
                    R.mipmap.icon_my_mask_back
                )
                isFollowTipsOrCircle = when (it.myfollowed) {
                    0 -> false
                    else -> true
                }
                img_release.setImageResource(R.mipmap.icon_participate_topic)
                expand?.updatedUiData(it)
                topicOrCircleName = it.topic_name.toString()
                topicOrCircleId = it.topic_id!!

            }

        })
        grassViewModel.grassTopicFollowLiveData.observe(this,Observer {
            // "1" means followed; any other value, including null, stores 0. The cached bean is
            // changed in place and the header is redrawn, with no new request.
            grassKtTopicBean?.myfollowed = if("1" == it) 1 else 0
            isFollowTipsOrCircle = "1" == it
            expand?.updatedUiData(grassKtTopicBean)
        })

        // The scroll distance over which the title fades, worked out as app bar height minus
        // toolbar height; for example 600 − 150 = 450 px.
        titleLayoutHeight = DensityUtils.getViewSize(findViewById<AppBarLayout>(R.id.tab_layout))[1]-DensityUtils.getViewSize(findViewById<Toolbar>(R.id.layout_title))[1]

    }

    private fun addHeadView() {
        // 0 gives the topic header, which needs the grass flag; 1 gives the circle header.
        when (intent.getIntExtra("circleType", 0)) {

            0 ->  {
                tipCircleLayoutExpand.setGrass(isGrass)
                expand = tipCircleLayoutExpand
            } //话题
            1 -> expand = tipCircleLayoutTwoExpand

        }
        // Old views are removed first, so calling this again does not stack headers.
        cl_detail.removeAllViews()
        cl_detail.addView(
            expand?.getView(this))
    }

    override fun initListener() {
        super.initListener()

        img_back_new.setOnClickListener {
            finish()
        }
        tab_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val absOffset = abs(verticalOffset)
            // Offsets up to 20 px count as expanded, so the title is hidden and the status bar
            // uses light icons.
            if (absOffset in 0..20) {
                layout_title.alpha = 0f
                layout_title.visibility = View.GONE
                mImmersionBar.statusBarDarkFont(false).init()
            } else {


                // With titleLayoutHeight 450, an offset of 225 gives alpha 0.5; dark status bar
                // icons are turned on only once alpha reaches 1.
                layout_title.alpha = absOffset.toFloat() / titleLayoutHeight
                layout_title.visibility = View.VISIBLE
                if (layout_title.alpha >= 1)
                    mImmersionBar.statusBarDarkFont(true).init()

            }
        })
        img_release.setOnClickListener {
            if (isFollowTipsOrCircle) {
                // Grass opens the short-video recording screen; otherwise it opens the post
                // screen. Both receive the name, id and type from the latest detail response.
                var intent = Intent(this,if(isGrass) TakeShortVideoNewActivity::class.java else PostNewActivity::class.java)
                intent.putExtra("topicOrCircleName", topicOrCircleName)
                intent.putExtra("topicOrCircleId", topicOrCircleId)
                intent.putExtra("topicOrCircleType", typeCircleOrTopic)
                startActivity(intent)
            } else {
                // Users who do not follow get a toast instead, and its wording depends on isGrass.
                var title = "没有关注不能发表${if(isGrass)"种草信息" else "动态"}！"
                MyToast.show(mthis, title)
            }
        }
        tipCircleLayoutTwoExpand.tipCircleLayoutTwoListener = (object : TipCircleLayoutTwoExpand.OnTipCircleLayoutTwoListener {
            override fun setTipCircleLayoutTwoListener() {
                // The follow result comes back through dynamicCircleHeadFollowComment, whose
                // observer loads the circle again.
                viewModel.followCircle(circleId, -1, -1)
            }
        })
        tipCircleLayoutExpand.tipCircleLayoutListener = (object : TipCircleLayoutExpand.OnTipCircleLayoutListener {
            override fun setTipCircleLayoutListener() {
                if(isGrass){
                    // This uses the topic_id of the cached grass bean, so it passes null until the
                    // topic detail has loaded; the result comes back through
                    // grassTopicFollowLiveData.
                    grassViewModel.followTopic(grassKtTopicBean?.topic_id)
                }else{
                    viewModel.followTopic(topicId)
                }
            }

        })
    }


}
