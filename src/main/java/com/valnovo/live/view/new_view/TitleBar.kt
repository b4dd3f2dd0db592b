/*
 * Builds a title bar from R.layout.view_title_bar with a back image, a title, a small caption, a
 * right text, a right image, a status-bar spacer and a bottom line. Styling values arrive from XML
 * attributes through attrsSet or from the property setters, are kept in fields, and reach the
 * child views only when initView runs. The short setters at the end write straight to the child
 * views and leave the fields alone. Clicks on the back image, right text and right image go
 * through onClick to an optional TitleBarClickListener, and back finishes an Activity context by
 * default.
 */
package com.valnovo.live.view.new_view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.valnovo.live.R
import com.valnovo.live.utils.RepeatClickUtil
import com.star.baselibrary.util.BarUtils

class TitleBar : BaseLinearLayout, View.OnClickListener {

    // 左边返回键图片
    private var leftImageBack: Drawable? = null

    // 标题Text
    private lateinit var bigTitleText: String

    // 标题字体颜色
    private var bigTitleTextColor: ColorStateList? = null

    //标题字体大小
    private var bigTitleTextSize: Float? = 16f

    // 标题字体样式
    private var bigTitleTextFont:String? = ""

    // 标题字体是否加粗
    private var bigTitleTextStyle: Boolean? = false

    // 说明文字
    private var smallTitleText: String = ""

    // 说明文字颜色
    private var smallTitleTextColor: ColorStateList? = null

    // 说明文字字体大小
    private var smallTitleTextSize:Float? = 12f

    // 说明文字字体样式
    private var smallTitleTextFont:String? = ""

    // 说明文字字体是否加粗
    private var smallTitleTextStyle: Boolean? = false

    // 右边标题Text
    private var rightTitleText: String = ""

    // 右边标题字体颜色
    private var rightTitleTextColor: ColorStateList? = null

    //右边标题字体大小
    private var rightTitleTextSize:Float? = 14f

    // 右边标题字体样式
    private var rightTitleTextFont:String? = ""

    // 右边标题字体是否加粗
    private var rightTitleTextStyle: Boolean? = false

    // 是否沉浸式
    private var isImmersive: Boolean? = false

    // 根布局背景颜色或图片
    private var titleBarBackground: Drawable? = null

    // 左边返回键可见
    private var leftImageVisibility = 1

    // 说明文字可见
    private var smallTitleVisibility = 0

    // 右边标题文字可见
    private var rightTitleVisibility = 0

    // 右边图片可见
    private var rightImageVisibility = 0

    // 右边图片
    private var rightImage: Drawable? = null

    // 底部分割线背景color或者图片
    private var lineBottomColor: Drawable? = null

    // 底部分割线背景是否可见
    private var lineBottomVisibility = 0

    /**
     * Optional receiver for click callbacks; when null, back still finishes an Activity context
     * and the right-side clicks do nothing.
     */
    private var clickListener: TitleBarClickListener? = null

    /**
     * This constructor itself reads no attributes; bigTitleText is lateinit, so it must be
     * assigned, for example by setBigTitleText, before initView or getBigTitleText reads it, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    constructor(context: Context) : super(context)

    // The base constructor reads the layout's attributes before this class's field initialisers
    // run, which reset them; reading them again here keeps them for a later initView.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { attrsSet(context.obtainStyledAttributes(attrs, setAttrsStyleable())) }

    /**
     * Passes defStyleAttr to the base, but the attribute re-read in the body uses only attrs and
     * the styleable, not defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) { attrsSet(context.obtainStyledAttributes(attrs, setAttrsStyleable())) }

    /**
     * Layout resource handed to the base class; initView finds its children by id, so every id it
     * uses must exist in this layout or the lookup returns null and the following call throws.
     */
    override fun setContentView(): Int {
        return R.layout.view_title_bar
    }

    override fun isCustomize(): Boolean {
        return true
    }

    fun getLeftImageBack(): Drawable? {
        return leftImageBack
    }

    /**
     * Like every field setter from here through setLineBottomVisibility, this only stores the
     * value; the child view changes only when initView runs afterwards.
     */
    fun setLeftImageBack(leftImageBack: Drawable?) {
        this.leftImageBack = leftImageBack
    }

    fun getBigTitleText(): String {
        return bigTitleText
    }

    fun setBigTitleText(bigTitleText: String) {
        this.bigTitleText = bigTitleText
    }

