package com.syrefen.lifecycle

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Forwards an Android UI element lifecycle to a compatible view or [ViewModelStoreOwner].
 *
 * @param view The target UI element.
 * @receiver The [LifecycleOwner]'s lifecycle of this [view].
 */
@JvmSynthetic
fun Lifecycle.forwardLifecycleTo(view: View) {
    addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Events reach only views that are LifecycleOwners backed by a LifecycleRegistry.
            // Other views are skipped without error.
            val lifecycle = view.let { it as? LifecycleOwner }
                ?.lifecycle
                ?.let { it as? LifecycleRegistry }
            lifecycle?.handleLifecycleEvent(event)

            // When the lifecycle is destroyed, any view models held by the view are cleared along
            // with it.
            if (event == Lifecycle.Event.ON_DESTROY)
                (view as? ViewModelStoreOwner)?.viewModelStore?.clear()
        }
    })
}

/**
 * Invokes the passed [action] once the lifecycle reaches the [destroyed][Lifecycle.State.DESTROYED] state.
 *
 * @param action The function to invoke.
 * @receiver The [LifecycleOwner]'s lifecycle which receive the callback.
 */
@JvmSynthetic
internal fun Lifecycle.doOnDestroyed(action: () -> Unit) = doOnState(Lifecycle.State.DESTROYED, action)

/**
 * Invokes the passed [action] once the lifecycle reaches the given [state].
 *
 * @param action The function to invoke.
 * @receiver The [LifecycleOwner]'s lifecycle which receive the callback.
 */
@JvmSynthetic
internal fun Lifecycle.doOnState(state: Lifecycle.State, action: () -> Unit) =
    addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == stateToEvent(state)) {
                // The observer is removed before the action runs, so the action fires at most once
                // even if it triggers further lifecycle events.
                source.lifecycle.removeObserver(this)
                action()
            }
        }
    })

/**
 * Maps a lifecycle state to the event that leads into it.
 */
@JvmSynthetic
private fun stateToEvent(state: Lifecycle.State) = when (state) {
    // No event leads into INITIALIZED, so it shares ON_CREATE with CREATED.
    Lifecycle.State.INITIALIZED, Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
    Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
    Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
    Lifecycle.State.DESTROYED -> Lifecycle.Event.ON_DESTROY
}
