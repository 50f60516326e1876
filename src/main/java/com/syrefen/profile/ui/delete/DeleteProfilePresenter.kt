/*
 * Runs profile deletion in its own coroutine scope and reports progress and errors to an attached
 * view. UI updates reach a view only if one is attached. onDestroy drops the view and cancels
 * running work.
 */
package com.syrefen.profile.ui.delete

import android.content.Context
import com.syrefen.api.errorMessage
import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class DeleteProfilePresenter(
    private val context: Context,
    private val model: DeleteProfileInteractor
) : DeleteProfilePresenterApi {
    private var view: DeleteProfileView? = null
    private val scope = ioScope()

    override fun attachView(view: DeleteProfileView) {
        this.view = view
    }

    override fun onConfirmDelete() {
        scope.launch {
            view?.showProgress()

            try {
                model.deleteProfile()
            } catch (exc: Throwable) {
                when (exc) {
                    is CancellationException -> {
                        // This is rethrown so that cancellation from onDestroy ends the coroutine
                        // instead of showing an error.
                        throw exc
                    }
                    else -> {
                        view?.hideProgress()

                        view?.showError(exc.errorMessage(context))
                    }
                }
            }
        }
    }

    override fun onCancel() {
        view?.dismiss()
    }

    override fun onDestroy() {
        view = null
        // Cancels only the children, so the scope itself stays usable for later launches.
        scope.coroutineContext.cancelChildren()
    }
}
