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
  fun observeAttendee(): Flow<AttendeeHeaderData>

  /** Attendee tabs stream. */
  fun observeTabs(): Flow<List<AttendeeDetailsTab>>

  /** Selected tab. */
  val selectedTab: AttendeeTabType

  /** Loading state stream. */
  fun observeLoading(): Flow<Boolean>

  /** Meetings stream. */
  fun observeMeetings(): Flow<AttendeeResult>

  /** Favorite state. */
  fun observeFavorite(): Flow<FavoriteState>

  /** Stream of items to show (error/empty/loading). */
  fun observeItems(): Flow<List<AttendeeDetailsItem>>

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
