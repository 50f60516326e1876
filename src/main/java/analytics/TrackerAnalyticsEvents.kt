/*
 * Turns each named app interaction into one call on the wrapped AnalyticsTracker. Most methods log
 * a fixed snake_case event name, some attach ids and names in a Bundle built with bundleOf, and
 * enum arguments are first mapped to fixed label strings. Setters pass values straight to the
 * tracker's matching method. The only state is currentScreen, the last name given to trackScreen.
 * screenOpened replays it and appContentUpdated checks it, and both do nothing until trackScreen
 * has run with a real name. Every other method makes exactly one tracker call whatever the state.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.AuthSource
import com.syrefen.polls.PollSource
import com.syrefen.quests.QuestSource
import com.syrefen.quests.QuestStageType

/**
 * Calls go directly to the tracker on the caller's thread; nothing is queued, batched or filtered
 * here apart from the two checks on currentScreen.
 */
class TrackerAnalyticsEvents(private val tracker: AnalyticsTracker) : AnalyticsEvents {

    override fun meetingsAnotherLocationOrTimeSuggested(attendeeName: String) {
        tracker.logEvent("meetings_another_location_or_time_suggested")
    }

    override fun meetingsMeetingItemTapped() {
        tracker.logEvent("meetings_meeting_item_tapped")
    }

    override fun appMaximized() {
        tracker.logEvent("app_maximized")
    }

    override fun appMinimized() {
        tracker.logEvent("app_minimized")
    }

    override fun meetingsViewUnavailableTimeslotsTapped() {
        tracker.logEvent("meetings_view_unavailable_timeslots_tapped")
    }

    override fun meetingsHideUnavailableTimeslotsTapped() {
        tracker.logEvent("meetings_hide_unavailable_timeslots_tapped")
    }

    override fun meetingsTimeForMeetingsTapped() {
        tracker.logEvent("meetings_time_for_meetings_tapped")
    }

    override fun meetingsTimeForMeetingsSaved() {
        tracker.logEvent("meetings_time_for_meetings_saved")
    }

    override fun meetingsChangeDecisionTapped(attendeeName: String) {
        tracker.logEvent("meetings_change_decision_tapped")
    }

    override fun meetingsReplyTapped(attendeeName: String) {
        tracker.logEvent("meetings_reply_tapped")
    }

    /**
     * Last name passed to trackScreen. The initial "(No Screen)" is the sentinel for none recorded
     * yet and matches the text FirebaseTracker.trackNoScreen sends. Calling trackScreen("(No
     * Screen)") therefore also puts the object back into the not-recorded state, which silences
     * screenOpened and appContentUpdated.
     */
    private var currentScreen: String = "(No Screen)"

    /**
     * Keys attendee_id (stored as a Long) and person are the same ones personAddedToFavorites and
     * personReported use.
     */
    override fun personRemovedFromFavorites(attendeeId: Long, attendeeName: String) {
        tracker.logEvent("person_removed_from_favorites", bundleOf(
            "attendee_id" to attendeeId,
            "person" to attendeeName
        ))
    }

    /**
     * Both arguments are mapped with when expressions, which Kotlin requires to cover every enum
     * constant, so adding a constant to AuthSource or AuthMethod stops compilation here until it
     * gets a label. Example: (EVENT_OPEN, USER_FOUND_WITH_PHONE) logs source "start" and method
     * "found user".
     */
    override fun authLoggedIn(source: AuthSource, method: AuthMethod) {
        tracker.logEvent("auth_logged_in", bundleOf(
            "source" to when (source) {
                AuthSource.POLL -> "POLL"
                AuthSource.EVENT_OPEN -> "start"
                AuthSource.EVENT_SEARCH -> "search"
                AuthSource.PROFILE -> "profile"
                AuthSource.QUESTIONS -> "questions"
                AuthSource.CHAT -> "chat"
                AuthSource.COURSE -> "course"
                AuthSource.MEETINGS -> "meeting"
                AuthSource.WEBVIEW -> "webview"
                AuthSource.FEED -> "social"
            },
            "method" to when (method) {
                AuthMethod.ID -> "known id"
                AuthMethod.QUICKSTART -> "local user"
                // Three AuthMethod constants share one label, so the logged method cannot tell a
                // phone or email match from a plain one.
                AuthMethod.USER_FOUND, AuthMethod.USER_FOUND_WITH_PHONE, AuthMethod.USER_FOUND_WITH_EMAIL -> "found user"
                AuthMethod.EMAIL -> "email"
                AuthMethod.PHONE -> "phone"
                AuthMethod.SOCIAL_SERVICE -> "social login"
                AuthMethod.LOGIN_PASSWORD -> "login and password"
            }
        ))
    }

