/*
 * Loads the stored location into the bound view, then saves edited text and closes through the
 * router, all in one scope.
 */
package com.syrefen.meetings.ui.locations.local

import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class MeetingsEditLocationPresenter(
    private val model: LocationSource,
    private val router: EditLocationRouter,
) : EditLocationPresenter {

    private val scope = ioScope()
    private var view: EditLocationView? = null

    override fun bind(view: EditLocationView) {
        this.view = view
        scope.launch {
            val location = model.getLocation()
            view.setText(location)
            view.enableSave()
            view.hideLoader()
        }
    }

    override fun onSaveClick(text: String) {
        view?.showProgress()
        view?.hideProgress()
        scope.launch {
            model.saveLocation(text)
            // Runs only after saveLocation returns; if the save throws, the screen stays open.
            router.close()
        }
    }

    override fun unbind() {
        // Cancels pending load or save work but keeps the scope usable for a later bind.
        scope.coroutineContext.cancelChildren()
        view?.hideProgress()
        view = null
    }
}
