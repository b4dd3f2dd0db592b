/*
 * Builds and shows an AlertDialog around a caller-supplied layout view, through one shared
 * instance kept in the companion object. Callers configure that instance with chained setters,
 * pass the view and its context in through setLayoutView, and then call showBottom, showCenter or
 * showYouth, which read those settings and store the new dialog in the dialog property. Size and
 * cancel settings stay on the shared instance across shows because nothing resets them. Each show
 * registers a dismiss listener that drops the dialog, context and view references once that dialog
 * closes. dismiss() closes the current dialog, or only drops the references when the context is no
 * longer a live Activity.
 */
package com.valnovo.live.base

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.valnovo.live.R
import com.valnovo.live.utils.AnimatorUtil

class BaseDialog {
    /**
     * Fraction of screen width used by showCenter and showYouth, where 0.0 means WRAP_CONTENT; for
     * example 0.8 on a 1080-pixel-wide screen gives 864 pixels.
     */
    private var width = 0.0
    /**
     * Fraction of screen height for the centered dialogs, so by default they take 40% of the
     * screen height (800 pixels of 2000); 0.0 means WRAP_CONTENT.
     */
    private var height = 0.4
    private var isCancelable = true
    private var isoutside = true
    /**
     * Height of the content view's layout params in every show method, whose width there is always
     * MATCH_PARENT.
     */
    private var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    fun isCancelable(isCancelable: Boolean): BaseDialog {
        this.isCancelable = isCancelable
        return this
    }

    fun outside(outside: Boolean): BaseDialog {
        isoutside = outside
        return this
    }

    /**
     * Dialog from the latest show call; null before any show and after that dialog's dismiss
     * listener clears it.
     */
    var dialog: AlertDialog? = null
        private set
    private var mContext: Context? = null
    private var mLayoutView: View? = null
    private var onSureClickListener: OnSureClickListener? = null
    private var onCancelClickListener: OnCancelClickListener? = null
    fun setDialogHeight(dialogHeight: Int): BaseDialog {
        this.dialogHeight = dialogHeight
        return this
    }

    /**
     * The dialog is read when the view is clicked, not when the listener is attached, so attaching
     * before a show call still reaches the dialog. Returns the shared companion instance rather
     * than this.
     */
    fun setOnClickListener(v: View, onClickListener: OnClickListener?): BaseDialog? {
        v.setOnClickListener { if (onClickListener != null) onClickListener.onClick(v, dialog) }
        return mDialog
    }

    fun setOnCancelClickListener(v: View): BaseDialog? {
        // Uses !!, so a click while no dialog is held throws.
        v.setOnClickListener { dialog!!.dismiss() }
        return mDialog
    }

    fun setOnCancelClickListener(v: View, onCancelClickListener: OnCancelClickListener?): BaseDialog? {
        v.setOnClickListener { if (onCancelClickListener != null) onCancelClickListener.onClick(dialog) }
        return mDialog
    }

    fun setOnSureClickListener(v: View, onSureClickListener: OnSureClickListener?): BaseDialog? {
        v.setOnClickListener { if (onSureClickListener != null) onSureClickListener.onClick(dialog) }
        return mDialog
    }

    fun setWindow(width: Double, height: Double): BaseDialog {
        this.width = width
        this.height = height
        return this
    }


    /**
     * The dialog's context comes from the view, so a view inflated in an Activity ties the dialog
     * to that Activity; a null view leaves the context null, and the centered shows then do
     * nothing.
     */
    fun setLayoutView(layoutView: View?): BaseDialog? {
        mLayoutView = layoutView
        mContext = layoutView?.context
        return mDialog
    }

