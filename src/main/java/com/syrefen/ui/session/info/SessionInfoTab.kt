/*
 * Builds the info tab of the session details pager: a title from the common info string, a tab
 * view with the info icon, and a SessionInfoView whose presenter is made from a SessionInfoModel
 * for this session and event.
 */
package com.syrefen.ui.session.info

import android.content.Context
import android.view.View
import com.syrefen.R
import com.syrefen.pager.createPresenterTabView
import com.syrefen.pager.createTitle as createTabTitle
import com.syrefen.schedule.SessionTabType
import com.syrefen.ui.session.SessionDetailsTab
import com.google.android.material.tabs.TabLayout
import org.koin.core.component.KoinComponent

internal class SessionInfoTab(
    private val sessionId: Long,
    private val eventId: Long,
    private val router: SessionInfoRouter
) : SessionDetailsTab(SessionTabType.INFO),
    KoinComponent
{
    override fun createTitle(context: Context) =
        createTabTitle(context.getString(R.string.common_info))

    override fun createTabView(context: Context, tab: TabLayout.Tab): View =
        createPresenterTabView(context, tab)
        .apply { tab.setIcon(R.drawable.ic_info) }

    // Assigns the presenter before returning, since the view's attach callback reads the lateinit
    // presenter.
    override fun createContent(context: Context): SessionInfoView {
        val content = SessionInfoView(context)

        content.presenter = SessionInfoPresenter(
            context,
            SessionInfoModel(context, sessionId, eventId),
            router
        )

        return content
    }
}
