/*
 * Fans session events out to every registered listener. The concurrent queue lets a notification
 * loop run while other threads add listeners. Null listeners and ones already present are ignored.
 */
package app.session

import java.util.concurrent.ConcurrentLinkedQueue
import garnevan.GarneVanFactory.ChatApi.GarneVanListener

class ListenerDispatcher {

    private val listeners = ConcurrentLinkedQueue<GarneVanListener>()

    fun notifySessionId(sessionId: String) {
        listeners.forEach { it.onConnected(sessionId) }
    }

    fun notifyEnabledChanged(enabled: Boolean) {
        listeners.forEach { it.onDisconnected(enabled) }
    }

    fun notifyError(throwable: Throwable) {
        listeners.forEach { it.onError(throwable) }
    }

    fun addListener(listener: GarneVanListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
}
