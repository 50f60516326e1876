package com.syrefen.auth.common.toolbar

/**
 * A toolbar presenter.
 */
interface ToolbarPresenter {

    /**
     * Binds a toolbar view.
     */
    fun bind(view: ToolbarView)

    /**
     * Unbinds a toolbar view.
     */
    fun unbind()
}
