package com.syrefen.ui.session.polls

/**
 * The presenter of a session polls.
 */
interface PollsPresenter {

	/**
	 * Binds the given [view].
	 */
	fun attach(view: PollsView)

	/**
	 * Called when a poll is clicked.
	 *
	 * @param item The poll.
	 */
	fun onItemClick(item: PollItem)

	/**
	 * Unbinds a view.
	 */
	fun detach()
}
