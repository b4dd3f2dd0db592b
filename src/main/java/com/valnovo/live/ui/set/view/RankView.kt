/*
 * Renders one ranking entry with an avatar, a tag icon, a name, level and gender icons, and a
 * contribution amount. It is fed either from a rank response item through updateUI or from a guard
 * list item through updateGuardUI. Both fill paths format the data the same way and then switch
 * the row to its filled state, while notDataVisible(false) turns it into a placeholder row.
 * makeOfBigUserHead picks which of two avatar/tag pairs is shown, and makeOfBigUserHeadBg and
 * setImageResource change the tag icons.
 */
package com.valnovo.live.ui.set.view

import android.content.Context
import android.util.AttributeSet
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.response.BeanRankResponse
import com.valnovo.live.entity.response.bean.GuardListBean
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LiveUtils
import com.valnovo.live.view.new_view.BaseLinearLayout
import kotlinx.android.synthetic.main.view_rank.view.*

/**
 * pk排名条目
 */
class RankView : BaseLinearLayout {

    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun setContentView() = R.layout.view_rank

    override fun initView() {

    }

    /**
     * 设置大头像
     * @param isMake :是否是大头像
     */
    fun makeOfBigUserHead(isMake : Boolean){
        // True shows the large img_user_head/img_tag pair and hides the _1 pair; false does the
        // reverse.
        img_user_head_1.visibility = if(isMake) GONE else VISIBLE
        img_tag_1.visibility = if(isMake) GONE else VISIBLE
        img_tag.visibility = if(isMake) VISIBLE else GONE
        img_user_head.visibility = if(isMake) VISIBLE else GONE
    }

    /**
     * 设置大头像的背景
     * @param isMake :true 麦上用户是守护，false麦下用户是守护
     */
    fun makeOfBigUserHeadBg(isMake : Boolean){
        // Sets both tag views, so the icon matches whichever avatar size is showing.
        img_tag.setImageResource( if(isMake) R.mipmap.icon_list_pk_guard else R.mipmap.nav_live_pk_guard)
        img_tag_1.setImageResource( if(isMake) R.mipmap.icon_list_pk_guard else R.mipmap.nav_live_pk_guard)
    }

    fun updateUI(bean: BeanRankResponse.ListBean){
        // Loads the avatar into both size variants, so a later makeOfBigUserHead switch shows it
        // without reloading.
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, img_user_head, R.mipmap.image_placeholder_long_2)
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, img_user_head_1, R.mipmap.image_placeholder_long_2)
        tv_user_name.text = if(bean.nickname.isNullOrEmpty()) "" else bean.nickname
        img_level.setImageResource((LiveUtils.getLiveLevelRes(bean.level.toString())))
        img_sex.setImageResource((LiveUtils.getSexRes(bean.gender)))
        // A null or empty value clears the contribution text.
        if(!bean.user_millet.isNullOrEmpty()){
            // Values above 10000 are divided by 10000: 123000 shows 12.3 plus the wan string and
            // the recharge unit, while 9500 shows 9500 plus the unit.
            if(bean.user_millet.toInt() > 10000){
                tv_contribution.text = (bean.user_millet.toFloat()/10000).toString()+StringUtils.getString(R.string.wan)+MyApplication.getInstance().getProperty("app_recharge_unit")
            }else{
                tv_contribution.text =bean.user_millet+MyApplication.getInstance().getProperty("app_recharge_unit")
            }
        }else{
            tv_contribution.text = ""
        }
        // Re-shows the level, gender and contribution views in case the row was previously set
        // empty.
        notDataVisible(true)
    }

    // Uses the same formatting as updateUI but is fed from a GuardListBean; no user id is stored.
    fun updateGuardUI(bean: GuardListBean){
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, img_user_head, R.mipmap.image_placeholder_long_2)
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, img_user_head_1, R.mipmap.image_placeholder_long_2)
        tv_user_name.text = if(bean.nickname.isNullOrEmpty()) "" else  bean.nickname
        img_level.setImageResource((LiveUtils.getLiveLevelRes(bean.level.toString())))
        img_sex.setImageResource((LiveUtils.getSexRes(bean.gender)))
        if(!bean.user_millet.isNullOrEmpty()){
            if(bean.user_millet.toInt() > 10000){
                tv_contribution.text = (bean.user_millet.toFloat()/10000).toString()+StringUtils.getString(R.string.wan)+MyApplication.getInstance().getProperty("app_recharge_unit")
            }else{
                tv_contribution.text =bean.user_millet+MyApplication.getInstance().getProperty("app_recharge_unit")
            }
        }else{
            tv_contribution.text = ""
        }
        notDataVisible(true)
    }

    //设置没数据显示-true 无数据显示false
    fun notDataVisible(isVisible : Boolean){
        if(!isVisible){
            // The placeholder name is written only in the empty state.
            tv_user_name.text = StringUtils.getString(R.string.time_no)
        }
        img_level.visibility = if(isVisible) VISIBLE else GONE
        img_sex.visibility = if(isVisible) VISIBLE else GONE
        tv_contribution.visibility = if(isVisible) VISIBLE else GONE
    }

    fun setImageResource(res : Int){
        // Changes only the small-layout tag and leaves img_tag as it is.
        img_tag_1.setImageResource(res)
    }

}
