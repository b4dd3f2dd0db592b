/*
 * Paints a fixed red two-character label along a path onto the canvas, then lets TextView draw its
 * own content over it.
 */
package com.valnovo.live.view.new_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.TextView

class LabelTextView : TextView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun draw(canvas: Canvas?) {
        measuredWidth
        val paint = Paint()
        paint.color = Color.RED
        paint.textSize = 30f
        // 画笔的类型
        paint.style = Paint.Style.FILL

        val path: Path = Path()

        //路径
        path.addRect(0f, 50f, 100f, 50f, Path.Direction.CW)
        canvas?.drawTextOnPath("淘宝", path, 0f, 0f, paint)

        // Runs after the label is drawn, so the TextView's background and text are painted on top
        // of it.
        super.draw(canvas)
    }
}
