/*
 * Forwards view lifecycle callbacks from the navigation layer into each screen view. Every
 * callback is logged and relayed to views implementing ViewLifecycleListener, and a
 * LifecycleRegistry-backed view is driven through create, start, resume/pause, stop and destroy.
 * While a view is shown, an observer launched in the shared scope maps app FOREGROUND to ON_RESUME
 * and BACKGROUND to ON_PAUSE, and onViewDisappeared cancels it. Removal leads to destruction only
 * for views whose tagged object's class carries NoCache. Destruction clears the view's
 * ViewModelStore and closes the Koin scope named by that class's ScreenName annotation.
 */
package com.syrefen.flow

import analytics.AnalyticsEvents
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import com.syrefen.app.AppState
import com.syrefen.app.AppStateController
import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

class DefaultFlowViewListener(
    private val analytics: AnalyticsEvents,
    private val appStateService: AppStateController
) : FlowViewListener {

    /**
     * One scope serves all views, so any single onViewDisappeared cancels the app-state observers
     * launched for every view, not only its own.
     */
    private val scope = ioScope()

    override fun onViewCreated(view: View) {
        Logger.info("Flow", "onViewCreated: $view")
        if (view is ViewModelStoreOwner) {
            // Registering the view as its own view-tree ViewModelStoreOwner lets lookups from the
            // view or its descendants find its store.
            view.setViewTreeViewModelStoreOwner(view)
        }
        notifyLifecycle(view, Lifecycle.Event.ON_CREATE)
    }

    override fun onViewAdded(view: View) {
        Logger.info("Flow", "onViewAdded: $view")
        if (view is ViewLifecycleListener) {
            view.onViewAdded()
        }
    }

    override fun onViewAppeared(view: View) {
        Logger.info("Flow", "onViewAppeared: $view")
        notifyLifecycle(view, Lifecycle.Event.ON_START)
        if (view is ViewLifecycleListener) {
            view.onViewAppeared()
        }
        if (view is ScreenNamed) {
            analytics.trackScreen(view.screenName, null)
        }
        // Mirror app foreground/background state onto the view's lifecycle while it is shown
        appStateService.observeAppState()
            .onEach {
                when (it) {
                    AppState.FOREGROUND -> notifyLifecycle(view, Lifecycle.Event.ON_RESUME)
                    AppState.BACKGROUND -> notifyLifecycle(view, Lifecycle.Event.ON_PAUSE)
                    else -> Unit
                }
            }
            .launchIn(scope)
    }

    override fun onViewDisappeared(view: View) {
        Logger.info("Flow", "onViewDisappeared: $view")
        if (view is ViewLifecycleListener) {
            view.onViewDisappeared()
        }
        notifyLifecycle(view, Lifecycle.Event.ON_STOP)
        // Ends the app-state observers started in onViewAppeared once ON_STOP has been sent.
        scope.coroutineContext.cancelChildren()
    }

    override fun onViewWillDisappear(view: View) {
        Logger.info("Flow", "onViewWillDisappear: $view")
        if (view is ViewLifecycleListener) {
            view.onViewWillDisappear()
        }
    }

    override fun onViewRemoved(view: View) {
        Logger.info("Flow", "onViewRemoved: $view")
        // A missing tag gives null, and null == true is false, so such a view is kept. Only a
        // tagged object whose class is annotated NoCache sends the view through onViewDestroyed
        // here.
        if (view.getTag(TransitionTags.KEY)?.javaClass?.isAnnotationPresent(NoCache::class.java) == true) {
            onViewDestroyed(view)
        }
    }

    override fun onViewDestroyed(view: View) {
        Logger.info("Flow", "onViewDestroyed: $view")
        notifyLifecycle(view, Lifecycle.Event.ON_DESTROY)
        clearViewModelStore(view)
        if (view is ViewLifecycleListener) {
            view.onViewDestroyed()
        }
        // The first ScreenName annotation on the tagged object's class names the Koin scope to
        // close. A missing tag, annotation or scope ends the chain without error.
        view.getTag(TransitionTags.KEY)
            ?.javaClass
            ?.annotations
            ?.filterIsInstance<ScreenName>()
            ?.firstOrNull()
            ?.name
            ?.let { org.koin.core.context.GlobalContext.get().getScopeOrNull(it)?.close() }
    }

    /**
     * Views that are not LifecycleOwners, or whose lifecycle is not a LifecycleRegistry, are
     * skipped, because only a registry accepts pushed events.
     */
    private fun notifyLifecycle(view: View, event: Lifecycle.Event) {
        if (view is LifecycleOwner) {
            val lifecycle = view.lifecycle
            if (lifecycle is LifecycleRegistry) {
                lifecycle.handleLifecycleEvent(event)
            }
        }
    }

    private fun clearViewModelStore(view: View) {
        if (view is ViewModelStoreOwner) {
            view.viewModelStore.clear()
        }
    }

    companion object
}
