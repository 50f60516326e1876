package com.syrefen.attendees.ui.details

import res.StringRes

/**
 * Item to show on the screen. The item can be of different types.
 */
sealed class AttendeeDetailsItem(val type: Int) {
  /** Loading type. */
  object LoadingItem : AttendeeDetailsItem(StringRes.loading)
  /** Empty type. */
  object EmptyItem : AttendeeDetailsItem(StringRes.empty)
  /** Error type. */
  object ErrorItem : AttendeeDetailsItem(StringRes.report)
}
