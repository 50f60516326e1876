/*
 * Runs media playback in a bound Android service that owns one ExoPlayer, wraps it in a media2
 * MediaSession, and publishes playback status through StateFlows. A client gets the instance
 * through the suspending bind helper and then calls playMedia. The player fetches data over
 * OkHttp, adding the current item's headers to each request. Player callbacks update the local
 * flows and the injected media service's stateFlow. For live items a PlayerNotificationManager
 * posts a notification that moves the service to the foreground, and a broadcast receiver maps
 * play and pause actions onto the player.
 */
package com.syrefen.mediaviewer.service

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media2.session.MediaSession
import com.syrefen.FeaturePreview
import com.syrefen.app.AppConfig
import com.syrefen.app.IntentFactory
import com.syrefen.app.LocaleSettings
import com.syrefen.media.MediaType
import com.syrefen.mainScope
import com.syrefen.mediaviewer.MediaViewerIds
import com.syrefen.mediaviewer.ResourceStrings
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.squareup.picasso.Cache
import com.google.android.exoplayer2.ext.media2.SessionCallbackBuilder
import com.google.android.exoplayer2.ext.media2.SessionPlayerConnector
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Executors
import logging.Logger
import media.MediaItem
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util.createLocalizedContext

class MediaPlayerService : Service(), PlayerNotificationManager.NotificationListener, Player.Listener, KoinComponent {

    /**
     * Idle is set whenever a different item is loaded, Playing and Buffering come from player
     * state changes, and Error comes from onPlayerError; STATE_IDLE and STATE_ENDED leave the
     * previous value in place.
     */
    sealed interface PlaybackState {
        object Idle : PlaybackState
        object Playing : PlaybackState
        object Buffering : PlaybackState

        data class Error(val throwable: Throwable) : PlaybackState
    }

    /**
     * Keeps the same ServiceConnection that was used to bind, because unbindService must receive
     * that exact object; a failure to unbind is logged, not rethrown.
     */
    class ServiceBinding(
        val service: MediaPlayerService,
        private val connection: ServiceConnection
    ) {

        fun unbind(context: Context) {
            try {
                context.unbindService(connection)
            } catch (throwable: Throwable) {
                Logger.e(TAG, "Unable to unbind from service", throwable)
            }
        }
    }

