/*
 * Provides a header row whose title is set through setTitle; its content comes from an inflated
 * binding and its background from a theme attribute.
 */
package com.syrefen.ui.session.info.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.ButtonImageBinding
import app.ui.util.resolveAttributeResId
import resources.AttrIds

internal class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonImageBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The background is resolved from the current theme, so it follows whichever theme the
        // context carries.
        setBackgroundResource(context.resolveAttributeResId(AttrIds.background))
    }

    fun setTitle(title: String?) {
        binding.label.text = title
    }

}
