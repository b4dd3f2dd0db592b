/*
 * Shows an empty-state panel for the view_not_data layout: a picture in img_content and a word in
 * tv_not_data, both picked by a DataEnum. Three entry points pick the picture the same way, using
 * an "_en" image when the application property "locallanguage" is "en", and then call showWord.
 * The two refreshLayout entry points also swap visibility between this panel and a content view.
 * updateUI only changes the picture and the word. A click on the picture is passed to
 * clickListener.
 */
package com.valnovo.live.view.new_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication

class NotDataView : BaseLinearLayout, View.OnClickListener {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView() {
        // The picture is the only click target wired here, and onClick below checks for its id.
        findViewById<ImageView>(R.id.img_content).setOnClickListener(this)
        //如果语言为英语，更换图片
        if (MyApplication.getInstance().getProperty("locallanguage")=="en"){
            findViewById<ImageView>(R.id.img_content).setImageResource(R.mipmap.image_add_en)
        }
    }

    /** The word under the picture, which tells the empty states apart (the pictures are plain placeholders). */
    private fun showWord(type: DataEnum) = findViewById<TextView>(R.id.tv_not_data).setText(when (type) {
        DataEnum.NOT_ADD_GOODS -> R.string.ol_w_add_goods
        DataEnum.NOT_NET_WORK -> R.string.network_unavailable
        DataEnum.NOT_SHOP_CAR_DATA -> R.string.ol_nd_shop_car
        DataEnum.NOT_GOODS -> R.string.ol_nd_goods
        DataEnum.NOT_DATA -> R.string.no_data_yet
        DataEnum.NOT_ORDER -> R.string.ol_nd_order
    })

    enum class DataEnum {
        NOT_ADD_GOODS,
        NOT_NET_WORK,
        NOT_SHOP_CAR_DATA,
        NOT_GOODS,  // 无商品数据
        NOT_DATA, // 无数据
        NOT_ORDER, // 订单无数据
    }


    /**
     * A call whose second argument is a list runs this lambda, and one whose second argument is a
     * Boolean runs the function below.
     */
    val refreshLayout: (DataEnum, List<*>?, View) -> Unit = { type, data, view ->
        //是否为英语 提示切换图片
        var zh = MyApplication.getInstance().getProperty("locallanguage")
        var rs: Int = when (type) {
            DataEnum.NOT_ADD_GOODS ->
                if (zh == "en") {
                    R.mipmap.image_add_en
                } else {
                    R.mipmap.image_add
                }
            DataEnum.NOT_NET_WORK ->
                if (zh == "en") {
                    R.mipmap.image_internet_en
                } else {
                    R.mipmap.image_internet
                }

            DataEnum.NOT_SHOP_CAR_DATA ->
                if (zh == "en") {
                    R.mipmap.image_shopping_en
                } else {
                    R.mipmap.image_shopping
                }

            // NOT_GOODS and NOT_ORDER use the same picture in every language.
            DataEnum.NOT_GOODS -> R.mipmap.image_available
            DataEnum.NOT_ORDER -> R.mipmap.image_order
            DataEnum.NOT_DATA ->
                if (zh == "en") {
                    R.mipmap.image_data_en
                } else {
                    R.mipmap.image_data
                }
        }
        findViewById<ImageView>(R.id.img_content).setImageResource(rs)
        showWord(type)

        view.visibility = if ((data?.size?:0) > 0) View.VISIBLE else View.GONE
        visibility = if ((data?.size?:0) > 0) View.GONE else View.VISIBLE
    }

    /**
     * Works like the refreshLayout lambda above, but the caller decides visibility directly
     * instead of passing the data.
     */
    fun refreshLayout(enum: DataEnum, isGone: Boolean, view: View) {
        var zh = MyApplication.getInstance().getProperty("locallanguage")
        var rs: Int = when (enum) {
            DataEnum.NOT_ADD_GOODS ->
                if (zh == "en") {
                    R.mipmap.image_add_en
                } else {
                    R.mipmap.image_add
                }
            DataEnum.NOT_NET_WORK ->
                if (zh == "en") {
                    R.mipmap.image_internet_en
                } else {
                    R.mipmap.image_internet
                }

            DataEnum.NOT_SHOP_CAR_DATA ->
                if (zh == "en") {
                    R.mipmap.image_shopping_en
                } else {
                    R.mipmap.image_shopping
                }

            DataEnum.NOT_GOODS -> R.mipmap.image_available
            DataEnum.NOT_ORDER -> R.mipmap.image_order
            DataEnum.NOT_DATA -> {
                if (zh == "en") {
                    R.mipmap.image_data_en
                } else {
                    R.mipmap.image_data
                }
            }
        }
        findViewById<ImageView>(R.id.img_content).setImageResource(rs)
        showWord(enum)
        // isGone describes the content view: true hides it and shows this panel, false shows it
        // and hides the panel.
        view.visibility = if (isGone) View.GONE else View.VISIBLE
        visibility = if (isGone) View.VISIBLE else View.GONE
    }


    /**
     * Leaves visibility alone, so the caller must show or hide the panel itself.
     */
    val updateUI: (DataEnum) -> Unit = { type ->
        var zh = MyApplication.getInstance().getProperty("locallanguage")
        var rs: Int = when (type) {
            DataEnum.NOT_ADD_GOODS ->
                if (zh == "en") {
                    R.mipmap.image_add_en
                } else {
                    R.mipmap.image_add
                }
            DataEnum.NOT_NET_WORK ->
                if (zh == "en") {
                    R.mipmap.image_internet_en
                } else {
                    R.mipmap.image_internet
                }

            DataEnum.NOT_SHOP_CAR_DATA ->
                if (zh == "en") {
                    R.mipmap.image_shopping_en
                } else {
                    R.mipmap.image_shopping
                }

            DataEnum.NOT_GOODS -> R.mipmap.image_available
            DataEnum.NOT_ORDER -> R.mipmap.image_order
            DataEnum.NOT_DATA ->
                if (zh == "en") {
                    R.mipmap.image_data_en
                } else {
                    R.mipmap.image_data
                }
        }
        findViewById<ImageView>(R.id.img_content).setImageResource(rs)
        showWord(type)

    }

    override fun setContentView(): Int {
        return R.layout.view_not_data
    }


    /**
     * As a fun interface, it lets Kotlin callers pass a lambda as the listener.
     */
    fun interface OnNotDataClickListener {
        fun click()
    }

    var clickListener: OnNotDataClickListener? = null
        /**
         * The property's setter would have the same JVM signature as setClickListener below, so it
         * is renamed to avoid the clash.
         */
        @JvmName("setClickListenerValue") set
    fun setClickListener(listener: OnNotDataClickListener?) { clickListener = listener }
    override fun onClick(v: View?) {
        // With no listener set, the click does nothing.
        if (v?.id == R.id.img_content) {
            clickListener?.click()
        }
    }

}
