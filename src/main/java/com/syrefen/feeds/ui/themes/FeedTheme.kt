/*
 * Immutable row model for one feed theme, carrying display-ready values and a hash of the raw last
 * message.
 */
package com.syrefen.feeds.ui.themes

import com.brarotix.adapter.ModularItem

data class FeedTheme(
  val feedId: Long,
  val themeId: Long,
  val name: String,
  val badge: Boolean,
  val color: Int,
  val message: CharSequence?,
  val messageHash: Int
) : ModularItem {

  /**
   * Prints under the label "Theme" instead of the class name.
   */
  override fun toString(): String =
    "Theme(feedId=$feedId, themeId=$themeId, name=$name, badge=$badge, color=$color, message=$message, messageHash=$messageHash)"
}
