/*
 * Tracks whether the application process is in the foreground and publishes each change on a
 * shared flow. After start() registers it with the process lifecycle, onStart and onStop go
 * through setForeground, which updates the flag behind isRunning and isInBackground and emits the
 * new state.
 */
package com.syrefen.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

class AndroidAppStateService : AppStateController, DefaultLifecycleObserver {
    /**
     * Replay of one hands each new collector the latest state; before the first transition there
     * is nothing to replay.
     */
    private val stateFlow = MutableSharedFlow<AppState>(replay = 1)
    private var foreground = false

    private fun setForeground(isForeground: Boolean) {
        if (foreground != isForeground) {
            foreground = isForeground
            val state = if (isForeground) AppState.FOREGROUND else AppState.BACKGROUND
            Logger.d("AppState", "Application state changed to $state")
            stateFlow.tryEmit(state)
        }
    }

    override fun observeAppState(): MutableSharedFlow<AppState> {
        return stateFlow
    }

    override fun isInBackground() = !isRunning()

    override fun isRunning() = foreground

    override fun onStart(owner: LifecycleOwner) {
        setForeground(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        setForeground(false)
    }

    override fun start() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
