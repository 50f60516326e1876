/*
 * Binds a TabsView to the model's tab flow: each list is sent to the view, then its size chooses
 * visible tabs, a hidden tab bar that follows the single tab's title, or the empty state.
 * Collection runs in the presenter's own scope until unbind.
 */
package com.syrefen.pager

import android.content.Context
import com.syrefen.ioScope
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

open class PagerPresenter<T, R>(
    protected val context: Context,
    protected val model: T,
    protected val router: R
) : TabsPresenter where T : TabsProvider, R : PageCloseable {

    private var view: TabsView? = null
    private val scope = ioScope()

    override fun bind(view: TabsView) {
        this.view = view
        // flatMapLatest drops the previous title flow when a new list arrives, so going from one
        // tab to three stops the title updates.
        model.tabs
            .onEach { view.setTabs(it) }
            .flatMapLatest { tabs ->
                if (tabs.size <= 1) {
                    view.hideTabs()
                    if (tabs.isNotEmpty()) {
                        view.hideEmpty()
                        // A single tab: follow its title
                        tabs.first()
                            .createTitle(context)
                            .value()
                            .onEach { view.setTitle(it) }
                    } else {
                        view.clearTitle()
                        view.showEmpty()
                        emptyFlow()
                    }
                } else {
                    view.hideEmpty()
                    view.showTabs()
                    view.clearTitle()
                    emptyFlow()
                }
            }
            .launchIn(scope)
    }

    override fun unbind() {
        // Cancels only the children, so the scope stays usable for a later bind.
        scope.coroutineContext.cancelChildren()
        view = null
    }
}