    /**
     * Installed as a network interceptor, it makes any HTTP 204 response fail the request with
     * NoContentException, so the empty response is never returned to the data source.
     */
    class NoContentInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response =
            chain.proceed(chain.request())
                .also {
                    if (it.code == 204) {
                        throw NoContentException()
                    }
                }
    }

    /**
     * These are injected lazily through Koin on first access; networkSettings is already read in
     * attachBaseContext, before onCreate runs.
     */
    private val appConfig: IntentFactory by inject()
    private val appPreferences: AppConfig by inject()
    private val picasso: Cache by inject()
    private val httpClient: OkHttpClient by inject()
    private val networkSettings: LocaleSettings by inject()
    private val mediaService: DefaultMediaService by inject()
    private val binder: IBinder = LocalBinder()
    private val scope: CoroutineScope = mainScope()
    private val receiver = ControlReceiver(this)

    private val mutableState = MutableStateFlow<PlaybackState>(PlaybackState.Idle)
    val state: StateFlow<PlaybackState> = mutableState.asStateFlow()

    /**
     * Holds the item last loaded by playMedia. It decides whether a call reloads or only resumes,
     * supplies request headers, and is cleared in onDestroy.
     */
    private var currentMedia: MediaItem? = null

    private val mutablePlayingState = MutableStateFlow(false)
    val playingState: StateFlow<Boolean> = mutablePlayingState.asStateFlow()

    /**
     * Assigned in onCreate; position, duration, isPlaying and every playback method read it
     * directly, so any use before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var player: ExoPlayer

    private lateinit var session: MediaSession

    /**
     * Runs the MediaSession callbacks on one background thread and is shut down in onDestroy.
     */
    private val sessionExecutor = Executors.newSingleThreadExecutor()

    /**
     * Non-null only while a live item is loaded; for non-live items it is detached and set to
     * null.
     */
    private var notificationManager: PlayerNotificationManager? = null

    val position: Long
        get() = player.currentPosition

    val duration: Long
        get() = player.duration

    val isPlaying: Boolean
        get() = player.isPlaying

    companion object {

        private const val TAG = "MediaService"
        private const val CHANNEL_ID = "ev.media"
        private const val NOTIFICATION_ID = 1010


        /**
         * Suspends until onServiceConnected delivers the LocalBinder, or fails at once if
         * bindService returns false. After the connection is made, cancelling the coroutine
         * unbinds, and the isActive check keeps a cancelled continuation from being resumed.
         */
        suspend fun bind(context: Context): ServiceBinding =
            suspendCancellableCoroutine { cont ->

                val connection = object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName, service: IBinder) {
                        Logger.d(TAG, "Service is connected")
                        val binding = ServiceBinding(
                            (service as LocalBinder).getService(),
                            this
                        )
                        cont.invokeOnCancellation {
                            binding.unbind(context)
                        }
                        if (cont.isActive) {
                            cont.resume(binding)
                        }
                    }

                    override fun onServiceDisconnected(name: ComponentName) {
                        Logger.d(TAG, "Service is disconnected")
                    }
                }

                if (!context.bindService(
                        Intent(context, MediaPlayerService::class.java),
                        connection,
                        Context.BIND_AUTO_CREATE
                    )
                ) {
                    cont.resumeWithException(
                        IllegalStateException("Unable to bind to service: context.bindService returned false")
                    )
                }
            }

        // Adds the current media's headers to every data request
        @JvmStatic
        fun wrapWithMediaHeaders(
            service: MediaPlayerService,
            base: DataSpec
        ): DataSpec {
            // currentMedia is read when each request is made, so the headers follow whichever item
            // is loaded at that moment; with no item loaded, no headers are added.
            val mediaItem = service.currentMedia

            return base.withAdditionalHeaders(
                mediaItem?.headers ?: emptyMap()
            )
        }
    }

    /**
     * Each posted notification (re)starts the foreground state; on Android Q and later it declares
     * the media playback service type. The ongoing flag is not consulted.
     */
    override fun onNotificationPosted(
        notificationId: Int,
        notification: Notification,
        ongoing: Boolean,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(notificationId, notification)
        }
    }

    /**
     * Wraps the base context in one localized to the supported locale, so later getString calls,
     * such as the channel name in onCreate, use that locale.
     */
    @Suppress("DEPRECATION")
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(
            base?.let { ctx ->
                ctx.createLocalizedContext(networkSettings.getSupportedLocale().locale)
            }
        )
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()

        receiver.register()

        // The data path is an OkHttp client copy with NoContentInterceptor and no-store cache
        // control, wrapped by a ResolvingDataSource that adds headers to each DataSpec; seek back
        // and forward both move by 5000 ms.
        player = ExoPlayer
            .Builder(this)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    ResolvingDataSource.Factory(
                        OkHttpDataSource.Factory(httpClient.newBuilder().addNetworkInterceptor(NoContentInterceptor()).build())
                            .setCacheControl(CacheControl.Builder().noStore().build())
                    ) { dataSpec -> wrapWithMediaHeaders(this, dataSpec) }
                )
            )
            .setSeekBackIncrementMs(5000)
            .setSeekForwardIncrementMs(5000)
            .build()
        // Adapts the ExoPlayer to the media2 SessionPlayer interface that MediaSession requires.
        val wrapped = SessionPlayerConnector(player)

        session = MediaSession.Builder(this, wrapped)
            .setSessionCallback(sessionExecutor, SessionCallbackBuilder(this, wrapped).build())
            .build()

        // Creates the low-importance, badge-free channel that live-item notifications post to
        // under CHANNEL_ID.
        NotificationManagerCompat.from(this)
            .also {
                val channel = NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                    .setName(getString(ResourceStrings.mediaChannelName))
                    .setShowBadge(false)
                    .build()
                it.createNotificationChannel(channel)
            }
    }

    override fun onDestroy() {
        // Resets the shared item state to its default so observers of mediaService no longer see
        // this service's item.
        currentMedia = null
        mediaService.stateFlow.value = MediaItemState.getDefault()

        receiver.unregister()

        // Cancelling the scope drops any pending updateTracks coroutine before the player it
        // touches is released.
        scope.coroutineContext.cancel()
        notificationManager?.setPlayer(null)
        player.removeListener(this)
        player.release()
        session.close()
        sessionExecutor.shutdown()
    }

    fun pausePlayback() {
        player.pause()
    }

    fun resumePlayback() {
        player.play()
    }

    fun stopPlayback() {
        player.stop()
    }

    fun playMedia(mediaItem: MediaItem, playTimeMs: Long?) {
        // Items are compared by URL. The same item only re-prepares and resumes, keeping its
        // position. When nothing is loaded yet, the item is always loaded.
        if (currentMedia?.url != mediaItem.url) {
            // Resets to Idle so observers do not keep the previous item's Playing or Error state
            // while the new one loads.
            mutableState.value = PlaybackState.Idle

            currentMedia = mediaItem

            // The converted item's tag is read back as a MediaItem in the player callbacks; if it
            // is not one, the cast yields null.
            player.setMediaItem(mediaItem.toMediaItem())
            player.prepare()
            player.setPlayWhenReady(/* playWhenReady */ true)

            updateTracks()

            // Seeking happens only when the media is not live. A null playTimeMs starts from the
            // default position.
            if (!mediaItem.isLive) {
                playTimeMs?.let {
                    player.seekTo(it)
                }
            }

            player.addListener(this)
            // With handleAudioFocus true, the player manages audio focus itself; the content type
            // maps VIDEO to movie and AUDIO to music, and the when covers both MediaType values.
            player.setAudioAttributes(
                AudioAttributes
                    .Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(
                        when (mediaItem.type) {
                            MediaType.VIDEO -> C.AUDIO_CONTENT_TYPE_MOVIE
                            MediaType.AUDIO -> C.AUDIO_CONTENT_TYPE_MUSIC
                        }
                    )
                    .build(),
                /* handleAudioFocus = */ true,
            )

            // For a live item, any old manager is detached and a new one is built for this item;
            // setPlayer lets it post a notification, which calls onNotificationPosted and starts
            // the foreground state.
            if (mediaItem.isLive) {
                notificationManager?.setPlayer(null)

                notificationManager = PlayerNotificationManager.Builder(this, NOTIFICATION_ID, CHANNEL_ID)
                    .setNotificationListener(this)
                    .setMediaDescriptionAdapter(MediaNotificationProvider(this, appConfig, picasso, mediaItem))
                    .build()
                    .apply {
                        setColor(ContextCompat.getColor(this@MediaPlayerService, MediaViewerIds.layoutId))
                        setMediaSessionToken(session.sessionCompatToken)

                        setSmallIcon(appPreferences.notificationIcon)

                        setUsePreviousActionInCompactView(false)
                        setUseRewindAction(false)
                        setUseChronometer(false)
                        setUseFastForwardAction(false)
                        setUseFastForwardActionInCompactView(false)
                        setUseNextAction(false)
                        setUseNextActionInCompactView(false)
                        setUsePreviousAction(false)
                        setUseRewindActionInCompactView(false)
                        setPlayer(player)
                    }
            } else {
                // For non-live items, the notification and foreground state are removed, and the
                // manager is detached and dropped.
                stopForeground(true)

                notificationManager?.setPlayer(null)
                notificationManager = null
            }
        } else {
            // Same media: prepare again and resume playback
            player.prepare()
            player.setPlayWhenReady(/* playWhenReady */ true)
        }
    }

    /**
     * Also pushes a MediaItemState built from the player's current item. For example, STATE_ENDED
     * leaves mutableState at its old value, while mediaService.stateFlow receives playbackState
     * ENDED.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        updateTracks()

        if (playbackState == Player.STATE_READY) {
            mutableState.value = PlaybackState.Playing
        }

        if (playbackState == Player.STATE_BUFFERING) {
            mutableState.value = PlaybackState.Buffering
        }

        val mediaItem = player.currentMediaItem

        mediaService.stateFlow.value = MediaItemState(
            media = mediaItem?.localConfiguration?.tag as? MediaItem,
            mediaId = mediaItem?.mediaId,
            playbackState = playbackState,
        )
    }

    /**
     * Mirrors ExoPlayer's isPlaying, which is true only while playback is actually advancing,
     * unlike state, which reports Playing from STATE_READY even when paused.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        mutablePlayingState.value = isPlaying
    }

    /**
     * Publishes the new item together with the player's current playback state, because a
     * transition does not come with its own state change.
     */
    override fun onMediaItemTransition(mediaItem: com.google.android.exoplayer2.MediaItem?, reason: Int) {
        val item = mediaItem?.mediaId
        val media = mediaItem?.localConfiguration?.tag as? MediaItem
        val playbackState = player.playbackState

        mediaService.stateFlow.value = MediaItemState(
            media = media,
            mediaId = item,
            playbackState = playbackState,
        )
    }

    /**
     * Pausing clears playWhenReady, and the Error state holds the exception until a later READY,
     * BUFFERING or new-item load replaces it.
     */
    override fun onPlayerError(error: PlaybackException) {
        updateTracks()

        player.pause()

        mutableState.value = PlaybackState.Error(error)
    }

    override fun onTracksChanged(tracks: Tracks) {
        updateTracks()
    }

    // Text tracks stay disabled unless the media options preview is enabled
    private fun updateTracks() {
        // Main.immediate runs the block inline when already on the main thread and posts it
        // otherwise. The flag is checked on each call, and text tracks are only ever disabled
        // here, never re-enabled.
        scope.launch(Dispatchers.Main.immediate) {
            if (!FeaturePreview.MediaOptions.isEnabled(this@MediaPlayerService)) {
                player.trackSelectionParameters =
                    player
                        .trackSelectionParameters
                        .buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                        .build()
            }
        }
    }

    /**
     * bind casts the received IBinder to this class, so the binding works only when the client
     * runs in the same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): MediaPlayerService = this@MediaPlayerService
    }

    /**
     * Translates the play and pause action broadcasts into resumePlayback and pausePlayback; any
     * other action is ignored.
     */
    private class ControlReceiver(
        private val service: MediaPlayerService,
    ) : BroadcastReceiver() {

        fun register() {
            // The receiver is registered on the service context in onCreate and must be
            // unregistered in onDestroy to match.
            service.registerReceiver(
                this,
                IntentFilter().apply {
                    addAction("MediaService.PLAY")
                    addAction("MediaService.PAUSE")
                }
            )
        }

        fun unregister() {
            service.unregisterReceiver(this)
        }

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "MediaService.PLAY" -> service.resumePlayback()
                "MediaService.PAUSE" -> service.pausePlayback()
            }
        }
    }
}
