/*
 * Shows a post's pictures in a full-screen ImagePreview viewer with a custom overlay for like,
 * comment, share and download. Callers chain init with a Bundle, then setType, formatImageData and
 * show. The class is a singleton object, so every field is shared, and each init call overwrites
 * it. show passes the overlay view to initViewData, which makes this object the click listener for
 * the overlay. onClick then saves the current image, loads share data through the view model,
 * opens a detail screen or sends a like, and a successful like posts an EventBus event and updates
 * the local count.
 */
package com.valnovo.live.ui.dynamic.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.callback.OnAppResultBack
import com.valnovo.live.dialog.ShareLiveRoomDialog
import com.valnovo.live.entity.response.ShareResponse
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.thr.activity.PlantGrassDetailEXActivity
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.entity.DynamicItemBean
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.utils.DownLoadImageUtil
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

import java.util.LinkedList

import org.greenrobot.eventbus.EventBus

/**
 * 查看大图
 */
object ReadBigImageUtil : View.OnClickListener{
    /**
     * Caller's activity from init, used to start detail screens and to post the save toast on its
     * UI thread.
     */
    internal var context: Activity? = null
    /**
     * Context that the preview library hands to the layout callback; the share dialog is shown on
     * it only if it is a FragmentActivity.
     */
    private var imageContext: Context? = null
    internal var dynamicBean: DynamicItemBean? = null
    /**
     * When this is 0 and there is no bean, the comment and like counters are hidden; it is also
     * forwarded in the like event and the detail bundle.
     */
    private var adapterPosition = 0
    /**
     * Starts as the image index passed to setIndex, then follows page swipes, so download picks
     * the image on screen.
     */
    private var position = 0
    private var imageJson = ""
    private var smallImageJson = ""
    /**
     * Sent on as "pageIndex" to detail screens and as "i" in the like event.
     */
    private var index = 0
    private var isType: ImageEnum = ImageEnum.DYNAMIC

    /**
     * Full-size image URLs handed to the viewer, refilled by formatImageData.
     */
    private val imgList: LinkedList<String> by lazy {  LinkedList<String>()   }
    private val smallImgList: LinkedList<String> by lazy {  LinkedList<String>()   }

    private var shareLiveRoomDialog: ShareLiveRoomDialog? = null
    private var viewModel: DynamicViewModel? = null

    internal var layoutView: View? = null

    /**
     * With a null bundle every field falls back to its default; the bean is parsed only when
     * "bean" is non-empty, and a new dialog and view model are created on every call.
     */
    fun init(c: Activity, bundle: Bundle?): ReadBigImageUtil {
        context = c
        position = bundle?.getInt("position", 0) ?: 0
        adapterPosition = bundle?.getInt("adapterPosition", 0) ?: 0
        val string = bundle?.getString("bean", "") ?:""
        dynamicBean = if (string.isNotEmpty()) GsonUtils.fromJson(string, DynamicItemBean::class.java) else null
        imageJson = bundle?.getString("json", "") ?: ""
        smallImageJson = bundle?.getString("smallJson", "") ?: ""
        index = bundle?.getInt("index", 0) ?: 0

        shareLiveRoomDialog = ShareLiveRoomDialog()
        // AndroidViewModelFactory.create builds a fresh instance each time rather than taking one
        // held by a ViewModelStore.
        c.application?.let { viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(it).create(DynamicViewModel::class.java) }
        return this
    }

    fun setType(type: ImageEnum):ReadBigImageUtil{
        this.isType = type
        return this
    }

    /**
     * Must follow init. When "json" was empty, the lists keep whatever an earlier call put in
     * them; "a.jpg,b.jpg" gives two entries.
     */
    fun formatImageData(): ReadBigImageUtil {
        if (imageJson.isNotEmpty()) {
            imgList.clear()
            smallImgList.clear()
            imgList.addAll(imageJson.split(","))
            smallImgList.addAll(smallImageJson.split(","))
        }
        return this
    }

