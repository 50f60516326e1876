/*
 * MainActivity hosts the app's Flow navigation and offers itself to the rest of the app as its
 * window, navigation, activity and launcher services. attachBaseContext installs Flow with a
 * splash key as the default, and onCreate binds the Dispatcher to the layout and registers the
 * traversal listeners. While a SplashKey is on top of the history, incoming notifications,
 * activity results and permission results are queued. setTraversal replays those queues once a
 * traversal reaches a non-splash screen. The awaitingResult flag is set by every launch or
 * permission request so that the next onUserLeaveHint is not handled as leaving the app. Logout
 * events for the current event are filtered off the main thread and start a logout flow.
 */
package com.allenex.syrefen.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.auth.AuthEvent
import inflation.InflationContext.Builder
import app.util.ActivityLauncher
import logging.Logger
import navigation.NavigationTraversalObserver
import ui.outline.ExtensionChain
import ui.outline.OutlineRadiusExtension
import app.theme.ViewFactory as OverlayInterceptor
import app.theme.OverlayManager
import permissions.PermissionHost
import app.popup.Popup
import services.ActivityService
import services.NavigationService
import services.WindowService
import services.WindowService.FocusListener
import settings.EventSettingsHandler
import com.syrefen.flow.TraversalHolder as FlowTraversalObserver
import schedule.ScheduleSessionsViewModel

import com.clean.country.R
import com.clean.country.databinding.ActivityMainBinding
import com.syrefen.api.content.entities.findProfileComponent
import com.syrefen.app.EventIdStore
import com.syrefen.app.LocaleSettings
import com.syrefen.app.attachLocale
import com.syrefen.auth.service.AuthBehaviourLogout
import com.syrefen.auth.service.AuthService
import com.syrefen.auth.service.AuthStateService
import com.syrefen.events.EventBackgroundPresenter
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.flow.Dispatcher
import com.syrefen.flow.FlowViewListener
import com.syrefen.flow.IdentityKeyParceler
import com.syrefen.flow.TraversalListener
import com.syrefen.flow.TraversalHolder
import com.syrefen.meetings.ui.MeetingIntervalsStateHandler
import com.syrefen.meetings.ui.MeetingDetailsStateHandler
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationDispatcher
import com.syrefen.service.AppUpdateService
import com.syrefen.service.SentryService
import com.syrefen.ui.dynamic.DynamicValuesManager
import com.syrefen.ui.splash.SplashKey
import com.syrefen.TabNavigator

import com.facebook.react.modules.core.PermissionListener

import flow.ActivityHistoryFilter
import flow.Flow
import flow.History
import flow.StateServicesFactory
import flow.Traversal
import flow.installFlow

import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Main activity of the app.
 */
