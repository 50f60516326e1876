package com.syrefen.attendees.ui.details

import com.syrefen.attendees.AttendeeTabType

/**
 * Presenter of the attendee details screen.
 */
interface AttendeeDetailsPresenterApi {

  /** Attaches the view to fill with data. */
  fun attachView(view: AttendeeDetailsViewApi)

  /**
   * Counterpart of attachView; releases the view attached there.
   */
  fun onDestroy()

  /** Switches the tab. */
  fun onTabSelected(type: AttendeeTabType)

  /** Shows the attendee's options again, as last loaded. */
  fun onResume()

  fun onRetryClicked()

  fun setLoading(isLoading: Boolean)
  fun onItemClicked(item: AttendeeDetailsItem)
  /**
   * Both action and value are plain strings.
   */
  fun onActionRequested(action: String, value: String)
}
