/*
 * Acts as the navigation key for a session details screen. It builds the view with its model,
 * presenter and routers, and it can be written to and restored from a Parcel. Identity rests on
 * the session id alone. The nested routers turn actions from the info, questions and polls tabs
 * into navigation through Flow and through navigators that Koin injects lazily.
 */
package com.syrefen.ui.session

import maplocation.MapReference
import maplocation.PinReference
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.AttendeeNavigator
import com.syrefen.ContentNavigator
import com.syrefen.open
import com.syrefen.openAttendee
import com.syrefen.Feature
import com.syrefen.MapsNavigator
import com.syrefen.ReactNavigator
import com.syrefen.flow.Traversal
import com.syrefen.flow.ViewKey
import com.syrefen.flow.getDefaultOrigin
import com.syrefen.flow.isAnimatedByDefault
import com.syrefen.flow.isModalByDefault
import com.syrefen.react.ReactConfig
import com.syrefen.schedule.ModalScheduleType
import com.syrefen.schedule.SessionTabType
import com.syrefen.ui.schedule.modal.ModalScheduleKey
import com.syrefen.ui.session.info.SessionInfoRouter
import com.syrefen.ui.session.info.adapter.AttachmentItem
import com.syrefen.ui.session.questions.AttendeeInfo
import com.syrefen.ui.session.questions.SessionQuestionsRouter
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * selectedTab defaults to INFO, so a key built from only ids and a title opens the info tab.
 */
internal class SessionKey(
        private val eventId: Long,
        override val sessionId: Long,
        private val title: String,
        private val selectedTab: SessionTabType = SessionTabType.INFO
) : ViewKey, Traversal, Parcelable {

    /**
     * These three are getters without backing fields, so each read calls the default helper again.
     */
    override val isAnimated get() = isAnimatedByDefault()

    override val origin get() = getDefaultOrigin()

    override val isFadingIn get() = isModalByDefault()

    /**
     * Builds a fresh view on every call: the model gets both ids, the router factory and the
     * starting tab, and the presenter then wraps that model.
     */
    override fun createView(context: Context): SessionDetailsView {
        return SessionDetailsView(context).apply {
            val model = SessionDetailsModel(
                    context, eventId, sessionId, SessionRouterFactory(context, eventId), selectedTab
            )

            presenter = SessionDetailsPresenter(model)

            setTitle(title)
        }
    }

    override fun describeContents() = 0

    /**
     * Only sessionId counts, so keys for the same session with a different event, title or
     * starting tab are equal; hashCode uses sessionId for the same reason.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SessionKey

        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }

    override fun toString(): String {
        return "Session[session=$sessionId]"
    }

    /**
     * Field order must match ParcelCreator.createFromParcel: eventId, sessionId, title, then the
     * tab's enum name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(eventId)
        out.writeLong(sessionId)
        out.writeString(title)
        // The tab is stored by name, so renaming a SessionTabType constant makes valueOf throw
        // when an older parcel is read.
        out.writeString(selectedTab.name)
    }

    private class SessionRouterFactory(
            private val context: Context,
            private val sessionId: Long
    ) : SessionRouters {

        override fun createInfoRouter() = InfoRouter(context, sessionId)

        override fun createQuestionsRouter() = QuestionsRouter(context)

        override fun createPollsRouter() = PollsRouter(context)
    }

    private class InfoRouter(
            private val context: Context,
            private val sessionId: Long
    ) : SessionInfoRouter, KoinComponent {

        override fun openAttachment(attachment: AttachmentItem.Link) {
            webView.show(context, sessionId, attachment.url, Feature.WebView.Config(title = attachment.name))
        }

        override fun openSpeaker(speakerId: Long, speakerName: String) {
            sessionRepository.openAttendee(context, sessionId, speakerId, speakerName)
        }

        /**
         * Moves Flow to a modal schedule of type TAG for this tag id; openMeetingList does the
         * same with type LOCATION.
         */
        override fun openTagSchedule(tagId: Long) {
            Flow.get(context).set(ModalScheduleKey(
                    eventId = sessionId,
                    entityId = tagId,
                    scheduleType = ModalScheduleType.TAG
            ))
        }

        override fun openMeeting(config: ReactConfig) {
            reactNavigator.open(context, sessionId, config)
        }

        override fun showDialog(title: String, status: MapReference?, router: PinReference?) {
            dialogs.openLocationMap(context, sessionId, title, status, router)
        }

        override fun openSession(id: Long) {
            attendeeNavigator.open(context, id)
        }

        override fun openMeetingList(id: Long) {
            Flow.get(context).set(ModalScheduleKey(
                    eventId = sessionId,
                    entityId = id,
                    scheduleType = ModalScheduleType.LOCATION
            ))
        }

        /**
         * Koin resolves these on first access, so constructing the router does not touch the
         * container.
         */
        private val sessionRepository by inject<AttendeeNavigator>()

        private val dialogs by inject<MapsNavigator>()

        private val webView by inject<Feature.WebView>()

        private val reactNavigator by inject<ReactNavigator>()

        private val attendeeNavigator by inject<ContentNavigator>()
    }

    private class QuestionsRouter(
            private val context: Context
    ) : SessionQuestionsRouter, KoinComponent {

        /**
         * Uses the attendee's own eventId rather than any id held by the key.
         */
        override fun openAttendeeProfile(attendee: AttendeeInfo) {
            sessionRepository.openAttendee(context, attendee.eventId, attendee.attendeeId,
                    attendee.attendeeName)
        }

        private val sessionRepository by inject<AttendeeNavigator>()
    }

    private class PollsRouter(
            private val context: Context
    ) : com.syrefen.ui.session.polls.PollsRouter, KoinComponent {

        override fun openPoll(id: Long, title: String, config: ReactConfig) {
            reactNavigator.open(context, id, config)
        }

        override fun openPollResults(id: Long, pollName: String) {
            pollsNavigator.open(context, id, title = pollName)
        }

        private val reactNavigator by inject<ReactNavigator>()

        private val pollsNavigator by inject<ContentNavigator>()
    }

    class ParcelCreator : Parcelable.Creator<SessionKey> {

        override fun createFromParcel(parcel: Parcel) = SessionKey(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                SessionTabType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<SessionKey>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SessionKey> = ParcelCreator()
    }
}
