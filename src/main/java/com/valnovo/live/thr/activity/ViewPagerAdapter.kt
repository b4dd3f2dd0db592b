/*
 * Pager adapter over a fixed list of ready-made page views. The view and path lists passed in are
 * copied at construction, so later changes to the caller's lists don't reach the pager. Each
 * page's view object serves as its own key in isViewFromObject.
 */
package com.valnovo.live.thr.activity

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.LinkedList

/**
 * 图片编辑 适配器
 * */
class ViewPagerAdapter(mList: List<View>, imageList: List<String>) : PagerAdapter() {

    private var viewUpdateUI: ((View, Int) -> Unit)? = null

    private val viewList: MutableList<View> by lazy { LinkedList<View>() }

    private val pathList: MutableList<String> by lazy { LinkedList<String>() }

    init {
        viewList.clear()
        pathList.clear()
        viewList.addAll(mList)
        pathList.addAll(imageList)
    }

    /**
     * 刷新UI
     * */
    fun setUpdateViewUI(update: ((View, Int) -> Unit)) {
        this.viewUpdateUI = update
    }

    override fun getCount(): Int {
        return viewList.size
    }

    override fun isViewFromObject(p0: View, p1: Any): Boolean {
        return p0 == p1
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only detaches the view; it stays in viewList so instantiateItem can add the same view
        // again.
        container.removeView(viewList[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = viewList[position]
        container.addView(layout)
        return layout
    }


}