    /**
     * Does nothing if init was never called; the viewer opens on the image at position.
     */
    fun show() {
        context?.let {
            ImagePreview.getInstance().setContext(it).setImageList(imgList)
                .setCloseIconResId(R.mipmap.nav_icon_fh_white)
                .setCustomLayoutId(R.layout.view_custom_layout).setShowCloseButton(true)
                .setShowIndicator(true).setIndex(position).setShowIndicator(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setIndicatorShapeResId(R.mipmap.nav_dynamic_like_js)
                .setBigImagePageChangeListener(object : OnBigImagePageChangeListener {
                    // The shown image's index, so that a download saves the image on screen.
                    override fun onPageSelected(p: Int) { position = p }
                })
                .setActivityLayoutView { context, view ->
                    layoutView = view
                    // Kept so a successful like can redraw the counter after the overlay was
                    // built.
                    initViewData(context, view)
                }.start()
        }
    }

    private fun initViewData(context: Context, view: View?) {
        imageContext = context
        view?.let {
            // Counters are hidden only when adapterPosition is 0 and no bean was passed.
            it.findViewById<TextView>(R.id.tv_comment).visibility = if (adapterPosition == 0 && dynamicBean == null) View.GONE else View.VISIBLE
            it.findViewById<TextView>(R.id.tv_like).visibility = if (adapterPosition == 0 && dynamicBean == null) View.GONE else View.VISIBLE
            it.findViewById<TextView>(R.id.tv_comment).visibility = if (adapterPosition == 0 && dynamicBean == null) View.GONE else View.VISIBLE
            it.findViewById<TextView>(R.id.tv_like).setOnClickListener(this)
            it.findViewById<TextView>(R.id.tv_comment).setOnClickListener(this)
            it.findViewById<ImageView>(R.id.img_share).setOnClickListener(this)
            it.findViewById<ImageView>(R.id.img_download).setOnClickListener(this)
            it.findViewById<TextView>(R.id.tv_like).apply {
                text = numFormation(dynamicBean?.like_num)
                setCompoundDrawablesRelativeWithIntrinsicBounds(if (dynamicBean?.extend_already_live == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_white, 0, 0, 0)
            }
            it.findViewById<TextView>(R.id.tv_comment).text = numFormation(dynamicBean?.comment_num)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_download -> {
                // Guards against a stale index; with an empty list size - 1 is -1, so every
                // position returns here.
                if (position > imgList.size - 1) return
                DownLoadImageUtil.get().download(imgList[position], v.context, object : OnAppResultBack {
                    override fun success(o1: Any?, o2: Any?) {
                        context?.apply {
                            runOnUiThread {
                                MyToast.show(this, StringUtils.getString(R.string.save_success))
                            }
                        }
                    }

                    override fun failure(o1: Any?, o2: Any?) {

                    }
                })
            }
            R.id.img_share -> {
                // target_id is the post's fcmid, or null when no bean was passed.
                val map: Map<String, Any?> = mapOf(Pair("type", if (isType == ImageEnum.GRASS) "PlantingGrass" else "dynamic"), Pair("target_id", dynamicBean?.fcmid))
                if (isType == ImageEnum.GRASS )
                    // The callback gets nullable share data, and the dialog opens only when it is
                    // non-null.
                    viewModel?.getGrassShareDetail(map) {
                        it?.let { data -> showShareDialogFragment(data) }
                    }
                else
                    viewModel?.getShareDetail(map) {
                        it?.let { data -> showShareDialogFragment(data) }
                    }
            }
            R.id.tv_comment -> {
                val bundle = Bundle()
                // A missing bean sends id 0.
                bundle.putInt("id",dynamicBean?.fcmid ?: 0 )
                bundle.putInt("adapterPosition", adapterPosition)
                bundle.putInt("pageIndex", index)
                context?.let { it.startActivity(Intent(it,if (isType == ImageEnum.GRASS) PlantGrassDetailEXActivity::class.java else DynamicDetailActivity::class.java).putExtras(bundle)) }
            }
            R.id.tv_like -> {
                val map: Map<String, Int?> = mapOf(Pair("fcmid", dynamicBean?.fcmid))
                if (isType == ImageEnum.GRASS)
                    grassLike(map, v.context, adapterPosition, index)
                else
                    likeDynamic(map, v.context, adapterPosition, index)

            }
        }
    }

    /**
     * Returns early without a context; on success it notifies listeners first, then toggles the
     * local like state and redraws.
     */
    private fun likeDynamic(map: Map<String, Int?>, context: Context?, adapterPosition: Int, index: Int) {
        context ?: return
        AppApiService.getInstance().likeDynamic(map, object : NetObserver<BaseResponse<Any>>(context, false) {
            override fun onSuccess(entity: BaseResponse<Any>?) {
                val event: MassageEvent<Any> = MassageEvent<Any>()
                val data: Bundle = Bundle()
                data.putInt("p", adapterPosition)
                data.putInt("i", index)
                // The id is taken back from the request map, so it matches what was sent.
                data.putInt("id", map["fcmid"] ?: 0)
                event.data = data
                event.msg = event.DYNAMIC_LIKE
                EventBus.getDefault().post(event)
                dynamicBean?.let {
                    val status = it.extend_already_live
                    // A null status counts as not liked: like_num 5 with status 1 becomes 4 and 0,
                    // and 5 with null becomes 6 and 1.
                    val hasStatus: Boolean = status != null && status == 1
                    val likeNumValue = it.like_num ?: 0
                    it.like_num = if (hasStatus) likeNumValue - 1 else likeNumValue + 1
                    it.extend_already_live = if (hasStatus) 0 else 1
                }
                // Redraws only if the overlay view was captured by show.
                layoutView?.let {
                    it.findViewById<TextView>(R.id.tv_like).apply {
                        text = numFormation(dynamicBean?.like_num)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(if (dynamicBean?.extend_already_live == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_white, 0, 0, 0)
                    }
                    it.findViewById<TextView>(R.id.tv_comment).text = numFormation(dynamicBean?.comment_num)
                }
            }

            override fun onError(code: Int, msg: String?) {
                // A null message shows an empty toast.
                MyToast.show(context, msg ?: "")
            }

            override fun disposable(disposable: Disposable) {}
        })
    }

    private fun grassLike(map: Map<String, Int?>, context: Context, adapterPosition: Int, index: Int) {
    }

    /**
     * Counts above 10000 are shown in whole ten-thousands with "w+", so 25000 gives "2w+" while
     * exactly 10000 stays "10000".
     */
    internal val numFormation: (Int?) -> String = {
        var str: String = "$it"
        if (it != null && it > 10000){
            str =  "${(it/10000)}w+"
        }
        str
    }

    internal fun showShareDialogFragment(data: ShareResponse){
        // A null dialog fails every check, because null == false is false; the dialog is shown
        // only when it is not added, not visible and not being removed.
        if (shareLiveRoomDialog?.isAdded == false && shareLiveRoomDialog?.isVisible == false && shareLiveRoomDialog?.isRemoving == false) {
            val bundle = Bundle()
            bundle.putSerializable("ShareResponse", data)
            bundle.putString("hide", "hide")
            shareLiveRoomDialog?.arguments = bundle
            imageContext?.let { shareLiveRoomDialog?.onAttach(it) }
            (imageContext as? FragmentActivity)?.let {
                shareLiveRoomDialog?.show(it.supportFragmentManager, "ShareLiveRoomDialog")
            }
        }
    }

}
