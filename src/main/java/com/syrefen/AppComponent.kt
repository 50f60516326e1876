/*
 * Builds the application's dependency graph and starts its background services when an
 * AppComponent is constructed with the Application. Construction sets up the native library
 * loader, then starts Koin with a fixed property map and module list. Only after that can the
 * lazily injected fields resolve. Services that live for the whole process are started once, in a
 * fixed order. A second group is started and stopped by collecting the app state flow on a
 * main-thread scope, sharing one file downloader listener between those two branches.
 */
package com.syrefen

import android.app.Application
import android.content.Context
import com.syrefen.api.apiModule
import com.syrefen.app.AppState
import com.syrefen.app.AppStateController
import com.syrefen.app.LocaleSettings
import com.syrefen.app.appServicesModule
import com.syrefen.attendees.attendeesModule
import com.syrefen.auth.authModule
import com.syrefen.badges.BadgeService
import com.syrefen.badges.badgesModule
import com.syrefen.catalogs.catalogsModule
import com.syrefen.chats.chatsModule
import com.syrefen.chats.service.ChatSyncer
import com.syrefen.country.countryCodesModule
import com.syrefen.courses.coursesModule
import com.syrefen.db.coreDatabaseModule
import com.syrefen.downloader.FileDownloader
import com.syrefen.downloader.downloaderModule
import com.syrefen.events.EventSyncController
import com.syrefen.events.Initializer
import com.syrefen.favorites.FavoritesAlarmsService
import com.syrefen.favorites.FavoritesSyncService
import com.syrefen.favorites.favoritesModule
import com.syrefen.features.FeatureStatusesService
import com.syrefen.features.featuresModule
import com.syrefen.feeds.FeedsService
import com.syrefen.feeds.feedsModule
import com.syrefen.flow.flowModule
import com.syrefen.imageviewer.imageViewerModule
import com.syrefen.language.languageSelectorModule
import com.syrefen.maps.mapsModule
import com.syrefen.mediaviewer.mediaViewerModule
import com.syrefen.meetings.service.MeetingsAlarmService
import com.syrefen.menu.menuModule
import com.syrefen.metrics.UserActivityService
import com.syrefen.metrics.metricsModule
import com.syrefen.multievent.eventsModule
import com.syrefen.notifications.NotificationDispatcher
import com.syrefen.notifications.NotificationSubscriptionService
import com.syrefen.notifications.notificationsModule
import com.syrefen.polls.pollsModule
import com.syrefen.polls.service.PollsSyncService
import com.syrefen.privacy.privacyPolicyModule
import com.syrefen.privacy.privacyPolicyServiceModule
import com.syrefen.profile.profileModule
import com.syrefen.quests.questsModule
import com.syrefen.react.reactModule
import com.syrefen.richtext.richTextModule
import com.syrefen.service.ApiSettingsService
import com.syrefen.service.AppAnalyticsService
import com.syrefen.service.FileDownloaderListener
import com.syrefen.service.SentryService
import com.syrefen.service.loggerModule
import com.syrefen.service.notifications.NotificationHandlers
import com.syrefen.service.update.eventUpdaterModule
import com.syrefen.streams.streamsModule
import com.syrefen.time.TimeProvider
import com.syrefen.time.timeModule
import com.syrefen.ui.dynamic.DynamicValuesManager
import com.syrefen.web.webModule
import com.syrefen.zoom.zoomModule
import com.facebook.soloader.SoLoader
import com.squareup.picasso.Picasso
import app.config.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import schedule.ScheduleFilterUseCase
import app.util.createLocalizedContext

/**
 * Constructing this class is what starts the app, so it belongs at one place per process; a second
 * instance would call startKoin again while a global Koin context already exists, which Koin
 * rejects.
 */