    /**
     * 底部弹出
     */
    fun showBottom(): BaseDialog? {
        // Unlike the centered variants there is no context check, so setLayoutView must have
        // received a non-null view first or the !! throws.
        dialog = AlertDialog.Builder(mContext!!, R.style.custom_dialog2).create()
        dialog!!.setCancelable(isCancelable)
        dialog!!.show()
        dialog!!.setContentView(mLayoutView!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight))
        val window = dialog!!.window
        if (null != window) {
            window.setGravity(Gravity.BOTTOM)
        }
        // The window becomes full width and sits on the bottom edge with no vertical offset.
        val lp = window?.attributes
        if (null!=lp) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.y = 0
        }
        window?.attributes = lp
        // Captured locals keep both listeners working on this dialog and view even after a later
        // show replaces the fields.
        val shownView = mLayoutView
        val shownDialog = dialog
        dialog!!.setOnDismissListener { dialog1: DialogInterface? ->
            AnimatorUtil.startVerticalDown(shownView, shownDialog)
            // A closed dialog lets go of its activity and views, unless another one is shown now.
            if (dialog === shownDialog) { dialog = null; mContext = null; mLayoutView = null }
        }
        dialog!!.setOnCancelListener { v: DialogInterface? ->
            AnimatorUtil.startVerticalDown(shownView, shownDialog)
        }
        AnimatorUtil.startVerticalUp(mLayoutView)
        // Clearing this flag lets editable fields in the custom layout bring up the soft keyboard.
        dialog!!.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        return mDialog
    }

    /**
     * 中间弹出，大小按比例控制
     */
    fun showCenter(): BaseDialog? {
        if (mContext != null) {
            dialog = AlertDialog.Builder(mContext!!, R.style.custom_dialog2).create()
            // Touching outside closes this dialog only when it is cancelable. The outside setting
            // is not read here: the youth dialog sets it false on the shared instance for good.
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(isCancelable)
            dialog?.show()
            dialog?.setContentView(mLayoutView!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight))
            val window = dialog?.window
            val lp = window?.attributes
            val d = mContext?.resources?.displayMetrics

            // Zero width wraps the content; any other value is a screen fraction, e.g. 0.9 on 1080
            // pixels becomes 972.
            if (width == 0.0){
                lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else{
                lp?.width = ((d?.widthPixels?.times(width))?.toInt()!!)
            }
            if (height == 0.0){
                lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else{
                lp?.height = ((d?.heightPixels?.times(height))?.toInt()!!)
            }


            // References are released on the same rule as the bottom dialog: only when no later
            // show has replaced this dialog.
            val shownDialog = dialog
            dialog?.setOnDismissListener {
                shownDialog?.dismiss()
                if (dialog === shownDialog) { dialog = null; mContext = null; mLayoutView = null }
            }
            dialog?.setOnCancelListener {
                shownDialog?.dismiss()
            }
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // Attributes are written back last, after the flags and listeners, so the computed
            // size takes effect on the shown window.
            window?.attributes = lp
        }
        return mDialog
    }
    /**
     * 中间弹出，大小按比例控制，点击外部不消失
     */
    fun showYouth(): BaseDialog? {
        if (mContext != null) {
            dialog = AlertDialog.Builder(mContext!!, R.style.custom_dialog2).create()
            dialog?.setCancelable(isCancelable)
            dialog?.show()
            dialog?.setContentView(mLayoutView!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight))
            val window = dialog?.window
            val lp = window?.attributes
            val d = mContext?.resources?.displayMetrics

            if (width == 0.0){
                lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else{
                lp?.width = ((d?.widthPixels?.times(width))?.toInt()!!)
            }
            if (height == 0.0){
                lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else{
                lp?.height = ((d?.heightPixels?.times(height))?.toInt()!!)
            }


            val shownDialog = dialog
            dialog?.setOnDismissListener {
                shownDialog?.dismiss()
                if (dialog === shownDialog) { dialog = null; mContext = null; mLayoutView = null }
            }
            dialog?.setOnCancelListener {
                shownDialog?.dismiss()
            }
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // Outside touches never close this dialog, though the back key still cancels it when
            // isCancelable is true.
            dialog?.setCanceledOnTouchOutside(false)
            window?.attributes = lp
        }
        return mDialog
    }

    fun dismiss(): BaseDialog? {

        // Does nothing when no shared instance exists or no dialog is showing; a held dialog that
        // is not showing keeps its references.
        if (null != mDialog) {
            if (null != dialog && dialog!!.isShowing) {
                // This only dismisses while the context is a live Activity. Otherwise the dialog is
                // left as it is, and only the references to it and its activity are dropped.
                if (mContext is Activity && !(mContext as Activity).isDestroyed && !(mContext as Activity).isFinishing) {
                    dialog?.dismiss()
                    dialog = null
                } else {
                    dialog = null; mContext = null; mLayoutView = null
                }
            }
        }
        return mDialog
    }

    companion object {
        /**
         * BaseDialog 对象实例
         */
        private var mDialog: BaseDialog? = null

        /**
         * 获取BaseDialog对象实例
         *
         * @return BaseDialog 对象实例
         */
        @JvmStatic
        fun getInstance(): BaseDialog? = instance

        val instance: BaseDialog?
            @JvmName("instanceValue") get() {
                if (null == mDialog) {
                    synchronized(BaseDialog::class.java) {
                        if (null == mDialog) {
                            mDialog = BaseDialog()
                        }
                    }
                }
                return mDialog
            }
    }



    /**
     * 点击事件
     */
    interface OnClickListener {
        /**
         * Receives the clicked view and the dialog held at click time, which may be null.
         */
        fun onClick(v: View, dialog: Dialog?)
    }


    interface OnAdapterChangeListener {
        fun onClick(position: Int, obj: Any, dialog: Dialog?)
    }

    interface OnCancelClickListener {
        fun onClick(dialog: Dialog?)
    }

    interface OnSureClickListener {
        fun onClick(dialog: Dialog?)
    }

}
