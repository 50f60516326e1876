/*
 * Defines the meetings tab of an attendee's details: its title, its icon, a badge subtitle and its
 * content. The content is wired as model, then presenter, then view. The badge observes a profile
 * id and switches to a meeting-count flow for each id, turning the count into a short label.
 */
package com.syrefen.attendees.ui.details.meetings

import android.content.Context
import android.view.View
import attendees.R
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.attendees.ui.details.AttendeeDetailsTab
import com.syrefen.meetings.data.MeetingDao
import com.syrefen.meetings.ui.MeetingScopeLoader
import com.syrefen.pager.TabItem
import com.syrefen.pager.createPresenterTabView
import com.syrefen.pager.createTitle
import com.syrefen.profile.data.ProfileRepository
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class AttendeeMeetingTab(
  private val eventId: Long,
  private val attendeeId: Long,
  private val router: MeetingsActions,
  private val meetingsPresenter: MeetingScopeLoader
) : AttendeeDetailsTab(AttendeeTabType.MEETING), KoinComponent {

  /**
   * ProfileRepository and MeetingDao are resolved from Koin each time a subtitle is created.
   */
  override fun createSubtitle(context: Context): TabItem.TabSubtitle =
    Badge(eventId, attendeeId, get<ProfileRepository>(), get<MeetingDao>())

  override fun createTitle(context: Context) = createTitle(context.getString(R.string.attendee_tab_meeting))

  override fun createTabView(context: Context, tab: TabLayout.Tab): View =
    createPresenterTabView(context, tab)
      .also { tab.setIcon(R.drawable.ic_attendee_tab_meeting) }

  override fun createContent(context: Context): View {
    // Every call builds a new model and presenter, and nothing is cached across calls.
    val model = AttendeeMeetingModel(context, eventId, attendeeId)
    val presenter = AttendeeMeetingPresenter(
      context,
      eventId,
      attendeeId,
      model,
      router
    )
    return AttendeeMeetingView(context).apply {
      this.presenter = presenter
      // The qualifier is needed because inside apply an unqualified meetingsPresenter would refer
      // to the view's own property.
      this.meetingsPresenter = this@AttendeeMeetingTab.meetingsPresenter
    }
  }

  /**
   * Emits the badge text as a flow, recomputed whenever the profile id or the count changes.
   */
  private class Badge(
    private val attendeeId: Long,
    private val eventId: Long,
    private val profiles: ProfileRepository,
    private val meetings: MeetingDao
  ) : TabItem.TabSubtitle {

    /**
     * flatMapLatest drops the previous count observation when a new profile id arrives. Counts are
     * capped, so 150 shows "99", 5 shows "5", and 0 or less shows "".
     */
    override fun value() = profiles.observeProfileId(attendeeId)
      .flatMapLatest { profileEventId -> meetings.observeMeetingCount(profileEventId, eventId) }
      .map { badge -> if (badge > 0) minOf(badge, 99).toString() else "" }
  }
}
