/*
 * Shows a menu item as a checkable favorite button. Checkable calls are passed to the inflated
 * button, which lets the inflater's presenter push each item's checked state onto this view.
 * setTint turns one tint color into a two-state list for that button.
 */
package com.syrefen.toolbar.menu

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.syrefen.toolbar.ToolbarColors
import com.syrefen.toolbar.ToolbarDefaults
import com.syrefen.withAlpha
import databinding.FavoriteMenuBinding

@Keep
internal class FavoriteMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = ToolbarDefaults.defStyleAttr,
) : BaseMenuView(context, attrs, defStyleAttr), Checkable {
    private val binding = FavoriteMenuBinding.inflate(LayoutInflater.from(context), this)

    override fun isChecked() = binding.favorite.isChecked

    override fun toggle() = binding.favorite.toggle()

    override fun setChecked(checked: Boolean) {
        binding.favorite.isChecked = checked
    }

    private fun createStateList(traits: Int): ColorStateList {
        // Opaque white is -1 as a color int.
        val isWhite = traits == -1

        return ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
            intArrayOf(ContextCompat.getColor(context, ToolbarColors.colorRes), traits.withAlpha(if (isWhite) 0.4f else 0.2f)),
        )
    }

    override fun setTint(list: ColorStateList?) {
        super.setTint(list)

        // A null list leaves the button's current tint unchanged. Only the list's default color is
        // used, so any per-state colors in it are ignored.
        if (list != null) {
            CompoundButtonCompat.setButtonTintList(binding.favorite, createStateList(list.defaultColor))
        }
    }
}
