/*
 * Shows a product tag in a left variant and a right variant, both from one layout; each variant is
 * a tag container plus a connector line. Each side's visibility is switched on its own and
 * recorded in isLeft or isRight, and initView starts with only the left side shown. Both
 * setUpdateUI overloads write the same goods name, shop name and image into both sides, so
 * whichever side is visible shows the current data.
 */
package com.valnovo.live.view.new_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valnovo.live.R
import com.valnovo.live.thr.entity.MsgDetail
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideRoundedCornersTransform
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.entity.SearchShopBean

class GrassTagView : BaseLinearLayout {
    var maxWith: Float = 0F
    var maxHeight: Float = 0F
    var isMove = false
    /**
     * Set through setOnMoveViewLayout; each call replaces the previous callback.
     */
    private var onMoveXY: ((Int?, Int?, Boolean?) -> Unit)? = null

    var  isLeft:Boolean= false
    var  isRight:Boolean= false

    //只显示左边标签时为0，否则为1
    var direction: Int = if (isLeft&&!isRight) 0 else 1

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setOnMoveViewLayout(moveXY: (Int?, Int?, Boolean?) -> Unit) {
        onMoveXY = moveXY
    }

    /**
     * Default state: left tag and line visible, right tag and line gone.
     */
    override fun initView() {
        leftViewVisible(true)
        rightViewVisible(false)
    }
    /**
     * Uses GONE rather than INVISIBLE, so a hidden side takes no layout space; the flag and both
     * views always change together.
     */
    fun leftViewVisible(isVisible: Boolean) {
        isLeft=isVisible
        findViewById<ConstraintLayout>(R.id.layout_left_tag).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.img_left_line).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    fun rightViewVisible(isVisible: Boolean) {
        isRight=isVisible
        findViewById<ConstraintLayout>(R.id.layout_right_tag).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.img_right_line).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    var selectSkuId: Int=0
    var goodsName: String= ""


    /**
     * Reads element p of the list. A null list or a null goodsmsg leaves selectSkuId at 0 and
     * goodsName empty and blanks the texts. A p outside the list's range throws
     * IndexOutOfBoundsException.
     */
    fun setUpdateUI(goodsmsg: MutableList<MsgDetail.SystemplusBean>?,p:Int) {
        var  bean= goodsmsg?.get(p)
        selectSkuId = bean?.goodsmsg?.sku_id?:0
        goodsName=bean?.goodsmsg?.goods_name?:""
        findViewById<TextView>(R.id.tv_left_goods_name).text = bean?.goodsmsg?.goods_name?:""
        findViewById<TextView>(R.id.tv_right_goods_name).text = bean?.goodsmsg?.goods_name?:""
        findViewById<TextView>(R.id.tv_left_shop_name).text = bean?.goodsmsg?.shopname?:""
        findViewById<TextView>(R.id.tv_right_shop_name).text = bean?.goodsmsg?.shopname?:""
        // Loads the shop logo into both image views with 3dp corners converted to pixels, passing
        // image_placeholder_long_2 as the fallback image.
        GlideUtil.getInstance().loadFilletErrorImage(
            findViewById(R.id.img_right_shop_name),
            bean?.goodsmsg?.shoplogo,
            R.mipmap.image_placeholder_long_2,
            DensityUtils.dip2px(context, 3f), GlideRoundedCornersTransform.CornerType.ALL
        )
        GlideUtil.getInstance().loadFilletErrorImage(
            findViewById(R.id.img_left_shop_name),
            bean?.goodsmsg?.shoplogo,
            R.mipmap.image_placeholder_long_2,
            DensityUtils.dip2px(context, 3f), GlideRoundedCornersTransform.CornerType.ALL
        )
    }

    /**
     * Fills the same slots from a search result's sku name, site name and sku image; unlike the
     * list overload, it leaves selectSkuId and goodsName unchanged.
     */
    fun setUpdateUI( goodsmsg: SearchShopBean.ListBean?) {
        goodsmsg?.sku_id
        findViewById<TextView>(R.id.tv_left_goods_name).text = goodsmsg?.sku_name?:""
        findViewById<TextView>(R.id.tv_right_goods_name).text = goodsmsg?.sku_name?:""
        findViewById<TextView>(R.id.tv_left_shop_name).text = goodsmsg?.site_name?:""
        findViewById<TextView>(R.id.tv_right_shop_name).text = goodsmsg?.site_name?:""
        GlideUtil.getInstance().loadFilletErrorImage(
            findViewById(R.id.img_right_shop_name),
            goodsmsg?.sku_image,
            R.mipmap.image_placeholder_long_2,
            DensityUtils.dip2px(context, 3f), GlideRoundedCornersTransform.CornerType.ALL
        )
        GlideUtil.getInstance().loadFilletErrorImage(
            findViewById(R.id.img_left_shop_name),
            goodsmsg?.sku_image,
            R.mipmap.image_placeholder_long_2,
            DensityUtils.dip2px(context, 3f), GlideRoundedCornersTransform.CornerType.ALL
        )
    }

    /**
     * Layout resource this view supplies to BaseLinearLayout.
     */
    override fun setContentView() = R.layout.view_grass_tag

}
