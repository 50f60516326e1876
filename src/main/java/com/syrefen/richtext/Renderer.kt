package com.syrefen.richtext

import android.content.res.Resources
import android.util.TypedValue

/**
 * General HTML text renderer interface.
 */
interface Renderer {
    /**
     * Rendering params.
     *
     * @param textSizeSmall a size for small texts
     * @param textSizeNormal a size for regular texts
     * @param textSizeLarge a size for large texts
     * @param listContentInset a size for list indents
     * @param imageMaxWidth a max block (image) width
     */
    data class Style(
        val textSizeSmall: Int,
        val textSizeNormal: Int,
        val textSizeLarge: Int,
        val listContentInset: Int,
        val imageMaxWidth: Int
    )

    /**
     * Renders [text] into a [CharSequence].
     * Without a [style], text sizes of 16sp and 16sp ± 2dp and a 20dp list inset are used.
     */
    suspend fun create(
        text: String,
        style: Style = run {
            /**
             * Sizes are computed in pixels from the system display metrics, so the defaults follow
             * the system density and font scale. At density 2 and font scale 1, 16sp gives 32px.
             */
            val textSizeNormal = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics
            ).toInt()
            /**
             * The step is in dp, so it ignores font scale. At density 2 it is 4px, giving small
             * 28px and large 36px.
             */
            val textSizeDelta = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
            ).toInt()
            /**
             * imageMaxWidth is always 0 in the default style.
             */
            Style(
                textSizeSmall = textSizeNormal - textSizeDelta,
                textSizeNormal = textSizeNormal,
                textSizeLarge = textSizeNormal + textSizeDelta,
                listContentInset = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                ).toInt(),
                imageMaxWidth = 0
            )
        }
    ): CharSequence

    /**
     * Parses [text] into [RichBlock] parts.
     */
    suspend fun parse(text: String, style: Style): List<RichBlock>
}
