/*
 * Implements the analytics tracker by writing each call and its arguments to the debug log under
 * the "Analytics" tag instead of sending anything. No state is kept, so the calls may come in any
 * order.
 */
package analytics

import android.os.Bundle
import logging.Logger

internal class LoggingAnalytics : AnalyticsTracker {

    override fun trackNoScreen() {
        Logger.d("Analytics", "onScreenClosed()")
    }

    /**
     * A null bundle is printed as the text null by string interpolation.
     */
    override fun trackScreen(name: String, bundle: Bundle?) {
        Logger.d("Analytics", "onScreenOpened($name, $bundle)")
    }

    override fun logEvent(event: String, bundle: Bundle?) {
        Logger.d("Analytics", "track($event, $bundle)")
    }

    override fun setAppId2(id: Long) {
        Logger.d("Analytics", "setAppId($id)")
    }

    override fun setStreamId2(id: Long?) {
        Logger.d("Analytics", "setStreamId($id)")
    }

    /**
     * The log line reads setEventId, so search logs by that label rather than by the method name.
     */
    override fun setConferenceId(id: Long?) {
        Logger.d("Analytics", "setEventId($id)")
    }

    override fun setAppName2(name: String) {
        Logger.d("Analytics", "setAppName($name)")
    }

    override fun setServerName2(name: String) {
        Logger.d("Analytics", "setServerName($name)")
    }

    override fun setTestEvent(isTestEvent: Boolean?) {
        Logger.d("Analytics", "setIsTestEvent($isTestEvent)")
    }

    override fun setEventName2(name: String?) {
        Logger.d("Analytics", "setEventName($name)")
    }

    override fun setUserId2(id: String?) {
        Logger.d("Analytics", "setUserId($id)")
    }
}
