/*
 * Favorite control state: whether it is shown and whether it is checked.
 */
package com.syrefen.attendees.ui.details

data class FavoriteState(
  val isVisible: Boolean,
  val isChecked: Boolean
)
