/*
 * Shows a PopupWindow with a caller-supplied layout next to an anchor view, configured through
 * chained setters on an instance usually taken from the companion object. show() replaces any
 * popup this object already displays, sizes it to wrap its content and places it at a position
 * computed from the anchor plus the x and y offsets. That position puts the popup's right edge at
 * the screen's right edge, below the anchor when it fits there and above it otherwise. instance
 * reuses one shared object, while unInstance swaps in a fresh one with default settings.
 */
package com.valnovo.live.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import com.valnovo.live.utils.ScreenUtils

class BasePopupWindow {

    /**
     * Null counts as true in show(), where this one value sets both outside touchability and
     * touchability.
     */
    private var isCancelable:Boolean? = null
    private var gravity = Gravity.CENTER
    private var _x = 0
    private var _y = 0
    private var locationView:View? = null
    private var layoutView:View? = null
    private var popupWindow:PopupWindow ?=null

    /**
     * 布局View
     */
    fun setLayoutView(contentView: View?): BasePopupWindow {
        layoutView = contentView
        return this
    }


    /**
     * 位置
     */
    fun setGravity(gravity: Int): BasePopupWindow {
        this.gravity = gravity
        return this
    }

    /**
     * x偏移
     */
    fun setX(_x: Int): BasePopupWindow {
        this._x = _x
        return this
    }
    /**
     * y偏移
     */
    fun setY(_y: Int): BasePopupWindow {
        this._y = _y
        return this
    }
    /**
     * 位置参照View
     */
    fun setLocationView(locationView: View?): BasePopupWindow {
        this.locationView = locationView
        return this
    }

    /**
     * 是否可触摸及点击外部消失
     */
    fun setCancelable(isCancelable: Boolean?): BasePopupWindow {
        this.isCancelable = isCancelable
        return this
    }


    fun show()  {
        if (null != layoutView) {
            // The previous popup from this object is closed before a new one replaces it.
            popupWindow?.dismiss()
            popupWindow = PopupWindow(layoutView!!.context)
            popupWindow?.contentView = layoutView
            popupWindow?.width = WindowManager.LayoutParams.WRAP_CONTENT
            popupWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
            popupWindow?.isOutsideTouchable = isCancelable?:true
            popupWindow?.isTouchable = isCancelable?:true
            // A background drawable is set so that outside touches can close the popup.
            popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // locationView must be set before show(), since it is dereferenced with !!.
            val position = calculatePopWindowPos(locationView!!, layoutView!!)
            val x = _x + position[0]
            val y = _y + position[1]

            // PopupWindow interprets x and y relative to the chosen gravity, which defaults to
            // CENTER.
            popupWindow?.showAtLocation(layoutView!!, gravity, x, y)
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * popwindow出现的位置
     */
    private fun calculatePopWindowPos(anchorView: View, contentView: View): IntArray {
        val windowPos = IntArray(2)
        val anchorLoc = IntArray(2)
        // 获取锚点（View）在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc)
        val anchorHeight = anchorView.height
        // 获取屏幕的高宽
        val screenHeight: Int = ScreenUtils.getScreenHeight(anchorView.context)
        val screenWidth: Int = ScreenUtils.getScreenWidth(anchorView.context)
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // 计算contentView的高宽
        val windowHeight: Int = contentView.getMeasuredHeight()
        val windowWidth: Int = contentView.getMeasuredWidth()
        // 判断需要向上弹出还是向下弹出显示
        val isNeedShowUp = screenHeight - anchorLoc[1] - anchorHeight < windowHeight
        if (isNeedShowUp) {
            // Both branches align the popup's right edge with the screen, e.g. 1080 minus a
            // 400-wide popup gives x = 680.
            windowPos[0] = screenWidth - windowWidth
            windowPos[1] = anchorLoc[1] - windowHeight
        } else {
            windowPos[0] = screenWidth - windowWidth
            windowPos[1] = anchorLoc[1] + anchorHeight
        }
        return windowPos
    }

    companion object {
        /**
         * BasePopupWindow 对象实例
         */
        private var mDialog: BasePopupWindow? = null

        /**
         * 获取BasePopupWindow对象实例
         *
         * @return BasePopupWindow 对象实例
         */
        val instance: BasePopupWindow?
            get() {
                if (null == mDialog) {
                    // Locks on BaseDialog's class, the same monitor that BaseDialog's own
                    // singleton uses.
                    synchronized(BaseDialog::class.java) {
                        if (null == mDialog) {
                            mDialog = BasePopupWindow()
                        }
                    }
                }
                return mDialog
            }

        val unInstance: BasePopupWindow?
            get() {
                // Each access creates a new instance and makes it the shared one, so settings made
                // on the previous one no longer reach instance.
                mDialog = BasePopupWindow()
                return mDialog
            }
    }
}
