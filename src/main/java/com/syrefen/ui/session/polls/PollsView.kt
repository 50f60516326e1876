package com.syrefen.ui.session.polls

import androidx.annotation.StringRes
import com.brarotix.adapter.ModularItem

/**
 * The view of a session polls.
 */
interface PollsView {

	/**
	 * Displays a list of polls.
	 *
	 * @param items The list of polls.
	 */
	fun showItems(items: List<ModularItem>)

	/**
	 * Shows an error.
	 *
	 * @param messageId The String resource with the error message.
	 */
	fun showError(@StringRes messageId: Int)
}
