/*
 * Shows two PK contribution pages, our side and the other side, in a full-width window anchored to
 * the bottom. parseInt copies the launch extras into fields, and initView reads them, so parseInt
 * has to run first for the pages to receive data. initView builds two PkChildContributionFragment
 * instances, one per room, and hands them to a ViewPager with linked tabs. It also chooses which
 * page opens first. Custom transitions play on open and on finish.
 */
package com.valnovo.live.ui.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.fragment.PkChildContributionFragment
import com.valnovo.live.utils.DensityUtils
import kotlinx.android.synthetic.main.fragment_pk_contribution.*
import java.util.LinkedList

/**
 * Pk贡献度
 */
class PkContributionActivity : BaseActivity() {

    /**
     * Tab titles, in the same order as fgList: index 0 is our side and index 1 is the other side.
     */
    private val title = arrayListOf(
            StringUtils.getString(R.string.our_contribution),
            StringUtils.getString(R.string.other_contribution)
    )

    private val fgList by lazy { LinkedList<Fragment>() }

    private val mAdapter by lazy {
        // The adapter holds the same fgList, so both fragments must be added before it is attached
        // to vp_page.
        ViewPageAdapter(this@PkContributionActivity.supportFragmentManager, fgList, title)
    }

    private var json1 = ""

    private var json2 = ""

    private var isUs = false

    private var room_id: String? = null

    private var room_id2: String? = null

    private var pk_id: String? = null

    var objectAnimator: ValueAnimator? = null

    override fun parseInt(bundle: Bundle?) {
        // When an extra is missing, the json strings fall back to empty, isUs to false, and the
        // three ids stay null.
        json1 = bundle?.getString("json1", "").orEmpty()
        json2 = bundle?.getString("json2", "").orEmpty()
        isUs = bundle?.getBoolean("isUs", false) ?: false
        room_id = bundle?.getString("room_id")
        room_id2 = bundle?.getString("room_id2")
        pk_id = bundle?.getString("pk_id")
    }

    override fun initView() {
        overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer)
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        val layoutParams = cl_content.layoutParams
        layoutParams.width = DensityUtils.getWidthInPx(this@PkContributionActivity).toInt()
        // The content height is 1.2 times the screen width, so a 1080 px wide screen gives a 1296
        // px tall panel.
        layoutParams.height = (layoutParams.width * 1.2).toInt()
        cl_content.layoutParams = layoutParams
        val fg = PkChildContributionFragment()
        val bundle = Bundle()
        bundle.putString("json1", json1)
        bundle.putString("pk_id", pk_id)
        bundle.putString("room_id", room_id)
        fg.arguments = bundle
        val fg2 = PkChildContributionFragment()
        val bundle2 = Bundle()
        bundle2.putString("json2", json2)
        bundle2.putString("pk_id", pk_id)
        // The second page receives room_id2 under the same "room_id" key, so both fragments read
        // their room the same way.
        bundle2.putString("room_id", room_id2)
        fg2.arguments = bundle2
        fgList.add(fg)
        fgList.add(fg2)
        vp_page?.adapter = mAdapter
        // A limit of 2 keeps both pages alive while the user swipes between them.
        vp_page?.offscreenPageLimit = 2
        // Once the tabs are bound, the start page is chosen: isUs false opens the other side
        // (index 1) and true opens ours (index 0).
        tab_layout?.setupWithViewPager(vp_page)
        //设置当前先显示的fragment
        vp_page?.currentItem = if (!isUs)  1 else 0
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the dialog-style exit animation replaces the default one.
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    override fun getInflaterLayout(): Int = R.layout.fragment_pk_contribution
}
