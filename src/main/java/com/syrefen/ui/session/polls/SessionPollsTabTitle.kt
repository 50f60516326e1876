/*
 * Produces the polls tab title as a flow: it follows the event's default locale, then the settings
 * for that locale, and emits the configured polls title or a built-in string.
 */
package com.syrefen.ui.session.polls

import android.content.Context
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.pager.TabItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.R

/**
 * The title of the tab of polls.
 */
class SessionPollsTabTitle(

	private val context: Context,
	private val eventId: Long,

) : TabItem.TabTitle, KoinComponent {

	private val pollStore: EventLocalesStore by inject()
	private val pollRepository: EventSettingsStore by inject()

	override fun value(): Flow<String> {
		// When the default locale changes, flatMapLatest drops the settings flow of the old
		// locale.
		return pollStore.observeDefaultLocale(eventId).flatMapLatest { pollRepository.observeSettings(eventId, it) }.map {
			// A null title and an empty title both fall back to the resource string.
			it.settings?.polls?.title?.takeIf(String::isNotEmpty) ?: context.getString(R.string.session_tab_polls)
		}
	}
}
