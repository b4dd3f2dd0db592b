/*
 * Builds the header block of a circle or topic detail page: the name, the content count, a follow
 * icon and a share button in the title bar. Call getView first, because initView and updatedUiData
 * do nothing while view is null. updatedUiData takes either a Data or a GrassKtTopicBean, and only
 * a Data is kept in datas, which supplies the topic_id for a share request. A share click builds
 * request params, asks DynamicViewModel for share details and passes a non-null response to
 * showShareDialogFragment.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.dialog.ShareLiveRoomDialog
import com.valnovo.live.entity.response.ShareResponse
import com.valnovo.live.thr.entity.GrassKtTopicBean
import com.valnovo.live.ui.dynamic.entity.Data
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.view.new_view.TitleBar
import com.valnovo.live.view.new_view.TitleBarClickListener

/**
 * 小费圈顶部
 */
class TipCircleLayoutExpand : DynamicDetailBaseExpand<Any>() {
    private var view: View? = null
    private var shareLiveRoomDialog: ShareLiveRoomDialog? = null
    private var viewModel: DynamicViewModel? = null //动态VM
    /**
     * Only set when updatedUiData receives a Data. After a GrassKtTopicBean update it keeps any
     * earlier Data, or stays null, so target_id in the share request can be null.
     */
    var datas: Data? = null //动态详情
    var tipCircleLayoutListener: OnTipCircleLayoutListener? = null
    var isGrass: Boolean = false //false 动态  true 种草
    /**
     * The JvmName keeps this function from clashing on the JVM with the setter setGrass(Boolean)
     * that Kotlin generates for the isGrass property.
     */
    @JvmName("setGrassMode") fun setGrass(grass: Boolean) { isGrass = grass }
    override fun getView(context: Context): View? {
        // Inflating with a null root applies no parent layout params, so they are set explicitly
        // to full width and content height.
        view = LayoutInflater.from(context).inflate(R.layout.view_tip_circle_detail, null)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        super.getView(context)
        return view
    }

    override fun initView() {
        shareLiveRoomDialog = ShareLiveRoomDialog()
        // AndroidViewModelFactory.create builds a new instance on each call rather than fetching
        // one from a ViewModelStore. For any other context type the result is null, and share
        // clicks then send no request.
        viewModel = context?.run {
            when (this) {
                is Activity -> {
                    ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                        .create(DynamicViewModel:: class.java)
                }

                is Fragment -> {
                    ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
                        .create(DynamicViewModel:: class.java)
                }

                else -> null
            }
        }
        view?.run {
            //关注
            findViewById<ImageView>(R.id.img_attention).setOnClickListener {
                tipCircleLayoutListener?.setTipCircleLayoutListener()
            }
            //分享
            findViewById<TitleBar>(R.id.tl_bar).setClickListener(object : TitleBarClickListener() {
                // isGrass picks the share type, for example isGrass = true sends type
                // "PlantingGrass" and false sends "topic".
                override fun rightImageClick() {
                    // 请求分享url 什么类型就传什么类型name   type=topic  type=PlantingGrass
                    val params = mapOf(
                        "type" to if (isGrass) "PlantingGrass" else "topic",
                        "target_id" to datas?.topic_id
                    )
                    // A null response is dropped, so no dialog opens.
                    viewModel?.getShareDetail(params) {
                        it?.let {
                            showShareDialogFragment(it)
                        }
                    }

                }
            })
        }
    }

    override fun updatedUiData(it: Any?) {
        view?.run {
            // Inputs of any type other than the two handled here leave the view unchanged. For
            // both types, myfollowed 0 shows the red icon and any other value shows the give icon.
            if (it is Data) {
                datas = it
                // 动态详情刷新
                // 圈子名称
                findViewById<TextView>(R.id.tv_circle_name).text = it.topic_name

                // 戳（动）个数
                findViewById<TextView>(R.id.tv_circle_dynamic_number).text =
                    it.dynamic.toString() + "条动态"
                //是否关注
                if (it.myfollowed == 0) {
                    findViewById<ImageView>(R.id.img_attention).setImageResource(R.mipmap.icon_participate_attention_red)
                } else {
                    findViewById<ImageView>(R.id.img_attention).setImageResource(R.mipmap.icon_participate_attention_give)
                }
            }
            if (it is GrassKtTopicBean) {
                // 种草说 - 话题双栖详情刷新
                // 圈子名称
                findViewById<TextView>(R.id.tv_circle_name).apply {
                    text = it.topic_name
                }

                // 戳（动）个数
                findViewById<TextView>(R.id.tv_circle_dynamic_number).apply {
                    // Same fields as the Data branch, but the count suffix reads 条内容 instead of
                    // 条动态, and datas is not updated.
                    text = it.dynamic.toString() + "条内容"
                }
                //是否关注
                if (it.myfollowed == 0) {
                    findViewById<ImageView>(R.id.img_attention).setImageResource(R.mipmap.icon_participate_attention_red)
                } else {
                    findViewById<ImageView>(R.id.img_attention).setImageResource(R.mipmap.icon_participate_attention_give)
                }
            }
        }
    }

    fun showShareDialogFragment(dataList: ShareResponse) {
        // 确保shareLiveRoomDialog不为null
        shareLiveRoomDialog?.apply {
            // 检查Dialog是否已经被添加或显示
            if (!isAdded && !isVisible && !isRemoving) {
                // 创建Bundle用于传递数据
                val args = Bundle().apply {
                    putSerializable("ShareResponse", dataList)
                    putString("hide", "hide")
                }
                // The share response travels to the dialog under the key "ShareResponse", along
                // with a "hide" flag.
                this.arguments = args
                this@TipCircleLayoutExpand.context?.let {
                    this.onAttach(it)
                }
                // 检查context是否是Fragment，并使用childFragmentManager进行show操作
                if (this@TipCircleLayoutExpand.context is Fragment) {
                    this.show((this@TipCircleLayoutExpand.context as Fragment).childFragmentManager, "ShareLiveRoomDialog")
                }

                // 检查context是否是FragmentActivity，使用supportFragmentManager进行show操作
                if (this@TipCircleLayoutExpand.context is FragmentActivity) {
                    // A FragmentActivity host shows the dialog through its supportFragmentManager,
                    // tagged "ShareLiveRoomDialog".
                    this.show(
                        (this@TipCircleLayoutExpand.context as FragmentActivity).supportFragmentManager,
                        "ShareLiveRoomDialog"
                    )
                }
            }
        }
    }

    /**
     * This class only forwards follow-icon clicks through this callback and does not change the
     * follow state itself.
     */
    interface OnTipCircleLayoutListener {
        fun setTipCircleLayoutListener()
    }
}
