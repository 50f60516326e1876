package com.syrefen.picasso

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

/**
 * Crops the bitmap to the largest centred circle, leaving the corners transparent.
 */
object CircleCropTransformation : com.squareup.picasso.Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        val left = (source.width - size) / 2
        val top = (source.height - size) / 2
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(android.graphics.Matrix().apply { setTranslate(-left.toFloat(), -top.toFloat()) })
        }
        Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        if (result != source) source.recycle()
        return result
    }

    override fun key() = "circleCrop"
}
