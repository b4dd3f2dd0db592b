/*
 * Shows one dynamic post with its comment list and a comment input bar, and keeps both in step
 * with the server through DynamicViewModel. When the post detail arrives, the observer stores it
 * as the current DynamicDetailBaseExpand, which builds the post view; that view is placed as the
 * header of CommentDetailAdapter, and the comment list is then loaded. Text from InputView is sent
 * either as a comment on the post or as a reply to a comment, chosen by toCommentUid; any images
 * are uploaded through QiNiuViewModel first and the send happens in that upload observer. The
 * fields toCommentUid, commentAdapterPosition and repoetDetail carry what the user tapped on to
 * the later send, delete or report step. EventBus events update like and follow state or close the
 * screen, and the lifecycle callbacks pause or stop video and audio playback.
 */
package com.valnovo.live.ui.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.event.FollowEvent
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.event.PlayingEvent
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.adapter.CommentDetailAdapter
import com.valnovo.live.ui.dynamic.entity.CommentData
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailHorizontalVideoExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailVerticelVideoExpand
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.ui.fragment.dialog.ReportBlockDialogFragment
import com.valnovo.live.ui.live.viewmodel.AddImageViewModel
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel
import com.valnovo.live.utils.MediaPlayerUtils
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.SelectImageManager
import com.valnovo.live.view.InputView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.textutillib.RichEditText
import com.star.baselibrary.interf.IEventBus

