/*
 * Loads the toolbar state in a coroutine when a view is bound and pushes each field into the view.
 * Unbind cancels only the scope's children, not the scope itself, so a later bind can launch
 * again.
 */
package com.syrefen.auth.common.toolbar

import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * A toolbar presenter.
 */
internal class AuthToolbarPresenter(private val model: ToolbarStateProvider) : ToolbarPresenter {

    private val scope = ioScope()

    override fun bind(view: ToolbarView) {
        scope.launch {
            val state = model.getState()

            view.apply {
                setNavigationButton(state.navigationIcon)
                setToolbarMenu(state.actionsMenu)
                setToolbarColor(state.toolbarColor)
                setToolbarVisible(state.isToolbarVisible)
                setToolbarNavigationVisible(state.hasNavigation)
            }
        }
    }

    override fun unbind() {
        scope.coroutineContext.cancelChildren()
    }
}
