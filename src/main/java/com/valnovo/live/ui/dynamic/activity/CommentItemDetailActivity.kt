/*
 * Shows one comment as a list header with its replies below, and lets the user reply, like, report
 * and delete. An integer extra, fromType, picks the mode: 0 goes through DynamicViewModel and 1
 * through GrassViewModel. Replies are aimed by shared fields: toCommentUid, itemCommentId and
 * commentId are set by taps and detail loads, and cleared after a send, on keyboard hide or on
 * scroll. Deleting the header comment finishes with result code 1120 and the caller's
 * adapterPosition. Deleting a reply only removes its row.
 */
package com.valnovo.live.ui.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.thr.expand.addTopImage
import com.valnovo.live.thr.expand.toStringFormat
import com.valnovo.live.thr.utils.ReportDialogUtils
import com.valnovo.live.thr.viewmodel.GrassViewModel
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.activity.HomePageActivity
import com.valnovo.live.ui.dynamic.adapter.CommentItemDetailAdapter
import com.valnovo.live.ui.dynamic.entity.CommentData
import com.valnovo.live.ui.dynamic.entity.Evaluate
import com.valnovo.live.ui.dynamic.entity.Userdetail
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.ui.fragment.dialog.ReportBlockDialogFragment
import com.valnovo.live.ui.live.adapter.AddImageAdapter
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.RepeatClickUtil
import com.valnovo.live.utils.SelectImageManager
import com.valnovo.live.utils.TextSpannableUtil
import com.valnovo.live.view.InputView
import com.shuyu.textutillib.RichEditText
import com.star.baselibrary.util.MyToast
import kotlinx.android.synthetic.main.activity_comment_item_details.*
import kotlinx.android.synthetic.main.view_item_comment.view.*

class CommentItemDetailActivity : BaseActivity() {
    // Read from the "id" extra; it is the only key passed to both detail-list loads.
    private var dynamicId: Int = 0

    // Bean handed to the report dialog: the header CommentData itself, or one built from a reply
    // before the menu opens.
    internal var commentItembean: CommentData? = null
    // Latest text from the input view, sent as "content" by both send methods.
    private var inputText =""

    // User id sent as "touid"; empty means the reply has no user target.
    internal var toCommentUid = ""
    // Holds the tapped reply's position while a reply is typed; reset to -1 after a successful
    // dynamic send.
    internal var commentAdapterPosition: Int = -1
    // When nonzero, dynamicToUserComment sends it as "commentid" instead of commentId. A tapped
    // reply sets it, and each detail load sets it to the header's id.
    internal var itemCommentId: Int = 0
    private var commentId: Int = 0//评论接口对应动态Id ,点赞评论需要传对应的评论id
    private var menuCommentId: Int = 0
    // Besides choosing the view model, it hides the header like view and shows the more button
    // only for 0, and picks the report type string.
    private var fromType: Int = 0//0 动态评论  1 种草评论
    // The caller's list position for this comment; it is returned unchanged with result 1120.
    // Parameters and lambda arguments of the same name shadow it further down.
    private var adapterPosition: Int = 0
    internal var reportBlockHeadFragment: ReportBlockDialogFragment? = null

    override fun getInflaterLayout(): Int {
        return R.layout.activity_comment_item_details
    }

    // A missing bundle or missing key leaves each value at 0.
    override fun parseInt(bundle: Bundle?) {
        dynamicId = bundle?.getInt("id", 0) ?: 0
        fromType = bundle?.getInt("fromType", 0) ?: 0
        adapterPosition = bundle?.getInt("adapterPosition", 0) ?: 0
    }

