/*
 * Registers the app's services in one Koin module, so classes get their dependencies by type
 * instead of building them. Each single is built once, on first request, and then shared. Each
 * factory builds a new instance on every request. Each bare get() is filled from another
 * definition of the matching type, found when that definition is first resolved. Backend, chat and
 * file URLs go through serverUrl, so one system property can point all three at a single server.
 */
@file:JvmName("AppModuleKt")

package com.syrefen

import androidx.appcompat.widget.Toolbar
import apiconfig.ApiSession
import app.util.DeviceId
import app.util.getDeviceId as getAppDeviceId
import app.config.AppDrawables
import app.config.AppSettings
import app.config.AnalyticsTags
import app.config.SupportedLocales
import com.clean.country.BuildConfig
import com.clean.country.R
import com.syrefen.app.AppConfig
import com.syrefen.app.ApiConfig
import com.syrefen.app.IntentFactory
import com.syrefen.app.TitleProvider
import com.syrefen.app.Navigator
import com.syrefen.badges.BadgeSources
import com.syrefen.events.EventBrandingConfig
import com.syrefen.events.EventComponentsSource
import com.syrefen.events.EventSyncController
import com.syrefen.feedback.FeedbackSender
import com.syrefen.notifications.AzureConfig
import com.syrefen.notifications.NotificationBuilder
import com.syrefen.notifications.NotificationsSender
import com.syrefen.picasso.InterceptorProvider
import com.syrefen.service.ApiSettingsService
import com.syrefen.service.AppAnalyticsService
import com.syrefen.service.BadgeSourcesFactory
import com.syrefen.service.ChatPicassoInterceptors
import com.syrefen.service.EventComponentsRepository
import com.syrefen.service.EventManager
import com.syrefen.service.MainIntentFactory
import com.syrefen.service.notifications.AndroidNotificationPresenter
import com.syrefen.service.notifications.LocalNotificationHandler
import com.syrefen.ui.apppath.UriRouter
import com.syrefen.ui.dynamic.DynamicValuesManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The system property "app.server.url", when set, points the backend, the chat server and the file
 * host at one server (such as a stand-in on this machine); otherwise each keeps its fixed URL.
 */
private fun serverUrl(fixedUrl: String): String = System.getProperty("app.server.url") ?: fixedUrl

/**
 * If no loaded module defines the type that a get() asks for, Koin throws when this definition is
 * resolved, not when the module loads.
 */
