/*
 * Performs Flow traversals by handing them to a ViewCacheManager built in bind. It also routes
 * activity results, permission results, back presses and active-state changes to the front-most
 * screen views. A nested container (id TransitionTags.containerId) is descended through its last
 * child, so events reach the topmost screen rather than the container. The dispatching flag spans
 * a traversal: while it is set, back presses are reported as handled and the back fallback does
 * nothing. TraversalListeners hear onTraversal before the transition starts and setTraversal after
 * it completes. bind must run before any member that reads the lateinit views.
 */
package com.syrefen.flow

import services.ActivityService.ActivityListener as ActivityResultDispatcher
import activity.host.BackHandler
import activity.host.PermissionsResultDispatcher
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.syrefen.ioScope
import com.clean.country.databinding.ActivityMainBinding
import flow.Direction
import flow.Flow
import flow.Traversal
import flow.TraversalCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import java.util.concurrent.CancellationException

class Dispatcher(private val openMenu: (Context) -> Unit) : flow.Dispatcher, ActivityResultDispatcher, PermissionsResultDispatcher, KoinComponent {

    /**
     * A set, so adding the same listener twice has no effect, and notification order is not fixed.
     */
    private val listeners = hashSetOf<TraversalListener>()

    private lateinit var rootView: ViewGroup
    private lateinit var contentView: ViewGroup
    private lateinit var menuView: ViewGroup
    private lateinit var backgroundView: ImageView
    private lateinit var overlaysView: ViewGroup
    private lateinit var transitionManager: ViewCacheManager

    private var dispatching = false

    private val scope = ioScope()

    fun addListener(listener: TraversalListener) {
        listeners.add(listener)
    }

    fun bind(binding: ActivityMainBinding, viewListener: FlowViewListener) {
        rootView = binding.root as ViewGroup
        menuView = binding.mainMenuContainer
        contentView = binding.mainContentContainer
        backgroundView = binding.mainBackgroundView
        overlaysView = binding.mainOverlayContainer
        transitionManager = ViewCacheManager(
            context = rootView.context,
            menuView = menuView,
            contentView = contentView,
            backgroundView = backgroundView,
            viewListener = viewListener
        )
    }

