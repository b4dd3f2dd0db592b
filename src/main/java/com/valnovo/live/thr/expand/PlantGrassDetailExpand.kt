/*
 * Shows a post's detail section: a snapping pager of large images, a thumbnail strip that follows
 * it, the post text with clickable topic and mention tokens, and a list of goods. getView inflates
 * the layout and stores it in view. initView needs that view to wire the three RecyclerViews, so
 * it does nothing before getView has run. updatedUiData then fills every part from the MsgDetail
 * held in t. Tapping a thumbnail scrolls the pager, and a pager that settles updates the
 * thumbnails; both paths write selectPosition. Tapping a large image opens a full-screen viewer,
 * and getClickView finds which tag view lies under a touch point on a page.
 */
package com.valnovo.live.thr.expand

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.thr.adapter.GetClickViewListener
import com.valnovo.live.thr.adapter.GrassBigImageDetailAdapter
import com.valnovo.live.thr.adapter.GrassGoodsFollowAdapter
import com.valnovo.live.thr.adapter.GrassSmallImageDetailAdapter
import com.valnovo.live.thr.entity.GrassImageBean
import com.valnovo.live.thr.entity.MsgDetail
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.activity.HomePageActivity
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity
import com.valnovo.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.valnovo.live.ui.dynamic.util.ImageEnum
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.RepeatClickUtil
import com.valnovo.live.utils.TextSpannableUtil
import com.valnovo.live.view.new_view.GrassTagView
import com.star.baselibrary.util.JavaUnicodeUtil
import java.util.LinkedList

class PlantGrassDetailExpand : DynamicDetailBaseExpand<MsgDetail>(), View.OnClickListener {

    /**
     * Stays null until getView runs, so every view?.run block here is skipped before then.
     */
    var view: View? = null

    /**
     * Holds the id of the first title entry; it keeps its earlier value when an update has no
     * titles.
     */
    private var topicId: String = ""

    var selectPosition = 0