    override fun appOpen() {
        tracker.logEvent("app_open")
    }

    override fun meetingsLocationTapped(attendeeName: String) {
        tracker.logEvent("meetings_meeting_location_tapped")
    }

    /**
     * course_id is stored as a Long and course_name as a String, the same keys every course event
     * uses.
     */
    override fun courseCompleted(courseId: Long, courseName: String) {
        tracker.logEvent("course_completed", bundleOf(
            "course_id" to courseId,
            "course_name" to courseName
        ))
    }

    override fun authByGoogleTapped() {
        tracker.logEvent("auth_by_google_tapped")
    }

    override fun authSignInAsTapped() {
        tracker.logEvent("auth_sign_in_as_tapped")
    }

    override fun meetingsMeetingRejected(attendeeName: String) {
        tracker.logEvent("meetings_meeting_rejected")
    }

    override fun meetingsTimeslotSelected() {
        tracker.logEvent("meetings_timeslot_selected")
    }

    override fun broadcastListOpened() {
        tracker.logEvent("broadcast_list_opened")
    }


    override fun scheduleDateTapped() {
        tracker.logEvent("schedule_date_tapped")
    }

    override fun meetingsDayTapped() {
        tracker.logEvent("meetings_day_tapped")
    }


    /**
     * Same session_id/session_name keys as sessionRemovedFromFavorites, so add and remove events
     * carry matching fields.
     */
    override fun sessionAddedToFavorites(sessionId: Long, sessionName: String) {
        tracker.logEvent("session_added_to_favorites", bundleOf(
            "session_id" to sessionId,
            "session_name" to sessionName
        ))
    }


    /**
     * Replays currentScreen without a bundle, so extra parameters from the original trackScreen
     * call are not sent again. Example: after trackScreen("schedule", b), this logs a screen view
     * for "schedule" carrying none of b's other keys.
     */
    override fun screenOpened() {
        // Nothing to track again until a screen has been tracked
        if (currentScreen != "(No Screen)")
            tracker.trackScreen(currentScreen)
    }

    override fun sessionRemovedFromFavorites(sessionId: Long, sessionName: String) {
        tracker.logEvent("session_removed_from_favorites", bundleOf(
            "session_id" to sessionId,
            "session_name" to sessionName
        ))
    }

    override fun meetingsInviteTapped(attendeeName: String) {
        tracker.logEvent("meetings_invite_tapped")
    }

    override fun meetingsEditTimeIntervalTapped() {
        tracker.logEvent("meetings_edit_time_interval_tapped")
    }

    override fun authByLinkedinTapped() {
        tracker.logEvent("auth_by_linkedin_tapped")
    }

    /**
     * Every poll_* tap event carries poll_id as a Long and poll_name as a String; only
     * pollInitiated adds a source.
     */
    override fun pollNextTapped(pollId: Long, pollName: String) {
        tracker.logEvent("poll_next_tapped", bundleOf(
            "poll_id" to pollId,
            "poll_name" to pollName
        ))

    }


    /**
     * The tapped item's text goes under menu_item_name as given; no id accompanies it.
     */
    override fun menuItemTapped(item: String) {
        tracker.logEvent("menu_item_tapped", bundleOf("menu_item_name" to item))
    }

    override fun authEditTapped() {
        tracker.logEvent("auth_edit_tapped")
    }

    override fun pollApplyTapped(pollId: Long, pollName: String) {
        tracker.logEvent("poll_apply_tapped", bundleOf(
            "poll_id" to pollId,
            "poll_name" to pollName
        ))
    }

    override fun authNoIdTapped() {
        tracker.logEvent("auth_no_id_tapped")
    }

    override fun personSessionTapped(eventName: String) {
        tracker.logEvent("person_session_tapped")
    }

    /**
     * Carries the course and stage ids as Longs plus both names; unlike
     * courseCompleteStageButtonTapped it has no button_type.
     */
    override fun courseNextStageButtonTapped(courseId: Long, courseName: String, stageId: Long, stageName: String) {
        tracker.logEvent("course_next_stage_button_tapped", bundleOf(
            "course_id" to courseId,
            "course_name" to courseName,
            "stage_id" to stageId,
            "stage_name" to stageName
        ))

    }

    /**
     * The name is recorded before forwarding, so any later screenOpened or appContentUpdated call
     * sees it. The bundle is passed on as is; with FirebaseTracker it then gains a screen_name
     * key.
     */
    override fun trackScreen(screenName: String, bundle: Bundle?) {
        this.currentScreen = screenName
        tracker.trackScreen(screenName, bundle)
    }

