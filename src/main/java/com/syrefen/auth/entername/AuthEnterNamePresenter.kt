/*
 * Base name-entry presenter. On bind it shows the prefilled last name, then combines the view's
 * first-name and last-name flows into an AuthName. It stores that value in state and enables
 * Continue only when the name is complete. Collection runs in an IO scope that onDestroy cancels.
 * Subclasses use scope, view and state and implement onResume.
 */
package com.syrefen.auth.entername

import com.syrefen.auth.common.AuthName
import com.syrefen.ioScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal abstract class AuthEnterNamePresenter(
    private val model: EnterNameModel
) : EnterNamePresenter {

    private val scope2 = ioScope()

    protected val scope: CoroutineScope get() = scope2

    protected var view: EnterNameView? = null
        private set

    protected var state: AuthName? = null

    override fun close() {
        model.close()
    }

    override fun bind(view: EnterNameView) {
        this.view = view

        val initialLastName = model.initialLastName

        view.setInitialLastName(initialLastName)

        // combine emits only after both flows have emitted once, then again on every change to
        // either flow. For example, "  Ann " and "Lee" become AuthName("Ann", "Lee").
        view.firstNameInput
            .map { it.trim().toString() }
            .combine(
                view.lastNameInput.map { it.trim().toString() }
            ) { firstName, lastName -> AuthName(firstName, lastName) }
            .onEach { state ->
                this@AuthEnterNamePresenter.state = state
                view.setContinueEnabled(!state.incomplete)
            }
            .launchIn(scope2)
    }

    override fun onDestroy() {
        // Cancels the shared scope. A later bind would launch into a cancelled scope and collect
        // nothing.
        scope2.coroutineContext.cancel()
    }

    /**
     * Back presses are never consumed here.
     */
    override fun onBackPressed() = false
}