class MainActivity : AppCompatActivity(), WindowService, ActivityLauncher, NavigationService, ActivityService,
	TraversalListener, PermissionHost, KoinComponent {

	companion object

	private lateinit var binding: ActivityMainBinding

	/**
	 * One-shot listener: dispatchPermissionResult hands it the next permission result and then
	 * clears it, so later results go to the dispatcher again.
	 */
	private var permissionListener: PermissionListener? = null

	//Set while another activity or a permission request is launched, so that onUserLeaveHint() ignores it
	private var awaitingResult: Boolean = false
	/**
	 * Notifications that arrive while the splash screen is on top wait here and are drained in
	 * FIFO order by setTraversal. This queue is also saved in the instance state under
	 * "notifications".
	 */
	private val pendingNotifications = LinkedList<Notification>()
	/**
	 * Activity results received while the splash screen is visible; unlike notifications, this
	 * queue is not kept across onSaveInstanceState.
	 */
	private val pendingActivityResults = LinkedList<ActivityResultData>()
	private val pendingPermissionResults = LinkedList<PermissionResultData>()
	/**
	 * addFocusListener refuses duplicates, but onCreate adds updatesService to this list directly.
	 */
	private val windowFocusListeners: MutableCollection<FocusListener> = mutableListOf()

	/**
	 * Built with the activity itself so that attachBaseContext, which runs before onCreate, can
	 * already pass its handlers to installFlow.
	 */
	private val stateHandlers = StateHandlers()

	/**
	 * The injected values below resolve through Koin on first access; appConfig, languageListener
	 * and dynamicValuesManager are first read inside attachBaseContext.
	 */
	private val notificationHandler: NotificationDispatcher by inject()
	private val appConfig: LocaleSettings by inject()
	private val dynamicValuesManager: DynamicValuesManager by inject()
	private val flowNavigator: FlowViewListener by inject()
	private val languageListener: Popup.PopupFactory by inject()
	private val authService: AuthStateService by inject()
	private val eventRepository: EventSettingsStore by inject()
	private val eventLoader: EventLocalesStore by inject()
	private val authProcessor: AuthService by inject()
	private val eventSession: EventIdStore by inject()
	private val backgroundPresenter: EventBackgroundPresenter by inject()
	private val contextBinder: TabNavigator by inject()
	/**
	 * Assigned in attachBaseContext; its first callback recreates the activity and its second
	 * navigates back. It is dismissed in onStop.
	 */
	private lateinit var languageSelector: Popup
	/**
	 * Assigned in onCreate, so the overlay service from getSystemService must not be requested
	 * earlier, because reading an unset lateinit throws.
	 */
	private lateinit var overlayManager: OverlayManager

	/**
	 * Lazy because it needs the activity instance; its first use is in onCreate, when it is added
	 * as a focus listener.
	 */
	private val updatesService by lazy { AppUpdateService(this) }

	private val dispatcher = Dispatcher { contextBinder.close(it) }

	//Service instances
	override val activity: MainActivity = this
	override val context: MainActivity = this

	private val isTest by lazy {
		false
	}

	/**
	 * Passed to installFlow, and also used directly by goBack as the last step when nothing else
	 * handles back.
	 */
	private val historyFilter = object : ActivityHistoryFilter {
		//Keeps the splash screen at the top of a restored history
		override fun scrubHistory(history: History): History {
			// If a restored history has B on top, a SplashKey is pushed above B, so the activity
			// starts on the splash screen again and results queue until a traversal leaves it.
			return if (history.top<Any>() !is SplashKey) history.buildUpon().push(SplashKey()).build() else history
		}

		override fun onBackFallback() {
			try {
				// Falls back to the default AppCompat back handling; if that throws, the activity
				// finishes with its exit transition.
				super@MainActivity.onBackPressed()
			} catch (e: Throwable) {
				supportFinishAfterTransition()
			}
		}

		override fun filterHistory(history: History): History {
			return history
		}
	}

	/**
	 * Order matters: the language popup is created first, then the locale is applied and Flow is
	 * installed on the localized context. The result is wrapped with inflation extensions, and
	 * only then passed to super, so the activity's base context is the outer wrapper.
	 */
	override fun attachBaseContext(baseContext: Context) {

		languageSelector = languageListener.create(
			{ ActivityCompat.recreate(this) },
			{ onBackPressed() }
		)
		val context = attachLocale(appConfig, baseContext)
		val flowContext = context.installFlow(
			this,
			servicesFactories = stateHandlers.createHandlers(),
			defaultKey = SplashKey(),
			dispatcher = dispatcher,
			keyParceler = IdentityKeyParceler(),
			historyFilter = historyFilter
		)
		val wrapper = Builder(flowContext)
			.addExtension(dynamicValuesManager)
			.addExtension(ExtensionChain(listOf(OutlineRadiusExtension())))
			.addInterceptor(OverlayInterceptor())
			.build()

		super.attachBaseContext(wrapper)
	}

	override fun onTraversal(traversal: Traversal) {
	}

	/**
	 * Returns early, leaving every queue untouched, while the destination is the splash screen, or
	 * while no locale is set and the language selector can still show. Otherwise each queue is
	 * drained in the order its items arrived.
	 */
	override fun setTraversal(traversal: Traversal) {

		if (traversal.destination.top<Any>() is SplashKey) return

		if (appConfig.getLocale() == null && languageSelector.canShow(this))
			return

		while (pendingNotifications.peek() != null) {
			val notification = pendingNotifications.poll()
			// Each notification gets its own coroutine on Dispatchers.IO, so the loop does not
			// wait for any dispatch to finish.
			if (notification != null) lifecycleScope.launch(Dispatchers.IO) {
				notificationHandler.dispatchUpdate(this@MainActivity, notification)
			}
		}
		while (pendingActivityResults.peek() != null) {
			val data = pendingActivityResults.poll()
			// Activity results are replayed synchronously on the calling thread, before the
			// permission results.
			if (data != null) dispatcher.onActivityResult(data.requestCode, data.resultCode, data.data)
		}
		while (pendingPermissionResults.peek() != null) {
			val data = pendingPermissionResults.poll()
			if (data != null) {
				dispatchPermissionResult(data.requestCode, data.permissions, data.grantResults)
			}
		}
	}

	override fun requestAppPermissions(permissions: Array<String>, requestCode: Int) {
		// Set before the request so that the next onUserLeaveHint skips
		// dispatcher.handleBackFallback.
		awaitingResult = true
		ActivityCompat.requestPermissions(this, permissions, requestCode)
	}

	override fun <I, O> registerForActivityResult(
		key: String,
		lifecycleOwner: LifecycleOwner,
		contract: ActivityResultContract<I, O>,
		callback: ActivityResultCallback<O>
	): ActivityResultLauncher<I> {

		// Clears awaitingResult before forwarding, so a result arriving marks the pending launch
		// as finished.
		val callbackWrapper = ActivityResultCallback<O> {
			awaitingResult = false
			callback.onActivityResult(it)
		}
		val activityLauncher = activityResultRegistry.register(key, lifecycleOwner, contract, callbackWrapper)
		// Delegates to the registry launcher, adding only the awaitingResult flag on launch.
		return object : ActivityResultLauncher<I>() {
			override fun launch(input: I, options: ActivityOptionsCompat?) {
				awaitingResult = true
				activityLauncher.launch(input, options)
			}

			override fun unregister() {
				activityLauncher.unregister()
			}

			override fun getContract(): ActivityResultContract<I, *> = activityLauncher.contract
		}
	}

	override fun setPermissionListener(listener: PermissionListener) {
		permissionListener = listener
	}

	/**
	 * Maps the custom service names to this activity or to overlayManager. For example, asking
	 * this context for "syrefen.window-service" returns the activity itself, and unknown names
	 * fall through to the platform lookup.
	 */
	override fun getSystemService(name: String): Any? {

		return when (name) {
			"syrefen.navigation-service" -> this
			"syrefen.overlay-service" -> overlayManager
			"syrefen.activity.launcher" -> this
			"syrefen.window-service" -> this
			"syrefen.activity-service" -> this
			else -> super.getSystemService(name)
		}
	}

	override fun goBack(supportAnimation: Boolean) {

		// Tried in three steps: the dispatcher first; if it does not consume back, the Flow
		// history pops; if nothing is left to pop, the history filter falls back to the default
		// back handling or finishes.
		if (!dispatcher.onBackPressed(supportAnimation) && !Flow.get(this@MainActivity).goBack())
			historyFilter.onBackFallback()
	}

	override fun addFocusListener(listener: FocusListener) {

		if (!windowFocusListeners.contains(listener)) {
			windowFocusListeners.add(listener)
		}
	}

	override fun removeFocusListener(listener: FocusListener) {
		windowFocusListeners.remove(listener)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Queued or dispatched depending on the splash screen, but updatesService sees every
		// result right away.
		if (isSplashVisible()) pendingActivityResults.add(ActivityResultData(requestCode, resultCode, data))
		else dispatcher.onActivityResult(requestCode, resultCode, data)

		updatesService.onActivityResult(requestCode, resultCode)
	}

	override fun onBackPressed() {
		goBack(true)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Added before the task-root check, so updatesService receives focus changes even on the
		// early-finish path.
		windowFocusListeners.add(updatesService)

		//Draw behind the system bars.
		val windowLocal = window
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			windowLocal.setDecorFitsSystemWindows(false)
		} else {
			@Suppress("DEPRECATION")
			windowLocal.decorView.systemUiVisibility = (
					windowLocal.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
		}

		//Perform initial UI setup
		binding = ActivityMainBinding.inflate(layoutInflater)
		setContentView(binding.root)

		overlayManager = OverlayManager(findViewById(R.id.mainOverlayContainer))

		backgroundPresenter.bind(binding.mainBackgroundView)

		//Perform initial service setup
		dispatcher.bind(binding, flowNavigator)
		registerDispatcherServices()

		// When launched into an existing task, this activity finishes at once and skips restoring
		// state, queueing notifications and observing logout.
		if (!this.isTaskRoot && !isTest) {
			Logger.warn(MainActivity::class.java.simpleName, "Launcher activity is not a root of the task")
			finish()
			return
		}

		//Restore the saved state and the pending notifications
		if (savedInstanceState != null) {
			// Restores the handlers and the notifications that onSaveInstanceState wrote under the
			// same key.
			stateHandlers.restoreState(savedInstanceState)

			val notifications = savedInstanceState.getParcelableArrayList<Notification>("notifications")
			if (notifications != null) pendingNotifications.addAll(notifications)
		}

		//Launch via an external push notification
		if (savedInstanceState == null) {
			// Read only on a fresh start, so a recreated activity does not queue the same
			// notification a second time.
			val notification = intent.getParcelableExtra<Notification>("notification")

			if (notification != null) {
				updatesService.markSkipNextUpdate()
				pendingNotifications.add(notification)
			}
		}

		//Handle logout navigation for the current event
		authService.authChanges()
			.filter {
				// A logout passes only if its eventId is not -1 and matches the current event. It
				// must also either be non-silent, or come from an event whose profile component is
				// required. A silent logout is dropped if the settings lookup throws.
				it is AuthEvent.Logout && it.eventId != -1L && eventSession.currentEventId == it.eventId &&
						(!it.silent || try {
							val locale = eventLoader.getDefaultLocale(it.eventId)
							val settings = eventRepository.getSettings(it.eventId, locale)
							val profileComponent = settings.components.findProfileComponent()
							profileComponent?.settings?.isRequired ?: false
						} catch (t: Throwable) {
							Logger.warn(MainActivity::class.java.simpleName, "Unable to get auth settings to perform auth navigation: ${t.message}")
							false
						})
			}
			.flowOn(Dispatchers.IO)
			.onEach { event ->

				lifecycleScope.launchWhenStarted {
					authProcessor.create(AuthBehaviourLogout(this@MainActivity, event.eventId)).auth()
				}
			}
			.launchIn(lifecycleScope)
	}

	override fun onDestroy() {
		super.onDestroy()
		dispatcher.reset()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)

		// A notification intent marks the next update check to be skipped, then is either queued
		// behind the splash screen or dispatched at once on Dispatchers.IO.
		val notification = intent.getParcelableExtra<Notification>("notification")

		if (notification != null) {
			updatesService.markSkipNextUpdate()
		}

		if (notification != null && isSplashVisible()) {
			pendingNotifications.add(notification)
		} else if (notification != null) {
			lifecycleScope.launch(Dispatchers.IO) {
				notificationHandler.dispatchUpdate(this@MainActivity, notification)
			}
		}
	}

	override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
		super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

		// The dispatcher is told whether the activity is in picture-in-picture mode.
		dispatcher.setActive(isInPictureInPictureMode)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		// Same rule as activity results: queued while the splash screen is visible and replayed by
		// setTraversal.
		if (isSplashVisible()) pendingPermissionResults.add(PermissionResultData(requestCode, permissions, grantResults))
		else dispatchPermissionResult(requestCode, permissions, grantResults)
	}

	@SuppressLint("MissingSuperCall")
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		// Handlers write their state first; pending notifications are stored only when the queue
		// is non-empty, and onCreate treats a missing key as nothing to restore.
		stateHandlers.saveState(outState)

		if (pendingNotifications.isNotEmpty()) {
			outState.putParcelableArrayList("notifications", ArrayList(pendingNotifications))
		}
	}

	override fun onStop() {
		super.onStop()

		// Dismissing the language popup here keeps it from staying open while the activity is not
		// visible.
		languageSelector.dismiss()
	}

	override fun onUserLeaveHint() {
		super.onUserLeaveHint()

		// One leave hint after a launch is ignored; the flag is then cleared in either case, so
		// only that single hint is skipped.
		if (!awaitingResult) dispatcher.handleBackFallback()
		awaitingResult = false
	}

	override fun onWindowFocusChanged(hasFocus: Boolean) {
		super.onWindowFocusChanged(hasFocus)

		// Each listener gets the change in the order it was added, starting with updatesService.
		for (listener in windowFocusListeners) {
			listener.onWindowFocusChanged(hasFocus)
		}
	}

	override fun startActivity(intent: Intent) {
		// Marks an outgoing launch so that onUserLeaveHint ignores the resulting hint.
		awaitingResult = true
		super.startActivity(intent)
	}

	override fun startActivityForResult(intent: Intent, requestCode: Int) {
		awaitingResult = true
		super.startActivityForResult(intent, requestCode)
	}

	/**
	 * Dispatches permission results
	 * If [permissionListener] is not null then dispatches permissions to it, else dispatches them to the [dispatcher].
	 *
	 * @param requestCode - code of the request. The same was passed to ActivityCompat.requestPermissions()
	 * @param permissions - array of requested permissions
	 * @param grantResults - array of request response.
	 */
	private fun dispatchPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		// A registered listener takes precedence over the dispatcher and is used for one result
		// only.
		if (permissionListener != null) {
			permissionListener?.onRequestPermissionsResult(requestCode, permissions, grantResults)
			permissionListener = null
		} else {
			dispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults)
		}
	}

	private fun registerDispatcherServices() {
		// Listeners are added in this order, starting with the activity itself, whose setTraversal
		// drains the queues.
		dispatcher.addListener(this)
		dispatcher.addListener(get<TraversalHolder>())
		dispatcher.addListener(get<FlowTraversalObserver>())
		dispatcher.addListener(get<NavigationTraversalObserver>())
		dispatcher.addListener(get<SentryService>())
		dispatcher.addListener(get<ScheduleSessionsViewModel>())
	}

	/**
	 * Reads the current Flow history, so it reflects the screen at the moment of the callback.
	 */
	private fun isSplashVisible() = Flow.get(this).history.top<Any>() is SplashKey

	/**
	 * Holds the permission request arguments exactly as received until setTraversal replays them.
	 */
	private class PermissionResultData(
		val requestCode: Int,
		val permissions: Array<String>,
		val grantResults: IntArray
	)

	/**
	 * StateHandlers holds the handlers that save and restore their state
	 * while the activity is destroyed/recreated.
	 */
	private class StateHandlers {

		/**
		 * Filled by createHandlers; restoreState and saveState visit the handlers in insertion
		 * order.
		 */
		private val handlers = ArrayList<StateServicesFactory>()

		/**
		 * Adds the handlers to the held list and returns it
		 */
		fun createHandlers(): List<StateServicesFactory> {
			// Each call appends three new handlers; the activity calls it once, from
			// attachBaseContext.
			handlers.add(MeetingDetailsStateHandler())
			handlers.add(MeetingIntervalsStateHandler())
			handlers.add(EventSettingsHandler())
			return handlers
		}

		/**
		 * restoreState iterates through all the handlers
		 *
		 * @param savedState Bundle
		 */
		fun restoreState(savedState: Bundle) {
			for (handler in handlers) {
				handler.restoreState(savedState)
			}
		}

		/**
		 * saveState iterates through all the handlers
		 *
		 * @param outState Bundle
		 */
		fun saveState(outState: Bundle) {
			for (handler in handlers) {
				handler.saveState(outState)
			}
		}

	}

	/**
	 * Holds an activity result until setTraversal replays it through the dispatcher; data may be
	 * null.
	 */
	private class ActivityResultData(
		val requestCode: Int,
		val resultCode: Int,
		val data: Intent?
	)
}
