/*
 * A FrameLayout holding one text view from SingleTextBinding, which setLocationName fills, while
 * selection uses the inherited setSelected.
 */
package com.syrefen.ui.schedule.regular.sessions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.SingleTextBinding

class LocationView(

    context: Context,

    attrs: AttributeSet? = null,

    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SingleTextBinding.inflate(LayoutInflater.from(context), this)

    fun setLocationName(name: String) {
        binding.text.text = name
    }
}
