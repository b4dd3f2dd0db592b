/*
 * A Glide bitmap transformation that paints the source into a pooled ARGB_8888 bitmap of the same
 * size, clipped to a rounded rectangle with its own radius at each corner. equals, hashCode and
 * the disk cache key all derive from the four radii, so Glide treats transforms with equal radii
 * as the same.
 */
package com.valnovo.live.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class GlideCorner4Transform(private val tl: Float, private val tr: Float, private val br: Float, private val bl: Float) : BitmapTransformation() {
    companion object {
        private const val ID = "com.valnovo.live.utils.GlideCorner4Transform"
    }

    /**
     * Output keeps the source's size and ignores outWidth and outHeight; the shader fills only the
     * path.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        paint.apply {
            isAntiAlias = true
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val path = Path()
        // The radii are x,y pairs clockwise from top-left, so (8,8,0,0) rounds only the top
        // corners.
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
        canvas.drawPath(path, paint)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other is GlideCorner4Transform) {
            if (other.tl == tl && other.tr == tr && other.br == br && other.bl == bl) return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses the same radii as equals so equal transforms hash alike.
        return "$ID${tl}_${tr}_${br}_${bl}".hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Gives a key like ID plus "8.0_8.0_0.0_0.0", so cached results are told apart by radii.
        messageDigest.update("$ID${tl}_${tr}_${br}_${bl}".toByteArray(Key.CHARSET))
    }
}
