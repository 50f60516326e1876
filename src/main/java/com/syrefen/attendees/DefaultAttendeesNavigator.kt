/*
 * Turns attendee navigation requests into Flow keys. searchAttendees and openAttendee set a new
 * key on the Flow obtained from the given Context. The two create methods only build keys and
 * return them. openAttendee converts the app-level RecreateStrategy into a RecreationAware policy
 * carried inside the key.
 */
package com.syrefen.attendees

import android.content.Context
import com.syrefen.AttendeeNavigator
import com.syrefen.RecreateStrategy
import com.syrefen.attendees.ui.details.AttendeeKey
import com.syrefen.attendees.ui.pager.AttendeesKey
import com.syrefen.attendees.ui.pager.SpeakersKey
import com.syrefen.attendees.ui.search.AttendeesSearchKey
import com.syrefen.flow.RecreationAware
import flow.Flow

class DefaultAttendeesNavigator: AttendeeNavigator {

    override fun searchAttendees(context: Context, eventId: Long, type: AttendeeSearchType) {
        Flow.get(context).set(AttendeesSearchKey(eventId, type))
    }

    override fun openAttendee(
            context: Context,
            eventId: Long,
            attendeeId: Long,
            attendeeName: String,
            selectedTab: AttendeeTabType,
            recreateStrategy: RecreateStrategy
    ) {
        // This when is an expression with no else branch, so every RecreateStrategy value needs
        // its own branch here.
        val policy = when (recreateStrategy) {
            RecreateStrategy.NEVER -> RecreationAware.RecreationPolicy.factory.never()
            RecreateStrategy.ONCE -> RecreationAware.RecreationPolicy.factory.once()
            RecreateStrategy.ALWAYS -> RecreationAware.RecreationPolicy.factory.always()
        }
        Flow.get(context).set(AttendeeKey(eventId, attendeeId, attendeeName, selectedTab, policy))
    }

    /**
     * The key constructors take componentId before eventId, the reverse of this method's parameter
     * order.
     */
    override fun createAttendeeListKey(eventId: Long, componentId: String): AttendeesKey {
        return AttendeesKey(componentId, eventId)
    }

    override fun createAttendeeKey(eventId: Long, componentId: String): SpeakersKey  {
        return SpeakersKey(componentId, eventId)
    }
}
