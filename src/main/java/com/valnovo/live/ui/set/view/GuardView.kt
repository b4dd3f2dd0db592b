/*
 * Renders one guard list entry: an avatar with a tag in a large or small layout, a name, level and
 * gender icons, and a contribution amount. updateGuardUI fills every field from a GuardListBean
 * and records the user id. The avatar click listener then uses that id to open the user's profile;
 * before the id is set, a tap does nothing. notDataVisible switches the row between a filled state
 * and an empty placeholder state.
 */
package com.valnovo.live.ui.set.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.response.bean.GuardListBean
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LiveUtils
import com.valnovo.live.view.new_view.BaseLinearLayout
import kotlinx.android.synthetic.main.view_guard.view.*

/**
 * pk排名条目
 */
class GuardView : BaseLinearLayout {

    // Stays empty until updateGuardUI runs; the click handler checks it before opening a profile.
    private var userId: String = ""//用户id

    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun setContentView() = R.layout.view_guard

    override fun initListener() {

        findViewById<ConstraintLayout>(R.id.layout_head).setOnClickListener{
            if (!TextUtils.isEmpty(userId)) {
                val bundle = Bundle()
                bundle.putString("user_id", userId)
                startActivity(OtherUserInformationActivity::class.java, bundle)
            }

        }
    }

    override fun initView() {

    }

    /**
     * 设置大头像
     * @param isMake :是否是大头像
     */
    fun makeOfBigUserHead(isMake : Boolean){
        // The two avatar/tag pairs are mutually exclusive: true shows img_user_head and img_tag,
        // false shows the _1 pair.
        img_user_head_1.visibility = if(isMake) GONE else VISIBLE
        img_tag_1.visibility = if(isMake) GONE else VISIBLE
        img_tag.visibility = if(isMake) VISIBLE else GONE
        img_user_head.visibility = if(isMake) VISIBLE else GONE
    }


    fun updateGuardUI(bean: GuardListBean){
        // Both avatar views are loaded, so either size is ready whichever one makeOfBigUserHead
        // later chooses.
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, img_user_head, R.mipmap.image_list_pk_blank)
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, img_user_head_1, R.mipmap.image_list_pk_blank)
        tv_user_name.text = if(bean.nickname.isNullOrEmpty()) "" else  bean.nickname
        img_level.setImageResource((LiveUtils.getLiveLevelRes(bean.level.toString())))
        img_sex.setImageResource((LiveUtils.getSexRes(bean.gender)))
        userId = bean.user_id
        // A null or empty value clears the contribution text.
        if(!bean.user_millet.isNullOrEmpty()){
            // Amounts above 10000 are shown in units of ten thousand: 25000 becomes 2.5 followed
            // by the wan string and the recharge unit, while exactly 10000 stays as 10000 plus the
            // unit.
            if(bean.user_millet.toInt() > 10000){
                tv_contribution.text = (bean.user_millet.toFloat()/10000).toString()+StringUtils.getString(R.string.wan)+ MyApplication.getInstance().getProperty("app_recharge_unit")
            }else{
                tv_contribution.text =bean.user_millet+MyApplication.getInstance().getProperty("app_recharge_unit")
            }
        }else{
            tv_contribution.text = ""
        }
        // Restores the level, gender and contribution views that an earlier notDataVisible(false)
        // may have hidden.
        notDataVisible(true)
    }


    //设置没数据显示-true 无数据显示false
    fun notDataVisible(isVisible : Boolean){
        if(!isVisible){
            // Only the empty state overwrites the name; the filled state leaves whatever
            // updateGuardUI set.
            tv_user_name.text = StringUtils.getString(R.string.time_no)
        }
        img_level.visibility = if(isVisible) VISIBLE else GONE
        img_sex.visibility = if(isVisible) VISIBLE else GONE
        tv_contribution.visibility = if(isVisible) VISIBLE else GONE
    }
}
