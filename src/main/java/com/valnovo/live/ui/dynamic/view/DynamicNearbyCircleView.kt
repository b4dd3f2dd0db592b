/*
 * Shows a list of Data as pages of six in a snapping RecyclerView, with a row of dots marking the
 * current page. updateUi splits the items into pages, hands them to the adapter made in initView
 * and builds one dot per page. The scroll listener re-marks a dot whenever scrolling settles. If
 * initView has not run, the adapter is null and the pages are dropped.
 */
package com.valnovo.live.ui.dynamic.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.adapter.NearbyCircleAdapter
import com.valnovo.live.ui.dynamic.entity.Data
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.BaseLinearLayout
import java.util.LinkedList

class DynamicNearbyCircleView :BaseLinearLayout{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var mAdapter: NearbyCircleAdapter?=null
    override fun initView() {
        mAdapter = NearbyCircleAdapter()
        RecycleViewManager.recycleLevelLayout(findViewById(R.id.rc_list),mAdapter)
        // Snapping settles each scroll on a single page, so the first fully visible position is a
        // page index.
        val helper = LinearSnapHelper()
        helper.attachToRecyclerView(findViewById(R.id.rc_list))
    }

    fun updateUi(list: List<Data>){
        // The page count rounds up. For example, 14 items give 14 / 6 = 2 with remainder 2, so 3
        // pages of 6, 6 and 2. An empty list gives 0 pages and no dots, and indicatorUpdate(0)
        // then changes nothing.
        var pages = list.size / 6
        if (list.size % 6 > 0) {
            pages++
        }
        // Split the list into pages of six items each
        val pageList: MutableList<List<Data>> = LinkedList()
        for (j in 0..pages-1) {
            var articleList: MutableList<Data> = LinkedList()
            for (ii in j * 6 until (j + 1) * 6) {
                // Skips indices past the end, which happens only on the last, partial page.
                if (ii <= list.size - 1) {
                    articleList.add(list[ii])
                }
            }
            pageList.add(articleList)
        }
        mAdapter?.addList(pageList)
        findViewById<LinearLayout>(R.id.llay_indicator).removeAllViews()
        for (i in 0 until pageList.size) {
            // Each dot gets LinearLayout's default layout params, which indicatorUpdate casts and
            // resizes.
            val img =  View(context)
            findViewById<LinearLayout>(R.id.llay_indicator).addView(img)
        }
        indicatorUpdate(0)
    }

    override fun initListener() {
        findViewById<RecyclerView>(R.id.rc_list).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Needs the list to use a LinearLayoutManager. A value of -1 means no page is
                    // fully visible, so the dots stay as they are.
                    val firstPos = (recyclerView.layoutManager as LinearLayoutManager?)
                        ?.findFirstCompletelyVisibleItemPosition()!!
                    Log.e("RecyclerView的下表===", firstPos.toString() + "")
                    if (firstPos == -1) return

                    indicatorUpdate(firstPos)
                }
            }
        })
    }

    private fun indicatorUpdate(index: Int) {
        //更新小点
        val count = findViewById<LinearLayout>(R.id.llay_indicator).childCount
        // The selected dot is red and 14dp wide, and the others are gray and 2dp wide. All are 2dp
        // high with a 10 pixel left margin. An index with no matching dot leaves every dot gray.
        if (count > 0) {
            for (i in 0 until  count) {
                val item = findViewById<LinearLayout>(R.id.llay_indicator).getChildAt(i)
                item.setBackgroundResource(if (index == i) R.drawable.bg_circle_red else R.drawable.bg_circle_gray)
                val params = item.layoutParams as LinearLayout.LayoutParams
                params.leftMargin = 10
                params.width = DensityUtils.dip2px(context,if (index == i) 14f else 2f)
                params.height = DensityUtils.dip2px(context,2f)
                item.layoutParams = params
            }
        }
    }

    /**
     * The layout must contain rc_list and llay_indicator, which the other methods look up by id.
     */
    override fun setContentView(): Int {
       return R.layout.view_nearby_circle
    }
}
