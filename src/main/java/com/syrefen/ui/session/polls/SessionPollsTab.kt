/*
 * Defines the polls tab of a session's details. Its title follows the event settings, its content
 * is a poll list wired to a presenter, a model and the router, and its tab carries a polls icon.
 */
package com.syrefen.ui.session.polls

import android.content.Context
import com.syrefen.pager.createPresenterTabView
import com.syrefen.schedule.SessionTabType
import com.syrefen.ui.session.SessionDetailsTab
import com.google.android.material.tabs.TabLayout
import org.koin.core.component.KoinComponent
import resources.R

/**
 * The tab with polls in a session.
 */
internal class SessionPollsTab(
	private val eventId: Long,
	private val sessionId: Long,
	private val router: PollsRouter,
) : SessionDetailsTab(SessionTabType.POLLS), KoinComponent {

	override fun createTitle(context: Context) = SessionPollsTabTitle(context, eventId)

	override fun createContent(context: Context) = SessionPollsView(context).apply {
		// The presenter is set right after construction, before the view can be attached, because
		// SessionPollsView calls it in onAttachedToWindow.
		presenter = SessionPollsPresenter(SessionPollsModel(eventId, sessionId), router)
	}

	override fun createTabView(context: Context, tab: TabLayout.Tab) = createPresenterTabView(context, tab).apply {
		tab.setIcon(R.drawable.ic_polls)
	}
}
