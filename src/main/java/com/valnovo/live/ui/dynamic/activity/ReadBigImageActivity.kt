/*
 * Shows the images of a dynamic post full screen in a ViewPager, one ReadBigImageFragment per
 * comma-separated URL, with an "n/total" counter. parseInt fills the fields from the extras, and
 * initView relies on them when it builds the pages and seeds DynamicViewModel.dynamicBeanLiveData.
 * That LiveData drives the like icon and the like and comment counts. A "sure" result on
 * likeDynamicLiveData toggles the local bean and publishes it again, so the counts redraw.
 */
package com.valnovo.live.ui.dynamic.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.callback.OnAppResultBack
import com.valnovo.live.dialog.ShareLiveRoomDialog
import com.valnovo.live.entity.response.ShareResponse
import com.valnovo.live.ui.dynamic.entity.DynamicItemBean
import com.valnovo.live.ui.dynamic.fragment.ReadBigImageFragment
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.DownLoadImageUtil
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.GsonUtils
import kotlinx.android.synthetic.main.activity_read_big_image.*
import java.util.LinkedList

class ReadBigImageActivity : BaseActivity(), View.OnClickListener {

    private val viewModel: DynamicViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            DynamicViewModel::class.java
        )
    }
    override fun initBase() {
        overridePendingTransition(R.anim.activity_open_image, R.anim.activity_close_image)

    }

    private var position = 0
    private var adapterPosition = 0
    private var dynamicBean: DynamicItemBean? = null
    private var imageJson = ""
    private var smallImageJson = "";
    private var index = 0
    override fun parseInt(bundle: Bundle?) {
        // A missing bundle leaves every field at its default: 0 or an empty string.
        position = bundle?.getInt("position", 0) ?: 0
        adapterPosition = bundle?.getInt("adapterPosition", 0) ?: 0

        val json = bundle?.getString("bean", "") ?: ""
        // The JSON is parsed only when non-empty. Otherwise dynamicBean stays null, and the like
        // and comment views are hidden unless adapterPosition is non-zero.
        if (json.isNotEmpty()) {
            dynamicBean = GsonUtils.fromJson(json, DynamicItemBean::class.java)
        }
        imageJson = bundle?.getString("json", "") ?: ""

        smallImageJson = bundle?.getString("smallJson", "") ?: ""

        index = bundle?.getInt("index", 0) ?: 0
    }

    private val fgList: MutableList<Fragment> by lazy { LinkedList<Fragment>() }
    /**
     * The adapter holds fgList itself, so fragments added to fgList before the adapter is attached
     * at vp_page.adapter all become pages.
     */
    private val mAdapter: ViewPageAdapter by lazy { ViewPageAdapter(supportFragmentManager, fgList) }

    override fun initView() {
        BarHeightUtil.set(view_index)
        // Seeding the LiveData before observing means the observer below receives this value once
        // the activity is active, so the counts render without a separate call.
        viewModel.dynamicBeanLiveData.value = dynamicBean
        if (imageJson.isNotEmpty()) {
            imgList.clear()
            smallImgList.clear()
            // For example, "a,b" becomes two pages. An empty smallImageJson still splits into one
            // empty string.
            imgList.addAll(imageJson.split(","))
            smallImgList.addAll(smallImageJson.split(","))
            for (i in 0 until imgList.size) {
                val fragment = ReadBigImageFragment()
                val bundle = Bundle()
                bundle.putString("image", imgList[i])
                // If there are fewer small URLs than full ones, indexing the LinkedList throws
                // IndexOutOfBoundsException. It is caught here, and that fragment gets no
                // "smallImage" argument.
                try {
                    bundle.putString("smallImage", smallImgList[i])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.arguments = bundle
                fgList.add(fragment)
            }
        }
        vp_page.adapter = mAdapter
        // Setting the limit to the page count keeps every fragment alive instead of recreating
        // pages as the user swipes.
        vp_page.offscreenPageLimit = fgList.size
        vp_page.currentItem = position
        tv_image_number.text = "${position + 1}/${fgList.size}"

        viewModel.dynamicBeanLiveData.observe(this) {
            if (it != null) {
                tv_like.text = numFormation(it.like_num)
                // The filled like icon is shown only when extend_already_live is exactly 1. Null
                // and any other value show the white one.
                val icon =
                    if (it.extend_already_live == null || it.extend_already_live != 1) R.mipmap.icon_dynamic_like_white else R.mipmap.icon_dynamic_like
                tv_like.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
                tv_comment.text = numFormation(it.comment_num)
            }
        }

        tv_comment.visibility = if (adapterPosition != 0 || dynamicBean != null) View.VISIBLE else View.GONE
        tv_like.visibility = if (adapterPosition != 0 || dynamicBean != null) View.VISIBLE else View.GONE
        tv_comment.visibility = if (adapterPosition != 0 || dynamicBean != null) View.VISIBLE else View.GONE

        // This dialog is created once and reused by showShareDialogFragment, which does nothing
        // while it is still null.
        shareLiveRoomDialog = ShareLiveRoomDialog()
    }

    override fun finish() {
        overridePendingTransition(R.anim.activity_close_image, 0)
        super.finish()
    }

    override fun initListener() {
        img_back.setOnClickListener(this)
        tv_like.setOnClickListener(this)
        tv_comment.setOnClickListener(this)
        img_share.setOnClickListener(this)
        img_download.setOnClickListener(this)

        vp_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The selected page is kept in the activity's position field so that the download
                // button saves the image currently on screen.
                this@ReadBigImageActivity.position = position
                tv_image_number.text = "${position + 1}/${fgList.size}"
            }

        })

        viewModel.likeDynamicLiveData.observe(this) {
            if ("sure" == it) {
                dynamicBean?.let { dm ->
                    val liveStatus = dm.extend_already_live
                    // This toggles the like locally. For example, like_num 5 with status null
                    // becomes 6 with status 1, and 6 with status 1 goes back to 5 with status 0. A
                    // null like_num counts as 0.
                    dm.like_num =
                        if (liveStatus == null || liveStatus != 1) (dm.like_num ?: 0) + 1 else (dm.like_num ?: 0) - 1
                    dm.extend_already_live = if (liveStatus == null || liveStatus != 1) 1 else 0
                }
                // Republishing the same bean triggers the observer in initView, which refreshes
                // the count and the icon.
                viewModel.dynamicBeanLiveData.value = dynamicBean
            }
        }
    }

    private val imgList: MutableList<String> by lazy { LinkedList<String>() }
    private val smallImgList: MutableList<String> by lazy { LinkedList<String>() }

    /**
     * Counts above 10000 are shown as whole ten-thousands with integer division: 25000 becomes
     * "2w+", while 10000 stays "10000". A null count becomes the string "null".
     */
    private val numFormation = { number: Int? ->
        var nm = number.toString()

        number?.let {
            if (it > 10000) {
                nm = "${it / 10000}w+"
            }
        }
        nm
    }

    override fun getInflaterLayout() = R.layout.activity_read_big_image

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_comment -> {
                val bundle = Bundle()
                // DynamicDetailActivity receives id 0 when there is no bean, along with the
                // adapter position and page index passed in.
                bundle.putInt("id", dynamicBean?.fcmid ?: 0)
                bundle.putInt("adapterPosition", adapterPosition)
                bundle.putInt("pageIndex", index)
                startActivity(DynamicDetailActivity::class.java, bundle)
            }
            /**
             * 当前点赞的状态
             */
            R.id.tv_like -> {
                val request = mapOf("fcmid" to dynamicBean?.fcmid)
                // adapterPosition and index are passed along with the post id. A null bean sends a
                // null fcmid in the request map.
                viewModel.likeDynamic(request, this, adapterPosition, index)
            }
            R.id.img_back -> {
                finish()
            }
            R.id.img_share -> {
                val request = mapOf("type" to "dynamic", "target_id" to dynamicBean?.fcmid)
                viewModel.getShareDetail(request) {
                    it?.let { shareResponse ->
                        showShareDialogFragment(shareResponse)
                    }
                }
            }
            R.id.img_download -> {
                // This stops the download when there is no image at the current page index, for
                // example when imgList is empty.
                if (position > imgList.size - 1) {
                    return
                }

                DownLoadImageUtil.get().download(
                    imgList[position],
                    this,
                    object : OnAppResultBack {
                        override fun failure(first: Any?, second: Any?) {
                        }

                        override fun success(first: Any?, second: Any?) {
                            // The success callback is posted to the UI thread before the toast is
                            // shown, so the toast appears on the main thread whichever thread
                            // calls success.
                            runOnUiThread {
                                MyToast.show(
                                    this@ReadBigImageActivity,
                                    StringUtils.getString(R.string.save_success)
                                )
                            }
                        }
                    })
            }
        }
    }

    /**
     * 分享弹窗
     */
    private var shareLiveRoomDialog: ShareLiveRoomDialog? = null

    /**
     * 分享弹窗
     */
    private fun showShareDialogFragment(data: ShareResponse) {
        shareLiveRoomDialog?.let {

            // The arguments are filled and the dialog is shown only when it is not already added,
            // visible or being removed, so repeated taps do not show it twice.
            if (!it.isAdded && !it.isVisible && !it.isRemoving) {
                val bundle = Bundle()
                bundle.putSerializable("ShareResponse", data)
                bundle.putString("hide", "hide")
                it.arguments = bundle
                it.onAttach(this)
                it.show(supportFragmentManager, "ShareLiveRoomDialog")
            }
        }
    }
}
