/*
 * Shows a bottom-anchored panel with a four-column grid and asks HiChatViewModel for jump-line
 * gift data. initBase makes the window full width, sized to its content and pinned to the bottom.
 * initView then fixes the root layout's height, attaches the adapter to the grid and sends the
 * request before observing hiChatGiftData.
 */
package com.valnovo.live.ui.hichat.activity

import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.hichat.UserInfo
import com.valnovo.live.ui.hichat.adapter.HiChatJumpLineAdapter
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.RecycleViewManager

class HiChatJumpLineActivity :BaseActivity() {
    /**
     * Built on first access, which happens in initView, with the argument "0", an empty UserInfo
     * list and an empty item callback.
     */
    private val mAdapter by lazy {
        HiChatJumpLineAdapter("0",ArrayList<UserInfo>()){
        }
    }
    /**
     * The factory's create is called directly, so this ViewModel is not kept in the activity's
     * ViewModelStore and a recreated activity gets a new instance.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            HiChatViewModel::class.java
        )
    }
    override fun initBase() {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }
    override fun initView() {
      val params1=  (findViewById<ConstraintLayout>(R.id.layout_all).layoutParams)as ConstraintLayout.LayoutParams
        params1.width=ViewGroup.LayoutParams.MATCH_PARENT
        // The root takes 70% of the screen height in pixels, truncated to an Int; for example,
        // 2000 px gives 1400.
        params1.height=(DensityUtils.getHeightInPx(this)*0.7).toInt()
        findViewById<ConstraintLayout>(R.id.layout_all).layoutParams=params1
      RecycleViewManager.getRecycleGridLayout().apply {
          this.invoke(findViewById<RecyclerView>(R.id.rc_image_list),mAdapter, 4)
      }
        viewModel.getJumpLineGift()
        viewModel.hiChatGiftData.observe(this){
        }

    }
    override fun getInflaterLayout(): Int {
        return R.layout.activity_hi_chat_jump_line
    }
}
