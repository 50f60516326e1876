/*
 * Shows a menu item as an icon, or as a title when it has no icon, and can swap that content for a
 * progress indicator. onMenuItemSet records the item and picks which of the two views is visible.
 * showProgress and hideProgress then use the same icon-or-title choice to hide or restore it.
 * Enabled state and tint are passed on to all three child views.
 */
package com.syrefen.toolbar.menu

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.Keep
import androidx.core.widget.ImageViewCompat
import com.syrefen.toolbar.ToolbarDefaults
import com.syrefen.view.showAnimated
import databinding.ProgressMenuBinding

@Keep
internal class ProgressMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = ToolbarDefaults.defStyleAttr,
) : BaseMenuView(context, attrs, defStyleAttr) {
    private val binding = ProgressMenuBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept only so the progress methods know whether the icon or the title is the content. While
     * it is null, they act on the title.
     */
    private var item: MenuItem? = null

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.icon.isEnabled = enabled
        binding.title.isEnabled = enabled
        binding.progress.isEnabled = enabled
    }

    override fun onMenuItemSet(menuItem: MenuItem) {
        super.onMenuItemSet(menuItem)

        item = menuItem

        // Exactly one of the icon and title stays visible, and the other is GONE.
        if (menuItem.icon != null) {
            binding.icon.setImageDrawable(menuItem.icon)
            binding.icon.visibility = View.VISIBLE
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = menuItem.title
            binding.title.visibility = View.VISIBLE
            binding.icon.visibility = View.GONE
        }
    }

    fun showProgress() {
        binding.progress.showAnimated()

        if (item?.icon != null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.title.visibility = View.GONE
        }
    }

    fun hideProgress() {
        // The indicator disappears at once, while the content comes back through showAnimated.
        binding.progress.visibility = View.GONE

        if (item?.icon != null) {
            binding.icon.showAnimated()
        } else {
            binding.title.showAnimated()
        }
    }

    override fun setTint(list: ColorStateList?) {
        super.setTint(list)

        // Runs for a null list too, so the icon tint is cleared in that case, while the title and
        // progress colors are left as they are.
        ImageViewCompat.setImageTintList(binding.icon, list)

        if (list != null) {
            binding.title.setTextColor(list)

            // The indicator takes one color, so it gets only the list's default color.
            binding.progress.setIndicatorColor(list.defaultColor)
        }
    }
}
