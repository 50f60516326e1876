/*
 * Shows a menu item as a tinted icon inside the toolbar. The inherited tooltip and click wiring
 * run first, and then the item's icon is copied into the inflated image view.
 */
package com.syrefen.toolbar.menu

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.annotation.Keep
import androidx.core.widget.ImageViewCompat
import com.syrefen.toolbar.ToolbarDefaults
import databinding.ActionIconMenuBinding

@Keep
internal class ActionIconMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = ToolbarDefaults.defStyleAttr,
) : BaseMenuView(context, attrs, defStyleAttr) {
    private val binding = ActionIconMenuBinding.inflate(LayoutInflater.from(context), this)

    override fun onMenuItemSet(menuItem: MenuItem) {
        super.onMenuItemSet(menuItem)

        // A null icon clears the image, so an item without an icon shows nothing here.
        binding.icon.setImageDrawable(menuItem.icon)
    }

    override fun setTint(list: ColorStateList?) {
        super.setTint(list)

        // A null list removes the icon tint, so setTint(null) undoes an earlier tint.
        ImageViewCompat.setImageTintList(binding.icon, list)
    }
}