    /**
     * Created on first access. barHight is copied only at that moment.
     */
    private val mBigAdapter by lazy {
        val grassBigImageDetailAdapter = GrassBigImageDetailAdapter()

        grassBigImageDetailAdapter.barHight = barHight

        // Opens the full-screen viewer for the tapped image with the whole image set.
        grassBigImageDetailAdapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int) {
                val bundle = Bundle()
                var json = ""
                // Joins every image's small picture URL with its query string cut off. For
                // example, "a.jpg?w=1" and "b.jpg" give "a.jpg,b.jpg" once the trailing comma is
                // removed.
                for (imgs in grassBigImageDetailAdapter.list) {
                    val smallPhoto = imgs.imgDetail?.smallpicture!!.split("?")[0]
                    json += "$smallPhoto,"
                }
                if (json.isNotEmpty()) {
                    json = json.substring(0, json.length - 1)
                }

                bundle.putInt("position", position)
                // Here, position is the tapped image and adapterPosition is the position property
                // of this expand.
                bundle.putInt("adapterPosition", this@PlantGrassDetailExpand.position)
                bundle.putString("json", json)
                bundle.putString("bean", com.star.baselibrary.util.GsonUtils.toJson(toGrassBean.invoke(t)))

                ReadBigImageUtil.init(context as Activity, bundle)
                    .setType(ImageEnum.GRASS)
                    .formatImageData()
                    .show()
            }

        })
        // Lets the big-image adapter ask which tag view sits under a touch point, answered by
        // getClickView.
        grassBigImageDetailAdapter.onViewClickListener = (object : GetClickViewListener() {
            override fun view(position: Int, x: Float, y: Float): View? {
                return getClickView(position, x, y)
            }

        })

        grassBigImageDetailAdapter
    }

    private val mSmallAdapter by lazy {
        val grassSmallImageDetailAdapter = GrassSmallImageDetailAdapter()

        grassSmallImageDetailAdapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            // Scrolls the pager to the tapped thumbnail and marks only that thumbnail selected.
            // The thumbnail list is then redrawn in full.
            override fun onClick(position: Int) {
                view?.run {
                    val recyclerView = findViewById<RecyclerView>(R.id.rc_list_big_image)
                    recyclerView.smoothScrollToPosition(position)
                    grassSmallImageDetailAdapter.list.forEachIndexed { index, imgsDetailBean ->
                        imgsDetailBean.isSelect = (index == position)
                    }
                    selectPosition = position
                    grassSmallImageDetailAdapter.notifyDataSetChanged()
                }
            }
        })
        grassSmallImageDetailAdapter
    }

    private val mGoodsAdapter by lazy {
        GrassGoodsFollowAdapter()
    }

    override fun getView(context: Context): View? {
        // The view is stored before super.getView is called, and it is returned after that call.
        view = LayoutInflater.from(context).inflate(R.layout.view_plant_grass_detail, null)
        view?.run {
            // Fills the parent's width and wraps its content in height.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        super.getView(context)
        return view
    }

    override fun initView() {
        view?.run {
            RecycleViewManager.getRecycleLevelLayout().invoke(findViewById(R.id.rc_list_big_image), mBigAdapter)
            // Makes the horizontal big-image list stop on one page per fling.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(findViewById(R.id.rc_list_big_image))
            RecycleViewManager.getRecycleLevelLayout().invoke(findViewById(R.id.rc_list_small_image), mSmallAdapter)
            RecycleViewManager.getRecycleLevelLayout().invoke(findViewById(R.id.rc_goods_list), mGoodsAdapter)

            findViewById<TextView>(R.id.tv_topic).setOnClickListener(this@PlantGrassDetailExpand)
            findViewById<ImageView>(R.id.img_more).setOnClickListener(this@PlantGrassDetailExpand)
            // Keep the thumbnail selection in sync with the big image page that settled
            findViewById<RecyclerView>(R.id.rc_list_big_image).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Zero is the idle state: the selection updates only after scrolling has
                    // stopped, not on every frame.
                    if (newState == 0) {
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                            // The first visible big-image index becomes the only selected
                            // thumbnail. For example, settling on page 2 marks only thumbnail 2.
                            mSmallAdapter?.run {
                                list.forEachIndexed { index, imgsDetailBean ->
                                    imgsDetailBean.isSelect = (index == firstCompletelyVisibleItemPosition)
                                }
                                selectPosition = firstCompletelyVisibleItemPosition
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            })

        }
    }

    /**
     * Fraction of the screen height that a first image may fill before it is shrunk.
     */
    private val REDUCTION_FACTOR = 0.8

    override fun updatedUiData(t: MsgDetail?) {
        super.updatedUiData(t)
        // getImage and contentForamtion read t right after super.updatedUiData(t) has run.
        getImage()
        contentForamtion()
        view?.run {
            // The topic label is hidden by default. It shows only when the title list is non-null
            // and non-empty, and then it uses the first entry.
            findViewById<TextView>(R.id.tv_topic).visibility = View.GONE
            if (t?.title?.isNullOrEmpty() == false) {
                findViewById<TextView>(R.id.tv_topic).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_topic).text = t?.title?.get(0)?.topic_name ?: ""
                topicId = t?.title?.get(0)?.topic_id ?: ""

            }
            // The release text is a fixed prefix followed by difftime, or an empty string when
            // difftime is null.
            findViewById<TextView>(R.id.tv_release_date).text = "发布于" + (t?.difftime ?: "")
        }

        // Goods are listed last, after the images and text.
        goodsList()

    }

    private fun goodsList() {
        // Every goodsmsg from each inner list of systemplus is collected into one flat list, in
        // order.
        val goods = LinkedList<Any>()
        t?.systemplus?.forEach { list ->
            list.forEach { bean ->
                goods.add(bean.goodsmsg)
            }

        }

        // The JSON round trip turns the collected objects into GoodsmsgBean items for the adapter.
        val gson = GsonUtils.getInsatance().beanToJson(goods)
        val goodsmsgList = GsonUtils.getInsatance().jsonToList(gson, MyFouncs.SystemBean.GoodsmsgBean::class.java)
        mGoodsAdapter?.addList(goodsmsgList)

        view?.run {
            // A null converted list counts as zero, so the goods list is shown only when at least
            // one item came through.
            findViewById<RecyclerView>(R.id.rc_goods_list).visibility = if (goodsmsgList?.size
                    ?: 0 > 0
            ) View.VISIBLE else View.GONE
        }
    }

    private fun contentForamtion() {
        // names holds "|"-separated tokens "#topic#" and "@nick". userMap maps each token to its
        // topic_id or user_id. A token already in userMap is skipped, so it is added only once.
        var names = ""
        val userMap = hashMapOf<String, String>()
        // Topic tokens are gathered before mention tokens, so topics come first in names.
        t?.title?.let {
            val topicSize = it.size
            if (topicSize > 0) {
                for (i in 0 until topicSize) {
                    // Titles and nicknames pass through stringEscapeUnicode before being wrapped
                    // in their marker characters, and null results become empty strings.
                    val title = JavaUnicodeUtil.stringEscapeUnicode(it[i].topic_name) ?: ""
                    if (!userMap.containsKey("#$title#")) {
                        names += "#$title#|"
                        userMap["#$title#"] = it[i].topic_id
                    }
                }
            }
        }
        t?.privatemsg?.let {
            val size = it.size
            if (size > 0) {
                for (i in 0 until size) {
                    val nickName = JavaUnicodeUtil.stringEscapeUnicode(it[i].nickname) ?: ""
                    if (!userMap.containsKey("@$nickName")) {
                        names = "$names@$nickName|"
                        userMap["@$nickName"] = "${it[i].user_id}"
                    }
                }
            }
        }
        view?.run {
            // The content is shown as raw text, and the label is hidden when the content is null
            // or empty.
            findViewById<TextView>(R.id.tv_detail_name).text = t?.content
            findViewById<TextView>(R.id.tv_detail_name).visibility = if (t?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (names.isNotEmpty()) {
                // Drops the trailing "|". For example, "#a#|@b|" becomes "#a#|@b" before the
                // tokens are made clickable in the given colour.
                names = names.substring(0, names.length - 1)
                TextSpannableUtil.addTextClick(findViewById(R.id.tv_detail_name), names, R.color.blue_91B8F4) { topName ->
                    if (topName?.contains("@") == true) {
                        if (RepeatClickUtil.isFastClick()) {
                            val intent = Intent(context, HomePageActivity::class.java)
                            intent.putExtra("user_id", userMap[topName])
                            context.startActivity(intent)
                        }
                    } else if (topName?.contains("#") == true) {
                        // The topic id is trimmed and parsed, so " 12 " gives 12.
                        val id = userMap[topName]?.trim()?.toIntOrNull()
                        if (RepeatClickUtil.isFastClick() && id != null) {
                            val intent = Intent(context, TipsCircleDetailActivity::class.java)
                            intent.putExtra("circleType", 0)
                            // A blank or non-numeric id opens no screen.
                            intent.putExtra("topicId", id)
                            intent.putExtra("isGrass", true)
                            context.startActivity(intent)
                        }
                    }
                }

            } else {
                // With no tokens, the text goes through addTextEmoji instead of being made
                // clickable.
                TextSpannableUtil.addTextEmoji(findViewById<TextView>(R.id.tv_detail_name))
            }
            // The comment spacer is shown again on every update; updateCommentSpace can hide it
            // later.
            findViewById<View>(R.id.view_comment_space).visibility = View.VISIBLE
        }

    }

    private fun getImage() {
        t?.run {
            // Starts at -1 and is set from the first image's width/height. It is not reset for
            // each image, so later images start from the value the previous image left.
            var firstImageRatio = -1f
            imgs_detail?.forEachIndexed { index, any ->
                any.isSelect = (index == 0)
                if (index == 0) {
                    firstImageRatio = any.width.toFloat() / any.height
                }

                any.zoomFactor = 1f

                // Shrink the image (at most twice) while it would be taller than REDUCTION_FACTOR of the screen
                context?.run {
                    // Screen width divided by the ratio is the image's height at full width. On a
                    // 1080x1920 screen with ratio 0.5: 2160 > 1536, so the ratio becomes 0.625 and
                    // zoom 0.8. Then 1728 > 1536, so the ratio becomes 0.78125 and zoom 0.64.
                    if (DensityUtils.getWidthInPx(this) / firstImageRatio > DensityUtils.getHeightInPx(this) * REDUCTION_FACTOR) {
                        firstImageRatio = (firstImageRatio / REDUCTION_FACTOR).toFloat()
                        any.zoomFactor = REDUCTION_FACTOR.toFloat()

                        if (DensityUtils.getWidthInPx(this) / firstImageRatio > DensityUtils.getHeightInPx(this) * REDUCTION_FACTOR) {
                            firstImageRatio = (firstImageRatio / REDUCTION_FACTOR).toFloat()
                            any.zoomFactor = REDUCTION_FACTOR.toFloat() * REDUCTION_FACTOR.toFloat()
                        }
                    }
                }

                any.firstImageRatio = firstImageRatio
                any.density = voice_time

                // Pairs each image with the systemplus entry at the same index. When systemplus is
                // null, empty or shorter than the image list, null is paired instead.
                val systemPlus = if (!systemplus.isNullOrEmpty() && index <= systemplus.size - 1) systemplus[index] else null
                mBigAdapter.addT(GrassImageBean(systemPlus, any))
            }

            // The thumbnail strip receives the same image objects, so an isSelect change made by
            // either path is seen by both adapters.
            mSmallAdapter.addList(imgs_detail)

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_more -> {
                // The more button invokes callBack with the "more" string resource and an empty
                // second argument.
                callBack?.invoke(StringUtils.getString(R.string.more_text), "")
            }

            R.id.tv_topic -> {
                if (RepeatClickUtil.isFastClick()) {
                    try {
                        val intent = Intent(context, TipsCircleDetailActivity::class.java)
                        intent.putExtra("circleType", 0)
                        // toInt throws when topicId is empty or not a number. The catch then
                        // prints the error, and no screen is opened.
                        intent.putExtra("topicId", topicId.toInt())
                        intent.putExtra("isGrass", true)
                        context?.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    override fun updateCommentNumber(number: Int) {
        // The count is placed inside a fixed string; for example, 5 gives "共5条评论".
        view?.findViewById<TextView>(R.id.tv_all_comment)?.text = "共${number}条评论"
    }

    fun updateCommentSpace(isGone: Boolean) {
        view?.findViewById<View>(R.id.view_comment_space)?.visibility = if (isGone) View.GONE else View.VISIBLE
    }


    override fun getClickView(postion: Int, x: Float, y: Float): View? {
        return getChildView(postion, x, y)
    }

    private fun getChildView(postion: Int, x: Float, y: Float): GrassTagView? {


        // Looks only at the big-image page currently laid out at postion. If that page isn't laid
        // out, the result is null.
        view?.findViewById<RecyclerView>(R.id.rc_list_big_image)?.layoutManager?.findViewByPosition(postion)?.run {
            // Walks the tag children from last to first, so the child added last wins when tags
            // overlap.
            IntRange(0, findViewById<FrameLayout>(R.id.layout_tag).childCount - 1).reversed().forEach { index ->

                val childView = findViewById<FrameLayout>(R.id.layout_tag).getChildAt(index)
                if (childView is GrassTagView) {
                    val view = childView
                    // The horizontal hit range runs from the tag's x to its width minus 40 dp. The
                    // vertical range covers the tag's full height.
                    val leftX = view.x + DensityUtils.getViewSize(childView)[0] - DensityUtils.dip2px(context, 40f)
                    val rightX = view.y + DensityUtils.getViewSize(childView)[1]
                    if (comparisonOfSize(x, view.x, leftX)) {
                        if (comparisonOfSize(y, view.y, rightX)) {
                            return view
                        }
                    }
                }
            }
        }

        return null
    }

    private fun comparisonOfSize(value: Float, min: Float, max: Float): Boolean {
        // Both ends are inclusive, so a touch exactly on an edge counts as a hit.
        return (min <= value && value <= max)
    }


}
