/*
 * Sink that TrackerAnalyticsEvents forwards into: events with an optional Bundle, screen views,
 * and setters for user, server, event, test flag, stream, conference and app values.
 */
package analytics

import android.os.Bundle

interface AnalyticsTracker {

    fun setUserId2(userId: String?)

    fun logEvent(name: String, bundle: Bundle? = null)

    fun setServerName2(name: String)

    fun setEventName2(eventName: String?)

    fun trackScreen(screenName: String, bundle: Bundle? = null)

    fun setTestEvent(isTest: Boolean?)

    fun setStreamId2(streamId: Long?)

    fun setAppId2(appId: Long)

    fun setConferenceId(conferenceId: Long?)

    fun setAppName2(appName: String)

    companion object Default

    fun trackNoScreen()

}
