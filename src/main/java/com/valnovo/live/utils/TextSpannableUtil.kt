/*
 * Styles a TextView's current text by regular-expression match. Each helper reads the view's text
 * as a plain string, finds every match with a Pattern matcher, attaches spans (images, colours,
 * sizes, bold, click handlers) at the match offsets, and writes the result back to the view.
 * Because the text is read through toString(), spans left by an earlier call are dropped whenever
 * a later call writes its result, so combined styling has to come from a single call. The
 * clickable variants also install LinkMovementMethod, without which a ClickableSpan never receives
 * taps. Colour arguments are resource ids resolved through the view's resources, not colour
 * values.
 */
package com.valnovo.live.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.listener.OnTextClickListener
import com.valnovo.live.widget.CenterAlignImageSpan
import com.shuyu.textutillib.TextCommonUtils
import com.star.baselibrary.util.SizeUtils
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * 处理字符串特殊字段
 */
object TextSpannableUtil {

    /**
     * 在文本前面空出3个空格，第一个位置放图标
     */
    val addImage : (String? , TextView,image:Int) -> Unit={s,view,image->
        if(!s.isNullOrEmpty()){
            // Null or empty text skips this block, leaving the view's text as it was.
            val imageSpan = CenterAlignImageSpan(view.context,image,1)
            val spanString = SpannableString("   $s")
            // The span covers index 0 only, so the icon replaces the first of the three added
            // spaces; for "abc" the view shows the icon, two spaces, then "abc".
            spanString.setSpan(imageSpan, 0 , 1  ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = spanString
        }

    }

    /**
     * For each regex match, hides the matched characters behind the bg_goods_type drawable and
     * paints the same characters over it in red at a 30px text size; null or empty text leaves the
     * view untouched.
     */
    val addDrawable: (String?, String, TextView) -> Unit = { text, regular, view ->
        if (!text.isNullOrEmpty()) {
            val spanString = SpannableString(text)
            val p: Pattern = Pattern.compile(regular)
            val m = p.matcher(text)
            while (m.find()) {
                val drawable =
                    view.context.resources.getDrawable(R.drawable.bg_goods_type)
                // ImageSpan sizes its slot from the drawable's bounds, so these bounds decide how
                // much line width each match takes up.
                drawable.setBounds(0, 0, 117, 50)
                // An ImageSpan normally draws only its image in place of the text it covers, so
                // draw is overridden to paint the covered text on top of the background.
                val imageSpan = object : ImageSpan(drawable) {
                    override fun draw(
                        canvas: Canvas,
                        text: CharSequence,
                        start: Int,
                        end: Int,
                        x: Float,
                        top: Int,
                        y: Int,
                        bottom: Int,
                        paint: Paint
                    ) {

                        /*获取要绘制文字的长度，宽度*/
                        val width = paint.measureText(text, start, end)
                        paint.color = view.context.resources.getColor(R.color.red_F92C56)
                        paint.textSize = 30f
                        /*给ImageSpan设置边界*/
                        drawable.setBounds(
                            0,
                            0,
                            117,
                            50
                        )
                        /*画一个背景*/super.draw(
                        canvas,
                        text,
                        start,
                        end,
                        x,
                        top,
                        y,
                        bottom,
                        paint
                    )
                        paint.color = view.context.resources.getColor(R.color.red_F92C56)
                        /*画文字*/paint.textSize = 30f
                        // The matched substring is drawn 15px in from x when its measured width
                        // rounds to 117, otherwise 22px, with its baseline 3px above y. That width
                        // was measured with the incoming paint before its size was changed to 30.
                        canvas.drawText(
                            text.subSequence(start, end).toString(),
                            x + if (width.roundToInt() == 117) 15 else 22,
                            (y - 3).toFloat(),
                            paint
                        )
                    }
                }
                // Each match gets its own span object, which is required because attaching an
                // already attached span again only moves it.
                spanString.setSpan(imageSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            view.text = spanString
            view.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    /**
     * 替换文本 正则
     * @param regular 正则表达式
     */
    val textRegexReplaceImage: (view: TextView, regular: String, icon: Int) -> Unit =
        { view, regular, icon ->
            val spanString = SpannableStringBuilder(view.text.toString())
            val p = Pattern.compile(regular)
            val m = p.matcher(view.text.toString())
            while (m.find()) {//循环的意思就是遇到了多个符合正则表达式的字符串。
                // Offsets come from the same plain string the builder was made from, so they index
                // it directly.
                spanString.setSpan(
                    CenterAlignImageSpan(view.context, icon, 1),
                    m.start(),
                    m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Assigned inside the loop, so the view is rewritten only when there is at least
                // one match. With no match, the view keeps its original text and spans. Empty text
                // simply yields no match.
                view.text = spanString
            }
        }

    /**
     * 替换文本 正则 支持emoji
     * @param regular 正则表达式
     */
    fun addTextClick(view: TextView, regular: String, color: Int, click: (s: String) -> Unit) {
        val str = view.text.toString()
        if (str.isNotEmpty()) {
            // Matches are searched in the raw str but their offsets are applied to the
            // emoji-converted text, so they line up only while the conversion keeps every
            // character at its position in str.
            val spanString = SpannableString(TextCommonUtils.getEmojiText(view.context, str, SizeUtils.dp2px(18f)))       //支持emoji
            val p = Pattern.compile(regular)
            val m = p.matcher(str)
            while (m.find()) {//循环的意思就是遇到了多个符合正则表达式的字符串。
                // Copied into a val per match so each span's click reports its own match text.
                // Reading the matcher at click time would give its state after the loop ended.
                val finalM = m.group()
                Log.e("=======", finalM)
                spanString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if(widget is TextView)
                            // LinkMovementMethod tints the touched span with the view's highlight
                            // colour; setting it transparent stops that tint.
                            widget.highlightColor = Color.TRANSPARENT
                        click(finalM)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Replaces the default link look: colour from the resource id, no
                        // underline and no shadow.
                        ds.color = view.context.resources.getColor(color)
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//这里监听的是点击的事件
            }
            view.text = spanString
        }
        // Set even when the text is empty; the ClickableSpan ignores taps unless the view has this
        // movement method.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Same flow as the overload above, plus an optional bold StyleSpan on each match.
     */
    fun addTextClick(view: TextView, regular: String, color: Int,isBold:Boolean  ,click: (s: String) -> Unit) {
        val str = view.text.toString()
        if (str.isNotEmpty()) {
            val spanString = SpannableString(TextCommonUtils.getEmojiText(view.context, str, SizeUtils.dp2px(18f)))       //支持emoji
            val p = Pattern.compile(regular)
            val m = p.matcher(str)
            while (m.find()) {//循环的意思就是遇到了多个符合正则表达式的字符串。
                val finalM = m.group()
                Log.e("=======", finalM)
                spanString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        //移除点击背景颜色
                        if(widget is TextView)
                            widget.highlightColor = Color.TRANSPARENT
                        click(finalM)
                    }

                    override fun updateDrawState(ds: TextPaint) {

                        ds.color = view.context.resources.getColor(color)
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                //这里监听的是点击的事件
                if(isBold){
                    spanString.setSpan(StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            view.text = spanString
        }
        // As in the overload above, the movement method is what lets the clickable spans receive
        // taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 按正则修改文字颜色 支持emoji
     * @param regular 正则表达式
     */
    fun addTextRenderColor(view: TextView, regular: String, color: Int, isBold: Boolean) {
        // Non-clickable counterpart of the bold addTextClick: it colours and optionally bolds each
        // match and leaves the view's movement method as it is.
        val str = view.text.toString()
        if (str.isNotEmpty()) {
            val spanString = SpannableString(TextCommonUtils.getEmojiText(view.context, str, SizeUtils.dp2px(18f)))       //支持emoji
            val p = Pattern.compile(regular)
            val m = p.matcher(str)
            while (m.find()) {//循环的意思就是遇到了多个符合正则表达式的字符串。
                Log.e("=======", m.group())
                spanString.setSpan(
                    ForegroundColorSpan(view.context.resources.getColor(color)),
                    m.start(),
                    m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (isBold) {
                    spanString.setSpan(StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            // Only reached for non-empty text, so empty text keeps the view unchanged.
            view.text = spanString
        }
    }


    /**
     * 替换文本 正则
     * @param regular 正则表达式
     */
    val addTextClick: (TextView, String, Int, OnTextClickListener?) -> Unit = { view, regular, color, click ->
        val str = view.text.toString()
        if (str.isNotEmpty()) {
            // Unlike the function overloads, this one skips emoji conversion, so offsets from str
            // always match the spannable built from it.
            val spanString = SpannableString(str)
            val p = Pattern.compile(regular)
            val m = p.matcher(str)
            while (m.find()) {//循环的意思就是遇到了多个符合正则表达式的字符串。
                val finalM = m.group()
                Log.e("=======",finalM)
                spanString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if(widget is TextView)
                            widget.highlightColor = Color.TRANSPARENT
                          // With a null listener the span is still drawn and the highlight
                          // cleared, but the click goes nowhere.
                          click?.click(finalM)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color =view.context.resources.getColor(color)
                            ds.isUnderlineText = false
                            ds.clearShadowLayer()
                        }
                    },
                    m.start(),
                    m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )//这里监听的是点击的事件
            }
            // Written back only for non-empty text; the movement method below is set in either
            // case.
            view.text = spanString
        }
        view.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * 修改文本字段大小状态
     */
    val textRegexSelectNumberColor: (TextView, Int, Int) -> Unit = { view, size, numberColor ->
        val spanString = SpannableStringBuilder(view.text.toString())
        val p = Pattern.compile("""[0-9]|(\.)""")
        val m = p.matcher(view.text.toString())
        while (m.find()) {//循环的意思就是遇到了多个符合正则表达式的字符串。
            // The pattern matches single characters, so "¥12.5元" gives four one-character matches
            // at offsets 1 to 4. Each of them gets its own colour and size span, while ¥ and 元
            // keep their original style. A new span object is needed per match because setting an
            // attached span again only moves it.
            val span = ForegroundColorSpan(view.context.resources.getColor(numberColor))//需要重复！
            spanString.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // AbsoluteSizeSpan(int) reads the size in pixels.
            spanString.setSpan(
                AbsoluteSizeSpan(size),
                m.start(),
                m.end(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // As with the image helper, the view is rewritten only if some character matched.
            view.text = spanString
        }
    }

    /**
     * Same per-character styling as textRegexSelectNumberColor, with an optional bold span on each
     * digit or dot.
     */
    val textRegexSelectNumberBoldColor: (TextView, Int, Boolean, Int) -> Unit = {
        view,
        size,
        isBold,
        numberColor
    ->
        val spanString = SpannableStringBuilder(view.text.toString())
        val p = Pattern.compile("""[0-9]|(\.)""")
        val m = p.matcher(view.text.toString())
        while (m.find()) {//循环的意思就是遇到了多个符合正则表达式的字符串。
            val span = ForegroundColorSpan(view.context.resources.getColor(numberColor))//需要重复！
            spanString.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(
                AbsoluteSizeSpan(size),
                m.start(),
                m.end(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // Bold is added per matched character, so "12.5" receives four separate StyleSpans.
            if (isBold)
                spanString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    m.start(),
                    m.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            view.text = spanString
        }
    }

    /**
     * The pattern adds lower-case k and w, so "3.5w" yields four matches and every character is
     * styled; upper-case K or W is left plain.
     */
    val textRegexSelectNumberBoldColorKW: (TextView, Int, Boolean, Int) -> Unit = {
        view,
        size,
        isBold,
        numberColor
    ->
        val spanString = SpannableStringBuilder(view.text.toString())
        val p = Pattern.compile("[0-9]|(\\.)|k|w")
        val m = p.matcher(view.text.toString())
        while (m.find()) {//循环的意思就是遇到了多个符合正则表达式的字符串。
            val span = ForegroundColorSpan(view.context.resources.getColor(numberColor))//需要重复！
            spanString.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(
                AbsoluteSizeSpan(size),
                m.start(),
                m.end(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            if (isBold)
                spanString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    m.start(),
                    m.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            // Assigned only after a match, so text with no digit, dot, k or w stays as it was.
            view.text = spanString
        }
    }

    /**
     * 修改文字颜色
     */
    val textRegexReplaceColor: (TextView, String, Int) -> Unit = { view, regular, color ->
        val spanString = SpannableStringBuilder(view.text.toString())
        val p = Pattern.compile(regular)
        val m = p.matcher(view.text.toString())
        while (m.find()) {//循环的意思就是遇到了多个符合正则表达式的字符串。
            val span = ForegroundColorSpan(view.context.resources.getColor(color))//需要重复！
            spanString.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // With no match the loop never runs and the view keeps its existing text and spans.
            view.text = spanString
        }
    }

    /**
     * 修改表情
     */
    fun addTextEmoji(view: TextView) {
        val str = view.text.toString()
        if (str.isNotEmpty()) {
            // Converts the whole text for emoji with an 18dp size turned into pixels; empty text
            // is left untouched.
            view.text = SpannableString(TextCommonUtils.getEmojiText(view.context, str, SizeUtils.dp2px(18f)))       //支持emoji
        }
    }
}
