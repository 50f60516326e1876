/*
 * List view that caps its own height once it holds many languages.
 */
package com.syrefen.language.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView
import app.popup.SpacingRes

class LanguageSelectorListView : ListView {

    private val rowHeight = resources.getDimensionPixelSize(SpacingRes.spacingMedium)

    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = android.R.attr.listViewStyle
    ) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = when {
            // With more than four items the height is capped at three and a half rows, for example
            // a 48 px row gives at most 168 px; four or fewer use the parent's spec.
            adapter?.count ?: 0 > 4 -> MeasureSpec.makeMeasureSpec((rowHeight * 3.5f).toInt(), MeasureSpec.AT_MOST)
            else -> heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
