/*
 * Shows an agreement web page and, once the user ticks the checkbox, moves them through anchor
 * application steps by starting this same activity again with a new url, title and type. The
 * extras are read in parseInt on creation and again in onNewIntent, which reloads the page and
 * clears the checkbox when the existing instance receives the new intent. The next button follows
 * a guild path (type 12) or a personal path (type 2). On the personal path, the view model's apply
 * result decides between the auth screen and the audit status screen.
 */
package com.valnovo.live.ui.live.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.NoTitleAgentWebFragment
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.live.viewmodel.AnchorApplicationViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.utils.Router
import com.valnovo.live.view.XViewPage
import com.valnovo.live.view.new_view.TitleBar

class AnchorApplicationAgreeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled from the extras. A missing key leaves an empty string, or type 0.
     */
    private var url: String = ""
    private var title: String = ""
    private var type: Int = 0

    private val viewModel: AnchorApplicationViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AnchorApplicationViewModel::class.java)
    }

    /**
     * Reads url only on first access, so parseInt must run before initView builds the adapter.
     * Later url changes reach the page through loadUrl in onNewIntent instead.
     */
    private val agreeFragment: NoTitleAgentWebFragment by lazy {
        NoTitleAgentWebFragment().apply {
            arguments = Bundle().apply {
                putString("url_key", url)
                putBoolean("isAgree", true)
            }
        }
    }

    private val mAdapter: ViewPageAdapter by lazy {
        ViewPageAdapter(
            supportFragmentManager,
            arrayListOf(agreeFragment)
        )
    }

    /**
     * A null bundle or missing keys give empty strings and type 0.
     */
    override fun parseInt(bundle: Bundle?) {
        this.url = bundle?.getString("url", "") ?: ""
        this.title = bundle?.getString("title", "") ?: ""
        this.type = bundle?.getInt("type", 0) ?: 0
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.tb_bar).setTitleText(title)
        findViewById<XViewPage>(R.id.vp_page).adapter = mAdapter
        findViewById<XViewPage>(R.id.vp_page).isScroll = false
        findViewById<XViewPage>(R.id.vp_page).setOffscreenPageLimit(1)
        // Next stays disabled until the checkbox is ticked. The checkbox listener below is the
        // only code here that re-enables it.
        findViewById<ImageView>(R.id.img_next).isEnabled = false

        val locallanguage = MyApplication.getInstance().getProperty("locallanguage")
        findViewById<CheckBox>(R.id.cb_box).setOnCheckedChangeListener { buttonView, isChecked ->
            if (locallanguage == "en") {
                findViewById<ImageView>(R.id.img_next).setImageResource(R.mipmap.image_normal_xybe)
            } else {
                findViewById<ImageView>(R.id.img_next).setImageResource(
                    if (isChecked) {
                        R.mipmap.image_normal_xyb
                    } else {
                        R.mipmap.image_disabled_xyb
                    }
                )
            }
            findViewById<ImageView>(R.id.img_next).isEnabled = isChecked
        }

        // Null results are ignored. Verified 0 opens the auth screen with isApplyAnchor set and
        // keeps this page. Any other value opens the audit status screen and closes this one.
        viewModel.applyAnchorLiveData.observe(this) {
            if (it != null) {
                if (it.verified == 0) {
                    Router.toAuthActivity(this, Bundle().apply {
                        putBoolean("isApplyAnchor", true)
                    })
                } else {
                    startActivity(AuditAnchorStatsActivity::class.java)
                    finish()
                }
            }
        }
    }

    /**
     * Builds a cancelable bottom dialog from dialog_pay_stats. Both pay options dismiss it, and
     * the close image cancels it.
     */
    private fun showPayDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_stats, null)
        BaseDialog.instance
            ?.isCancelable(true)
            ?.setLayoutView(view)
            ?.setWindow(1.0, 0.0)
            ?.setOnClickListener(view.findViewById<TextView>(R.id.tv_wechat_pay), object :
            BaseDialog.OnClickListener {
            override fun onClick(view: View, dialog: Dialog?) {
                dialog?.dismiss()
            }

        })
            ?.setOnClickListener(view.findViewById<TextView>(R.id.tv_alipay), object : BaseDialog.OnClickListener {
                override fun onClick(view: View, dialog: Dialog?) {
                    dialog?.dismiss()
                }
            })
            ?.setOnCancelClickListener(view.findViewById<ImageView>(R.id.img_close))
            ?.showBottom()
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_next).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Every relaunch below carries the service agreement url as its page.
        val bundle = Bundle()
        bundle.putString("url", AppInitDataUtil.instant.serviceAgree)
        when (v?.id) {
            R.id.img_next -> {
                // When this returns true, the guild path runs and the return skips the personal
                // path. For example, entering with type 0 starts a type 12 page with the guild
                // title, and pressing next there opens UnionCertificationActivity.
                if (AppStatsUtil.getUnionApplicationAnchor(this, false)) {
                    if (type == 12) {
                        startActivity(UnionCertificationActivity::class.java)
                    } else {
                        bundle.putString("title", StringUtils.getString(R.string.guild_certification))
                        bundle.putInt("type", 12)
                        startActivity(AnchorApplicationAgreeActivity::class.java, bundle)
                    }
                    return
                }

                // For example, entering with type 0 when the guild check is false starts a type 2
                // page. Pressing next on that page submits a person_apply request, whose result
                // the observer in initView handles.
                if (type == 2) {
                    viewModel.applyAnchor(mutableMapOf("apply_type" to "person_apply", "type" to "0"), this)
                } else {
                    bundle.putString("title", StringUtils.getString(R.string.personal_authentication))
                    bundle.putInt("type", 2)
                    startActivity(AnchorApplicationAgreeActivity::class.java, bundle)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.url = intent?.extras?.getString("url", "") ?: ""
        this.title = intent?.extras?.getString("title", "") ?: ""
        this.type = intent?.extras?.getInt("type", 0) ?: 0
        // The fragment's url argument was fixed when it was created, so a new url has to be loaded
        // into the existing web view.
        agreeFragment.mAgentWeb.urlLoader.loadUrl(url)
        // Unchecking triggers the checkbox listener, which disables next again for the new page.
        findViewById<CheckBox>(R.id.cb_box).setChecked(false)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_anchor_application_agreement
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

}
