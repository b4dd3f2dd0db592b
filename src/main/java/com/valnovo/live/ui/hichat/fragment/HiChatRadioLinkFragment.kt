/*
 * Shows a list of voice-room users in a RecyclerView for one page of a paged screen. The page
 * index and room id come from the arguments bundle, and initData asks the view model for either
 * the room's reply list or the link list. The observer set up in initKtView hands each non-null
 * result to the adapter. A "refresh_seat_user" event from EventBus reloads the link list for the
 * same page.
 */
package com.valnovo.live.ui.hichat.fragment

import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.ui.hichat.expand.HiChatExpandBean
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.utils.RecycleViewManager
import com.star.baselibrary.interf.MessageEvent

import kotlinx.android.synthetic.main.fragment_hi_chat_radio_link.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HiChatRadioLinkFragment:ZBaseFragment() {
    /**
     * Chooses which list this fragment loads: 1 means the reply list, any other value the link
     * list.
     */
    private var pageIndex = 0
    private var room_id:String? = null
    /**
     * Registering in the constructor means events arrive from creation until onDestroy unregisters
     * the fragment.
     */
    init {
        EventBus.getDefault().register(this)
    }
    private val mAdapter by lazy {
        ExpandRecycleAdapter<TRTCVoiceRoomDef.UserInfo, HiChatExpandBean<TRTCVoiceRoomDef.UserInfo>>()
    }
    /**
     * create() builds a new HiChatViewModel instead of fetching one from a ViewModelStore, so this
     * fragment does not share that instance with other screens.
     */
    private val viewModel: HiChatViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(HiChatViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun getLayoutId(): Int {
       return R.layout.fragment_hi_chat_radio_link
    }

    override fun initBundle(bundle: Bundle?) {
        // A missing bundle or key falls back to page 0, which loads the link list.
        pageIndex = bundle?.getInt("pageIndex", 0) ?:0
        // Stays null when there is no bundle, and then page 1 requests nothing.
        room_id = bundle?.getString("room_id","")
        Log.e("hailiao ", "inidex----》: "+pageIndex )
    }

    override fun initKtView() {
        RecycleViewManager.recycleLevelLayout(rc_list, mAdapter)
        // The fragment is the lifecycle owner, so updates stop once it is destroyed. Null results
        // are skipped.
        viewModel.hiChatRadioLinkData.observe(this, Observer {
            if (it != null) {
                Log.d("hailiao", "申请数据: pageindex" + pageIndex + "数据" + it)

                mAdapter.addAll(it)
            }

        })
    }

    override fun initData() {
        // Page 1 shows the reply list of the room, the others the link list
        if (pageIndex == 1) {
            room_id?.let { viewModel.getReplyList(it) }
        } else {
            viewModel.getHiChatRadioLink(pageIndex)
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view model call also starts
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ev: MessageEvent) {
        // The reload always calls getHiChatRadioLink with this fragment's page index, whichever
        // list initData loaded.
        if (ev.flag == "refresh_seat_user") {
            viewModel.getHiChatRadioLink(pageIndex)
        }
    }

}
