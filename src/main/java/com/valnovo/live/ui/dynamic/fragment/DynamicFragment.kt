/*
 * Hosts a tabbed feed whose tabs come from the view model's sort data: a horizontal list of sort
 * items sits above a ViewPager holding one DynamicChildFragment per sort item. When the sort
 * LiveData emits, the page list is rebuilt to match the adapter's size and the pager adapter is
 * notified. Tapping a sort item and swiping a page both report the position to the view model. A
 * page change also stops music, video and voice playback and asks the newly shown child to
 * refresh.
 */
package com.valnovo.live.ui.dynamic.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.adapter.DynamicSortAdapter
import com.valnovo.live.ui.dynamic.util.VoiceUtil
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.utils.MediaPlayerUtils
import com.valnovo.live.utils.RecycleViewManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.fragment_dynamic.*
import java.util.LinkedList

class DynamicFragment : ZBaseFragment() {

    /**
     * Wraps the same mListFg instance, so clearing and refilling that list changes the pager's
     * pages once notifyDataSetChanged is called.
     */
    private val viewPageAdapter: ViewPageAdapter by lazy {
        ViewPageAdapter(childFragmentManager, mListFg)
    }

    private val mSortAdapter by lazy {
        DynamicSortAdapter().apply {
            // A tap records the selection in the view model and moves the pager, which in turn
            // fires onPageSelected below for the new page.
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    viewModel.sortSelectItem(position)
                    vp_page.currentItem = position
                }
            })
        }
    }

    /**
     * Holds one page per sort item, rebuilt whenever the sort data arrives.
     */
    internal val mListFg: MutableList<Fragment> by lazy { LinkedList<Fragment>() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic
    }

    override fun initKtView() {
        vp_page.adapter = viewPageAdapter
        // Keeps up to four pages on each side of the current one alive, so nearby child fragments
        // are not recreated while swiping.
        vp_page.offscreenPageLimit = 4
        RecycleViewManager.recycleLevelLayout(rc_sort, mSortAdapter)
        viewModel.getSortData()
        viewModel.sortLiveData.observe(this as LifecycleOwner, Observer {
            if (it != null) {
                mSortAdapter.addList(it)
                // The page list is sized from mSortAdapter.size() after addList, so pages and tabs
                // stay the same count.
                mListFg.clear()
                for (i in 0 until mSortAdapter.size()) {
                    val dynamicChild = DynamicChildFragment()
                    val bundle = Bundle()
                    // Each child gets its tab position under the "index" key, for example 0, 1, 2
                    // for three sort items.
                    bundle.putInt("index", i)
                    dynamicChild.arguments = bundle
                    mListFg.add(dynamicChild)
                }
                viewPageAdapter.notifyDataSetChanged()

            }
        })
    }

    override fun initClickListener() {
        vp_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                viewModel.sortSelectItem(position)

                MediaPlayerUtils.getInstance().stopPlayMusic()
                // Only DynamicChildFragment pages are asked to refresh; the cast is guarded by the
                // type check.
                if (mListFg[position] is DynamicChildFragment) {
                    (mListFg[position] as DynamicChildFragment).clickRefresh(position)
                }

                // Pausing video and stopping music and voice means audio from the previous page
                // does not keep playing on the new one.
                GSYVideoManager.onPause()
                MediaPlayerUtils.getInstance().stopPlayMusic()
                VoiceUtil.get().stop()
            }

        })
    }

    /**
     * Lazily created once per fragment instance; the first access needs the fragment attached
     * because of requireActivity.
     */
    internal val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(DynamicViewModel::class.java)
    }

    /**
     * Returns null when the fragment's view does not exist, since the synthetic vp_page lookup is
     * then null.
     */
    fun viewPageIndex(): Int? {
        return vp_page?.currentItem
    }


}