    override fun authNotInListTapped() {
        tracker.logEvent("auth_not_in_list_tapped")
    }

    override fun meetingsInvitationSent(attendeeName: String) {
        tracker.logEvent("meetings_invitation_sent")
    }

    override fun meetingsMeetingConfirmed(attendeeName: String) {
        tracker.logEvent("meetings_meeting_confirmed")
    }

    /**
     * attendeeName may be null; bundleOf then stores a null String under person instead of leaving
     * the key out.
     */
    override fun personReported(attendeeId: Long, attendeeName: String?) {
        tracker.logEvent("person_reported", bundleOf(
            "attendee_id" to attendeeId,
            "person" to attendeeName
        ))
    }

    /**
     * Null is forwarded; FirebaseTracker writes it as conf_id "-1", the same value it seeds at
     * construction.
     */
    override fun setConferenceId(conferenceId: Long?) {
        tracker.setConferenceId(conferenceId)
    }

    /**
     * Generic path for events without a dedicated method: name and bundle reach the tracker
     * unchanged and currentScreen is not consulted.
     */
    override fun logEvent(eventName: String, bundle: Bundle?) {
        tracker.logEvent(eventName, bundle)
    }

    /**
     * Forwards without touching currentScreen, so a later screenOpened still replays the last
     * screen given to trackScreen.
     */
    override fun trackNoScreen() {
        tracker.trackNoScreen()
    }

    override fun menuOpened() {
        tracker.logEvent("menu_opened")
    }

    override fun meetingsMeetingTimeTapped(attendeeName: String) {
        tracker.logEvent("meetings_meeting_time_tapped")
    }

    override fun personAddedToFavorites(attendeeId: Long, attendeeName: String) {
        tracker.logEvent("person_added_to_favorites", bundleOf(
            "attendee_id" to attendeeId,
            "person" to attendeeName
        ))
    }

    override fun pollTryAgainTapped(pollId: Long, pollName: String) {
        tracker.logEvent("poll_try_again_tapped", bundleOf(
            "poll_id" to pollId,
            "poll_name" to pollName
        ))
    }

    /**
     * Null is forwarded; FirebaseTracker stores it as conf_name "(No Event)".
     */
    override fun setEventName(eventName: String?) {
        tracker.setEventName2(eventName)
    }

    override fun scheduleStreamTapped() {
        tracker.logEvent("schedule_stream_tapped")
    }

    override fun authLoggedOut() {
        tracker.logEvent("auth_logged_out")
    }

    override fun meetingsAddTimeIntervalTapped() {
        tracker.logEvent("meetings_add_time_interval_tapped")
    }

    /**
     * With FirebaseTracker, a null id also sets authorized_user to "no" and any non-null id sets
     * it to "yes".
     */
    override fun setUserId(userId: String?) {
        tracker.setUserId2(userId)
    }

    override fun sessionSpeakerTapped(speakerName: String) {
        tracker.logEvent("session_speaker_tapped")
    }

    /**
     * Uses the stream_id/stream_name keys shared with broadcastJoin and broadcastLeave; a null
     * streamName is kept as a null entry.
     */
    override fun broadcastSelected(streamId: Long, streamName: String?) {
        tracker.logEvent("broadcast_selected", bundleOf(
            "stream_id" to streamId,
            "stream_name" to streamName
        ))
    }

    override fun pollShowResultsTapped(pollId: Long, pollName: String) {
        tracker.logEvent("poll_show_results_tapped", bundleOf(
            "poll_id" to pollId,
            "poll_name" to pollName
        ))
    }

    override fun pollFinishTapped(pollId: Long, pollName: String) {
        tracker.logEvent("poll_finish_tapped", bundleOf(
            "poll_id" to pollId,
            "poll_name" to pollName
        ))
    }


    override fun pollsCompletedSelected() {
        tracker.logEvent("polls_completed_selected")
    }

    override fun authGotIdTapped() {
        tracker.logEvent("auth_got_id_tapped")
    }

    override fun meetingsSelectTimeTapped(attendeeName: String) {
        tracker.logEvent("meetings_select_time_tapped")
    }


    override fun pollsActiveSelected() {
        tracker.logEvent("polls_active_selected")
    }

    override fun searchActivated() {
        tracker.logEvent("search_activated")
    }

    /**
     * Shares screenOpened's sentinel test; calls made before the first trackScreen are dropped,
     * not queued for later.
     */
    override fun appContentUpdated() {
        // Only logged once a screen has been tracked
        if (currentScreen != "(No Screen)")
            tracker.logEvent("app_content_updated")
    }