    override fun dispatch(traversal: Traversal, callback: TraversalCallback) {
        val destinationDirection = traversal.direction
        val destinationHistory = traversal.origin
        val destinationKey = traversal.destination

        Logger.info(
            tag = "Dispatcher",
            message = "Dispatch traversal $destinationDirection\n\torigin = $destinationHistory\n\tdestination = $destinationKey"
        )

        dispatching = true
        // The completion order is: clear the flag, call callback.onTraversalCompleted(), then call setTraversal on
        // each listener.
        val completionCallback = {
            dispatching = false
            callback.onTraversalCompleted()
            listeners.forEach { it.setTraversal(traversal) }
        }
        listeners.forEach { it.onTraversal(traversal) }
        // Precondition: the destination's top entry must be a ViewKey, or this cast throws
        // ClassCastException before any transition.
        val destinationViewKey = traversal.destination.top<Any>() as ViewKey
        // Same key again: skip the transition unless the screen asks to be recreated
        if (destinationHistory?.top<Any>() == destinationViewKey && (destinationViewKey !is RecreationAware || !destinationViewKey.recreationPolicy.shouldRecreate())) {
            // Example: origin top B and destination top B, with no RecreationAware policy asking
            // to recreate. Listeners still get onTraversal and setTraversal, but no view changes.
            completionCallback()
            return
        }
        // A REPLACE with no origin finishes at once if the content or menu container already holds
        // a child, leaving the shown views as they are.
        if (destinationDirection == Direction.REPLACE && destinationHistory == null) {
            if (contentView.childCount != 0) {
                completionCallback()
                return
            }
            if (menuView.childCount != 0) {
                completionCallback()
                return
            }
        }
        // Main.immediate runs the transition at once when already on the main thread and otherwise
        // dispatches it there, since it touches views.
        scope.launch(Dispatchers.Main.immediate) {
            try {
                transitionManager.transitionTo(traversal)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Logger.error(
                    tag = "Dispatcher",
                    message = "Unable to perform traversal",
                    throwable = t
                )
            }

            completionCallback()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Results go only to the front-most screen in contentView, and only once the root has any
        // child.
        if (rootView.childCount != 0) {
            dispatchActivityResult(contentView, requestCode, resultCode, intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (rootView.childCount != 0) {
            dispatchPermissionsResult(contentView, requestCode, permissions, grantResults)
        }
    }

    fun onBackPressed(handleFallback: Boolean): Boolean {
        Logger.debug("Dispatcher", "onBackPressed")
        // An in-flight traversal swallows back. Otherwise, if handleFallback is true, the content
        // screen, then opening the menu, then the top overlay get a turn, stopping at the first
        // that returns true.
        return dispatching || (handleFallback && (handleContentBack() || openMenuIfNeeded() || handleOverlayBack()))
    }

    fun reset() {
        // The bound views stay set, so dispatch can still run after reset, but listeners must be
        // added again.
        transitionManager.clearViews()
        listeners.clear()
    }

    fun setActive(active: Boolean) {
        setChildrenActive(contentView, active)
        overlaysView.run {
            // On an empty container, getChildAt(-1) returns null, so with no overlay nothing is
            // notified.
            getChildAt(childCount - 1)
        }?.let {
            if (it is BackHandler) {
                it.onActiveChanged(active)
            }
        }
    }

    fun handleBackFallback() {
        if (dispatching) {
            return
        }
        // Content takes precedence: the overlay fallback runs only when the front-most content
        // view is not a BackHandler or its onBackFallback returns false.
        if (isBackHandled(contentView)) {
            return
        }
        overlaysView
            .run {
                getChildAt(childCount - 1)
            }?.let {
                if (it is BackHandler) {
                    it.onBackFallback()
                }
            }
    }

    private fun dispatchActivityResult(view: View?, requestCode: Int, resultCode: Int, intent: Intent?) {
        if (view == null) {
            return
        }
        // Example: container > container > screen descends twice through last children and
        // delivers to the screen if it is an ActivityResultDispatcher. Any other non-container
        // view drops the result.
        if (view.id != TransitionTags.containerId) {
            (view as? ActivityResultDispatcher)?.onActivityResult(requestCode, resultCode, intent)
        } else if (view is ViewGroup) {
            dispatchActivityResult(view.run {
                getChildAt(childCount - 1)
            }, requestCode, resultCode, intent)
        }
    }

    private fun dispatchPermissionsResult(view: View?, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (view == null) {
            return
        }
        // Same last-child descent as dispatchActivityResult; a screen that is not a
        // PermissionsResultDispatcher drops the result.
        if (view.id != TransitionTags.containerId) {
            (view as? PermissionsResultDispatcher)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else if (view is ViewGroup) {
            dispatchPermissionsResult(view.run {
                getChildAt(childCount - 1)
            }, requestCode, permissions, grantResults)
        }
    }

    /**
     * A null view has a null id, which differs from containerId, so it falls through to the cast
     * and yields false.
     */
    private fun dispatchBackPressed(view: View?): Boolean =
        if (view?.id != TransitionTags.containerId) {
            (view as? BackPressHandler)?.onBackPressed() ?: false
        } else if (view is ViewGroup) {
            dispatchBackPressed(view.run {
                getChildAt(childCount - 1)
            })
        } else {
            false
        }

    /**
     * Returns the answer of onBackFallback on the front-most BackHandler. A non-handler view or an
     * empty container yields false.
     */
    private fun isBackHandled(view: View?): Boolean =
        if (view?.id != TransitionTags.containerId) {
            (view as? BackHandler)?.onBackFallback() ?: false
        } else if (view is ViewGroup) {
            isBackHandled(view.run {
                getChildAt(childCount - 1)
            })
        } else {
            false
        }

    private fun setChildrenActive(view: View?, active: Boolean) {
        if (view?.id != TransitionTags.containerId) {
            (view as? BackHandler)?.onActiveChanged(active)
        } else if (view is ViewGroup) {
            setChildrenActive(view.run {
                getChildAt(childCount - 1)
            }, active)
        }
    }

    private fun handleOverlayBack(): Boolean = Flow.get(rootView.context)
        .history
        .let {
            // The overlay receives back only when the history's size() is 1.
            if (it.size() == 1) {
                (overlaysView.run {
                    // An empty overlay container or a top child that is not a BackPressHandler
                    // gives null, which the elvis turns into false.
                    getChildAt(childCount - 1)
                } as? BackPressHandler)?.onBackPressed()
            } else {
                null
            }
        } ?: false

    private fun handleContentBack(): Boolean {
        return if (rootView.childCount != 0) {
            // When the history top is a menu, back goes to the front-most screen of the menu
            // container instead of the content.
            if (Flow.get(rootView.context).history.top<Any>().isMenu()) {
                dispatchBackPressed(menuView)
            } else {
                dispatchBackPressed(contentView)
            }
        } else {
            false
        }
    }

    private fun openMenuIfNeeded(): Boolean {
        val history = Flow.get(rootView.context).history
        // When size() is 2 and entry peek(1) is a menu key, back opens the menu.
        return if (history.size() == 2 &&
            history.peek<Any>(1).isMenu()
        ) {
            // Reports the press as handled after opening, so onBackPressed skips the overlay
            // check.
            openMenu(rootView.context)
            true
        } else {
            false
        }
    }

    companion object
}