import kotlinx.android.synthetic.main.activity_comment_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicDetailActivity : BaseActivity(), IEventBus {

    private var adapterPosition: Int = 0
    /**
     * Renderer for the loaded post, replaced on every detail emission; null until the first load,
     * so every use goes through a safe call.
     */
    private var expand: DynamicDetailBaseExpand<Msgdetail>? = null
    private var dynamicId = 0
    var repoetDetail: CommentData? = null
    private var reportBlockFragment: ReportBlockDialogFragment? = null

    override fun initBase() {
        systemUpdateBarColor(R.color.white, true)
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the input
        // bar stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private var seek = 0L

    /**
     * A null bundle or missing keys give id 0, seek 0, adapterPosition 0 and pageIndex -1; these
     * values are sent back on every detail request.
     */
    override fun parseInt(bundle: Bundle?) {
        dynamicId = bundle?.getInt("id", 0) ?: 0
        seek = bundle?.getLong("seek", 0) ?: 0
        adapterPosition = bundle?.getInt("adapterPosition", 0) ?: 0
        pageIndex = bundle?.getInt("pageIndex", -1) ?: -1
    }

    /**
     * Empty means the next send is a comment on the post; a user id means it is a reply to the
     * comment at commentAdapterPosition.
     */
    internal var toCommentUid = ""
    /**
     * Index into the adapter list of the comment being replied to; -1 while no reply is targeted.
     */
    internal var commentAdapterPosition = -1
    private var inputText: String = ""

    private val imageViewModel: AddImageViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AddImageViewModel::class.java)
    }

    internal val qiNiuViewModel: QiNiuViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(QiNiuViewModel::class.java)
    }
    private var pageIndex = -1

    private val commentDetailAdapter: CommentDetailAdapter by lazy {
        val adapter = CommentDetailAdapter()
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            // Tapping a commenter makes that user the reply target, shows "@nickname" as the hint,
            // opens the input and turns image adding off, since prohibitImage gets true whenever a
            // target is set.
            override fun onClick(position: Int, nickname: String?, userId: String?) {
                toCommentUid = userId ?: ""
                iv_input.findViewById<RichEditText>(R.id.edit_publish_content).hint =
                    "@$nickname"
                iv_input.showInput()

                iv_input.prohibitImage(toCommentUid.isNotEmpty())
                commentAdapterPosition = position
            }

            // Opens the comment's own detail screen with request code 1120, which onActivityResult
            // matches to remove the comment locally.
            override fun onClick(position: Int, i: Int) {
                val bundle = Bundle()
                bundle.putInt("id", adapter.getListT(position)?.id ?: 0)
                bundle.putInt("adapterPosition", position)
                startActivity(
                    CommentItemDetailActivity::class.java, bundle,
                    1120
                )
            }
        })
        adapter.onImgMoreListener = (object : CommentDetailAdapter.OnImgMoreListener {

            // Remembers the comment for the delete and report handlers before showing the options
            // dialog.
            override fun setImgMoreListener(bean: CommentData, p: Int) {
                repoetDetail = bean
                showReportDialogFragment(bean, p)
            }
        })
        adapter
    }

    private val viewModel: DynamicViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(DynamicViewModel::class.java)
    }

    override fun initView() {
        this.reportBlockFragment = ReportBlockDialogFragment()

        RecycleViewManager.recycleVerticalLayout(rc_confession, this.commentDetailAdapter)

        // Pull-to-refresh reloads the whole post, which re-runs the detail observer, rebuilds the
        // header and reloads comments; load-more asks only for further comments with false.
        sl_layout.setOnRefreshListener {
            viewModel.getDynamicDetail(dynamicId, pageIndex, adapterPosition)
        }.setOnLoadMoreListener {
            viewModel.getCommentList(false, dynamicId)
        }
        viewModel.getDynamicDetail(dynamicId, pageIndex, adapterPosition)
        viewModel.dynamicDetailLiveData.observe(this,
            Observer<DynamicDetailBaseExpand<Msgdetail>> {
                it?.run {
                    // Copies the list position and playback offset from the launch bundle onto the
                    // data before the renderer uses it.
                    this.t?.position = adapterPosition
                    this.t?.seek = seek
                    expand = this
                    expand?.updatedUiData(this.t)
                    addAdapterView()
                }
            })

        imageViewModel.mImageLiveData.observe(this, Observer {
            it?.run {
                iv_input.mAdapter?.addAllList(this)
            }
        })

        viewModel.dynamicComment.observe(this, Observer {
            // Only the literal "success" result counts; the input is cleared, comments reload from
            // the start and the post's comment count goes up by one.
            if (null != it && "success" == it) {
                iv_input.clearText()
                viewModel.getCommentList(true, dynamicId)
                expand?.updateCommentNumber(1)
            }
        })

        viewModel.commentLiveData.observe(this, Observer {
            if (null != it) {
                // Also receives the whole list whenever a local removal reassigns commentLiveData,
                // so counts and the refresh footer update the same way after deletes.
                commentDetailAdapter.addList(it)
                expand?.updateCommentNumberVisible(it)
                sl_layout.closeHeaderOrFooter()
            }
        })

        viewModel.dynamicToUserComment.observe(this, Observer {
            // A successful reply clears the target so the next send goes to the post again; the
            // comment count is not changed here.
            if (null != it && "success" == it) {
                toCommentUid = ""
                iv_input.prohibitImage(toCommentUid.isNotEmpty())
                iv_input.clearText()
                viewModel.getCommentList(true, dynamicId)
                commentAdapterPosition = -1
            }
        })
        viewModel.deleteCommentLiveData.observe(this, Observer {
            if (null != it) {
                // The emitted value is the list index to remove; reassigning the LiveData value
                // re-emits the list to the commentLiveData observer, which refreshes the adapter.
                viewModel.commentList.removeAt(it)
                viewModel.commentLiveData.value = viewModel.commentList
                expand?.reduceCommentNumber(1)
                reportBlockFragment?.dismiss()
            }
        })
    }

    /**
     * Runs on every detail emission, including each pull-to-refresh, and inflates a fresh header
     * view each time.
     */
    private fun addAdapterView() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.view_add_adapter_head, null)
        commentDetailAdapter.addHeadView(view)
        // Clears the container before adding the renderer's view, so ll_content holds one post
        // view.
        view.findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
        view.findViewById<LinearLayout>(R.id.ll_content)
            .addView(expand?.getView(this))
        expand?.updatedUiData(expand?.t)
        // Passes true, as the other fresh-load calls do, whereas load-more passes false.
        viewModel.getCommentList(true, dynamicId)
    }


    internal fun showReportDialogFragment(bean: CommentData, p: Int) {
        // Shows the shared dialog instance only when it is not already added, visible or being
        // removed, so a second show of the same fragment is never attempted.
        if (reportBlockFragment != null && !reportBlockFragment!!.isAdded && !reportBlockFragment!!.isVisible
            && !reportBlockFragment!!.isRemoving
        ) {
            val bundle = Bundle()
            bundle.putString("oneName", "")
            bundle.putString("twoName", "")
            // Only the third option carries text: delete when the comment's uid equals the current
            // user id, report otherwise.
            bundle.putString(
                "threeName",
                if (bean.uid.toString().equals(getUserID())) {
                    getString(R.string.buttondelete)
                } else {
                    getString(R.string.buttonreport)
                }
            )
            bundle.putString("mFourName", "")
            bundle.putString("mFiveName", "")
            bundle.putBoolean("showCancel", true)
            reportBlockFragment?.arguments = bundle
            reportBlockFragment?.show(supportFragmentManager, "SumbitRepoetDialogFragment")
        }
        // Installs a listener on every call, bound to this bean and position.
        reportBlockFragment?.setOneTextListener(object : ReportBlockDialogFragment.OneTextListener {
            override fun onOneTextListener(name: String?) {

            }

            override fun onTwoTextListener(name: String?) {

            }

            override fun onThreeTextListener(name: String?) {
                // Own comment: the third option deletes it by position p.
                if (bean.uid.toString().equals(getUserID())) {
                    deleteComment(p)
                }

                // Someone else's comment: the report screen opens only when the tapped label is
                // the report string.
                if (!bean.uid.toString().equals(getUserID()) && name == getString(R.string.buttonreport)) {
                    val intent = Intent(this@DynamicDetailActivity, RepoetActicity::class.java)
                    intent.putExtra(
                        "repoetType", "dynamicRepoet"
                    )
                    intent.putExtra(
                        "dynamicId", bean.id
                    )
                    intent.putExtra(
                        "dynamicUserName", bean.userdetail?.nickname
                    )
                    intent.putExtra(
                        "dynamicContent", bean.content
                    )
                    intent.putExtra(
                        "uId", bean.uid
                    )
                    startActivity(intent)
                }
            }

            override fun onFourTextListener(name: String?) {

            }

            override fun onFiveTextListener(name: String?) {
            }
        })
    }

    /**
     * Deletes by repoetDetail's id, set when the options dialog was opened; position comes back
     * through deleteCommentLiveData for the local removal.
     */
    private fun deleteComment(position: Int) {
        viewModel.deleteComment(
            repoetDetail?.id,
            this, position
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(msg: MassageEvent<out Any>) {
        val msg1 = msg.msg
        // Deletion and both blocking events close the screen; like and follow events update the
        // loaded post in place.
        if (msg1 == msg.DYNAMIC_LIKE) {
            expand?.updateLikeView()
        } else if (msg1 == msg.FOLLOW_POS) {
            val event = msg.data as FollowEvent
            val p = event.position
            val userId = event.userId
            val i = event.index
            if (userId == expand?.t?.uid.toString()) {
                // Toggles the follow flag: 1 becomes 0, any other value becomes 1; the view is not
                // redrawn here, unlike the circle case below.
                val followed = if (expand?.t?.extend_followed == 1) {
                    0
                } else {
                    1
                }
                expand?.t?.extend_followed = followed
            }
        } else if (msg1 == msg.DEL_DYNAMIC) {
            finish()
        } else if (msg1 == msg.DYNAMIC_ALL_BLOCKING) {
            finish()
        } else if (msg1 == msg.DYNAMIC_BLOCKING) {
            finish()
        } else if (msg1 == msg.FOLLOW_CIRCLE) {
            val bundle = msg.data as Bundle
            val p = bundle.getInt("p", 0)
            val i = bundle.getInt("i", 0)
            val circleId = bundle.getInt("id", 0)
            // Acts only when the post has circle details and its first circle's id matches the
            // event's id; then the circle follow flag toggles as above and the view is redrawn.
            if (!expand?.t?.extend_circledetail.isNullOrEmpty() &&
                expand?.t?.extend_circledetail?.get(0)?.circle_id == circleId
            ) {
                val followed = if (expand?.t?.extend_circlfollowed == 1) {
                    0
                } else {
                    1
                }
                expand?.t?.extend_circlfollowed = followed
                expand?.updatedUiData(expand?.t)
            }

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are forwarded to the input view; the 1120 check below is
        // separate.
        if (resultCode == Activity.RESULT_OK) iv_input.onActivityResult(
            requestCode,
            resultCode,
            data
        )

        if (requestCode == 1120
            && resultCode == 1120
        ) {
            val index = data?.getIntExtra("adapterPosition", 0) ?: 0
            // Guards the removal: with three entries in the adapter, index 3 is skipped and index
            // 2 is removed.
            if (index <= commentDetailAdapter.size() - 1) {
                viewModel.commentList.removeAt(index)
                viewModel.commentLiveData.value = viewModel.commentList
                expand?.reduceCommentNumber(1)
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 110 is the one handled here; on success the image picker opens.
        PermissionsMUtil.onRequestPermissionsResult(
            this, requestCode, grantResults,
            110, object :
                PermissionsMUtil.LocationResult {
                override fun result() {
                    SelectImageManager.INSTANCE.selectImage(
                        this@DynamicDetailActivity,
                        (7 - (iv_input.mAdapter?.size() ?: 0))
                    )
                }
            }
        )
    }

    override fun initListener() {
        // Send handler: stores the text for the payload builders below, then either uploads images
        // or posts right away.
        iv_input.inputTextResult = (object : InputView.InputTextResult {
            override fun result(text: String, image: MutableList<String>?) {
                inputText = text
                // When image is null the block is skipped and nothing is posted.
                image?.run {
                    // Drops the first empty string, so a list holding only that entry counts as no
                    // images and the text is posted at once.
                    if (contains("")) remove("")
                    if (size != 0) {
                        qiNiuViewModel.uploadImage.invoke(
                            image,
                            "taoke_images",
                            this@DynamicDetailActivity
                        )
                    } else {
                        if (toCommentUid.isEmpty()) {
                            dynamicComment("")
                        } else {
                            dynamicToUserComment()
                        }
                    }
                }
            }

            // Hiding the keyboard drops the reply target, so the next send comments on the post.
            override fun keyBoardHide() {
                toCommentUid = ""
            }
        })

        // Fires after an upload; a post comment gets the joined image paths, while a reply is sent
        // without them.
        qiNiuViewModel.imagePathLiveData.observe(this, Observer {
            it?.run {
                if (toCommentUid.isEmpty()) {
                    dynamicComment(getListToString(it))
                } else {
                    dynamicToUserComment()
                }
            }
        })

        rc_confession.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Scrolling while the input is shown clears the draft and the reply target and
                // turns image adding back on.
                if (iv_input.layoutVisible()) {
                    iv_input.clearText()
                    toCommentUid = ""
                    iv_input.prohibitImage(toCommentUid.isNotEmpty())
                }
            }
        })
        // Relies on reportBlockFragment having been created in initView; when it is null the safe
        // call installs nothing.
        reportBlockFragment?.setOneTextListener(object : ReportBlockDialogFragment.OneTextListener {

            override fun onOneTextListener(name: String?) {
            }

            override fun onTwoTextListener(name: String?) {

            }

            override fun onThreeTextListener(name: String?) {
                val intent = Intent(this@DynamicDetailActivity, RepoetActicity::class.java)
                intent.putExtra(
                    "repoetType", "dynamicComment"
                )
                intent.putExtra(
                    "dynamicId", repoetDetail?.id
                )
                intent.putExtra(
                    "dynamicUserName", repoetDetail?.userdetail?.nickname
                )
                intent.putExtra(
                    "dynamicContent", repoetDetail?.content
                )
                intent.putExtra(
                    "uId", repoetDetail?.uid
                )
                startActivity(intent)
                reportBlockFragment?.dismiss()
            }

            override fun onFourTextListener(name: String?) {
            }

            override fun onFiveTextListener(name: String?) {
            }
        })
        // On ACTION_DOWN the input layout is reset and false lets the list still handle the touch;
        // other actions go to the activity's onTouchEvent.
        rc_confession.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                iv_input.resetLayout()
                false
            } else {
                super.onTouchEvent(event)
            }
        }
    }

    private fun dynamicToUserComment() {
        // Reply payload: the target comment's id from the adapter list at commentAdapterPosition,
        // the stored text and the target user id.
        val map = mapOf(
            "commentid" to commentDetailAdapter.list[commentAdapterPosition].id,
            "content" to inputText,
            "touid" to toCommentUid
        )
        viewModel.dynamicToUserComment(this, map)
    }

    internal fun dynamicComment(image: String) {
        // Post comment payload: the dynamic id as fcmid, the stored text and the comma-joined
        // image paths, empty when there are none.
        val map = mapOf(
            "fcmid" to dynamicId,
            "content" to inputText,
            "imgs" to image
        )
        viewModel.dynamicComment(this, map)
    }


    override fun onDestroy() {
        // Stops video, music playback and the renderer's voice before the activity goes away.
        GSYVideoManager.onPause()
        MediaPlayerUtils.getInstance().stopPlayMusic()
        expand?.stopVoice()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Video playback resumes only when the current renderer is one of the two video types.
        if (expand is DynamicDetailHorizontalVideoExpand
            || expand is DynamicDetailVerticelVideoExpand
        ) {
            GSYVideoManager.onResume(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause releases all videos, so a later resume depends on the video manager and
        // PlayingEvent to start again.
        GSYVideoManager.releaseAllVideos()
        GSYVideoManager.onPause()
        expand?.stopVoice()
    }

    // Joins the uploaded image paths into one comma-separated string
    val getListToString: (List<String>?) -> String = { list ->
        var urls = ""
        if (list != null) {
            // Appends a comma after each path, for example ["a", "b"] becomes "a,b,".
            for (i in list.indices) {
                urls = urls + list[i] + ","
            }
        }
        if (urls.isNotEmpty()) {
            // Trims the last comma, giving "a,b"; a null or empty list leaves "".
            urls = urls.substring(0, urls.length - 1)
        }
        urls
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(event: PlayingEvent) {
        // Starts the renderer's playback from the offset carried by the event.
        val seek = event.seek
        expand?.startPlay(seek)
    }

    override fun getInflaterLayout(): Int = R.layout.activity_comment_details

    override fun isImmersionBarEnabled(): Boolean = false

    override fun isResetStatsBarColor(): Boolean = false

}