    override fun broadcastLeave(streamId: Long, streamName: String?) {
        tracker.logEvent("broadcast_leave", bundleOf(
            "stream_id" to streamId,
            "stream_name" to streamName
        ))
    }

    /**
     * Null is forwarded; FirebaseTracker writes stream_id as "-1" for it.
     */
    override fun setStreamId(streamId: Long?) {
        tracker.setStreamId2(streamId)
    }

    override fun setAppId(appId: Long) {
        tracker.setAppId2(appId)
    }

    override fun authByVkTapped() {
        tracker.logEvent("auth_by_vk_tapped")
    }

    /**
     * Maps the entry point with an exhaustive when: MENU gives "menu", COURSES "my courses",
     * NOTIFICATION "push". Example: courseOpened(7, "Intro", COURSES) logs course_id 7,
     * course_name "Intro", source "my courses".
     */
    override fun courseOpened(courseId: Long, courseName: String, source: QuestSource) {
        tracker.logEvent("course_opened", bundleOf(
            "course_id" to courseId,
            "course_name" to courseName,
            "source" to when (source) {
                QuestSource.MENU -> "menu"
                QuestSource.COURSES -> "my courses"
                QuestSource.NOTIFICATION -> "push"
            }
        ))
    }

    /**
     * Stage type is sent under button_type; for example, type TEST yields "test". As with the
     * other enum mappings, a new QuestStageType constant must get a label here before the code
     * compiles.
     */
    override fun courseCompleteStageButtonTapped(
        courseId: Long,
        courseName: String,
        stageId: Long,
        stageName: String,
        type: QuestStageType
    ) {
        tracker.logEvent("course_complete_stage_button_tapped", bundleOf(
            "course_id" to courseId,
            "course_name" to courseName,
            "stage_id" to stageId,
            "stage_name" to stageName,
            "button_type" to when (type) {
                QuestStageType.POLL -> "poll"
                QuestStageType.TEST -> "test"
                QuestStageType.INFO -> "info"
            }
        ))

    }

    override fun meetingsTimeIntervalSaved() {
        tracker.logEvent("meetings_time_interval_saved")
    }

    /**
     * Null is forwarded; FirebaseTracker then skips the update, leaving is_test_event at its
     * previous value.
     */
    override fun setTestEvent(isTest: Boolean?) {
        tracker.setTestEvent(isTest)
    }

    override fun authAnotherAttendeeTapped() {
        tracker.logEvent("auth_another_attendee_tapped")
    }

    override fun authExistingUserSelected() {
        tracker.logEvent("auth_existing_user_selected")
    }

    override fun meetingsRemoveTimeIntervalTapped() {
        tracker.logEvent("meetings_remove_time_interval_tapped")
    }

    override fun authNotNowTapped() {
        tracker.logEvent("auth_not_now_tapped")
    }

    override fun authSendAgainTapped() {
        tracker.logEvent("auth_send_again_tapped")
    }

    override fun courseStageOpened(courseId: Long, courseName: String, stageId: Long, stageName: String) {
        tracker.logEvent("course_stage_opened", bundleOf(
            "course_id" to courseId,
            "course_name" to courseName,
            "stage_id" to stageId,
            "stage_name" to stageName
        ))
    }

    /**
     * Pairs with broadcastLeave using identical keys, so join and leave for one stream share its
     * stream_id.
     */
    override fun broadcastJoin(streamId: Long, streamName: String?) {
        tracker.logEvent("broadcast_join", bundleOf(
            "stream_id" to streamId,
            "stream_name" to streamName
        ))
    }

    /**
     * Source labels are lowercase words, e.g. PollSource.MY_POLLS becomes "my polls" and PUSH
     * "push"; a new PollSource constant must be added to this when to compile.
     */
    override fun pollInitiated(pollId: Long, pollName: String, source: PollSource) {
        tracker.logEvent("poll_initiated", bundleOf(
            "poll_id" to pollId,
            "poll_name" to pollName,
            "source" to when (source) {
                PollSource.CATALOG -> "catalog"
                PollSource.MY_POLLS -> "my polls"
                PollSource.MENU -> "menu"
                PollSource.PUSH -> "push"
                PollSource.SESSION -> "session"
                PollSource.FEED -> "feed"
            }
        ))

    }

    /**
     * Straight pass-through; the name is non-null, so no placeholder is involved.
     */
    override fun setAppName(appName: String) {
        tracker.setAppName2(appName)
    }

    /**
     * Like setAppName, a non-null value forwarded unchanged.
     */
    override fun setServerName(name: String) {
        tracker.setServerName2(name)
    }

}
