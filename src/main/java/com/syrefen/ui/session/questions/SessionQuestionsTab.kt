/*
 * Builds the questions tab of the session details. It makes a tab view with the questions icon, a
 * title and badge keyed by the event and session, and content whose presenter is wired to a model
 * and the router.
 */
package com.syrefen.ui.session.questions

import android.content.Context
import android.view.View
import com.syrefen.pager.createPresenterTabView
import com.syrefen.schedule.SessionTabType
import com.syrefen.ui.session.SessionDetailsTab
import com.google.android.material.tabs.TabLayout
import icons.TabIcons

internal class SessionQuestionsTab(
    private val eventId: Long,
    private val sessionId: Long,
    private val router: SessionQuestionsRouter
) : SessionDetailsTab(SessionTabType.QUESTIONS) {

    override fun createTabView(context: Context, tab: TabLayout.Tab): View =
        createPresenterTabView(context, tab).also {
            tab.setIcon(TabIcons.questions)
        }

    override fun createTitle(context: Context): SessionQuestionsTabTitle =
        SessionQuestionsTabTitle(context, eventId)

    override fun createSubtitle(context: Context): SessionQuestionsTabBadge =
        SessionQuestionsTabBadge(eventId, sessionId)

    override fun createContent(context: Context): SessionQuestionsView =
        SessionQuestionsView(context).apply {
            // Each createContent call builds a new presenter and a new SessionQuestionsModel for
            // this eventId and sessionId.
            presenter =
                SessionQuestionsPresenter(
                    context,
                    SessionQuestionsModel(context, eventId, sessionId),
                    router
                )
        }
}
