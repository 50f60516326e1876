/*
 * Adapter module that binds FeedTheme rows to item views. Diffing treats rows with the same
 * themeId as one item and rebinds it when any field differs. The click action is passed on to the
 * base module.
 */
package com.syrefen.feeds.ui.themes

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ThemeItemBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

class ThemesAdapterModule(
  clickAction: (FeedTheme, Int) -> Unit
) : AdapterModule<BindingViewHolder<ThemeItemBinding>, FeedTheme>(clickAction) {

  override fun areContentsTheSame(oldItem: FeedTheme, newItem: FeedTheme): Boolean = oldItem == newItem

  /**
   * Identity is themeId alone, so a changed name or message updates the row in place rather than
   * replacing it.
   */
  override fun areItemsTheSame(oldItem: FeedTheme, newItem: FeedTheme): Boolean = oldItem.themeId == newItem.themeId

  override fun bindItem(holder: BindingViewHolder<ThemeItemBinding>, item: FeedTheme) {
    with(holder.binding) {
      image.setImageDrawable(ColorDrawable(item.color))
      title.text = item.name
      subtitle.text = item.name
      message.text = item.message
      // Null and empty messages both hide the line, so the row collapses.
      message.visibility = if (!item.message.isNullOrEmpty()) View.VISIBLE else View.GONE
      unreadIndicator.visibility = if (item.badge) View.VISIBLE else View.GONE
    }
  }

  /**
   * The item layout is inflated without a parent view group.
   */
  override fun createViewHolder(parent: ViewGroup) =
    BindingViewHolder(ThemeItemBinding.inflate(LayoutInflater.from(parent.context)))
}
