/*
 * Shows a bottom-docked panel of tabbed pages listing people for a voice room's mic-link feature.
 * initBase reads the room id and docks the window at the screen bottom. initView sizes the panel,
 * rebuilds the tab titles and fragment list, and feeds them to the pager through one shared
 * adapter. Both lists are reused rather than replaced, so initView can be rerun, and the event
 * handler does so when link or room-entry events arrive.
 */
package com.valnovo.live.ui.hichat.activity

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.thr.adapter.ViewPageAdapter
import com.valnovo.live.ui.fragment.RecentlyActiveFragment
import com.valnovo.live.ui.hichat.fragment.HiChatRadioLinkFragment
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GsonUtils
import com.star.baselibrary.interf.IEventBus
import java.util.LinkedList
import kotlinx.android.synthetic.main.activity_hi_chat_radio_link.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HiChatRadioLinkActivity : BaseActivity(), IEventBus {
    private var room_id: String? = null
    /**
     * Holds the same fgList and title_2 instances, so later edits to those lists reach the pager
     * after notifyDataSetChanged.
     */
    private val mAdapter: ViewPageAdapter by lazy {
        ViewPageAdapter(supportFragmentManager, fgList, title_2)
    }
    private val fgList: LinkedList<Fragment> by lazy {
        LinkedList<Fragment>()
    }

    /**
     * Starts with two fixed titles; initView appends a third, the connected-people count, at index
     * 2.
     */
    private val title_2: LinkedList<String> by lazy {
        val titles = LinkedList<String>()
        titles.add(StringUtils.getString(R.string.recently_active))
        titles.add(StringUtils.getString(R.string.waiting_lian_mai))
        titles
    }

    override fun initBase() {
        room_id = intent.getStringExtra("room_id")
        // Full width with content height and bottom gravity makes the activity sit like a sheet
        // along the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun initView() {

        val p = layout_all.layoutParams
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height is 35% of the screen height in pixels, e.g. 2000 px gives 700 px.
        p.height = (DensityUtils.getHeightInPx(this) * 0.35).toInt()
        layout_all.layoutParams = p


        // The size of this list is used below.
        val list_uers = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("list_2"), TRTCVoiceRoomDef.UserInfo::class.java)
        if (list_uers.size > 0) {
            // Drops the count title left by an earlier initView, so reruns keep exactly three
            // titles.
            if (title_2.size > 2) {
                title_2.removeAt(2)
            }
            // The prefix is the list size.
            title_2.add(list_uers.size.toString() + StringUtils.getString(R.string.people_connected))
        } else {
            if (title_2.size > 2) {
                title_2.removeAt(2)
            }
            // An empty stored list still gets a count title, shown as zero.
            title_2.add("0" + StringUtils.getString(R.string.people_connected))
        }


        vp_page.setAdapter(mAdapter)
        vp_page.setOffscreenPageLimit(3)
        tab_layout.setupWithViewPager(vp_page)


        val bundle1 = Bundle()
        bundle1.putString("roomId", room_id)
        bundle1.putBoolean("isChat", true)
        fgList.clear()
        val recentlyActiveFragment = RecentlyActiveFragment()
        recentlyActiveFragment.arguments = bundle1
        fgList.add(recentlyActiveFragment)


        // Adds one link fragment per title after the first. With three titles, i runs 0 and 1,
        // giving pageIndex 1 and 2, so pages and titles both number three.
        for (i in 0 until title_2.size - 1) {
            val bundle2 = Bundle()
            bundle2.putInt("pageIndex", i + 1)
            bundle2.putString("room_id", room_id)
            val linkFragment = HiChatRadioLinkFragment()
            linkFragment.arguments = bundle2
            fgList.add(linkFragment)
        }
        // The adapter was attached before the fragments were added, so this refresh makes the
        // pager see the rebuilt list.
        mAdapter.notifyDataSetChanged()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }


    /**
     * Runs on the main thread because initView touches views; both handled events rebuild titles
     * and pages from the currently stored user list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(msg: MassageEvent<*>) {
        when (msg.msg) {

            msg.CHANGE_HAILIAO_LIANMAI -> {
                val bundle = msg.data as Bundle?
                initView()
            }

            msg.HAILIAO_ENTERROOM -> {
                val bundle = msg.data as Bundle?
                initView()
            }


        }

    }


    override fun getInflaterLayout(): Int = R.layout.activity_hi_chat_radio_link
}
