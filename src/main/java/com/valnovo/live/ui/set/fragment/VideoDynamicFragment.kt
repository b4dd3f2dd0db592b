/*
 * Hosts a four-tab profile pager for one user: a data card, a dynamic feed, works and liked
 * videos. The arguments supply the user id, and initView builds the child fragments in a fixed
 * order that matches the title list. The lazily created adapter then binds them to the ViewPager.
 * updateUserData later pushes a fresh User into each child by its position, so it must run after
 * initView has filled the list. Switching tabs pauses the shared video player, and the click
 * handler opens the wallet, shop, team and invite screens.
 */
package com.valnovo.live.ui.set.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseFragment
import com.valnovo.live.entity.response.User
import com.valnovo.live.ui.activity.MyNewWalletActivity
import com.valnovo.live.ui.activity.PromoteInviteActivity
import com.valnovo.live.ui.dynamic.fragment.DynamicChildFragment
import com.valnovo.live.ui.fragment.LikeVideoFragment
import com.valnovo.live.ui.fragment.ProductionFragment
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity
import com.valnovo.live.utils.AppInitDataUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.fragment_video_dynamic.*
import java.util.LinkedList

class VideoDynamicFragment : BaseFragment(), View.OnClickListener {
    /**
     * Child fragments in tab order; updateUserData reads indices 0 to 3 back by position.
     */
    private val fgList : LinkedList<Fragment> by lazy { LinkedList<Fragment>() }
    private var isSortVisible = true
    private var userId : String =""

    /**
     * Tab titles, paired by position with fgList through the adapter.
     */
    private val title = arrayListOf<String>(
        StringUtils.getString(R.string.data_card),
        StringUtils.getString(R.string.dynamic),
        StringUtils.getString(R.string.works),
        StringUtils.getString(R.string.thumbs_up))

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_dynamic
    }

    override fun managerArguments(arguments: Bundle?) {
        // Bundle.getBoolean returns false for a missing key, so this is true only when no
        // arguments bundle was passed at all.
        isSortVisible = arguments?.getBoolean("isSortVisible") ?: true
        userId = arguments?.getString("userId")?:""
    }

    override fun initView() {

        // An empty argument falls back to getUserID() from the base class.
        if (userId.length == 0) userId = getUserID()
        val userDataCardFragment = UserDataCardFragment()
        var bundle =Bundle()
        bundle.putString("userId",userId)
        userDataCardFragment.arguments = bundle
        fgList.add(userDataCardFragment)

        val dynamicFragment = DynamicChildFragment()
        // The same Bundle object is reused here, so the dynamic fragment also receives userId, and
        // the data card fragment's arguments hold index 8 as well.
        bundle.putInt("index", 8)
        dynamicFragment.arguments = bundle
        fgList.add(dynamicFragment)

        val productionFragment = ProductionFragment.newInstance(12, userId, true)
        fgList.add(productionFragment)
        val likeVideoFragment = LikeVideoFragment.newInstance(12, userId, true)
        fgList.add(likeVideoFragment)


        // The first access here creates mAdapter, after all four fragments are already in fgList.
        vp_page.adapter = mAdapter
        // A limit above the page count keeps every tab attached, so the children stay alive and
        // can be updated while off screen.
        vp_page.offscreenPageLimit =5
    }

    protected override fun initClickListener() {
        vp_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Stops any video playing in the previous tab when the user moves to another one.
                GSYVideoManager.onPause()
            }

        })

    }

    private val mAdapter: ViewPageAdapter by lazy { ViewPageAdapter(childFragmentManager,fgList,title) }

    /**
     * Relies on the fixed positions set in initView; each type check skips a slot that holds some
     * other fragment.
     */
    fun updateUserData(user: User) {
        if (fgList.isNotEmpty() && fgList[0] is UserDataCardFragment){
            val userDataCardFragment = fgList[0] as UserDataCardFragment
            userDataCardFragment.userId = user.user_id
            // The card reloads its view only while it is showing; otherwise only its userId
            // changes.
            if (userDataCardFragment.isVisible){
                userDataCardFragment.getUserData(user)
            }
        }

        if (fgList.isNotEmpty() && fgList[1] is DynamicChildFragment){
            val dynamicFragment = fgList[1] as DynamicChildFragment
            dynamicFragment.updateUserData(user, 0)
        }
        if (fgList.isNotEmpty() && fgList[2] is ProductionFragment){
            val productionFragment = fgList[2] as ProductionFragment
            productionFragment.updateUserData(user.user_id)
        }
        if (fgList.isNotEmpty() && fgList[3] is LikeVideoFragment){
            (fgList[3] as LikeVideoFragment).updateUserData(user.user_id)
        }
    }


    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.jfyl_tv -> {     //积分装备
                startActivity(GoodsShopWindowActivity::class.java)
            }
            R.id.txzc_tv -> {     //提现
                startActivity(MyNewWalletActivity::class.java)
            }
            R.id.wdtd_tv -> {
                // Opens the team page in the web view with the current access token appended as a
                // query parameter.
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.myTeam +"?token="+ token, activity, "", false)
            }
            R.id.yqjc_tv -> {
                startActivity(PromoteInviteActivity::class.java)
            }
        }
    }
    /**
     * The token is read from the application on every access, so it reflects the latest value.
     */
    private val token: String
        get() = MyApplication.getInstance().accessToken
}
