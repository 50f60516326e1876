/*
 * Backs the tracker with Firebase Analytics. Events go straight to logEvent, and screen views
 * become "screen_view" events with a screen_name parameter. Setters write Firebase user
 * properties, and some null inputs are written as placeholder strings.
 */
package analytics

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(application: Application
) : AnalyticsTracker {

    private val firebase = FirebaseAnalytics.getInstance(application)

    init {
        // Seeds conf_id with the "-1" that setConferenceId(null) also writes, so the property has
        // a value before any conference is set.
        firebase.setUserProperty("conf_id", "-1")
    }

    override fun setUserId2(userId: String?) {
        firebase.setUserId(userId)
        firebase.setUserProperty("authorized_user", if (userId != null) "yes" else "no")
    }

    override fun logEvent(name: String, bundle: Bundle?) {
        firebase.logEvent(name, bundle)
    }

    override fun setServerName2(name: String) {
        firebase.setUserProperty("server_name", name)

    }

    override fun setEventName2(eventName: String?) {
        firebase.setUserProperty("conf_name", eventName ?: "(No Event)")
    }

    override fun trackScreen(screenName: String, bundle: Bundle?) {
        // A caller's bundle is changed in place: screen_name is added to it, overwriting any
        // screen_name already there.
        val bundle = bundle ?: Bundle()
        bundle.putString("screen_name", screenName)
        logEvent("screen_view", bundle)
    }


    override fun setTestEvent(isTest: Boolean?) {
        // Null leaves the earlier is_test_event value as it was rather than clearing it.
        if (isTest != null)
            firebase.setUserProperty("is_test_event", isTest.toString())
    }

    override fun setStreamId2(streamId: Long?) {
        firebase.setUserProperty("stream_id", (streamId ?: -1L).toString())
    }

    override fun setAppId2(appId: Long) {
        firebase.setUserProperty("app_id", appId.toString())
    }

    override fun setConferenceId(conferenceId: Long?) {
        firebase.setUserProperty("conf_id", (conferenceId ?: -1).toString())
    }

    override fun setAppName2(appName: String) {
        firebase.setUserProperty("app_name", appName)
    }


    override fun trackNoScreen() {
        logEvent("screen_view", bundleOf(
            "screen_name" to "(No Screen)"
        ))
    }

}
