/*
 * Holds one snapshot of the favorite items, the theme, and the day and time headers keyed by item
 * position.
 */
package com.syrefen.ui.schedule.favorites

import android.text.StaticLayout
import app.agenda.AgendaItem
import com.syrefen.Theme

internal class FavoriteScheduleData(
	val items: List<AgendaItem>,
	val theme: Theme,
	val dayHeaders: Map<Int, StaticLayout>,
	val timeHeaders: Map<Int, StaticLayout>
)
