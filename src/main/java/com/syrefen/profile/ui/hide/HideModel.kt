/*
 * Abstracts the suspending hide step so the presenter can run any implementation.
 */
package com.syrefen.profile.ui.hide

internal interface HideModel
{
	suspend fun hide()
}
