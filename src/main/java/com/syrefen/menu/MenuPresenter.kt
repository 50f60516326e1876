package com.syrefen.menu

import com.syrefen.api.content.entities.EventComponent
import com.syrefen.api.content.entities.PollComponent
import com.syrefen.api.content.entities.ProfileComponent
import com.syrefen.api.content.entities.ProfileQrComponent
import com.syrefen.api.content.entities.ReactNativeComponent
import com.syrefen.api.content.entities.ScheduleComponent
import com.syrefen.api.content.entities.WebControllerComponent
import com.syrefen.ioScope
import com.syrefen.polls.PollSource
import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import app.menu.items.MenuItem

internal class MenuPresenter(private val model: MenuInteractor,
    private val router: MenuNavigator) : MenuPresenterContract {

    private var view: MenuScreen? = null

    /**
     * Once an Exit item is clicked this becomes true and is never reset here, so every later
     * onItemClick call returns immediately.
     */
    private var selectionLocked = false

    /**
     * This one scope runs both the item collection and every navigation coroutine, so cancelling
     * its children stops all of them together.
     */
    private val scope = ioScope()

    override fun attachView(view: MenuScreen) {
        this.view = view
        // Cancels any collector from an earlier attach before starting a new one, so two
        // collectors never call setItems. This also cancels any navigation coroutines still
        // running.
        scope.coroutineContext.cancelChildren()
        // Pairs the list with the number of entries that are MenuItem. flowOn moves the upstream
        // and this map onto IO; showItems runs in the scope's own context.
        model.observeItems()
            .map { it.to(it.count { item -> item is MenuItem }) }
            .flowOn(Dispatchers.IO)
            .onEach { (items, count) ->
                view.setItems(items, count)

                // count includes only MenuItem entries: a list of five items with two MenuItem
                // entries logs "Displayed 2 items".
                Logger.d("Menu", "Displayed $count items")
            }
            .launchIn(scope)
    }

    override fun onSettingsClick() {
        router.openSettings(model.eventId)
    }

    override fun onHeaderClick() {
        scope.launch {
            // Launched because getUserId is suspending; detaching cancels it before it reaches the
            // router.
            router.openUrl(model.getUserId())
        }
    }

    override fun onItemClick(item: MenuItem) {
        // Drops every click after an Exit, including analytics and the selection highlight.
        if (selectionLocked) return

        if (item is MenuItem.Component) {
            model.eventDetails.menuItemTapped(item.title)

            val comp = item.component
            if (comp is PollComponent) {
                // The !! throws if a PollComponent arrives without settings.
                model.eventDetails.pollInitiated(comp.settings!!.pollId, item.title, PollSource.MENU)
            }

            // React Native poll modules carry the poll id in their properties
            if (comp is ReactNativeComponent && comp.settings?.moduleName == "polls") {
                val pollId = if (comp.settings?.moduleName == "polls") {
                    // A Number is converted with toLong, so 12.0 becomes 12. A String is parsed,
                    // so "42" becomes 42 and "abc" becomes null. Any other type gives null, and no
                    // pollInitiated event is sent.
                    when (val idValue = comp.settings?.props?.get("pollId")) {
                        is Number -> idValue.toLong()
                        is String -> idValue.toLongOrNull()
                        else -> null
                    }
                } else {
                    null
                }
                if (pollId != null) {
                    model.eventDetails.pollInitiated(pollId, item.title, PollSource.MENU)
                }
            }
        }

        // The highlight is set before routing, so it changes even when openItem only starts a
        // coroutine.
        view?.setSelectedItemId(item.id)
        openItem(item)

        // The lock is set after openHome has been called, so the Exit click itself still
        // navigates.
        if (item is MenuItem.Exit) {
            selectionLocked = true
        }
    }

    override fun detachView() {
        view = null
        scope.coroutineContext.cancelChildren()
    }

    override fun onViewAppeared() {
        model.eventDetails.menuOpened()
    }

    private fun openItem(item: ModularItem) {
        // Items that are none of the three MenuItem types listed do nothing.
        when (item) {
            is MenuItem.Component -> scope.launch {
                when (val component = item.component) {
                    is ProfileComponent -> openProfile(component, Menu.AuthReturnView.MENU)
                    is ProfileQrComponent -> openProfile(component, Menu.AuthReturnView.PROFILE_QR)
                    is ScheduleComponent -> openSchedule(component)
                    is WebControllerComponent -> openWeb(component)
                    else -> router.open(model.eventId, component)
                }

                // Runs only after the routing call for this component returns, and only for
                // Component items. It is skipped if the coroutine is cancelled first.
                model.saveSelection(item.id)
            }

            is MenuItem.AttendeeInfo -> router.openAttendeeInfo(model.eventId)
            is MenuItem.Exit -> router.openHome()
        }
    }

    /**
     * When not logged in, the component is not opened. Instead, view is passed to handleAuthReturn
     * to mark where the auth flow started.
     */
    private suspend fun openProfile(component: EventComponent, view: Menu.AuthReturnView) {
        if (model.isLoggedIn())
            router.open(model.eventId, component)
        else
            model.handleAuthReturn(view)
    }

    private suspend fun openSchedule(component: ScheduleComponent) {
        val settings: ScheduleComponent.Settings? = component.settings
        val activity = settings?.isFilterEnabled ?: false
        val markedTalks = settings?.isTopicsSelectionScreenEnabled ?: false
        val friendActivity = settings?.isClub ?: false

        // Only when filtering and topic selection are enabled and isClub is false does this branch
        // apply: true, true, false takes it, while true, true, true opens the component directly.
        // A null settings counts as all false.
        when {
            activity && markedTalks && !friendActivity -> {
                if (model.isAuthorized()) {
                    router.openTagsSelection(model.eventId, component.uuid)
                } else {
                    router.open(model.eventId, component)
                }

                // dispose is called in both branches of the special case, after routing.
                model.dispose()
            }

            else -> router.open(model.eventId, component)
        }
    }

    private fun openWeb(component: WebControllerComponent) {
        // The url is passed on even when settings or url is null.
        router.openEmail(component.settings?.url)
    }
}