class AppComponent(
    private val application: Application
) : KoinComponent {

    /**
     * Each inject delegate resolves on first access, and that first access happens inside startApp
     * after startKoin has run; reading any of these fields earlier would fail because no Koin
     * context exists yet.
     */
    private val sentryService by inject<SentryService>()
    private val analyticsService by inject<AppAnalyticsService>()
    private val apiSettingsService by inject<ApiSettingsService>()
    private val picasso by inject<Picasso>()

    /**
     * The same controller is started with the long-lived services and also supplies the
     * foreground/background flow that drives the second group of services.
     */
    private val appStateProvider by inject<AppStateController>()

    /**
     * Fields from here to metricsService that appear in the app state branches are started on
     * FOREGROUND and stopped on BACKGROUND rather than once at launch.
     */
    private val trackerService by inject<ScheduleFilterUseCase>()
    private val pollService by inject<PollsSyncService>()
    private val appConfig by inject<LocaleSettings>()
    private val badgeService by inject<BadgeService>()
    private val timeService by inject<TimeProvider>()
    private val favoritesService by inject<FavoritesAlarmsService>()
    private val favoriteManager by inject<FavoritesSyncService>()
    private val feedManager by inject<FeedsService>()
    private val meetingService by inject<MeetingsAlarmService>()
    private val dynamicValuesManager by inject<DynamicValuesManager>()
    private val notificationManager by inject<NotificationDispatcher>()
    private val notificationSubscriptionService by inject<NotificationSubscriptionService>()
    private val eventService by inject<EventSyncController>()
    private val chatService by inject<ChatSyncer>()
    private val fileDownloader by inject<FileDownloader>()
    private val featureStatusesService by inject<FeatureStatusesService>()
    private val metricsService by inject<UserActivityService>()

    /**
     * Created directly rather than through Koin, and kept as one instance so the removeListener
     * call on BACKGROUND matches the listener added on FOREGROUND.
     */
    private val fileDownloaderListener = FileDownloaderListener(application)

    /**
     * MainScope runs on the main dispatcher with a supervisor job, so the app state collection
     * launched into it lives as long as this scope does.
     */
    private val appScope: CoroutineScope = MainScope()

    /**
     * Recomputed on every access, so after the current locale changes the next read returns a
     * context for the new locale. It needs Koin running because appConfig is injected.
     */
    val context: Context
        get() = application.createLocalizedContext(appConfig.getCurrentLocale().locale)

    /**
     * SoLoader is set up before startKoin, so native libraries loaded through it are available by
     * the time any module or service is created.
     */
    init {
        initializeSoLoader()
        startApp()
    }

    private fun startApp() {
        startKoin {
            androidContext(application)

            // Modules read these as Koin properties by key. app.debug comes from the JVM system
            // property and falls back to "false". Each database gets its own file name. The
            // strings format fills %s with a code, so "en" gives
            // strings/ApplicationStrings-en.json.
            properties(
                mapOf(

                    // application
                    "app.debug" to System.getProperty("app.debug", "false"),
                    "app.id" to "1043",
                    "app.publicId" to "YOUR_APP_PUBLIC_ID",
                    "app.key.noId" to "NO_ID",
                    "app.key.vk" to "NO_ID",
                    "app.key.linkedIn.appId" to "NO_ID",
                    "app.key.linkedIn.appKey" to "NO_ID",
                    "app.linkedIn.redirectUrl" to "",
                    "app.key.google.clientId" to "NO_ID",

                    // core db
                    "core.db.name" to "app-db-core",

                    // meetings db
                    "meetings.db.name" to "app-db-meetings",

                    // chat db
                    "chats.db.name" to "app-db-chats",

                    // authorization db
                    "auth.db.name" to "app-db-auth",

                    // events db
                    "events.db.name" to "app-db-events",

                    // notifications db
                    "notifications.db.name" to "app-db-notifications",

                    // polls db
                    "polls.db.name" to "app-db-polls-v2",

                    // profile db
                    "profile.db.name" to "app-db-profiles",

                    // media positions db
                    "mediaPositions.db.name" to "app-db-media-positions",

                    // questions db
                    "questions.db.name" to "ev-db-questions",

                    // features db
                    "features.db.name" to "ev-db-features",

                    // feeds db
                    "feeds.db.name" to "ev-db-feeds",

                    // assets
                    "assets.images.path" to "embedded_event/images",
                    "assets.archives.path" to "embedded_event/zip",

                    // strings
                    "app.strings.filename-format" to "strings/ApplicationStrings-%s.json"
                )
            )
            // Every type injected above has to be defined somewhere in this list, otherwise its
            // first access in startApp throws during startup.
            modules(
                listOf(
                    loggerModule,
                    com.syrefen.service.koinModule,
                    com.syrefen.picasso.module,
                    koinModuleApp,
                    badgesModule,
                    flowModule,
                    apiModule,
                    com.syrefen.analytics.koinModule,
                    coreDatabaseModule,
                    com.syrefen.service.coreDatabaseModule,
                    appServicesModule,
                    com.syrefen.events.koinModule,
                    eventUpdaterModule,
                    notificationsModule,
                    menuModule,
                    favoritesModule,
                    eventsModule,
                    profileModule,
                    attendeesModule,
                    scheduleModule,
                    com.syrefen.meetings.koinModule,
                    countryCodesModule,
                    imageViewerModule,
                    mediaViewerModule,
                    authModule,
                    chatsModule,
                    pollsModule,
                    mapsModule,
                    privacyPolicyModule,
                    richTextModule,
                    webModule,
                    reactModule,
                    com.syrefen.auth.koinModule,
                    languageSelectorModule,
                    privacyPolicyServiceModule,
                    zoomModule,
                    downloaderModule,
                    featuresModule,
                    timeModule,
                    feedsModule,
                    com.syrefen.feeds.koinModule,
                    metricsModule,
                    questsModule,
                    catalogsModule,
                    streamsModule,
                    coursesModule,
                    com.syrefen.opengraph.module
                )
            )
        }

        // Written right after Koin starts, before any injected service is touched.
        Logger.d(
            "App",
            "Application is started: appId=YOUR_APP_ID, version=8.7.4(14085)"
        )

        // For branded apps runBlocking holds the calling thread until initialize returns, so every
        // service start below runs only after that initialization has finished.
        if (AppSettings.appType == AppType.BRANDED) {
            // Branded apps wait for the initializer before the services start
            runBlocking {
                // Resolved eagerly with get, unlike the lazy fields, because it is used once at
                // this point.
                val initializer=get<Initializer>()
                initializer.initialize()
            }
        }
        // Picasso allows the singleton to be set only once, and it must be set before any code
        // calls Picasso.get() so the Koin-configured instance is the one used.
        Picasso.setSingletonInstance(picasso)
        // These start calls run in sequence on this thread, so this line order is the start-up
        // order of the long-lived services.
        sentryService.start()
        analyticsService.start()
        apiSettingsService.start()
        // The dispatcher is started before handlers are added, and every handler is registered
        // before the app state flow is observed.
        notificationManager.start()
        // Each map entry registers its value under its key, so a notification type maps to exactly
        // one handler.
        NotificationHandlers.getHandlers().forEach {
            notificationManager.register(it.key, it.value)
        }
        // Started before observeAppState is collected below, so the flow has a running source when
        // collection begins.
        appStateProvider.start()
        badgeService.start()
        timeService.start()
        favoritesService.start()
        meetingService.start()
        dynamicValuesManager.start()
        notificationSubscriptionService.start()
        chatService.start()

        // distinctUntilChanged drops repeated states, so FOREGROUND, FOREGROUND, BACKGROUND starts
        // the group once and stops it once instead of starting it twice.
        appStateProvider
            .observeAppState()
            .distinctUntilChanged()
            .onEach {appState->
                when(appState) {
                    // Services that only need to run while the app is visible, plus the download
                    // listener that receives file downloader callbacks.
                    AppState.FOREGROUND -> {
                        eventService.start()
                        pollService.start()
                        trackerService.start()
                        favoriteManager.start()
                        featureStatusesService.start()
                        feedManager.start()
                        metricsService.start()
                        fileDownloader.addListener(fileDownloaderListener)
                    }
                    // Stops the same services in the same order they were started. Removing the
                    // listener means download callbacks are not delivered to it while the app is
                    // backgrounded.
                    AppState.BACKGROUND -> {
                        eventService.stop()
                        pollService.stop()
                        trackerService.stop()
                        favoriteManager.stop()
                        featureStatusesService.stop()
                        feedManager.stop()
                        metricsService.stop()
                        fileDownloader.removeListener(fileDownloaderListener)
                    }
                }
            }.launchIn(appScope)
    }

    /**
     * Called from init ahead of startKoin; the false argument is passed straight to SoLoader.init
     * together with the application context.
     */
    private fun initializeSoLoader() {
        SoLoader.init(application, false)
    }
}
