/*
 * Provides a singleton catalogue of 18 video filters: a lazily built list of beans whose position
 * is the filter index, and a lookup that decodes the drawable bitmap for an index. Names and when
 * branches are matched only by position, so adding, removing or reordering a name needs the same
 * change in getFilterBitmapByIndex. Index 0 is the entry that yields a null bitmap. Bitmaps are
 * decoded anew on every call, and nothing is cached.
 */
package com.valnovo.live.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue
import com.valnovo.live.R
import com.valnovo.live.entity.VideoFilterBean
import java.util.LinkedList
import kotlin.LazyThreadSafetyMode

class VideoFliterUtils private constructor() {

    /**
     * Built on first access from nameList: the first bean gets true and all others false, so 18
     * names give exactly one true entry, at index 0. Being lazy, it reads nameList only after both
     * delegates exist, despite the declaration order.
     */
    val videoFilterList: LinkedList<VideoFilterBean> by lazy {
        val videoFilterList = LinkedList<VideoFilterBean>()
        nameList.forEachIndexed { index, result ->
            videoFilterList.add(VideoFilterBean((index == 0), result))
        }
        return@lazy videoFilterList
    }
    /**
     * The order here defines the filter indices, e.g. position 1 pairs with filter_biaozhun and
     * position 17 with filter_rixi.
     */
    private val nameList: LinkedList<String> by lazy {
        val nameList: LinkedList<String> = LinkedList<String>()

        nameList.add("无")
        nameList.add("标准")
        nameList.add("樱红")
        nameList.add("云裳")
        nameList.add("纯真")
        nameList.add("白兰")
        nameList.add("元气")
        nameList.add("超脱")
        nameList.add("香氛")
        nameList.add("美白")
        nameList.add("浪漫")
        nameList.add("清新")
        nameList.add("唯美")
        nameList.add("粉嫩")
        nameList.add("怀旧")
        nameList.add("蓝调")
        nameList.add("清凉")
        nameList.add("日系")
        return@lazy nameList
    }

    /**
     * Returns null for 0 and for any index outside 1..17, including negatives, so a null result
     * can mean either index 0 or an unknown index.
     */
    fun getFilterBitmapByIndex(c: Context, index: Int) = c.resources.run {
        when (index) {
            0 -> null
            1 -> decodeResource(this, R.drawable.filter_biaozhun)
            2 -> decodeResource(
                this,
                R.drawable.filter_yinghong
            )

            3 -> decodeResource(
                this,
                R.drawable.filter_yunshang
            )

            4 -> decodeResource(
                this,
                R.drawable.filter_chunzhen
            )

            5 -> decodeResource(
                this,
                R.drawable.filter_bailan
            )

            6 ->
                decodeResource(this, R.drawable.filter_yuanqi)

            7 -> decodeResource(
                this,
                R.drawable.filter_chaotuo
            )

            8 -> decodeResource(
                this,
                R.drawable.filter_xiangfen
            )

            9 -> decodeResource(
                this,
                R.drawable.filter_white
            )

            10 -> decodeResource(this, R.drawable.filter_langman)
            11 -> decodeResource(
                this,
                R.drawable.filter_qingxin
            )

            12 -> decodeResource(
                this,
                R.drawable.filter_weimei
            )

            13 -> decodeResource(
                this,
                R.drawable.filter_fennen
            )

            14 -> decodeResource(
                this,
                R.drawable.filter_huaijiu
            )

            15 -> decodeResource(
                this,
                R.drawable.filter_landiao
            )

            16 -> decodeResource(
                this,
                R.drawable.filter_qingliang
            )

            17 -> decodeResource(
                this,
                R.drawable.filter_rixi
            )

            else -> null
        }
    }

    /**
     * openRawResource with a TypedValue fills in the density of the bucket the drawable was
     * resolved from, and the stream is closed at once because only that value is needed. Setting
     * inTargetDensity to that density makes BitmapFactory skip density scaling, e.g. a 480-dpi
     * drawable on a 320-dpi screen keeps its pixel size instead of shrinking by 320/480.
     */
    private fun decodeResource(r: Resources, resourceId: Int): Bitmap? {
        val value: TypedValue = TypedValue()
        r.openRawResource(resourceId, value).close()
        val opts: BitmapFactory.Options = BitmapFactory.Options()
        opts.inTargetDensity = value.density
        return BitmapFactory.decodeResource(r, resourceId, opts)
    }

    companion object {
        /**
         * A synchronized lazy, so concurrent first calls still create a single instance; the
         * private constructor leaves this as the only way to get one.
         */
        val getInstant by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoFliterUtils()
        }
    }
}
