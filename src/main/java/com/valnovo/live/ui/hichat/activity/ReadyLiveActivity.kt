/*
 * Hosts the pre-broadcast setup screen, with a video tab and a voice tab each backed by its own
 * fragment in a pager. A value read in parseInt is handed to the first fragment when the lazy page
 * list is built, so it must arrive before the adapter is first used. Location callbacks and
 * player-end notices are passed from the activity to the matching fragment. Cover uploads chain
 * two view models: upload, then save, then show the new image.
 */
package com.valnovo.live.ui.hichat.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.fragment.ReadyStartLiveFragment
import com.valnovo.live.ui.hichat.fragment.ReadyHiChatLiveFragment
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.GlideUtil
import java.util.LinkedList
import kotlinx.android.synthetic.main.activity_live_model.*

/**聊天室准备直播界面
 */
class ReadyLiveActivity : BaseActivity(), View.OnClickListener {

    val LIVE_REQUEST_CODE = 200

    var channelId: String = ""
    private var bgWallUrl: String = ""
    private var beautyStats: String? = null

    // Built on first access and captures beautyStats at that moment, so a value set later does not
    // reach ReadyStartLiveFragment. The order matches tabName: video page first, voice second.
    private val fgList: LinkedList<Fragment> by lazy {
        LinkedList<Fragment>().also {
            val startLiveFragment = ReadyStartLiveFragment()
            val bundle = Bundle()
            bundle.putString("beauty_stats", beautyStats)
            startLiveFragment.arguments = bundle

            it.add(startLiveFragment)
            it.add(ReadyHiChatLiveFragment())
        }
    }

    private val tabName: LinkedList<String> by lazy {
        LinkedList<String>().also {
            it.add(StringUtils.getString(R.string.shiping))
            it.add(StringUtils.getString(R.string.voice))
        }
    }

    // Each upload from this activity is sent with uploadType "1".
    private val qiNiuViewModel: QiNiuViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(QiNiuViewModel::class.java)
                .apply {
                    uploadType = "1"
                }
    }

    val viewModel: HiChatViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(HiChatViewModel::class.java)
    }


    private val pageAdapter: ViewPageAdapter by lazy {
        ViewPageAdapter(supportFragmentManager, fgList, tabName)
    }


    override fun parseInt(bundle: Bundle?) {
        super.parseInt(bundle)
        // Must run before pageAdapter is first touched in initView, since fgList reads this value
        // only once, when it is built.
        beautyStats = bundle?.getString("beauty_stats")
    }


    override fun initView() {
        BarHeightUtil.set(view_top_index)

        setSwipeBackEnable(false)
        vp_page.adapter = pageAdapter
        // A limit of 2 keeps both pages created while switching tabs.
        vp_page.offscreenPageLimit = 2
        tab_layout.setupWithViewPager(vp_page)
    }


    override fun locationDataCallback() {
        super.locationDataCallback()
        // Only the visible page gets the city update. getOrNull plus a safe cast turn a missing
        // fragment or one of another type into a no-op.
        if (vp_page.currentItem == 0) {
            val fragment = fgList.getOrNull(0) as? ReadyStartLiveFragment
            fragment?.let {
                it.setCity()
            }
        }
        else if (vp_page.currentItem == 1) {
            val fragment = fgList.getOrNull(1) as? ReadyHiChatLiveFragment
            fragment?.let {
                it.setCity()
            }
        }
    }

    override fun initListener() {
        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }

    fun videoPlayerEnd(){
        // Always targets the video page at index 0, whichever tab is showing.
        val fragment = fgList.getOrNull(0) as? ReadyStartLiveFragment
        fragment?.let {
            it.videoPlayerEnd()
        }
    }

    internal fun uploadImageToService(type: String, position: Int) {
        // Only the "cover" type does anything; any other type returns without uploading.
        if (type == "cover") {
            qiNiuViewModel.uploadOneImage(bgWallUrl, type, this) { newUrl ->
                if (newUrl.isNotEmpty()) {
                    // The dialog is dismissed and the preview appears only inside the save
                    // callback, after the new URL has been saved.
                    viewModel.saveCover(newUrl, this) {
                        dismissDialog()
                        iv_live_select_pic1.visibility = View.VISIBLE
                        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(this, newUrl,
                                iv_live_select_pic1, R.mipmap.default_livr_mine)
                    }
                }
            }
        }
    }

    override fun getInflaterLayout(): Int = R.layout.activity_live_model
}
