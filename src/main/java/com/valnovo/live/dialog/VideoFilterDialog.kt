/*
 * Shows a bottom sheet of video filters and reports the chosen filter's position. A single shared
 * instance is configured by chaining setContext and setListener before show. Each show inflates a
 * fresh layout, passes it to the shared BaseDialog, and attaches one lazily built adapter. The
 * adapter loads its filters once from VideoFliterUtils and keeps its selection state across shows.
 */
package com.valnovo.live.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.entity.VideoFilterBean
import com.valnovo.live.ui.adapter.VideoFilterAdapter
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.VideoFliterUtils

class VideoFilterDialog private constructor() {
    private var context: Context? = null
    private var callBack: ((Int) -> Unit)? = null
    /**
     * Built on first use, so the filter list is read once and later list changes are not picked
     * up.
     */
    private val mAdaper by lazy {
        VideoFilterAdapter().apply {
            addList(VideoFliterUtils.getInstant.videoFilterList)
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    // Marks only the clicked item as selected, e.g. tapping position 2 of 4 sets
                    // index 2 true and the rest false.
                    for ((index,v) in list.withIndex()){
                        val data=v as VideoFilterBean
                        data.select = index == position
                    }
                    notifyDataSetChanged()
                    // The listener fires after the list refreshes; with no listener set, the click
                    // only changes the selection.
                    callBack?.invoke(position)
                }
            })
        }
    }

    companion object {
        /**
         * 单例构造
         */
        val getInstant by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoFilterDialog()
        }
    }

    fun setContext(c: Context?): VideoFilterDialog {
        context = c
        return this
    }

    fun setListener(c: (Int) -> Unit): VideoFilterDialog {
        callBack = c
        return this
    }


    fun show() {
        //设置对应的View
        val view = LayoutInflater.from(context).inflate(R.layout.view_filter, null);

        BaseDialog.instance?.dismiss()?.setLayoutView(view)
            ?.isCancelable(true)
            ?.showBottom()

        view?.apply {
            //设置条目的数据
            RecycleViewManager.recycleLevelLayout.invoke(findViewById<RecyclerView>(R.id.rc_list), mAdaper)
        }
    }

    /**
     * Applies the same single-selection rule from outside; an index outside the list, such as -1,
     * leaves no item selected.
     */
    fun updateListSelect(mCurrentIndex: Int) {
        for ((index,v) in mAdaper.list.withIndex()){
            val data=v as VideoFilterBean
            data.select = index == mCurrentIndex
        }
        mAdaper.notifyDataSetChanged()
    }
}
