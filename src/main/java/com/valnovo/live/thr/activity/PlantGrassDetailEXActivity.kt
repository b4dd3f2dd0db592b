/*
 * Hosts the grass-planting detail screen: it reads a post id from the launch bundle, requests the
 * post detail once in initView and requests the comment list again on each resume. The
 * GrassViewModel is created on first access with a callback that routes every item event by the
 * result's type, CommentData to firstItemResult and Evaluate to childItemResult. Those two methods
 * set state the screen shares: a click stores the reply target's uid, comment id and CommentType,
 * and a long press stores the item in repoetDetail.
 */
package com.valnovo.live.thr.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.thr.CommentType
import com.valnovo.live.thr.expand.GrassExpandBean
import com.valnovo.live.thr.expand.PlantGrassDetailExpand
import com.valnovo.live.thr.viewmodel.GrassViewModel
import com.valnovo.live.ui.dynamic.entity.CommentData
import com.valnovo.live.ui.dynamic.entity.Evaluate
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.ui.live.viewmodel.AddImageViewModel
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel
import com.valnovo.live.utils.GsonUtils
import com.star.baselibrary.interf.IEventBus

/**
 * 种草详情页面
 * */
class PlantGrassDetailEXActivity : BaseActivity(), View.OnClickListener, IEventBus {
    private val imageViewModel: AddImageViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AddImageViewModel::class.java) }

    internal val qiNiuViewModel: QiNiuViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(QiNiuViewModel::class.java) }

    internal val viewModel: GrassViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(GrassViewModel::class.java).apply {
            // Registered inside apply, so the callback is in place before any request made through
            // viewModel; a result of neither type is ignored.
            setGrassCallBackResult { start, result, flag ->
                if (result is CommentData) firstItemResult(start, result, flag)
                if (result is Evaluate) childItemResult(start, result, flag)
            }
        }
    }

    private var expand: PlantGrassDetailExpand? = null
    private var id = 0
    private var adapterPosition = 0
    private var repoetDetail: CommentData? = null

    private val commentDetailAdapter: ExpandRecycleAdapter<CommentData, GrassExpandBean<CommentData>> by lazy {
        ExpandRecycleAdapter<CommentData, GrassExpandBean<CommentData>>()
    }
    internal var toCommentUid = ""
    internal var commentId = ""
    private var inputText = ""
    private var isLike = false
    private var privateId = ""
    private var likeNum = 0
    /**
     * Stays COMMENT until an item is clicked, which switches it to one of the reply kinds.
     */
    private var commentType = CommentType.COMMENT
    private var grassUserID = ""

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun isResetStatsBarColor(): Boolean {
        return false
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_plant_grass_details
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    override fun initBase() {
        systemUpdateBarColor(R.color.white, true)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or missing key both give 0.
        id = bundle?.getInt("id", 0) ?: 0
        adapterPosition = bundle?.getInt("adapterPosition", 0) ?: 0
    }

    override fun initView() {
        viewModel.getGrassDetail(id)
    }

    override fun onResume() {
        super.onResume()
        viewModel.getGrassCommentList(true, id)
    }

    /**
     * 第一层刷新
     * @param start 开始点
     * @param result [CommentData]
     * @param flag click 点击  longClick 长按
     * */
    internal fun firstItemResult(start: Int, result: CommentData, flag: Any?) {
        // Any flag other than these two leaves all state unchanged.
        when (flag) {
            "longClick" -> repoetDetail = result
            "click" -> {
                // For a first-level click the reply goes to the comment's author and to that
                // comment's own id.
                toCommentUid = result.uid.toString()
                commentId = result.id.toString()
                commentType = CommentType.COMMENT_TO_USER
            }
        }

    }

    /**
     * 第二层刷新
     * @param start 开始点
     * @param result [Evaluate]
     * @param flag childClick 点击  childLongClick 长按
     * */
    internal fun childItemResult(start: Int, result: Evaluate, flag: Any?) {
        //点击
        if (flag == "childClick") {
            toCommentUid = result.uid.toString()
            // A nested click takes the Evaluate's commentid field rather than its own id.
            commentId = result.commentid.toString()
            commentType = CommentType.COMMENT_TO_USER_COMMENT
        } else if (flag == "childLongClick") { //长按
            // The Evaluate is serialized and parsed back as CommentData, so repoetDetail holds one
            // type for both levels; only fields that both types share by name carry over.
            val oldData = GsonUtils.getInsatance().beanToJson(result)
            repoetDetail = GsonUtils.getInsatance().jsonTobean<CommentData>(oldData,
                    CommentData::class.java)
        }
    }


}
