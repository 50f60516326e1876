/*
 * Screen operations the presenter calls to show progress and failures.
 */
package com.syrefen.profile.ui.hide

internal interface HideView
{
	fun showError(error: CharSequence)

	fun hideLoading()

	fun showLoading()
}