    fun getBigTitleTextColor(): ColorStateList? {
        return bigTitleTextColor
    }

    fun setBigTitleTextColor(bigTitleTextColor: ColorStateList?) {
        this.bigTitleTextColor = bigTitleTextColor
    }

    fun getBigTitleTextSize(): Float? {
        return bigTitleTextSize
    }

    /**
     * The value is applied in sp by initView, and a null falls back to 16f there.
     */
    fun setBigTitleTextSize(bigTitleTextSize: Float?) {
        this.bigTitleTextSize = bigTitleTextSize
    }

    fun getBigTitleTextFont(): String? {
        return bigTitleTextFont
    }

    fun setBigTitleTextFont(bigTitleTextFont: String?) {
        this.bigTitleTextFont = bigTitleTextFont
    }

    fun getBigTitleTextStyle(): Boolean? {
        return bigTitleTextStyle
    }

    fun setBigTitleTextStyle(bigTitleTextStyle: Boolean?) {
        this.bigTitleTextStyle = bigTitleTextStyle
    }

    fun getSmallTitleText(): String {
        return smallTitleText
    }

    fun setSmallTitleText(smallTitleText: String) {
        this.smallTitleText = smallTitleText
    }

    fun getSmallTitleTextColor(): ColorStateList? {
        return smallTitleTextColor
    }

    fun setSmallTitleTextColor(smallTitleTextColor: ColorStateList?) {
        this.smallTitleTextColor = smallTitleTextColor
    }

    fun getSmallTitleTextSize(): Float? {
        return smallTitleTextSize
    }

    fun setSmallTitleTextSize(smallTitleTextSize: Float?) {
        this.smallTitleTextSize = smallTitleTextSize
    }

    fun getSmallTitleTextFont(): String? {
        return smallTitleTextFont
    }

    fun setSmallTitleTextFont(smallTitleTextFont: String?) {
        this.smallTitleTextFont = smallTitleTextFont
    }

    fun getSmallTitleTextStyle(): Boolean? {
        return smallTitleTextStyle
    }

    fun setSmallTitleTextStyle(smallTitleTextStyle: Boolean?) {
        this.smallTitleTextStyle = smallTitleTextStyle
    }

    fun getRightTitleText(): String {
        return rightTitleText
    }

    fun setRightTitleText(rightTitleText: String) {
        this.rightTitleText = rightTitleText
    }

    fun getRightTitleTextColor(): ColorStateList? {
        return rightTitleTextColor
    }

    fun setRightTitleTextColor(rightTitleTextColor: ColorStateList?) {
        this.rightTitleTextColor = rightTitleTextColor
    }

    fun getRightTitleTextSize(): Float? {
        return rightTitleTextSize
    }

    fun setRightTitleTextSize(rightTitleTextSize: Float?) {
        this.rightTitleTextSize = rightTitleTextSize
    }

    fun getRightTitleTextFont(): String? {
        return rightTitleTextFont
    }

    fun setRightTitleTextFont(rightTitleTextFont: String?) {
        this.rightTitleTextFont = rightTitleTextFont
    }

    fun getRightTitleTextStyle(): Boolean? {
        return rightTitleTextStyle
    }

    fun setRightTitleTextStyle(rightTitleTextStyle: Boolean?) {
        this.rightTitleTextStyle = rightTitleTextStyle
    }

    fun isImmersive(): Boolean? {
        return isImmersive
    }

    /**
     * True makes initView size the top spacer to the status bar height and show it; false or null
     * hides it with GONE.
     */
    fun setImmersive(isImmersive: Boolean?) {
        this.isImmersive = isImmersive
    }

    fun getTitleBarBackground(): Drawable? {
        return titleBarBackground
    }

    fun setTitleBarBackground(titleBarBackground: Drawable?) {
        this.titleBarBackground = titleBarBackground
    }

    fun getLeftImageVisibility(): Int {
        return leftImageVisibility
    }

    /**
     * Codes read by initView: 0 gives GONE, 1 gives VISIBLE and any other value gives INVISIBLE;
     * the other visibility fields use the same mapping.
     */
    fun setLeftImageVisibility(leftImageVisibility: Int) {
        this.leftImageVisibility = leftImageVisibility
    }

    fun getSmallTitleVisibility(): Int {
        return smallTitleVisibility
    }

    fun setSmallTitleVisibility(smallTitleVisibility: Int) {
        this.smallTitleVisibility = smallTitleVisibility
    }

