/*
 * Fills the header of one feed post from either a Msgdetail or a MyFouncs.ListDTO: author avatar,
 * name and gender icon, post time, text with clickable topic and mention spans, an optional circle
 * card and a private-message button. Each uiSetData overload stores its bean, list position and
 * fold callback in fields that onClick later reads to build intents and dialogs, so a bind must
 * happen before any tap is handled. Expanding and collapsing is split in two steps. A tap on the
 * toggle only reports the wanted state and position through the callback, and foldText is what
 * changes the line limit and the label.
 */
package com.valnovo.live.ui.dynamic.view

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
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.ui.activity.HomePageActivity
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.fragment.dialog.CommunityInfoDialogFragment
import com.valnovo.live.ui.fragment.dialog.SumbitRepoetDailogFragment
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RepeatClickUtil
import com.valnovo.live.utils.TextSpannableUtil
import com.valnovo.live.view.new_view.BaseLinearLayout
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.JavaUnicodeUtil
import com.star.baselibrary.util.StringUtils
import java.io.Serializable
import java.util.HashMap

/**
 * The view listens to its own children: initListener registers this object on four of them, and
 * onClick dispatches on the clicked view's id.
 */
class DynamicItemHeadView : BaseLinearLayout, View.OnClickListener {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Set by the Msgdetail overload and read by onClick for the avatar user id, the follow check
     * and the message dialog's arguments.
     */
    private var bean: Msgdetail? = null//动弹
    /**
     * Set by the grass overload; while non-null, onClick takes the avatar's user id from it before
     * looking at bean.
     */
    private var grassBean: MyFouncs.ListDTO? = null//动弹
    /**
     * Receives the wanted open state and the item position; a toggle tap does not change the text
     * itself.
     */
    private var foldTextCallBack: ((Boolean, Int) -> Unit)? = null
    /**
     * Taken from index_n of the Msgdetail bean, or 0 when it is null, and sent as the "index"
     * extra to the profile page.
     */
    private var index = 0
    private var circleId = 0
    /**
     * Taken from the first circle entry's dismiss value and chooses the circle click action: 0
     * opens the detail page, 1 opens the info dialog, and any other value does nothing.
     */
    private var circleType = 0
    private var communityInfoDialogFragment: CommunityInfoDialogFragment? = null
    /**
     * Created on first use and then reused for every later show from this view.
     */
    private val whisperFragment by lazy { SumbitRepoetDailogFragment() }//私聊弹窗
    private var position: Int = 0 //点击跳转详情的位置
    override fun initView() {
        communityInfoDialogFragment = CommunityInfoDialogFragment()
        // When the app's locallanguage property is "en", the whisper button gets the English icon;
        // otherwise the layout's own image stays.
        if (MyApplication.getInstance()
                .getProperty("locallanguage") == "en"
        ) {
            findViewById<ImageView>(R.id.img_whisper).setImageResource(
                R.mipmap.icon_contact_whisper_en
            )
        }
    }

