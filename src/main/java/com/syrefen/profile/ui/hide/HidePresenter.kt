/*
 * View clicks arrive here, and attachView and detachView bracket when results reach a view.
 */
package com.syrefen.profile.ui.hide

internal interface HidePresenter
{
	fun onHideClicked()

	fun attachView(view: HideView)

	fun onCloseClicked()

	fun detachView()
}
