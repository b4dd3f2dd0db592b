/*
 * Draggable floating card for a product being explained in a live room. setData fills the image,
 * title and price from a Good, keeps the product and room fields, and copies the room pull URL,
 * room id, cover and sku id into MyApplication properties. A quick tap opens a product detail
 * screen chosen by goodsType: LiveProductDetailActivity for "0", or otherwise an Intent started by
 * action string with room and anchor extras. While dragging, the touch point becomes the card's
 * center, clamped to the screen down to its very bottom. The close button only hides the view.
 */
package com.valnovo.live.view.new_view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity
import com.valnovo.live.ui.live.entity.Good
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class LiveWindowView : BaseLinearLayout {
    /**
     * Parsed from bean.goods_id by stringToInt, so it is 0 when the id is missing or not numeric.
     */
    var goodsId: Int =0
    private var maxHeight = 0f
    private var maxWith = 0f
    var isDrag: Boolean = false
        private set
    /**
     * Java callers see the setter as setId(String); setData fills it from bean.id.
     */
    @set:JvmName("setId")
    var id_2: String=""
    private var downTime =0L
    private var moveTime =0L
    private var upTime =0L
    /**
     * goodsType selects the detail screen on tap; the room and anchor fields below are sent as
     * extras only when it is not "0".
     */
    var goodsType:String = ""
    var roomPull:String = ""
    var roomId:String = ""
    var roomCover:String = ""
    var anchor_id : String =""

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun initView() {
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            visibility = View.GONE
        }
    }

    fun setData(bean: Good) {
        // R.drawable.aav is the fallback image GlideUtil uses for the product picture.
        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context, bean.detail?.img, findViewById<ImageView>(R.id.img_content), R.drawable.aav)
        findViewById<TextView>(R.id.tv_explain_title).text = if (bean.detail?.title.isNullOrEmpty()) "" else bean.detail?.title
        // A missing price shows as 0 and a missing title as empty text.
        findViewById<TextView>(R.id.tv_money).text = if (bean.detail?.discount_price.isNullOrEmpty()) "0" else bean.detail?.discount_price
        id_2 = bean.id.toString()
        goodsId = bean.goods_id.stringToInt()
        goodsType = bean.goods_type
        roomPull = bean.url?: ""
        roomId = bean.room_id ?: ""
        roomCover = bean.cover_url?: ""
        anchor_id = bean.anchorId.toString()
        // Stored application-wide under the same keys later used for the Intent extras.
        MyApplication.getInstance().setProperty("live_room_pull", roomPull);
        MyApplication.getInstance().setProperty("live_room_id", roomId);
        MyApplication.getInstance().setProperty("live_room_cover", roomCover);
        MyApplication.getInstance().setProperty("sku_id", goodsId.toString())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxHeight = DensityUtils.getHeightInPx(context)
        maxWith = DensityUtils.getWidthInPx(context)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                isDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                // The touch point in parent coordinates becomes the new center, e.g. left 100, x
                // 30, width 200 gives l 30 and r 230.
                val left: Int = (left + event.x).toInt()
                val top: Int = (top + event.y).toInt()
                val width = width
                val height = height
                var l = left - width / 2
                var t = top - height / 2
                var r = left + width / 2
                var b = top + height / 2
                if (l < 0) {
                    l = 0
                    r = l + width
                }
                if (r > maxWith) {
                    r = maxWith.toInt()
                    l = r - width
                }

                if (t < 0) {
                    t = 0
                    b = t + height
                }
                // The bottom clamp uses the full screen height, e.g. height 200 on a 2000 px
                // screen gives b 2000 and t 1800.
                if (b > maxHeight) {
                    b = maxHeight.toInt()
                    t = b - height
                }
                setRelativeViewLocation(this, l, t, r, b)
                isDrag = true
                moveTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                upTime = System.currentTimeMillis()
                // Only timing decides a tap here: released within 200 ms of the down event, with
                // the last move also within 200 ms; isDrag is not checked.
                if (upTime - downTime <= 200 && moveTime - downTime < 200) {
                    val bundle = Bundle()
                    bundle.putString("id", goodsId.toString())
                    bundle.putString("isAnchorType", "0")
                    // Goods type "0" opens the in-module activity with only id and isAnchorType;
                    // any other value adds sku_id, the anchor and room extras and starts an
                    // activity by action string, which throws ActivityNotFoundException if nothing
                    // handles that action.
                    if(goodsType == "0"){
                        startActivity(LiveProductDetailActivity::class.java,bundle)
                    } else {
                        bundle.putInt("sku_id",goodsId)
                        bundle.putString("anchorId",anchor_id)
                        bundle.putString("live_room_pull",roomPull)
                        bundle.putString("live_room_id",roomId)
                        bundle.putString("live_room_cover",roomCover)
                        context?.startActivity(Intent("com.valnovo.live.ui.activity.MainGoodsDetailActivity")
                            .putExtras(bundle))
                    }

                    upTime=System.currentTimeMillis()
                    downTime=System.currentTimeMillis()
                }
            }
        }
        return true
    }

    /**
     * 设置相对位置
     * 如果是在RelativeLayout下会重新生成一个RelativeLayout.LayoutParams,注意这样在xml中设置的属性会丢失
     */
    private fun setRelativeViewLocation(view: View, l: Int, t: Int, r: Int, b: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams is RelativeLayout.LayoutParams) {
            val param = RelativeLayout.LayoutParams(r - l, b - t)
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            param.setMargins(l, t, 0, 0)
            view.layoutParams = param
        } else {
            layout(l, t, r, b)
        }
    }

    override fun setContentView(): Int {
        return R.layout.view_live_explaining
    }
}


/**
 * Parses a decimal Int and returns 0 for null, empty, non-numeric or out-of-range text, printing
 * the stack trace on failure, e.g. "12" gives 12 and "1.5" gives 0.
 */
fun String?.stringToInt(): Int {
    if(!this.isNullOrEmpty()){
        try {
            return this.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return 0
}