    override fun setContentView(): Int = R.layout.view_dynamic_head_layout
    override fun initListener() {
        findViewById<ImageView>(R.id.img_user_head).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_circle).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_whisper).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_unfold).setOnClickListener(this)
    }


    fun uiSetData(
        bean: Msgdetail?,
        position: Int,
        callBack: ((isOpen: Boolean, position: Int) -> Unit)
    ) {
        // Replaces any callback stored by an earlier bind, so a recycled view reports to the
        // newest owner.
        foldTextCallBack = callBack
        this.bean = bean
        this.position = position
        index = bean?.index_n ?: 0
        findViewById<TextView>(R.id.tv_release_time).text =
            if (bean?.difftime.isNullOrEmpty()) "" else bean?.difftime
        bean?.let { b ->
//第一行标题
            val topicIdMap = HashMap<String, String?>() //话题与（话题id或用户用户id）关联Map
            findViewById<TextView>(R.id.tv_dynamic_content).apply {
                // render_type 12 shows dynamic_title instead of content, and the text view is
                // hidden when the chosen string is null or empty.
                if (b.render_type == 12) {
                    visibility = if (b.dynamic_title.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = b.dynamic_title
                } else {
                    visibility = if (b.content.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = b.content
                }
            }


            //展开 收起
            findViewById<TextView>(R.id.tv_unfold).text = StringUtils.getString(R.string.expand)
            // post defers the check until layout has run, so lineCount is known. Fewer than 3
            // lines hides the toggle, so a two-line post gets none.
            findViewById<TextView>(R.id.tv_dynamic_content).apply { post { this@DynamicItemHeadView.findViewById<TextView>(R.id.tv_unfold).visibility = if (lineCount < 3) View.GONE else View.VISIBLE } }


            //社圈
            findViewById<ConstraintLayout>(R.id.cl_circle).visibility =
                if (b.type == 3) View.VISIBLE else View.GONE
            // Every bind starts collapsed at 3 lines, matching foldText(false), together with the
            // expand label reset just above.
            findViewById<TextView>(R.id.tv_dynamic_content).maxLines = 3
            // index_n 6 hides the circle card even when type is 3.
            if (b.index_n == 6) {
                findViewById<ConstraintLayout>(R.id.cl_circle).visibility = View.GONE
            }
            //富文本
            var spanStr: String = ""
            //话题
            b.title?.forEach {
                val topicName = JavaUnicodeUtil.stringEscapeUnicode(it.topic_name) ?: ""
                // A topic already in topicIdMap is skipped, so repeated topics are added once.
                if (!topicIdMap.containsKey("#" + topicName + "#")) {
                    spanStr += ("#" + topicName + "#|")
                    // The key is the exact span text that addTextClick later hands back, so the
                    // click lookup finds this topic id.
                    topicIdMap.put("#" + topicName + "#", it?.topic_id)
                }
            }
            b.privatemsg?.forEach {
                val nickName = it.nickname
                if (!topicIdMap.containsKey("@" + nickName)) {
                    spanStr += ("@" + nickName + "|")
                    // Maps "@nickname" to the author id as a string, which becomes the user_id
                    // extra on click.
                    topicIdMap.put("@" + nickName, it?.user_id.toString())
                }
            }
            if (!spanStr.isNullOrEmpty()) {
                // Drops the trailing separator. Topics a and b with mention c build "#a#|#b#|@c|",
                // which becomes "#a#|#b#|@c" before it is passed to addTextClick.
                spanStr = spanStr.substring(0, spanStr.length - 1)
                TextSpannableUtil.addTextClick(
                    findViewById(R.id.tv_dynamic_content),
                    spanStr,
                    R.color.blue_91B8F4
                ) {
                    // The lambda gets the tapped span's text as the map key. The "@" test runs
                    // first, so a span containing "@" opens the profile page even when it is
                    // wrapped in "#".
                    if (it.isNullOrEmpty()) return@addTextClick
                    if (it.contains("@")) {
                        // Navigation happens only when RepeatClickUtil.isFastClick() returns true.
                        if (RepeatClickUtil.isFastClick()) {
                            context.startActivity(
                                Intent(context, HomePageActivity::class.java).apply {
                                    putExtra("user_id", topicIdMap.get(it))
                                })
                        }
                    } else if (it.contains("#")) {
                        // The topic id must parse as an Int after trimming. " 42 " opens topic 42,
                        // while a null or non-numeric id makes the tap do nothing.
                        if (RepeatClickUtil.isFastClick() && topicIdMap.get(it)?.trim()?.toIntOrNull() != null)
                            context.startActivity(
                                Intent(context, TipsCircleDetailActivity::class.java).apply {
                                    putExtra("circleType", 0)
                                    putExtra(
                                        "topicId",
                                        topicIdMap.get(it)?.trim()?.toInt() as Serializable?
                                    )
                                })
                    }
                }
            } else {
                // With no topics or mentions, the text only goes through addTextEmoji.
                TextSpannableUtil.addTextEmoji(findViewById(R.id.tv_dynamic_content))
            }
            //社圈
            b.extend_circledetail?.let { ex ->
                if (ex.isEmpty()) {
                    return@let
                } else {
                    // Only the first circle entry is used. An empty list leaves the card's views,
                    // circleId and circleType as an earlier bind set them.
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                        context,
                        ex[0].circle_cover_img,
                        findViewById(R.id.img_circle_bg),
                        R.mipmap.default_livr_mine
                    )
                    findViewById<TextView>(R.id.tv_circle_name).text =
                        if (ex[0].circle_name.isNullOrEmpty()) "" else ex[0].circle_name
                    findViewById<TextView>(R.id.tv_circle_introduction).text =
                        if (ex[0].circle_describe.isNullOrEmpty()) "" else ex[0].circle_describe
                    circleId = ex[0].circle_id
                    circleType = ex[0].dismiss
                }
            }
            //用户信息
            b.usermsg?.let { user ->
                GlideUtil.getInstance().loadRound(context, user.avatar, findViewById(R.id.img_user_head))
                findViewById<TextView>(R.id.tv_user_name).text =
                    if (user.nickname.isNullOrEmpty()) "" else user.nickname
                // "1" and "2" each pick an icon; any other value, null included, gives 0, which
                // clears an end drawable left by a previous bind.
                val drawable: Int = when (user.gender) {
                    "1" -> R.mipmap.icon_information_back
                    "2" -> R.mipmap.icon_information_female

                    else -> 0
                }
                findViewById<TextView>(R.id.tv_user_name)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
            }
        }
    }

    /**
     *草主页或话题页数据
     */
    fun uiSetData(
        bean: MyFouncs.ListDTO?,
        position: Int,
        callBack: ((isOpen: Boolean, position: Int) -> Unit)
    ) {
        foldTextCallBack = callBack
        grassBean = bean
        this.position = position

        // The message button is hidden for this data, so its click branch cannot be reached after
        // this bind.
        findViewById<ImageView>(R.id.img_whisper).visibility = View.GONE

        findViewById<TextView>(R.id.tv_release_time).text =
            if (bean?.difftime.isNullOrEmpty()) "" else bean?.difftime
        bean?.let { b ->
//第一行标题
            val topicIdMap = HashMap<String, String?>() //话题与（话题id或用户用户id）关联Map
            findViewById<TextView>(R.id.tv_dynamic_content).apply {
                if (b.render_type == 12) {
                    visibility = if (b.dynamic_title.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = b.dynamic_title
                } else {
                    visibility = if (b.content.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = b.content
                }
            }


            //展开 收起
            findViewById<TextView>(R.id.tv_unfold).text = StringUtils.getString(R.string.expand)
            findViewById<TextView>(R.id.tv_dynamic_content).apply { post { this@DynamicItemHeadView.findViewById<TextView>(R.id.tv_unfold).visibility = if (lineCount < 3) View.GONE else View.VISIBLE } }


            //社圈
            findViewById<ConstraintLayout>(R.id.cl_circle).visibility =
                if (b.type == 3) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_dynamic_content).maxLines = 3
            // Overrides the type-3 rule just above: the circle card is always hidden here, and
            // this overload never sets circleId or circleType.
            findViewById<ConstraintLayout>(R.id.cl_circle).visibility = View.GONE
            //富文本
            var spanStr: String = ""
            //话题
            b.title?.forEach {
                val topicName = JavaUnicodeUtil.stringEscapeUnicode(it.topic_name) ?: ""
                if (!topicIdMap.containsKey("#" + topicName + "#")) {
                    spanStr += ("#" + topicName + "#|")
                    topicIdMap.put("#" + topicName + "#", it?.topic_id)
                }
            }
            b.privatemsg?.forEach {
                // Unlike the Msgdetail overload, the nickname goes through stringEscapeUnicode, so
                // the "@" key holds the converted name and a null result becomes "".
                val nickName = JavaUnicodeUtil.stringEscapeUnicode(it.nickname) ?: ""
                if (!topicIdMap.containsKey("@" + nickName)) {
                    spanStr += ("@" + nickName + "|")
                    topicIdMap.put("@" + nickName, it?.user_id.toString())
                }
            }
            if (!spanStr.isNullOrEmpty()) {
                spanStr = spanStr.substring(0, spanStr.length - 1)
                TextSpannableUtil.addTextClick(
                    findViewById(R.id.tv_dynamic_content),
                    spanStr,
                    R.color.blue_91B8F4
                ) {
                    if (it.isNullOrEmpty()) return@addTextClick
                    if (it.contains("@")) {
                        if (RepeatClickUtil.isFastClick()) {
                            context.startActivity(
                                Intent(context, HomePageActivity::class.java).apply {
                                    putExtra("user_id", topicIdMap.get(it))
                                })
                        }
                    } else if (it.contains("#")) {
                        if (RepeatClickUtil.isFastClick() && topicIdMap.get(it)?.trim()?.toIntOrNull() != null)
                            context.startActivity(
                                Intent(context, TipsCircleDetailActivity::class.java).apply {
                                    putExtra("circleType", 0)
                                    // Adds the isGrass extra, which the Msgdetail overload leaves
                                    // out when opening the same topic page.
                                    putExtra("isGrass", true)
                                    putExtra(
                                        "topicId",
                                        topicIdMap.get(it)?.trim()?.toInt() as Serializable?
                                    )
                                })
                    }
                }
            } else {
                TextSpannableUtil.addTextEmoji(findViewById(R.id.tv_dynamic_content))
            }
            //用户信息
            b.usermsg?.let { user ->
                GlideUtil.getInstance().loadRound(context, user.avatar, findViewById(R.id.img_user_head))
                findViewById<TextView>(R.id.tv_user_name).text =
                    if (user.nickname.isNullOrEmpty()) "" else user.nickname
                val drawable: Int = when (user.gender) {
                    "1" -> R.mipmap.icon_information_back
                    "2" -> R.mipmap.icon_information_female

                    else -> 0
                }
                findViewById<TextView>(R.id.tv_user_name)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_user_head -> { //点击头像
                if (RepeatClickUtil.isFastClick()) {
                    context.startActivity(Intent(context, HomePageActivity::class.java).apply {
                        var userId: String? = null
                        // let returns Unit, never null, after the assignment, so run executes only
                        // when grassBean is null; the id then comes from bean's usermsg.
                        grassBean?.let { userId = it.user?.user_id?.toString() }
                            ?: run { bean?.let { userId = it.usermsg?.user_id?.toString() } }

                        putExtra("user_id", userId)
                        putExtra("position", position)
                        putExtra("index", index)
                        putExtra("isJumpMainUi", "")
                    })
                }
            }
            R.id.cl_circle -> { //点击社圈
                // Only circleType 0 or 1 leads anywhere; circleId is whatever the last bind with
                // circle data stored.
                if (circleType == 0) {
                    context.startActivity(
                        Intent(
                            context,
                            TipsCircleDetailActivity::class.java
                        ).apply {
                            putExtra("circleType", 1)
                            putExtra("circleId", circleId)
                        })
                }
                if (circleType == 1) { //查看社圈详情
                    showCommunityInfoDialogFragment()
                }


            }
            R.id.img_whisper -> { //点击私信
                // Only a followed author (extend_followed 1) opens the message dialog. Otherwise a
                // toast says either that you cannot message yourself, when the author id equals
                // userId_2, or that the author is not followed.
                if(bean?.extend_followed == 1){
                    showDialogFragment()//已经关注了
                } else {
                    if(bean?.usermsg?.user_id == MyApplication.getInstance().userId_2){
                        MyToast.show(context,  com.blankj.utilcode.util.StringUtils.getString(R.string.not_send_self))
                    } else {
                        MyToast.show(context,  com.blankj.utilcode.util.StringUtils.getString(R.string.not_followd))
                    }
                }
            }
            R.id.tv_unfold -> { //展开 收起，刷新数据
                // The label equals the expand text while collapsed, so isOpen is true when the tap
                // asks to expand. The label changes only through foldText or a new bind.
                val isOpen =
                    StringUtils.getString(R.string.expand) == findViewById<TextView>(R.id.tv_unfold).text
                foldTextCallBack?.let {
                    it.invoke(isOpen, position)
                }
            }
        }
    }

    private fun showCommunityInfoDialogFragment() {
        // Returns early while the dialog is already added or visible, so quick repeated taps do
        // not show it twice.
        if (communityInfoDialogFragment?.isAdded == true || communityInfoDialogFragment?.isVisible == true) {
            return
        } else {
            communityInfoDialogFragment?.let {
                val bundle = Bundle()
                // Only circleId is passed; the dialog gets no other state from this view.
                bundle.putInt("circleId", circleId)
                it.arguments = bundle
                it.onAttach(context)
                // The dialog is shown through a Fragment's child manager or an activity's support
                // manager, depending on the view's context type; with neither, nothing is shown.
                if (context is Fragment) {
                    it.show(
                        (context as Fragment).childFragmentManager,
                        "CommunityInfoDialogFragment"
                    )
                }
                if (context is FragmentActivity) {
                    it.show(
                        (context as FragmentActivity).supportFragmentManager,
                        "CommunityInfoDialogFragment"
                    )
                }
            }

        }
    }

    private fun showDialogFragment() {
        // isRemoving is checked as well, so a tap during dismissal is ignored.
        if (whisperFragment.isAdded || whisperFragment.isVisible || whisperFragment.isRemoving) {
            return
        } else {
            whisperFragment.let {
                val bundle = Bundle()
                // The dialog gets the author id and the whole Msgdetail bean; both are null when
                // only grass data was bound.
                bundle.putString("toUserId", bean?.usermsg?.user_id)
                bundle.putSerializable("json", bean)
                it.arguments = bundle
                it.onAttach(context)
                if (context is Fragment) {
                    it.show(
                        (context as Fragment).childFragmentManager,
                        "SumbitRepoetDialogFragment"
                    )
                }
                if (context is FragmentActivity) {
                    it.show(
                        (context as FragmentActivity).supportFragmentManager,
                        "SumbitRepoetDialogFragment"
                    )
                }
            }
        }
    }


    /**
     * 展开收起
     */
    fun foldText(open: Boolean) {
        // Integer.MAX_VALUE / 2 works as no line limit when open; closing returns to the 3 lines
        // that uiSetData sets.
        findViewById<TextView>(R.id.tv_dynamic_content).maxLines =
            if (open) Integer.MAX_VALUE / 2 else 3
        findViewById<TextView>(R.id.tv_unfold).text =
            StringUtils.getString(if (open) R.string.stow else R.string.expand)
    }
}
