/*
 * Builds and shows an AlertDialog around a caller-supplied layout view, either centered and sized
 * as fractions of the screen, or pinned to the bottom with slide animations. Setters store values
 * in fields and return a builder for chaining. setLayoutView must run before showing, because it
 * also supplies the context the dialog is built from. The companion hands out one shared instance,
 * so the size, cancelable flag and current dialog carry over between uses.
 */
package com.garderio.baseandroid.view.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.tillusory.tiui.R
import com.valnovo.live.utils.AnimatorUtil

class BaseTTDialog {

    private var mContext: Context? = null

    private var onCancelClickListener: OnCancelClickListener? = null
    private var onSureClickListener: OnSureClickListener? = null

    private var dialog: AlertDialog? = null
    private var mLayoutView: View? = null

    private var width: Double = 0.0//窗体宽度，0为默认
    /**
     * With the default 0.4, showCenter makes the window 40% of the screen height, for example 800
     * px on a 2000 px tall display.
     */
    private var height: Double = .4//窗体高度，0为默认

    private var isCancelable: Boolean = true

    /**
     * Used as the content view's layout height in both show methods. The window height in
     * showCenter is set separately from height.
     */
    private var dialogHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setDialogHeight(dialogHeight: Int): BaseTTDialog {
        this.dialogHeight = dialogHeight
        return this
    }

    fun isCancelable(isCancelable: Boolean): BaseTTDialog {
        this.isCancelable = isCancelable
        return this
    }

    /**
     * The lambda reads this.dialog when the view is clicked, not when it is wired, so the listener
     * gets whichever dialog is current then, possibly null. It returns the companion's shared
     * instance rather than this.
     */
    fun setOnClickListener(view: View, onClickListener: OnClickListener?): BaseTTDialog? {
        view.setOnClickListener {
            if (onClickListener != null) {
                onClickListener.onClick(view, this.dialog)
            }
        }
        return mDialog
    }

    fun setOnCancelClickListener(view: View): BaseTTDialog? {
        // The dialog is dereferenced with !!, so a show call must have happened before this view
        // is clicked.
        view.setOnClickListener { this.dialog!!.dismiss() }
        return mDialog
    }

    fun setOnCancelClickListener(view: View, onCancelClickListener: OnCancelClickListener?): BaseTTDialog? {
        view.setOnClickListener {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(this.dialog)
            }
        }
        return mDialog
    }

    fun setOnSureClickListener(view: View, onSureClickListener: OnSureClickListener?): BaseTTDialog? {
        view.setOnClickListener {
            if (onSureClickListener != null) {
                onSureClickListener.onClick(this.dialog)
            }
        }
        return mDialog
    }

    fun setWindow(width: Double, height: Double): BaseTTDialog {

        this.width = width
        this.height = height
        return this
    }
    fun setLayoutView(mLayoutView: View?): BaseTTDialog? {
        this.mLayoutView = mLayoutView
        // The context comes from the view, so a null view leaves mContext null. showCenter then
        // does nothing, while showBottom throws on mContext!!.
        this.mContext = mLayoutView?.context
        return this
    }

    fun showCenter(): BaseTTDialog? {
        if (mContext != null) {
            this.dialog = AlertDialog.Builder(mContext!!, R.style.custom_dialog2).create()
            this.dialog?.setCancelable(isCancelable)
            this.dialog?.show()
            this.dialog?.setContentView(
                mLayoutView!!,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
            )
            val window = this.dialog?.window
            val wl = window?.attributes
            val metrics = mContext?.resources?.displayMetrics
            // Fractions scale the display pixels: a width of 0.8 on a 1080 px wide screen gives
            // 864 px, and 0.0 keeps WRAP_CONTENT.
            if (width == 0.0) {
                wl?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                wl?.width = (metrics!!.widthPixels * width).toInt()
            }
            if (height == 0.0) {
                wl?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                wl?.height = (metrics!!.heightPixels * height).toInt()
            }
            // The dialog is captured here so that the dismiss listener clears the shared fields
            // only if no later show call has replaced this.dialog. Otherwise a newer dialog's view
            // and context would be wiped.
            val shownDialog = this.dialog
            this.dialog?.setOnDismissListener {
                shownDialog?.dismiss()
                if (this.dialog === shownDialog) { this.dialog = null; mContext = null; mLayoutView = null }
            }
            this.dialog?.setOnCancelListener { shownDialog?.dismiss() }
            this.dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // Writing the modified attributes back is what applies the computed width and height.
            window?.attributes = wl
        }
        return mDialog
    }

    fun showBottom(): BaseTTDialog? {
        this.dialog = AlertDialog.Builder(mContext!!, R.style.custom_dialog2).create()
        this.dialog?.setCancelable(isCancelable)
        this.dialog?.show()
        this.dialog?.setContentView(
            mLayoutView!!,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
        )
        val window = this.dialog?.window
        // BOTTOM gravity with y set to 0 places the full-width window against the screen's bottom
        // edge.
        window?.setGravity(Gravity.BOTTOM)
        val wl = window?.attributes
        wl?.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl?.y = 0
        window?.attributes = wl
        // Both listeners read mLayoutView and this.dialog at the moment of dismiss or cancel, so
        // they act on whatever the shared instance holds then.
        this.dialog?.setOnDismissListener {
            AnimatorUtil.startVerticalDown(
                mLayoutView,
                this.dialog
            )
        }
        this.dialog?.setOnCancelListener {
            AnimatorUtil.startVerticalDown(
                mLayoutView,
                this.dialog
            )
        }
        // 上滑动画
        AnimatorUtil.startVerticalUp(mLayoutView)
        this.dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        return mDialog
    }

    fun dismiss(): BaseTTDialog? {
        // Dismisses only when a dialog is showing and the context is an Activity that is neither
        // finishing nor destroyed. With any other context type, nothing happens.
        if (mDialog != null && dialog!=null && dialog!!.isShowing&&mContext is Activity&&!(mContext as Activity).isDestroyed&&!(mContext as Activity).isFinishing) {
            dialog?.dismiss()
        }
        return mDialog
    }

    interface OnAdapterChangeListener {
        fun onClick(position: Int, o: Any?, dialog: Dialog?)
    }

    interface OnClickListener {
        fun onClick(view: View, dialog: Dialog?)
    }

    interface OnCancelClickListener {
        fun onClick(dialog: Dialog?)
    }

    interface OnSureClickListener {
        fun onClick(dialog: Dialog?)
    }

    companion object {
        private var mDialog: BaseTTDialog? = null

        fun getInstance(): BaseTTDialog? {
            if (mDialog == null) {
                // The second null check inside the class lock keeps concurrent first calls from
                // creating two instances.
                synchronized(BaseTTDialog::class.java) {
                    if (mDialog == null) {
                        mDialog = BaseTTDialog()
                    }
                }
            }

            return mDialog
        }
    }

}
