/*
 * Runs the hide action in its own scope, showing a spinner first and an error dialog on failure.
 * The view is held only between attachView and detachView, so results arriving while detached are
 * dropped.
 */
package com.syrefen.profile.ui.hide

import android.content.Context
import com.syrefen.api.errorMessage
import com.syrefen.ioScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class HideProfilePresenter(private val context: Context, private val model: HideModel, private val router: HideRouter) : HidePresenter
{
	private val scope = ioScope()
	private var view: HideView? = null

	override fun onHideClicked() {
		scope.launch {
			view?.apply {
				showLoading()
			}

			try
			{
				model.hide()
			}
			catch (c: CancellationException)
			{
				// Rethrown so that the cancel from detachView is not shown to the user as an
				// error.
				throw c
			}
			catch (th: Throwable)
			{
				view?.apply {
					hideLoading()
					showError(th.errorMessage(context))
				}
			}
		}
	}

	override fun attachView(view: HideView) {
		this.view = view
	}

	override fun onCloseClicked() {
		router.close()
	}

	override fun detachView() {
		view = null
		// Stops an unfinished hide, which then skips its remaining local steps.
		scope.coroutineContext.cancelChildren()
	}
}
