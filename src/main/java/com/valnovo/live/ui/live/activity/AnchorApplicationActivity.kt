/*
 * Lets a user choose between personal and guild anchor certification. Opening settings are fetched
 * when the view model is first read, which happens in initView, and the observer turns them into
 * two flags. Each click checks its flag: if the option is closed it shows a toast, and if it is
 * open it records the choice and opens the agreement screen with a URL, a title and a type code.
 */
package com.valnovo.live.ui.live.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.live.viewmodel.AnchorApplicationViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.view.new_view.MyToast

/**
 * 主播认证类型选择
 */
class AnchorApplicationActivity : BaseActivity(), View.OnClickListener {

    /**
     * getAnchorApplicationSetting runs once, when this lazy value is first read by the observe
     * call in initView.
     */
    private val viewModel: AnchorApplicationViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AnchorApplicationViewModel::class.java).apply {
                getAnchorApplicationSetting()
            }
    }

    /**
     * Both flags stay false until the settings arrive, so a tap before then shows the "not open"
     * toast.
     */
    private var applyPersonal: Boolean = false
    private var applyUnion: Boolean = false
    override fun getInflaterLayout(): Int = R.layout.activity_anchor_application

    override fun isResetStatsBarColor(): Boolean = true

    override fun isImmersionBarEnabled(): Boolean = true

    override fun initView() {
        viewModel.allLiveDataSetting.observe(this) {
            if (it != null) {
                // Any non-zero value counts as open; a null setting object leaves both flags as
                // they were.
                applyPersonal = it.person_apply != 0
                applyUnion = it.agent_apply != 0
            }
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.img_personal_anchor).setOnClickListener(this)
        findViewById<TextView>(R.id.img_union_anchor).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The agreement URL is added for every click, before the clicked option is known.
        val bundle = Bundle()
        bundle.putString("url", AppInitDataUtil.instant.anchorAgree)
        when (v?.id) {
            R.id.img_personal_anchor -> {
                if (!applyPersonal) {
                    MyToast.show(
                        this,
                        StringUtils.getString(R.string.personal_anchor_application_no_open)
                    )
                    return
                }
                // Saves that the guild path was not chosen before the agreement screen opens.
                AppStatsUtil.saveUnionApplicationAnchor(this, false)
                bundle.putString("title", StringUtils.getString(R.string.personal_authentication))
                // Type 1 marks personal certification, and the guild branch below uses 11.
                bundle.putInt("type", 1)
                startActivity(AnchorApplicationAgreeActivity::class.java, bundle)
            }
            R.id.img_union_anchor -> {
                if (!applyUnion) {
                    MyToast.show(
                        this,
                        StringUtils.getString(R.string.guild_anchor_application_no_open)
                    )
                    return
                }
                // Saves that the guild path was chosen, for later screens that read this stored
                // value.
                AppStatsUtil.saveUnionApplicationAnchor(this, true)
                bundle.putString("title", StringUtils.getString(R.string.guild_certification))
                bundle.putInt("type", 11)
                startActivity(AnchorApplicationAgreeActivity::class.java, bundle)
            }
        }
    }

}
