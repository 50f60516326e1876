/*
 * Drives loading of the React screen. Attach and reload first check overlay permission, then hide
 * the chrome, show loading and hand the model's ReactApp to the view. On failure they restore the
 * chrome. Detach clears the view and cancels the coroutines.
 */
package com.syrefen.react

import com.syrefen.ioScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger

internal class ReactPresenter(
    private val model: ReactScreenModel,
    private val router: ReactRouter,
) : ReactPresenterApi {

    private val scope = ioScope()

    private var view: ReactScreen? = null

    private fun loadData() {
        // With no attached view nothing happens. The local copy keeps the coroutine on this view
        // even if detach clears the field.
        val view = view ?: return
        scope.launch {
            if (!model.canDrawOverlay()) {
                // Loading stops here. ReactView's permission result calls retryOrClose, which
                // loads again if the permission is now granted and closes otherwise.
                return@launch view.requestOverlayPermission()
            }

            view.hideChrome()
            view.showLoading()

            try {
                view.showApp(model.getReactApp())
            } catch (e: CancellationException) {
                // Let coroutine cancellation propagate
                throw e
            } catch (e: Throwable) {
                // Bringing the loading view back lets a tap on it call reload.
                Logger.error("React", "Unable to load bundle", e)
                view.hideLoading()
                view.showChrome()
            }
        }
    }

    override fun attach(view: ReactScreen) {
        this.view = view
        loadData()
    }

    override fun reload() {
        loadData()
    }

    override fun retryOrClose() {
        if (model.canDrawOverlay()) {
            loadData()
        } else {
            close()
        }
    }

    override val screenName: String get() = model.getScreenName()

    override fun detach() {
        view = null
        scope.coroutineContext.cancel()
    }

    fun close() {
        router.close()
    }
}
