/*
 * Streams a title string for a given start and end date.
 */
package com.syrefen.ui.schedule.modal

import kotlinx.coroutines.flow.Flow

interface TitleSource {

    fun observeTitle(startDate: Long, endDate: Long): Flow<String>
}
