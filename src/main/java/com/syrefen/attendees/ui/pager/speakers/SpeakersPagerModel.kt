/*
 * Defines the speakers pager, which offers two tabs: all speakers and favorite speakers.
 */
package com.syrefen.attendees.ui.pager.speakers

import com.syrefen.attendees.ui.pager.common.DataCallback
import com.syrefen.pager.PagerModel
import com.syrefen.pager.TabItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * pagerId is passed to both tabs as their eventId. The getter makes a new flow and new tab
 * instances each time tabs is read.
 */
class SpeakersPagerModel(
    pagerId: Long,
    componentId: String,
    private val router: DataCallback
) : PagerModel(pagerId, componentId) {

    // Emits the fixed tab list once
    override val tabs: Flow<List<TabItem>>
        get() = flowOf(
            listOf(
                AllSpeakersTab(pagerId, componentId, router),
                FavoriteSpeakersTab(componentId, pagerId, router)
            )
        )
}
