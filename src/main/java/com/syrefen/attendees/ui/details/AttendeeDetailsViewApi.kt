package com.syrefen.attendees.ui.details

import com.syrefen.attendees.AttendeeTabType
import com.syrefen.attendees.data.AttendeeHeaderData

/**
 * View of the attendee details screen.
 */
interface AttendeeDetailsViewApi {
  /**
   * Shows the list of tabs and selects the passed tab.
   */
  fun showTabs(tabs: List<AttendeeDetailsTab>, selectedTab: Int)

  /**
   * Shows the attendee details.
   */
  fun showAttendee(attendee: AttendeeHeaderData)

  /**
   * Shows name.
   */
  fun showName(name: CharSequence)

  /**
   * Shows loading.
   */
  fun showLoading()

  /**
   * Hides loading.
   */
  fun hideLoading()

  /**
   * Shows retry button.
   */
  fun showRetry()

  /**
   * Shows empty state.
   */
  fun showEmptyState()

  /**
   * Shows no Internet connection.
   */
  fun showNoConnection()

  /**
   * Displays the list of items.
   */
  fun showItems(items: List<AttendeeDetailsItem>)

  /** Shows Meeting view. */
  fun showMeetings()

  /**
   * Shows an error.
   */
  fun showError(e: Throwable)

  /**
   * Closes the screen.
   */
  fun closeScreen()

  /**
   * The tab type the view is currently showing.
   */
  fun getCurrentTab(): AttendeeTabType

  /**
   * Takes only the checked flag; visibility from FavoriteState is not passed.
   */
  fun setFavoriteState(favorite: Boolean)
}
