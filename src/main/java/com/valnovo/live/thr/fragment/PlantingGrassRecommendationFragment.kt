/*
 * Shows a row of sort tabs above a ViewPager holding one GrassRecommendationChildFragment per sort
 * entry, and keeps the two in step both ways. initData asks the view model for sorts. The observer
 * set up in initKtView then fills the tab adapter, rebuilds mListFg with one child per entry and
 * notifies the pager adapter. Tapping a tab moves the pager, and every page selection reports its
 * index through sortSelectItem and resets that child's filter fields. Tab index and page index are
 * treated as the same position in both lists.
 */
package com.valnovo.live.thr.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.thr.viewmodel.GrassViewModel
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.adapter.DynamicSortAdapter
import com.valnovo.live.utils.RecycleViewManager
import java.util.LinkedList

class PlantingGrassRecommendationFragment : ZBaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_planting_grass_recommendation
    }

    /**
     * Built through the application factory on first access, so it must not be read before the
     * fragment is attached; requireActivity throws otherwise.
     */
    val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(GrassViewModel::class.java)
    }
    private val mSortAdapter by lazy {
        DynamicSortAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    // setCurrentItem fires onPageSelected when the page actually changes, so one
                    // tap can reach sortSelectItem twice: here and in the page listener.
                    viewModel.sortSelectItem.invoke(position)
                    requireView().findViewById<ViewPager>(R.id.vp_page)
                        .setCurrentItem(position)
                }
            })
        }
    }

    private val viewPageAdapter by lazy {
        ViewPageAdapter(childFragmentManager, mListFg)
    }
    /**
     * The same list instance is handed to viewPageAdapter, so the observer clears and refills it
     * in place instead of replacing it.
     */
    internal val mListFg by lazy {
        LinkedList<Fragment>()
    }

    override fun initKtView() {
        requireView().findViewById<ViewPager>(R.id.vp_page).adapter = viewPageAdapter
        // Keeps up to four pages on each side of the current one alive, so nearby children are not
        // rebuilt while swiping.
        requireView().findViewById<ViewPager>(R.id.vp_page).offscreenPageLimit = 4
        RecycleViewManager.recycleLevelLayout.invoke(requireView().findViewById(R.id.rc_sort), mSortAdapter)
        // Registered only after the pager and the tab list have their adapters, because the
        // observer notifies viewPageAdapter.
        initViewModel()
    }

    override fun initClickListener() {
        requireView().findViewById<ViewPager>(R.id.vp_page).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(
                p0: Int,
                p1: Float,
                p2: Int
            ) {
            }

            override fun onPageSelected(p0: Int) {
                viewModel.sortSelectItem.invoke(p0)
                // 刷新fragment
                if(mListFg.get(p0) is GrassRecommendationChildFragment){
                    val fragment = mListFg.get(p0) as GrassRecommendationChildFragment
                    fragment.extend_talk = mSortAdapter.list.get(p0).value
                    fragment.set_recommend(true)
                    fragment.keywords = ""
                }
            }

        })
    }

    override fun initData() {
        viewModel.getSort()
    }

    private fun initViewModel() {
        // A null value is ignored, and the current tabs and pages stay as they were. Example:
        // three sort entries give three children, and page i filters by entry i's value.
        viewModel.sortLiveData.observe(this){
            if(it != null){
                mSortAdapter.addList(it)
                mListFg.clear()
                // 刷新fragment
                for(i in it.indices){
                    val fragment = GrassRecommendationChildFragment()
                    fragment.extend_talk = it.get(i).value
                    fragment.set_recommend(true)
                    fragment.keywords = ""
                    mListFg.add(fragment)
                }
                viewPageAdapter.notifyDataSetChanged()
            }
        }
    }

}
