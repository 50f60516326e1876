/*
 * Info tab of the attendee details pager, building the tab's page, icon and title. Each call to
 * createContent wires a new model and presenter into a new AttendeeInfoView, handing the same
 * router to every presenter.
 */
package com.syrefen.attendees.ui.details.info

import android.content.Context
import android.view.View
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.attendees.ui.details.AttendeeDetailsTab
import com.syrefen.pager.TabItem
import com.syrefen.pager.createPresenterTabView
import com.syrefen.pager.createTitle
import com.google.android.material.tabs.TabLayout
import resources.AttendeeResources
import resources.StringRes
import org.koin.core.component.KoinComponent

internal class AttendeeInfoTab(
    private val eventId: Long,
    private val attendeeId: Long,
    private val router: AttendeeInfoRouter,
) : AttendeeDetailsTab(AttendeeTabType.INFO), KoinComponent {
    override fun createContent(context: Context): View {
        // The model is scoped to this event and attendee; the presenter's bind happens later, when
        // the view appears.
        val model = AttendeeInfoModel(context, eventId, attendeeId)
        val presenter = AttendeeInfoPresenter(model, router)
        return AttendeeInfoView(context).also {
            it.presenter = presenter
        }
    }

    override fun createTabView(context: Context, tab: TabLayout.Tab): View {
        // The shared helper builds the tab view; the info icon is set on the tab afterwards.
        val tabView = createPresenterTabView(context, tab)
        tab.setIcon(AttendeeResources.ic_info)
        return tabView
    }

    override fun createTitle(context: Context): TabItem.TabTitle {
        val title = context.getString(StringRes.common_info)
        return createTitle(title)
    }
}
