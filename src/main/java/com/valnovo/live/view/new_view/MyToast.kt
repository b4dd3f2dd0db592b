/*
 * Shows a short toast centred on screen, built from the view_toast layout with the message in its
 * tv_massage text view. Both overloads show nothing for a null or empty message. Messages over 8
 * characters get a width taken from the screen width. The second overload can also paint a rounded
 * background colour and sets fixed height, padding, text colour and size.
 */
package com.valnovo.live.view.new_view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.valnovo.live.R
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.DimensUtil
import kotlinx.android.synthetic.main.view_toast.view.*

object MyToast {
    /**
     * 文字提示
     * */
    fun show(context: Context?, msg: String?) {
        // A null or empty message returns without building or showing a toast.
        if (msg != "" && msg != null) {
            var view = LayoutInflater.from(context).inflate(R.layout.view_toast, null)
            val toast = Toast(context)
            // Only messages of 9 or more characters get a set width; shorter ones keep the width
            // from the layout.
            if (msg.length > 8) {
                val layoutParams = view!!.tv_massage.getLayoutParams()
                // With a null context the width is left as the layout gives it. For example, if
                // getWidthInPx returns 1080 and dip2px(82f) returns 246, the width is 834.
                if (context != null) {
                    layoutParams.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 82f)).toInt()
                }
                view.tv_massage.setLayoutParams(layoutParams)
            }
            toast.view = view
            view.tv_massage.text = msg
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    fun show(context: Context, msg: String?, bgColor: String?) {
        if (msg != "" && msg != null) {
            var view = LayoutInflater.from(context).inflate(R.layout.view_toast, null)
            // bgColor must be a string Color.parseColor accepts, such as "#80000000", or it throws
            // IllegalArgumentException. A null bgColor keeps the layout's own backgrounds.
            if (bgColor != null) {
                val gd = GradientDrawable()
                gd.setColor(Color.parseColor(bgColor))
                gd.cornerRadius = 80f
                // The eight values are x and y radii for the four corners, so every corner gets 80
                // px; this call replaces the single cornerRadius set above.
                gd.setCornerRadii(floatArrayOf(80f, 80f, 80f, 80f, 80f,
                        80f, 80f, 80f))
                view!!.background = gd
                // The text view's own background is cleared so only the rounded background on the
                // root shows.
                view!!.tv_massage.background = null
            }
            val toast = Toast(context)
            val layoutParams = view!!.tv_massage.getLayoutParams()
            // This cast needs tv_massage's parent in view_toast to be a LinearLayout, or it throws
            // ClassCastException.
            val params = layoutParams as LinearLayout.LayoutParams
            // Both branches fix the height and centre the text. The long branch also sets the
            // width and drops all padding; the short branch keeps the width and adds 15 on the
            // left and right.
            if (msg.length > 8) {
                params.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 82f)).toInt()
                params.height = DensityUtils.dip2px(context, 35f)
                view!!.tv_massage.setPadding(0, 0, 0, 0)
                view!!.tv_massage.setPaddingRelative(0, 0, 0, 0)
                view!!.tv_massage.gravity = Gravity.CENTER
                view!!.tv_massage.includeFontPadding = false
            } else {
                params.height = DensityUtils.dip2px(context, 35f)
                view!!.tv_massage.setPadding(DensityUtils.dip2px(context, 15f), 0, DensityUtils.dip2px(context, 15f), 0)
                view!!.tv_massage.gravity = Gravity.CENTER
                view!!.tv_massage.includeFontPadding = false
            }
            view!!.tv_massage.setLayoutParams(params)
            toast.view = view
            view.tv_massage.text = msg
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            view.tv_massage.setTextColor(ContextCompat.getColor(context, R.color.white))
            // The textSize setter reads its value as sp, so the result of px2sp on dp2px(16f) is
            // used as an sp size.
            view.tv_massage.textSize = DimensUtil.getInsatance().px2sp(context, DimensUtil.dp2px(context, 16f))
            toast.show()
        }
    }
}
