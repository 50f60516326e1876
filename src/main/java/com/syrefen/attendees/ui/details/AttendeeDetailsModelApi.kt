package com.syrefen.attendees.ui.details

import com.syrefen.attendees.AttendeeTabType
import com.syrefen.attendees.data.AttendeeHeaderData
import com.syrefen.attendees.data.AttendeeResult
import kotlinx.coroutines.flow.Flow

/**
 * Model of the attendee details screen.
 */
interface AttendeeDetailsModelApi {
  /** Attendee details stream. */
  val attendee: Flow<AttendeeHeaderData?>

  /** Attendee tabs stream. */
  val tabs: Flow<List<AttendeeDetailsTab>>

  /** Selected tab. */
  val selectedTab: AttendeeTabType

  /** Loading state stream. */
  val loading: Flow<Boolean>

  /** Meetings stream. */
  val meetings: Flow<AttendeeResult>

  /** Favorite state. */
  val favorite: Flow<FavoriteState>

  /** Stream of items to show (error/empty/loading). */
  val items: Flow<List<AttendeeDetailsItem>>

  /** Selects a tab to show. */
  suspend fun selectTab(tab: AttendeeTabType)

  /** Sets the favorite state. */
  suspend fun setFavorite(favorite: Boolean)

  /** Refresh clicked.*/
  suspend fun retry()

  /** Loads the details. */
  suspend fun loadDetails()

  /** Call clicked. */
  suspend fun onCallClicked()
}