    // isGrass is fixed from fromType when the adapter is first built, so fromType must already be
    // parsed by then.
    private val commentDetailAdapter: CommentItemDetailAdapter by lazy {
        CommentItemDetailAdapter().apply {
            this.isGrass = fromType == 1
            this.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    // The callback gets the new like state; the reply's myislive is updated to
                    // match before the row is redrawn.
                    grassViewModel.commentMassageLike(this@apply.getListT(position)?.id ?: 0) { isLike ->
                        MyToast.show(this@CommentItemDetailActivity, StringUtils.getString(if (isLike) R.string.give_a_like_ok else R.string.cancelled_successfully))
                        this@apply.getListT(position)?.myislive = if (isLike) 1 else 0
                        // The header takes adapter row 0, so list index 2 is redrawn as row 3.
                        this@apply.notifyItemChanged(if (this@apply.isShowHeardView) position + 1 else position)
                    }
                }

                // Tapping a reply's name aims the next send at that reply: it stores its user and
                // comment id, shows "@nickname" as hint and opens the input.
                override fun onClick(position: Int, nickName: String?, uId: String?) {
                    toCommentUid = uId ?: ""
                    itemCommentId = (list[position] as Evaluate).commentid
                    iv_input.findViewById<RichEditText>(R.id.edit_publish_content).hint = "@" + nickName
                    iv_input.showInput()
                    commentAdapterPosition = position
                }
            })
            this.onImgMoreListener = (object : CommentItemDetailAdapter.OnImgMoreListener {
                override fun setImgMoreListener(bean: Evaluate, position: Int) {
                    // Wraps the reply in a CommentData so the report dialog gets the same bean
                    // type as for the header. Only content, id and user fields are filled; the
                    // rest are zero, empty or null.
                    commentItembean = CommentData(null, bean.content, "", 0, 0, bean.id, "", "", 0, 0,
                        bean.userdetail?.user_id ?: 0,
                        Userdetail(bean.userdetail?.avatar ?: "", bean.userdetail?.nickname
                            ?: "", bean.userdetail?.user_id ?: 0),
                        0, 0, null, "", null)
                    // deleteComment later deletes by menuCommentId, so it must point at this reply.
                    menuCommentId = bean.id
                    // true routes a Delete choice to deleteComment with this reply's position.
                    showReportDialogFragment(true, position)
                }

            })
        }
    }

    override fun initBase() {
        systemUpdateBarColor(R.color.white, true)
        // Resizing keeps the input bar above the keyboard, and the keyboard starts hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    // Each property calls the factory's create directly, so it gets its own instance rather than
    // one held by a ViewModelStore.
    private val viewModel: DynamicViewModel by lazy { AndroidViewModelFactory.getInstance(application).create(DynamicViewModel::class.java) }
    private val grassViewModel: GrassViewModel by lazy { AndroidViewModelFactory.getInstance(application).create(GrassViewModel::class.java) }
    override fun initView() {
        reportBlockHeadFragment = ReportBlockDialogFragment()
        RecycleViewManager.recycleVerticalLayout(rc_comment_list, commentDetailAdapter)
        // Both refresh and load-more rerun the same full detail load.
        sl_layout.setOnRefreshListener {
            loadList()
        }.setOnLoadMoreListener {
            loadList()
        }
        loadList()
        // Each emission inflates and adds a header and passes the replies to addList.
        // closeHeaderOrFooter then ends whichever refresh or load-more is pending.
        viewModel.commentDetailLiveData.observe(this, Observer<CommentData> {
            it?.let { item ->
                addAdapterHeadView(item)
                item.evaluate?.let { it1 ->
                    commentDetailAdapter.addList(it1)
                }
                // After a load, plain replies target the header comment's id.
                itemCommentId = item.id
                sl_layout.closeHeaderOrFooter()
            }
        })
        iv_input.prohibitImage(true)
        // Only the dynamic reply path reports here, and it signals success with the string
        // "success".
        viewModel.dynamicToUserComment.observe(this, Observer<String> {
            if (it == "success") {
                toCommentUid = ""
                if (itemCommentId != 0) {
                    itemCommentId = 0
                    iv_input.prohibitImage(false)
                } else {
                    iv_input.prohibitImage(toCommentUid.isNotEmpty())
                }
                iv_input.clearText()
                // Reloads only the dynamic detail list, matching the mode that posts to this
                // LiveData.
                viewModel.dynamicCommentDetailList(dynamicId)
                commentAdapterPosition = -1
            }
        })
    }

    private fun loadList() {
        // Grass mode uses a different endpoint with the same id.
        if (fromType == 0) viewModel.dynamicCommentDetailList(dynamicId) else viewModel.grassCommentDetailListList(dynamicId)
    }

    // Builds the header view from the item and wires its image, mention, like, more and long-press
    // handlers.
    private fun addAdapterHeadView(item: CommentData) {
        val headView = LayoutInflater.from(this).inflate(R.layout.view_item_comment, null)
        commentDetailAdapter.addHeadView(headView)
        headView.view_detail_line.visibility = View.VISIBLE

        // Three-column image grid with 90f total spacing and no delete buttons. A tap on tv_number
        // opens the big-image viewer at that position with the list joined by commas.
        val imageAdapter = AddImageAdapter().apply {
            this.setTotalSpacing(90f)
            this.scale = 1
            this.equalParts = 3
            this.deleteImageVisible(false)
            this.setOnItemClickListener(object : BaseAdapter.OnClickListener() {

                override fun onClick(position: Int, viewType: Int) {
                    if (viewType == R.id.tv_number) {
                        val bundle = Bundle()
                        bundle.putInt("position", position)
                        bundle.putString("json", this@apply.getListToString(this@apply.list, ","))
                        ReadBigImageUtil.init(this@CommentItemDetailActivity, bundle).formatImageData().show()
                    }
                }
            })
        }
        RecycleViewManager.recycleGridLayout(headView.rc_img, imageAdapter, 3)
        if (!item.imgs.isNullOrEmpty()) {
            // imgs is one comma-separated string, so "a.jpg,b.jpg" becomes two grid cells.
            val imgList = item.imgs.split(",")
            imageAdapter.addList(imgList)
        }

        commentId = item.fcmid
        GlideUtil.getInstance().loadRound(headView.context, item.userdetail?.avatar, headView.img_avatar)
        headView.tv_name_comment.text = if (item.userdetail?.nickname.isNullOrEmpty()) "" else item.userdetail?.nickname
        headView.tv_time_comment.text = if (item.create_time.isNullOrEmpty()) "" else item.create_time
        headView.tv_comment.visibility = if (item.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The red like icon marks userlivecheck == 1.
        headView.tv_detail_like.addTopImage(if (item.userlivecheck == 1) R.mipmap.icon_grass_like_red else R.mipmap.icon_grass_like)
        headView.tv_detail_like.text = item.like_count?.toStringFormat() ?: "0"
        headView.tv_user_comment.visibility = View.GONE
        headView.tv_other_comment_number.visibility = View.GONE
        // The like view appears only in grass mode and the more button only in dynamic mode.
        headView.tv_detail_like.visibility = if (fromType == 0) View.GONE else View.VISIBLE
        headView.img_more.visibility = if (fromType == 0) {
            View.VISIBLE
        } else {
            View.GONE}
        // For mentions of A (id 5) and B (id 9), mentionPattern is "@A|@B|" and map is {"@A":"5", "@B":"9"},
        // so a tapped "@A" span resolves to user id "5".
        var mentionPattern = ""
        val map = HashMap<String, String>()
        // A null privatemsg leaves the pattern empty and the map empty.
        item.privatemsg?.forEach {
            mentionPattern = mentionPattern + "@" + it.nickname + "|"
            map["@" + it.nickname] = it.user_id.toString()
        }
        headView.tv_comment.text = item.content
        TextSpannableUtil.addTextClick(headView.tv_comment, mentionPattern, R.color.blue_91B8F4) {
            // Navigation happens only for spans containing "@", and only when
            // RepeatClickUtil.isFastClick() returns true.
            if (it?.contains("@") == true && RepeatClickUtil.isFastClick()) {

                var intent = Intent(headView.context,HomePageActivity::class.java)
                // The extra is the user id mapped from the tapped "@nickname"; text missing from
                // the map yields null.
                intent.putExtra("user_id", map[it])
                headView.context.startActivity(intent)

            }
        }
        // The more button and a long press both open the report dialog for the header comment, not
        // a reply, with the activity's own adapterPosition.
        headView.img_more.setOnClickListener {
            commentItembean = item
            showReportDialogFragment(false, adapterPosition)
        }
        headView.tv_detail_like.setOnClickListener {
            grassViewModel.commentLike(item.id) {
                MyToast.show(headView.context, StringUtils.getString(if (it) R.string.give_a_like_ok else R.string.cancelled_successfully))
                val likeCount = item.like_count ?: 0
                // Liking at 3 gives 4; unliking at 0 stays 0 instead of going to -1.
                item.like_count = if (it) likeCount + 1 else if (likeCount - 1 >= 0) likeCount - 1 else 0
                item.userlivecheck = if (it) 1 else 0
                headView.tv_detail_like.addTopImage(if (it) R.mipmap.icon_grass_like_red else R.mipmap.icon_grass_like)
                headView.tv_detail_like.text = item.like_count?.toStringFormat() ?: "0"
            }
        }
        headView.tv_comment.setOnLongClickListener {
            commentItembean = item
            showReportDialogFragment(false, adapterPosition)
            true
        }
    }

    override fun initListener() {
        iv_input.inputTextResult = (object : InputView.InputTextResult {
            // A send happens only when an image list is supplied; empty-string entries are dropped
            // from it first.
            override fun result(text: String, image: MutableList<String>?) {
                inputText = text
                image?.let {
                    if (it.contains("")) it.remove("")
                    dynamicToUserComment()
                }
            }

            // Clearing both targets makes the next send fall back to commentId.
            override fun keyBoardHide() {
                toCommentUid = ""
                itemCommentId = 0
            }
        })

        rc_comment_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Any scroll state change while the input layout is visible discards the draft and
                // both reply targets.
                if (iv_input.layoutVisible()) {
                    iv_input.clearText()
                    toCommentUid = ""
                    itemCommentId = 0
                }
            }
        })
        rc_comment_list.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // On ACTION_DOWN the input collapses and false is returned so the list still gets
                // the touch; other actions go to the activity's onTouchEvent.
                iv_input.resetLayout()
                false
            } else {
                super.onTouchEvent(event)
            }
        }
        // Emits the position of the deleted reply, which is removed from the adapter.
        viewModel.evaluateDelLiveData.observe(this, Observer<Int> { adapterPosition ->
            adapterPosition?.let {
                ReportDialogUtils.instance.dismiss()
                commentDetailAdapter.remove(it)

            }
        })

        viewModel.deleteCommentLiveData.observe(this, Observer<Int> { adapterPosition ->
            adapterPosition?.let {
                ReportDialogUtils.instance.dismiss()
                // Qualified with the activity so the field is sent, not the lambda argument of the
                // same name.
                setResult(1120, Intent().putExtra("adapterPosition", this@CommentItemDetailActivity.adapterPosition))
                finish()
            }
        })
    }

    // Sends a reply. "commentid" is itemCommentId when set, else commentId; after tapping a reply
    // whose commentid is 42, 42 is sent. Dynamic mode reports back through dynamicToUserComment
    // LiveData, while grass mode clears the input and reloads in its callback.
    internal fun dynamicToUserComment() {
        val map = mapOf(
            "commentid" to if (itemCommentId == 0) commentId else itemCommentId,
            "content" to inputText,
            "touid" to toCommentUid
        )
        if (fromType == 0) viewModel.dynamicToUserComment(this, map) else grassViewModel.sendLeaveCommentGrass(map) {
            iv_input.clearText()
            loadList()
        }

    }

    // Dynamic mode sends images with "fcmid"; grass mode sends the same map shape as a reply and
    // ignores image.
    internal fun dynamicComment(image: String?) {
        if (fromType == 0) {
            val mapImg = mapOf(
                "fcmid" to commentId,
                "content" to inputText,
                "imgs" to image)
            viewModel.dynamicComment(this,mapImg)
        } else {
            var map = mapOf(
                "commentid" to commentId,
                "content" to inputText,
                "touid" to toCommentUid
            )
            grassViewModel.sendLeaveCommentGrass(map) {
                iv_input.clearText()
                loadList()
            }
        }

    }

    // Configures the shared ReportDialogUtils instance; the callback gets the chosen label and
    // acts only on Delete. The dialog always gets the field adapterPosition, while position is
    // used only for reply deletes.
    private fun showReportDialogFragment(isMassage: Boolean, position: Int) {
        ReportDialogUtils.instance
            .setFragmentManager(supportFragmentManager)
            .setContext(this)
            .setBean(commentItembean)
            .setReportType(if (fromType == 0) "dynamicComment" else "grassRepoet").setAdapterPosition(adapterPosition)
            .showDialog {
                if (it != StringUtils.getString(R.string.delete)) return@showDialog
                if (isMassage) {
                    deleteComment(position)
                    return@showDialog
                }
                // Grass mode deletes the header directly and finishes with 1120. Dynamic mode
                // finishes through the deleteCommentLiveData observer.
                if (fromType == 1) {
                    var map = mapOf(
                        "commentid" to (commentItembean?.id ?: 0)
                    )
                    grassViewModel.deleteCommentGrass(map) {
                        setResult(1120, Intent().putExtra("adapterPosition", adapterPosition))
                        finish()
                    }
                } else {
                    viewModel.deleteComment(commentItembean?.id, this, adapterPosition)
                }
            }
    }

    // The parameter shadows the field and is the reply's row. Dynamic mode removes the row through
    // evaluateDelLiveData; grass mode removes it in the callback.
    private fun deleteComment(adapterPosition: Int) {
        if (fromType == 0) {
            viewModel.evaluateDel(menuCommentId, this, adapterPosition)
        } else {
            var map = mapOf(
                "evalid" to menuCommentId
            )
            grassViewModel.evaluateDel(map) {
                commentDetailAdapter.remove(adapterPosition)
                ReportDialogUtils.instance.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are forwarded to the input view.
        if (resultCode == Activity.RESULT_OK) iv_input.onActivityResult(requestCode,  resultCode,  data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On request 110 being granted, the picker opens with 7 minus the images already in the
        // input; with 2 chosen, 5 more are allowed.
        PermissionsMUtil.onRequestPermissionsResult(this, requestCode, grantResults, 110, object : PermissionsMUtil.LocationResult {
            override fun result() {
                SelectImageManager.INSTANCE.selectImage(this@CommentItemDetailActivity, 7 - (iv_input.mAdapter?.size() ?: 0))
            }
        })
    }

    // Both overrides return false; the bar color is set in initBase.
    override fun isResetStatsBarColor(): Boolean {
        return false
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
}
