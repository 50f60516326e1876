package analytics

import android.os.Bundle
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.AuthSource
import com.syrefen.polls.PollSource
import com.syrefen.quests.QuestSource
import com.syrefen.quests.QuestStageType

/**
 * Each method reports one user action or context change; the set methods describe the session, the
 * rest describe actions.
 */
interface AnalyticsEvents {

    /**
     * Remembers the screen as the current one and tracks it.
     */
    fun trackScreen(screenName: String, bundle: Bundle? = null)

    /**
     * Reports that no screen is current.
     */
    fun trackNoScreen()

    /**
     * ID of the user.
     */
    fun setUserId(userId: String?)

    /**
     * Server name.
     */
    fun setServerName(name: String)

    /**
     * Name of the event
     */
    fun setEventName(eventName: String?)

    /**
     * Is test event or not
     */
    fun setTestEvent(isTest: Boolean?)

    /**
     * ID of current conference.
     */
    fun setConferenceId(conferenceId: Long?)

    /**
     * Id of the stream.
     */
    fun setStreamId(streamId: Long?)

    /**
     * ID of the app.
     */
    fun setAppId(appId: Long)

    /**
     * Name of the app.
     */
    fun setAppName(appName: String)



    /**
     * Tracks the current screen again, if one has been tracked.
     */
    fun screenOpened()

    fun menuOpened()

    fun menuItemTapped(item: String)

    fun appOpen()

    /**
     * Generic event for cases without a dedicated method; bundle carries optional parameters and
     * may be null.
     */
    fun logEvent(eventName: String, bundle: Bundle?)

    /**
     * app became in the foreground state
     */
    fun appMaximized()

    /**
     * app became in the background state
     */
    fun appMinimized()

    /**
     * source tells where sign-in was started from, method how the user was identified.
     */
    fun authLoggedIn(source: AuthSource, method: AuthMethod)

    fun authLoggedOut()

    fun authNotNowTapped()

    fun authEditTapped()

    fun authByGoogleTapped()

    fun authByVkTapped()

    fun authByLinkedinTapped()

    fun authSignInAsTapped()

    fun authAnotherAttendeeTapped()

    fun authExistingUserSelected()

    fun authNoIdTapped()

    fun authGotIdTapped()

    /**
     * send again button tapped
     */
    fun authSendAgainTapped()

    fun authNotInListTapped()

    fun searchActivated()

    // Schedule screen

    fun scheduleStreamTapped()

    fun scheduleDateTapped()

    // Session screen

    /**
     * tapped on any speaker in session screen
     */
    fun sessionSpeakerTapped(speakerName: String)

    fun sessionAddedToFavorites(sessionId: Long, sessionName: String)

    fun sessionRemovedFromFavorites(sessionId: Long, sessionName: String)

    // Broadcast screen

    /**
     * leave stream
     */
    fun broadcastLeave(streamId: Long, streamName: String?)

    /**
     * join stream
     */
    fun broadcastJoin(streamId: Long, streamName: String?)

    /**
     * when we open the screen that lists broadcasts
     */
    fun broadcastListOpened()

    /**
     * when we tap on the stream to open it
     */
    fun broadcastSelected(streamId: Long, streamName: String?)

    // Person screen

    fun personSessionTapped(eventName: String)

    fun personAddedToFavorites(attendeeId: Long, attendeeName: String)

    fun personRemovedFromFavorites(attendeeId: Long, attendeeName: String)

    /**
     * attendeeName may be null here, unlike the favorites calls.
     */
    fun personReported(attendeeId: Long, attendeeName: String?)

    // Meetings screen

    fun meetingsDayTapped()

    fun meetingsTimeForMeetingsTapped()

    fun meetingsTimeForMeetingsSaved()

    fun meetingsViewUnavailableTimeslotsTapped()

    fun meetingsHideUnavailableTimeslotsTapped()

    fun meetingsTimeIntervalSaved()

    fun meetingsRemoveTimeIntervalTapped()

    fun meetingsMeetingItemTapped()

    fun meetingsMeetingTimeTapped(attendeeName: String)

    // Meeting screen

    fun meetingsLocationTapped(attendeeName: String)

    fun meetingsInviteTapped(attendeeName: String)

    fun meetingsInvitationSent(attendeeName: String)

    fun meetingsSelectTimeTapped(attendeeName: String)

    fun meetingsTimeslotSelected()


    fun meetingsAddTimeIntervalTapped()

    fun meetingsEditTimeIntervalTapped()


    fun meetingsReplyTapped(attendeeName: String)

    fun meetingsMeetingConfirmed(attendeeName: String)

    fun meetingsMeetingRejected(attendeeName: String)

    fun meetingsChangeDecisionTapped(attendeeName: String)

    fun meetingsAnotherLocationOrTimeSuggested(attendeeName: String)

    // Polls screen

    fun pollInitiated(pollId: Long, pollName: String, source: PollSource)

    fun pollsActiveSelected()

    fun pollsCompletedSelected()

    fun pollApplyTapped(pollId: Long, pollName: String)

    fun pollTryAgainTapped(pollId: Long, pollName: String)

    fun pollShowResultsTapped(pollId: Long, pollName: String)

    fun pollNextTapped(pollId: Long, pollName: String)

    fun pollFinishTapped(pollId: Long, pollName: String)

    /**
     * Course events use the quests types: a course is opened from a QuestSource and its stages
     * carry a QuestStageType.
     */
    fun courseOpened(courseId: Long, courseName: String, source: QuestSource)

    fun courseStageOpened(courseId: Long, courseName: String, stageId: Long, stageName: String)

    fun courseCompleteStageButtonTapped(courseId: Long, courseName: String, stageId: Long, stageName: String, type: QuestStageType)

    fun courseCompleted(courseId: Long, courseName: String)

    fun courseNextStageButtonTapped(courseId: Long, courseName: String, stageId: Long, stageName: String)

    /**
     * Signals that app content was refreshed; implementations may skip it while no screen is
     * known.
     */
    fun appContentUpdated()
}
