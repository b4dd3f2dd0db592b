/*
 * Hosts three chatbox category pages in a ViewPager and keeps a three-tab indicator list in step
 * with it. The page order (all, one-to-one, multiple) matches the tab labels (all, radio, chat
 * room), so a tab's position is also its page index. Swiping updates each tab's select flag.
 * Tapping an unselected tab sets the flags and moves the pager, which then fires the same page
 * listener.
 */
package com.valnovo.live.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.adapter.DynamicSortAdapter
import com.valnovo.live.ui.dynamic.entity.DynamicSortBean
import com.valnovo.live.ui.fragment.ChatboxCategoryFragment.Companion.CHATBOX_TYPE_ALL
import com.valnovo.live.ui.fragment.ChatboxCategoryFragment.Companion.CHATBOX_TYPE_MULTIPLE
import com.valnovo.live.ui.fragment.ChatboxCategoryFragment.Companion.CHATBOX_TYPE_ONE
import kotlinx.android.synthetic.main.fragment_chatbox.*

/**
 * 聊吧
 */
class ChatboxFragment : ZBaseFragment() {
    override fun getLayoutId() = R.layout.fragment_chatbox

    override fun initKtView() {
        super.initKtView()
        initViewPager()
        initIndicator()
    }

    private fun initViewPager() {
        val vpAdapter =
            object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getCount() = 3

                override fun getItem(position: Int): Fragment {
                    // Position 1 shows one-to-one rooms and position 2 shows multi-person rooms;
                    // any other position falls back to all.
                    val chatboxType = when (position) {
                        0 -> CHATBOX_TYPE_ALL
                        1 -> CHATBOX_TYPE_ONE
                        2 -> CHATBOX_TYPE_MULTIPLE
                        else -> CHATBOX_TYPE_ALL
                    }
                    return ChatboxCategoryFragment.getInstance(chatboxType)
                }

            }
        // With only three pages, a limit of 3 keeps both neighbouring pages' fragments alive, so
        // switching tabs does not recreate them.
        vpChatbox.offscreenPageLimit = 3
        vpChatbox.adapter = vpAdapter
        vpChatbox.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Uses mAdapter, which initIndicator assigns after this method runs; it must be
                // set before any page change is reported.
                mAdapter.list.forEachIndexed { index, any ->
                    (any as DynamicSortBean).select = index == position
                }
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun initIndicator() {
        mAdapter = DynamicSortAdapter()
        mAdapter.addList(listOf(
            DynamicSortBean(getString(R.string.all), true, 0),
            DynamicSortBean(getString(R.string.radio), false, 0),
            DynamicSortBean(getString(R.string.chat_room), false, 0)))
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int) {
                super.onClick(position)
                // Tapping the tab that is already selected does nothing, which avoids a redundant
                // redraw and page switch.
                if ((mAdapter.list[position] as DynamicSortBean).select)
                    return
                mAdapter.list.forEachIndexed { index, any ->
                    (any as DynamicSortBean).select = index == position
                }
                mAdapter.notifyDataSetChanged()
                // Changing the page also triggers onPageSelected, which sets the same flags again.
                vpChatbox.currentItem = position
            }

        })
        rvIndicator.adapter = mAdapter
    }

    private lateinit var mAdapter: DynamicSortAdapter
}
