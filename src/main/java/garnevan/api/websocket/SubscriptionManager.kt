/*
 * Keeps three concurrent maps for a websocket session: pending subscriptions by id, named
 * subscriptions keyed by the id of an unsubscribe reply, and stream handlers keyed by collection
 * and event name. dispatchEvent, handleNoSub and handleUnsubscribeResult each read one shape of
 * JSON message and feed or complete the matching entry. One-shot entries are removed before their
 * handler runs, so each completes at most once. onConnectionError fails only the pending
 * subscriptions; stream handlers and named subscriptions stay registered.
 */
package garnevan.api.websocket

import java.util.concurrent.ConcurrentHashMap
import com.google.gson.JsonObject
import garnevan.api.GarneVanException
import garnevan.method.RpcHandler
import garnevan.method.SubscribeMethod
import garnevan.stream.StreamKey
import garnevan.stream.StreamHandler

internal class SubscriptionManager {
    private val subscriptions = ConcurrentHashMap<String, RpcHandler>()
    private val namedSubscriptions = ConcurrentHashMap<String, RpcHandler>()
    private val eventStreams = ConcurrentHashMap<StreamKey, StreamHandler<*>>()

    // Routes a stream event to the handler registered for its collection and event name.
    fun dispatchEvent(response: JsonObject) {
        // A missing or non-string collection, non-object fields or missing eventName makes the
        // event drop silently.
        val collection = response.get("collection")
            ?.takeIf { it.isJsonPrimitive }
            ?.asString
            ?: return
        val fields = response.get("fields")
            ?.takeIf { it.isJsonObject }
            ?.asJsonObject
            ?: return
        val eventName = fields.get("eventName")
            ?.takeIf { it.isJsonPrimitive }
            ?.asString
            ?: return

        // Example: collection "stream-room-messages" with eventName "r1" looks up
        // StreamKey("stream-room-messages", "r1"); if no handler is registered, the args are
        // discarded.
        eventStreams[StreamKey(collection, eventName)]
            ?.dispatch(fields.get("args"))
    }

    fun addSubscription(id: String, request: SubscribeMethod) {
        subscriptions[id] = request
    }

    fun addStream(key: StreamKey, handler: StreamHandler<*>) {
        // A second handler for the same key replaces the first.
        eventStreams[key] = handler
    }

    fun removeStream(key: StreamKey) {
        eventStreams.remove(key)
    }

    // Completes every subscription whose id is listed in the response's "subs" array.
    fun handleNoSub(response: JsonObject) {
        response.get("subs")
            ?.takeIf { it.isJsonArray }
            ?.asJsonArray
            ?.asSequence()
            ?.filter { it.isJsonPrimitive }
            ?.mapNotNull { it.asString }
            ?.forEach {
                // Non-primitive entries are skipped, and ids with no pending subscription are
                // ignored.
                subscriptions.remove(it)
                    ?.onSuccess()
            }
    }

    fun handleUnsubscribeResult(response: JsonObject) {
        // A missing or non-string id, or one with no named subscription, does nothing.
        response.get("id")
            ?.takeIf { it.isJsonPrimitive }
            ?.asString
            ?.let { namedSubscriptions.remove(it) }
            ?.onSuccess()
            ?: Unit
    }

    fun onConnectionError(throwable: Throwable) {
        // Each pending subscription gets its own GarneVanException wrapping the same cause, then
        // the map is emptied.
        subscriptions.forEach { (_, request) -> request.onError(GarneVanException(throwable)) }
        subscriptions.clear()
    }
}
