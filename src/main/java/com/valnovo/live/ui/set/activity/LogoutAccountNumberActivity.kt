/*
 * Shows the account-deletion agreement as the only page of a view pager and lets the user go on
 * only after ticking a checkbox. The agreement fragment is built lazily and added to the list in
 * initView, and then the adapter is attached to vp_page. A tap on btn_logout checks cb_select. If
 * it is unchecked, a toast appears and nothing else happens. If it is checked, the SMS
 * verification screen opens and this screen closes.
 */
package com.valnovo.live.ui.set.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.NoTitleAgentWebFragment
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.view.new_view.MyToast
import kotlinx.android.synthetic.main.activity_logout_account_number.*
import java.util.LinkedList

/**
 * @Description: 注销账号
 */
class LogoutAccountNumberActivity : BaseActivity(), View.OnClickListener {
    /**
     * This list is handed to mAdapter, so fragments go in before the adapter is set on the pager.
     */
    private val fgList: MutableList<Fragment> by lazy {
        LinkedList<Fragment>()
    }
    private val mAdapter: ViewPageAdapter by lazy {
        ViewPageAdapter(supportFragmentManager, fgList)
    }
    /**
     * The agreement URL is read from AppInitDataUtil when the fragment is first used. It is passed
     * under "url_key", together with the flag "isAgree", as the fragment's arguments.
     */
    private val agreeFragment: NoTitleAgentWebFragment by lazy {
        val bundle = Bundle()
        bundle.putString("url_key", AppInitDataUtil.instant.clearAccountAgreement)
        bundle.putBoolean("isAgree", true)
        val fg = NoTitleAgentWebFragment()
        fg.arguments = bundle
        return@lazy fg
    }
    override fun getInflaterLayout(): Int = R.layout.activity_logout_account_number
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView() {
        fgList.add(agreeFragment)
        vp_page.adapter = mAdapter
        vp_page.isScroll = false
        // With one page, a limit of 1 keeps that page attached.
        vp_page.offscreenPageLimit = 1
    }

    override fun initListener() {
        btn_logout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_logout -> {
                // Leaving the box unticked keeps the user on this screen.
                if (!cb_select.isChecked) {
                    MyToast.show(this@LogoutAccountNumberActivity,
                        StringUtils.getString(R.string.agree_cancel_agreement))
                    return
                }
                startActivity(LogoutAccountSmsActivity::class.java)
                // Finishing here takes this screen off the back stack, so backing out of the SMS
                // step does not return to it.
                finish()
            }
        }
    }

}
