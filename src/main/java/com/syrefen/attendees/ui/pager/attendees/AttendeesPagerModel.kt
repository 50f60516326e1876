/*
 * Gives the attendees pager exactly two tabs, all attendees first and favorites second, which
 * share one router and take the pager id as their event id. Each read of tabs builds a new
 * one-value flow holding new tab objects.
 */
package com.syrefen.attendees.ui.pager.attendees

import com.syrefen.attendees.ui.pager.common.DataCallback
import com.syrefen.pager.PagerModel
import com.syrefen.pager.TabItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class AttendeesPagerModel(
    pagerId: Long,
    componentId: String,
    private val attendeesRouter: DataCallback
) : PagerModel(pagerId, componentId) {

    override val tabs: Flow<List<TabItem>>
        get() = flowOf(
            listOf<TabItem>(
                AllAttendeesTab(pagerId, componentId, attendeesRouter),
                FavoriteAttendeesTab(pagerId, componentId, attendeesRouter)
            )
        )

}
