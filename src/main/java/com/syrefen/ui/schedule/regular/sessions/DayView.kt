/*
 * A vertical, full-width row whose two text views come from TextPairBinding, and DayAdapter writes
 * the title and subtitle through the internal binding.
 */
package com.syrefen.ui.schedule.regular.sessions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding2.TextPairBinding
import schedule.R
import app.ui.util.resolveAttributeResId

class DayView(

    context: Context,

    attrs: AttributeSet? = null,

    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal val binding = TextPairBinding.inflate(LayoutInflater.from(context), this)

    init {

        orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The background comes from the theme's itemBackground attribute, so it follows the
        // current theme.
        setBackgroundResource(context.resolveAttributeResId(R.attr.itemBackground))
    }
}
