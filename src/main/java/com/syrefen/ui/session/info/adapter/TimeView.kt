/*
 * Shows one line of time text; the layout is inflated through a binding at construction, and
 * setTime writes into its text view.
 */
package com.syrefen.ui.session.info.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TimeBinding
import resources.LayoutIds

class TimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TimeBinding.inflate(LayoutInflater.from(context), this)

    init {
        inflate(context, LayoutIds.timeItem, this)
    }

    /**
     * Taking a CharSequence keeps any styling spans in the given text.
     */
    fun setTime(time: CharSequence) {
        binding.timeView.text = time
    }

}