    fun getRightTitleVisibility(): Int {
        return rightTitleVisibility
    }

    fun setRightTitleVisibility(rightTitleVisibility: Int) {
        this.rightTitleVisibility = rightTitleVisibility
    }

    fun getRightImageVisibility(): Int {
        return rightImageVisibility
    }

    fun setRightImageVisibility(rightImageVisibility: Int) {
        this.rightImageVisibility = rightImageVisibility
    }

    fun getRightImage(): Drawable? {
        return rightImage
    }

    fun setRightImage(rightImage: Drawable?) {
        this.rightImage = rightImage
    }

    fun getLineBottomColor(): Drawable? {
        return lineBottomColor
    }

    /**
     * Accepts any Drawable, which becomes the line's background; null makes initView use the
     * whiteEAEAEA colour resource.
     */
    fun setLineBottomColor(lineBottomColor: Drawable?) {
        this.lineBottomColor = lineBottomColor
    }

    fun getLineBottomVisibility(): Int {
        return lineBottomVisibility
    }

    fun setLineBottomVisibility(lineBottomVisibility: Int) {
        this.lineBottomVisibility = lineBottomVisibility
    }

    fun getClickListener(): TitleBarClickListener? {
        return clickListener
    }

    /**
     * Takes effect at once, because onClick reads this field on each click rather than at
     * initView.
     */
    fun setClickListener(clickListener: TitleBarClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Styleable array whose literal indices attrsSet reads; if its attribute list changes, those
     * indices point at other attributes.
     */
    override fun setAttrsStyleable(): IntArray {
        return R.styleable.zou_title_bar
    }

    // indices into R.styleable.zou_title_bar
    override fun attrsSet(attrs: TypedArray) {
        // Missing drawables and colour lists come back null, which initView turns into the
        // built-in icons and colours.
        leftImageBack = attrs?.getDrawable(6)
        rightImage = attrs?.getDrawable(11)
        // An absent title becomes an empty string, so the lateinit field is always assigned once
        // this method has run.
        bigTitleText = attrs?.getString(0) ?: ""
        bigTitleTextColor =
            attrs?.getColorStateList(1)
        // Sizes are read as plain integers and become floats applied in sp, so a value of 18 gives
        // an 18sp title; when absent the title uses 16.
        bigTitleTextSize =
            attrs?.getInt(3, 16)?.toFloat()
        bigTitleTextFont =
            attrs?.getString(2)
        bigTitleTextStyle =
            attrs?.getBoolean(4, false)
        smallTitleText =
            attrs?.getString(18) ?: ""
        smallTitleTextColor =
            attrs?.getColorStateList(19)
        smallTitleTextSize =
            attrs?.getInt(21, 12)?.toFloat()
        smallTitleTextFont =
            attrs?.getString(20)
        smallTitleTextStyle =
            attrs?.getBoolean(22, false)
        rightTitleText = attrs?.getString(12) ?: ""
        rightTitleTextColor =
            attrs?.getColorStateList(13)
        rightTitleTextSize =
            attrs?.getInt(15, 14)?.toFloat()
        rightTitleTextFont =
            attrs?.getString(14)
        rightTitleTextStyle =
            attrs?.getBoolean(16, false)
        isImmersive =
            attrs?.getBoolean(5, false)
        titleBarBackground =
            attrs?.getDrawable(24)
        lineBottomColor =
            attrs?.getDrawable(8)
        // The left image defaults to 1 (shown) while every other visibility code defaults to 0
        // (GONE).
        leftImageVisibility =
            attrs?.getInt(7, 1) ?: 1
        smallTitleVisibility =
            attrs?.getInt(23, 0) ?: 0
        rightTitleVisibility =
            attrs?.getInt(17, 0) ?: 0
        rightImageVisibility =
            attrs?.getInt(10, 0) ?: 0
        lineBottomVisibility =
            attrs?.getInt(9, 0) ?: 0
        // The array is recycled here, so it must not be used after attrsSet returns; each
        // constructor obtains a fresh one for its call.
        attrs?.recycle()
    }

    /**
     * Applies every stored field to its child view, with a fallback for each null, so calling it
     * again after changing fields through the setters refreshes the whole bar.
     */
    override fun initView() {
        if (leftImageBack != null) {
            findViewById<ImageView>(R.id.img_back).setImageDrawable(leftImageBack)
        } else {
            // With no drawable configured, the bundled back icon is used.
            findViewById<ImageView>(R.id.img_back).setImageResource(R.mipmap.fanhui)
        }

        if (rightImage != null) {
            findViewById<ImageView>(R.id.img_right).setImageDrawable(rightImage)
        } else {
            findViewById<ImageView>(R.id.img_right).setImageResource(R.mipmap.nav_icon_tx)
        }

        // With the default code 1 the back image is VISIBLE; code 0 gives GONE and code 2 gives
        // INVISIBLE.
        findViewById<ImageView>(R.id.img_back).visibility =
            if (leftImageVisibility == 0) View.GONE else if (leftImageVisibility == 1) View.VISIBLE else View.INVISIBLE

        findViewById<ImageView>(R.id.img_right).visibility =
            if (rightImageVisibility == 0) View.GONE else if (rightImageVisibility == 1) View.VISIBLE else View.INVISIBLE

        findViewById<TextView>(R.id.tv_title).text = bigTitleText
        // A null colour list means R.color.black28 for the title; the caption and right text fall
        // back to R.color.black instead.
        if (bigTitleTextColor == null) {
            findViewById<TextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(context, R.color.black28))
        } else {
            findViewById<TextView>(R.id.tv_title).setTextColor(bigTitleTextColor)
        }

        findViewById<TextView>(R.id.tv_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, bigTitleTextSize?:16f)

        // Bold or regular is set first; a custom asset font below replaces this typeface when it
        // loads.
        findViewById<TextView>(R.id.tv_title).paint.typeface =
            if (bigTitleTextStyle == true) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        // The font string is an asset path; a missing or unreadable file makes createFromAsset
        // throw, which is caught and printed, so the view keeps the bold or regular typeface set
        // above.
        if (!bigTitleTextFont.isNullOrEmpty()) {
            try {
                // The asset typeface is applied together with the ITALIC style flag.
                findViewById<TextView>(R.id.tv_title).setTypeface(
                    Typeface.createFromAsset(
                        context.assets,
                        bigTitleTextFont
                    ),Typeface.ITALIC
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        findViewById<TextView>(R.id.tv_small_title).text = smallTitleText
        // The caption is hidden by default, since its visibility code defaults to 0.
        findViewById<TextView>(R.id.tv_small_title).visibility =
            if (smallTitleVisibility == 0) View.GONE else if (smallTitleVisibility == 1) View.VISIBLE else View.INVISIBLE
        if (smallTitleTextColor == null) {
            findViewById<TextView>(R.id.tv_small_title).setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            findViewById<TextView>(R.id.tv_small_title).setTextColor(smallTitleTextColor)
        }

        findViewById<TextView>(R.id.tv_small_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTitleTextSize?:12f)

        findViewById<TextView>(R.id.tv_small_title).paint.typeface =
            if (smallTitleTextStyle == true) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        // Same asset-font handling as the title: failures only print the stack trace and leave the
        // earlier typeface.
        if (!smallTitleTextFont.isNullOrEmpty()) {
            try {
                findViewById<TextView>(R.id.tv_small_title).setTypeface(
                    Typeface.createFromAsset(
                        context.assets,
                        smallTitleTextFont
                    ),Typeface.ITALIC
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        findViewById<TextView>(R.id.tv_right_title).text = rightTitleText
        if (rightTitleTextColor == null) {
            findViewById<TextView>(R.id.tv_right_title).setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            findViewById<TextView>(R.id.tv_right_title).setTextColor(rightTitleTextColor)
        }

        // A null size falls back to 14sp, matching the attribute default.
        findViewById<TextView>(R.id.tv_right_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTitleTextSize?:14f)

        findViewById<TextView>(R.id.tv_right_title).visibility =
            if (rightTitleVisibility == 0) View.GONE else if (rightTitleVisibility == 1) View.VISIBLE else View.INVISIBLE

        // The bold flag is applied here after visibility, so a hidden right text still gets its
        // typeface for when it is shown later.
        findViewById<TextView>(R.id.tv_right_title).paint.typeface =
            if (rightTitleTextStyle == true) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        if (!rightTitleTextFont.isNullOrEmpty()) {
            try {
                findViewById<TextView>(R.id.tv_right_title).setTypeface(
                    Typeface.createFromAsset(
                        context.assets,
                        rightTitleTextFont
                    ),Typeface.ITALIC
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Immersive mode shows view_top_bar at status-bar height, so the bar content sits below
        // the status bar; otherwise the spacer is GONE and takes no space.
        if (isImmersive == true) {
            setBarHigh()
            findViewById<View>(R.id.view_top_bar).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.view_top_bar).visibility = View.GONE
        }

        // The same background goes on the bar and the spacer so the status-bar strip matches;
        // without a configured background both are white.
        if (titleBarBackground != null) {
            findViewById<ConstraintLayout>(R.id.cl_title_bar).background = titleBarBackground
            findViewById<View>(R.id.view_top_bar).background = titleBarBackground
        } else {
            findViewById<ConstraintLayout>(R.id.cl_title_bar).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            findViewById<View>(R.id.view_top_bar).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }

        // The bottom line uses the configured drawable or the whiteEAEAEA colour; its visibility
        // is set separately below.
        if (lineBottomColor != null) {
            findViewById<View>(R.id.view_bottom_line).background = lineBottomColor
        } else {
            findViewById<View>(R.id.view_bottom_line).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.whiteEAEAEA
                )
            )
        }

        findViewById<View>(R.id.view_bottom_line).visibility =
            if (lineBottomVisibility == 0) View.GONE else if (lineBottomVisibility == 1) View.VISIBLE else View.INVISIBLE

        // One OnClickListener serves all three clickable children, and onClick tells them apart by
        // id.
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right_title).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_right).setOnClickListener(this)
    }

    /**
     * Sets the spacer's height from BarUtils.getStatusBarHeight() and reassigns the layout params
     * so the new height is laid out; it relies on the view already having layout params from the
     * inflated layout.
     */
    private fun setBarHigh() {
        val layoutParams = findViewById<View>(R.id.view_top_bar).layoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
        findViewById<View>(R.id.view_top_bar).layoutParams = layoutParams
    }

    /**
     * Back closes an Activity context when no listener is set, or when the listener's back()
     * returns true; returning false leaves back handling entirely to the listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                if (clickListener == null) {
                    if (context is Activity) {
                        (context as Activity).finish()
                    } else {
                        if (context is Fragment) {
                            (context as Fragment).activity?.finish()
                        }
                    }
                } else {
                    if (clickListener!!.back()) {
                        if (context is Activity) {
                            (context as Activity).finish()
                        } else {
                            if (context is Fragment) {
                                (context as Fragment).activity?.finish()
                            }
                        }
                    }
                }
            }

            // The right image and right text call the listener only when
            // RepeatClickUtil.isFastClick() returns true, and nothing happens without a listener.
            R.id.img_right -> {
                if (RepeatClickUtil.isFastClick()) {
                    clickListener?.rightImageClick()
                }
            }

            R.id.tv_right_title -> {
                if (RepeatClickUtil.isFastClick()) {
                    // The callback receives tv_right_title itself, so the listener can change its
                    // text or state directly.
                    clickListener?.rightClick(findViewById(R.id.tv_right_title))
                }
            }
        }
    }

    /**
     * This and the setters below change the child views at once but do not update the stored
     * fields, so a later initView restores the field values over them.
     */
    fun setTitleText(text: CharSequence?) {
        findViewById<TextView>(R.id.tv_title).text = text
    }

    /**
     * Expects a colour resource id, resolved through ContextCompat.getColor, not an ARGB colour
     * value.
     */
    fun setTitleTextColor(color: Int) {
        findViewById<TextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Expects a drawable resource id for the back image.
     */
    fun setBackImage(img: Int) {
        findViewById<ImageView>(R.id.img_back).setImageResource(img)
    }

    /**
     * Unlike setRightImage(Drawable?), this overload changes img_right at once and leaves the
     * rightImage field unchanged.
     */
    fun setRightImage(img: Int) {
        findViewById<ImageView>(R.id.img_right).setImageResource(img)
    }

    fun setRightText(text: CharSequence?) {
        findViewById<TextView>(R.id.tv_right_title).text = text
    }

    /**
     * Expects a colour resource id, like setTitleTextColor.
     */
    fun setRightTextColor(color: Int) {
        findViewById<TextView>(R.id.tv_right_title).setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * A background resource id goes on both the bar and the status-bar spacer; null restores the
     * white default that initView uses.
     */
    fun setTitleBackground(background: Int?) {
        if (background != null) {
            findViewById<ConstraintLayout>(R.id.cl_title_bar).setBackgroundResource(background)
            findViewById<View>(R.id.view_top_bar).setBackgroundResource(background)
        } else {
            findViewById<ConstraintLayout>(R.id.cl_title_bar).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            findViewById<View>(R.id.view_top_bar).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }
    }
}
