/*
 * Runs a JSON-over-WebSocket session: connect() opens the socket, onOpen sends a "connect" frame,
 * and the server's "connected" reply gives the session id and starts the ping cycle. Each incoming
 * text frame is parsed and routed by its "msg" field through messageHandlers to the request
 * registry (results), the subscription manager (ready, nosub, changed) or the ping logic. send()
 * and subscribe() register a pending entry before writing their frame, then suspend until it
 * completes or the timeout expires. A failure cancels the scope's child jobs, fails every pending
 * request and subscription and notifies listeners.
 */
package garnevan.api.websocket

import garnevan.GarneVanFactory.ChatApi.ClientConfig
import garnevan.GarneVanFactory.ChatApi.GarneVanListener
import app.session.ListenerDispatcher
import garnevan.method.RpcCall
import garnevan.method.SubscribeMethod
import garnevan.stream.StreamHandler
import garnevan.stream.StreamKey
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import garnevan.ChatLogger
import app.uuid.toShortString
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal class WebSocketApi(
        private val settings: ClientConfig,
        private val socketFactory: WebSocketFactory,
        private val logger: ChatLogger
) : WebSocketListener() {
  private var socket: WebSocket? = null
  private val resultTracker = RequestHandlerRegistry()
  private val subscriptions = SubscriptionManager()
  private val connectionState = ListenerDispatcher()
  /**
   * Request ids are decimal strings from this counter; onOpen resets it to 1, so ids restart with
   * each new connection.
   */
  private val idCounter = AtomicLong(1)
  /**
   * The SupervisorJob keeps one failed child from cancelling the others, and cancelChildren()
   * elsewhere stops jobs without cancelling the scope, so it stays usable after a reconnect.
   */
  private val scope = CoroutineScope(settings.context() + SupervisorJob())
  private var pingJob: Job? = null
  /**
   * Keys are the uppercased "msg" values, for example "result" becomes RESULT; a MessageType
   * missing from this map is logged as unsupported in onMessage.
   */
  private val messageHandlers: Map<MessageType, (JsonObject) -> Unit> = mapOf(
      MessageType.PING to { onPingResponse() },
      MessageType.PONG to { handlePong() },
      MessageType.CONNECTED  to { handleConnected(it) },
      MessageType.RESULT to { handleResult(it) },
      MessageType.READY to { handleReady(it) },
      MessageType.NOSUB to { handleNoSub(it) },
      MessageType.CHANGED to { handleChanged(it) }
  )

  private fun handleChanged(message: JsonObject) {
    subscriptions.dispatchEvent(message)
  }

  private fun handleConnected(message: JsonObject) {
    // A "connected" frame without a string "session" is treated as a failed connection: all
    // pending work fails and listeners get the error.
    val sessionId = try {
      message.get("session").asString
    } catch (e: Exception) {
      resultTracker.failAll(e)
      subscriptions.onConnectionError(e)
      connectionState.notifyError(e)
      return
    }

    // The ping cycle starts only once the session is established.
    if (settings.pingEnabled()) {
      schedulePing()
    }
    connectionState.notifySessionId(sessionId)
  }

  private fun handlePong() {
    // Any pong replaces the pending ping job, which cancels its disconnect countdown and starts a
    // new interval.
    if (settings.pingEnabled()) {
      schedulePing()
    }
  }

  private fun handleResult(message: JsonObject) {
    val messageId = try {
      message.get("id").asString
    } catch (e: Exception) {
      logger.warn("Message id is missing. Skip result: $message")
      return
    }

    resultTracker.dispatchResponse(messageId, message)
  }

  private fun handleReady(message: JsonObject) {
    subscriptions.handleNoSub(message)
  }

  private fun handleNoSub(message: JsonObject) {
    subscriptions.handleUnsubscribeResult(message)
  }

  /**
   * Answers a server ping; this is separate from the client's own ping cycle.
   */
  private fun onPingResponse() = scope.launch { writeFrame("""{"msg":"pong"}""") }

  /**
   * Waits pingIntervalMillis, sends a ping, then waits timeoutMillis; if handlePong has not
   * replaced this job by then, the connection is closed.
   */
  private fun schedulePing() {
    pingJob?.cancel()
    pingJob = scope.launch {
      delay(settings.pingIntervalMillis().toLong())
      writeFrame("""{"msg":"ping"}""")
      delay(settings.timeoutMillis().toLong())
      logger.warn("Pong was not received from the server. Disconnecting.")
      disconnect()
    }
  }

  private fun writeFrame(text: String) {
    logger.debug("Send message: $text")
    // With no socket, for example after onFailure cleared it, the frame is dropped.
    socket?.send(text)
  }

  fun connect(connectListener: GarneVanListener) {
    connectionState.addListener(connectListener)
    socket = socketFactory.connect(this)
  }

  fun disconnect() {
    // Stops the ping job first so its countdown cannot call disconnect() again.
    scope.coroutineContext.cancelChildren()
    socket?.close(1000, null)
  }

  override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
    logger.debug("onClosed: code=$code, reason=$reason")
    scope.coroutineContext.cancelChildren()
    connectionState.notifyEnabledChanged(true)
  }

  override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
    logger.debug("onClosing: code=$code, reason=$reason")
  }

  override fun onFailure(webSocket: WebSocket, exc: Throwable, response: Response?) {
    logger.debug("onFailure: throwable=$exc, response=$response")
    scope.coroutineContext.cancelChildren()
    resultTracker.failAll(exc)
    subscriptions.onConnectionError(exc)
    connectionState.notifyError(exc)
    // Clearing the socket turns later writeFrame calls into no-ops.
    socket = null
  }

  override fun onMessage(webSocket: WebSocket, text: String) {
    logger.debug("Received message: $text")
    val message: JsonObject = try {
      // A frame that is not a JSON object throws here and is skipped with a warning.
      JsonParser.parseString(text).asJsonObject
    } catch (e: Exception) {
      logger.warn("Error parsing message: $text")
      return
    } ?: return
    val handler = try {
      // Locale.US keeps uppercasing independent of the device locale, so "ping" always maps to
      // PING.
      val messageType = MessageType.valueOf(message.get("msg").asString.uppercase(Locale.US))
      messageHandlers[messageType]
    } catch (e: Exception) {
      logger.warn("Unknown message type: $text")
      return
    }
    if (handler == null) {
      logger.warn("Unsupported message: $text")
      return
    }

    handler(message)
  }

  override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
    logger.debug("Received bytes: $bytes")
  }

  override fun onOpen(webSocket: WebSocket, response: Response) {
    logger.debug("onOpen: response=$response")
    scope.launch {
      idCounter.set(1)
      // Sent from the scope because onOpen runs on the socket's callback thread.
      writeFrame("""{"msg":"connect","version":"1","support":["1","pre2","pre1"]}""")
    }
  }

  suspend fun <T> send(request: RpcCall<T>): T {
    return withContext(settings.context()) {
      withTimeout(settings.timeoutMillis().toLong()) {
        val messageId = idCounter.getAndIncrement().toString()
        // The entry is registered before the frame is written, so a fast reply already finds its
        // handler.
        resultTracker.register(messageId, request)
        writeFrame(request.buildRequest(messageId))
        // If no result arrives within timeoutMillis, withTimeout throws and the caller gets a
        // timeout exception.
        request.deferred.await()
      }
    }
  }

  suspend fun subscribe(request: SubscribeMethod): String {
    return withContext(settings.context()) {
      withTimeout(settings.timeoutMillis().toLong()) {
        // The subscription id is generated locally rather than taken from idCounter.
        val subId = UUID.randomUUID().toShortString()
        subscriptions.addSubscription(subId, request)
        writeFrame(request.buildRequest(subId))
        request.deferred.await()
        subId
      }
    }
  }

  /**
   * Hands the events of one stream, parsed by the handler, to the flow's collector while it
   * collects; the "sub" frame for the stream is sent by subscribe().
   */
  fun <T> subscribeForEvents(
      key: StreamKey,
      handler: (SendChannel<T>) -> StreamHandler<T>
  ): Flow<T> = callbackFlow {
    subscriptions.addStream(key, handler(channel))
    // The flow stays open until its collector stops, and then the stream is removed from the
    // subscription manager.
    awaitClose { subscriptions.removeStream(key) }
  }
}
