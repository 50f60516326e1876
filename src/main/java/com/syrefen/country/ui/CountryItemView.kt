/*
 * One country row inside a ConstraintLayout: it inflates its child views into itself, stretches to
 * the parent's width, takes its background from a theme attribute, and fills icon, name and
 * calling code from a CountryItem.
 */
package com.syrefen.country.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.countries.R
import app.ui.util.resolveAttributeResId
import databinding.CountryItemBinding

internal class CountryItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.countryItemStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent puts the inflated views inside this layout.
     */
    private val binding = LayoutInflater.from(context).let { inflater ->
        CountryItemBinding.inflate(inflater, this)
    }

    init {
        // Full width and content height, set before the row is attached, so rows fill the list
        // width.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // The theme attribute is resolved to a resource id, so the background follows the active
        // theme.
        setBackgroundResource(
            context.resolveAttributeResId(
                R.attr.countryItemBackground
            )
        )
    }

    fun setCountry(country: CountryItem) {
        binding.countryIcon.setImageResource(country.countryIcon)
        binding.countryName.text = country.countryName
        // The Int calling code is the format argument of the country_calling_code string.
        binding.countryCode.text =
            resources.getString(R.string.country_calling_code, country.countryCode)
    }
}
