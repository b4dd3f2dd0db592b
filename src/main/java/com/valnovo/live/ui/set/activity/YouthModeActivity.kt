/*
 * Shows the youth-mode agreement in a pager that cannot be swiped and holds a single web fragment.
 * The confirm button leads to the screen for setting a youth-mode password. The activity also
 * observes openYouthLiveData on its own view model. When any non-null value arrives, it closes the
 * settings screen, stores youthModel as "1", posts a YOUTH_MODEL event carrying true over EventBus
 * and finishes.
 */
package com.valnovo.live.ui.set.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.NoTitleAgentWebFragment
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.activity.MySetActivity
import com.valnovo.live.ui.set.viewmodel.YouthModeViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.AppManager
import kotlinx.android.synthetic.main.activity_youth_mode.*
import org.greenrobot.eventbus.EventBus
import java.util.LinkedList

class YouthModeActivity : BaseActivity(), View.OnClickListener {

    private val fgList by lazy { LinkedList<Fragment>() }

    private val mAdapter by lazy { ViewPageAdapter(supportFragmentManager, fgList) }

    private val viewModel: YouthModeViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(YouthModeViewModel::class.java)
    }

    /**
     * The fragment receives the agreement URL under "url_key" and an isAgree flag of true as its
     * arguments.
     */
    private val agreeFragment: NoTitleAgentWebFragment by lazy {
        NoTitleAgentWebFragment().apply {
            val bundle = Bundle()
            bundle.putString("url_key", AppInitDataUtil.instant.youthAgreement)
            bundle.putBoolean("isAgree", true)
            arguments = bundle
        }
    }

    override fun initView() {

        // The list must be filled before the adapter is attached, since the adapter wraps this
        // same list.
        fgList.add(agreeFragment)

        vp_page.setAdapter(mAdapter)
        // Turns off swipe paging, so the page can only change from code.
        vp_page.isScroll = false
        vp_page.setOffscreenPageLimit(1)

        viewModel.openYouthLiveData.observe(this) {
            // Runs for any non-null value, unlike the close screen, which requires exactly true.
            it?.apply {
                AppManager.getInstance().finishActivity(MySetActivity::class.java)
                // "1" marks youth mode as on, and the close screen writes "0".
                MyApplication.getInstance().setProperty("youthModel", "1")
                val event = MassageEvent<Any>()
                event.msg = event.YOUTH_MODEL
                event.data = true
                EventBus.getDefault().post(event)
                finish()
            }
        }
    }

    override fun initListener() {
        btn_sure.setOnClickListener(this)
    }

    override fun getInflaterLayout(): Int = R.layout.activity_youth_mode

    override fun isImmersionBarEnabled(): Boolean = true

    override fun isResetStatsBarColor(): Boolean = true

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sure -> startActivity(YouthModeSetPasswordActivity::class.java)
        }
    }
}
