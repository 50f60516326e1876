/*
 * A parcelable navigation key that builds the date selection screen for one meeting and attendee.
 * It wires the view to a presenter, a model and an ActivityCloser. The model gets the shared
 * details scope model, looked up by a name derived from attendeeId.
 */
package com.syrefen.meetings.ui.date

import android.content.Context
import com.syrefen.flow.ViewKey
import flow.Flow
import flow.ScopedKey
import com.syrefen.meetings.ui.MeetingDetailsScope
import com.syrefen.meetings.ui.MeetingDetailsScopeModel
import kotlinx.parcelize.Parcelize

@Parcelize
class MeetingDateSelectionKey(private val meetingId: Long, private val attendeeId: Long) : ViewKey, ScopedKey {

    /**
     * The scope name is built only from attendeeId. It must match the name looked up in
     * createView, so both strings have to change together.
     */
    private val scope = ScopedKey.Scopes(mapOf(MeetingDetailsScope::class.java to "meeting-details-scope:$attendeeId"))

    override fun getScopes(): ScopedKey.Scopes = scope

    override fun createView(context: Context): MeetingDateSelectionView {
        return MeetingDateSelectionView(context).apply {
            // requireNotNull throws if no service is registered under the scope name, and the cast
            // throws if the service is another type. The presenter is set right after
            // construction, before the view can appear and call it.
            presenter = MeetingDateSelectionPresenter(
                MeetingDateSelectionModel(
                    meetingId,
                    attendeeId,
                    requireNotNull(
                        Flow.getService<Any>("meeting-details-scope:$attendeeId", context)
                    ) as MeetingDetailsScopeModel,
                ),
                ActivityCloser(context)
            )
        }
    }

    /**
     * meetingId is left out, so two keys for the same attendee print alike.
     */
    override fun toString() = "MeetingDateSelection[attendee=$attendeeId]"
}
