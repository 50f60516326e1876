/*
 * Shows an error state with an icon, an optional title and a refresh control. The title and icon
 * come from XML attributes at construction and can later be replaced through the setters. A title
 * resource of 0 or an empty text hides the title row instead of showing blank text.
 */
package com.syrefen.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ErrorViewBinding
import resources.R

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init so the views exist when the attributes are applied; the binding
     * attaches its views directly to this layout.
     */
    private val binding = ErrorViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ErrorView, defStyleAttr, 0)
        val title = typedArray.getResourceId(R.styleable.ErrorView_title, 0)
        if (title != 0) {
            binding.titleView.setText(title)
            binding.titleView.visibility = View.VISIBLE
        } else {
            binding.titleView.visibility = View.GONE
        }
        val icon = typedArray.getResourceId(R.styleable.ErrorView_icon, 0)
        // Without an icon attribute the layout's own image stays.
        if (icon != 0) {
            binding.iconView.setImageResource(icon)
        }
        typedArray.recycle()
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.iconView.setImageResource(icon)
    }

    fun setOnRefreshListener(listener: View.() -> Unit) {
        // The clicked view becomes the receiver of listener.
        binding.refreshView.setOnClickListener { listener(it) }
    }

    fun setTitle(@StringRes title: Int) {
        if (title != 0) {
            binding.titleView.setText(title)
            binding.titleView.visibility = View.VISIBLE
        } else {
            binding.titleView.visibility = View.GONE
        }
    }

    fun setTitle(description: CharSequence?) {
        // Null or empty hides the row but leaves the old text in place.
        if (description.isNullOrEmpty()) {
            binding.titleView.visibility = View.GONE
        } else {
            binding.titleView.text = description
            binding.titleView.visibility = View.VISIBLE
        }
    }
}
