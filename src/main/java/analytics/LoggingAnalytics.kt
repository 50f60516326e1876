package analytics

import android.os.Bundle
import logging.Logger2

/**
 * Writes each tracker call only to the debug log under the "Analytics" tag.
 */
internal class LoggingAnalytics : AnalyticsTracker {

    override fun trackNoScreen() {
        Logger2.d("Analytics", "onScreenClosed()")
    }

    override fun trackScreen(name: String, bundle: Bundle?) {
        Logger2.d("Analytics", "onScreenOpened($name, $bundle)")
    }

    override fun logEvent(event: String, bundle: Bundle?) {
        Logger2.d("Analytics", "track($event, $bundle)")
    }

    override fun setAppId(id: Long) {
        Logger2.d("Analytics", "setAppId($id)")
    }

    override fun setStreamId(id: Long?) {
        Logger2.d("Analytics", "setStreamId($id)")
    }

    override fun setConferenceId(id: Long?) {
        // The log line reads setEventId, not setConferenceId, so search logs by that name.
        Logger2.d("Analytics", "setEventId($id)")
    }

    override fun setAppName(name: String) {
        Logger2.d("Analytics", "setAppName($name)")
    }

    override fun setServerName(name: String) {
        Logger2.d("Analytics", "setServerName($name)")
    }

    override fun setTestEvent(isTestEvent: Boolean?) {
        // The log line reads setIsTestEvent.
        Logger2.d("Analytics", "setIsTestEvent($isTestEvent)")
    }

    override fun setEventName(name: String?) {
        Logger2.d("Analytics", "setEventName($name)")
    }

    override fun setUserId(id: String?) {
        Logger2.d("Analytics", "setUserId($id)")
    }
}