internal val koinModuleApp = module {
	// No type is given, so this is registered under whatever type getAppDeviceId returns.
	single { androidContext().getAppDeviceId() }
	single { androidContext().assets }
	single<TitleProvider> { AppNameProvider() }
	single<IntentFactory> { MainIntentFactory() }
	// The cast registers this under NotificationBuilder only, so asking for
	// AndroidNotificationPresenter by its own type finds no definition.
	single { AndroidNotificationPresenter(androidContext(), get()) as NotificationBuilder }
	single { LocalNotificationHandler(androidContext()) as NotificationsSender }
	// toInt keeps the low 32 bits of the Long literal, which gives a negative Int. AppConfig gets
	// the same constant, so change both together. Both Toolbar classes map to the same style
	// attribute.
	single {
		DynamicValuesManager(
			0xFF75BA48.toInt(),
			AppSettings.theme,
			get(),
			get(),
			get(),
			get(),
			get(),
			mapOf(
				Toolbar::class to R.attr.toolbarStyle,
				com.syrefen.toolbar.Toolbar::class to R.attr.toolbarStyle
			)
		)
	}
	single { UriRouter() as Navigator }

	// This base URL is not given a trailing slash, unlike the one passed to ApiSession below.
	single {
		FeedbackSender(
			get(),
			mapOf(
				"applicationId" to "YOUR_APPLICATION_ID",
				"baseUrl" to serverUrl("https://backend.example")
			)
		)
	}
	// Koin fills each of EventManager's seven parameters by its declared type.
	single<EventSyncController> {
		EventManager(
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get()
		)
	}
	single<EventComponentsSource> {
		EventComponentsRepository(
			get(),
			get(),
			get(),
			get()
		)
	}
	single<BadgeSources> { BadgeSourcesFactory() }
	// The cache directory and device ID are read once, because this session is a single shared by
	// every caller.
	single {
		val baseUrl = serverUrl("https://backend.example")
		// The API session expects a base URL ending with a slash
		ApiSession(
			if (!baseUrl.endsWith('/')) "$baseUrl/" else baseUrl,
			get<DeviceId>().value,
			androidContext().cacheDir
		)
	}
	single {
		AppAnalyticsService(
			androidContext(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get()
		)
	}
	single {
		ApiSettingsService(
			get(),
			get(),
			get(),
			get(),
			get(),
			get()
		)
	}
	single { AzureConfig("YOUR_NOTIFICATION_HUB", "Endpoint=sb://notifications.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY",
		AnalyticsTags.tags) }
	// Upper-casing lets a build type named "debug" match the DEBUG constant. A build type with no
	// matching constant makes valueOf throw, so this definition fails to resolve.
	single {
		AppConfig(
			AppSettings.appType,
			BuildType.valueOf(BuildConfig.BUILD_TYPE.uppercase()),
			AppSettings.advertisement,
			AppSettings.theme,
			0xFF75BA48.toInt(),
			6,
			SupportedLocales.locales.toList(),
			"ru-RU",
			true,
			"0.63.4",
			AppDrawables.notificationIcon,
			R.string.app_name,
			androidContext().getString(R.string.recaptcha_key)
		)
	}
	// All three URLs follow the same override, so one property moves backend, chat and file
	// traffic together.
	single {
		ApiConfig(
			serverUrl("https://backend.example"),
			serverUrl("https://messaging.example"),
			serverUrl("https://files.example")
		)
	}
	// Each getProperty here throws if its key is missing from Koin's properties. Only the first
	// source is given an asset to copy from; the rest are given only a database path.
	factory {
		EventBrandingConfig(
			"embedded_event/event.properties",
			"eventId",
			"embedded_event/settings/EventSettings-%s.json",
			"embedded_event/strings/EventStrings-%s.json",
			arrayOf(
				EventBrandingConfig.DatabaseSource.AssetDatabase(
					androidContext().getDatabasePath(getProperty<String>("core.db.name")),
					"embedded_event/content.sqlite"
				),
				EventBrandingConfig.DatabaseSource.FileDatabase(
					androidContext().getDatabasePath(getProperty<String>("meetings.db.name"))
				),
				EventBrandingConfig.DatabaseSource.FileDatabase(
					androidContext().getDatabasePath(getProperty<String>("chats.db.name"))
				),
				EventBrandingConfig.DatabaseSource.FileDatabase(
					androidContext().getDatabasePath(getProperty<String>("auth.db.name"))
				),
				EventBrandingConfig.DatabaseSource.FileDatabase(
					androidContext().getDatabasePath(getProperty<String>("events.db.name"))
				),
				EventBrandingConfig.DatabaseSource.FileDatabase(
					androidContext().getDatabasePath(getProperty<String>("notifications.db.name"))
				),
				EventBrandingConfig.DatabaseSource.FileDatabase(
					androidContext().getDatabasePath(getProperty<String>("polls.db.name"))
				),
				EventBrandingConfig.DatabaseSource.FileDatabase(
					androidContext().getDatabasePath(getProperty<String>("profile.db.name"))
				),
				EventBrandingConfig.DatabaseSource.FileDatabase(
					androidContext().getDatabasePath(getProperty<String>("questions.db.name"))
				)
			)
		)
	}
	// Defined as a factory, so every request gets new interceptors.
	factory<InterceptorProvider> {
		ChatPicassoInterceptors(get())
	}
}
