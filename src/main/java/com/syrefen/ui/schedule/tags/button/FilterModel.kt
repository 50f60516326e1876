/*
 * Two streams: a Boolean for showing the filters and a label string.
 */
package com.syrefen.ui.schedule.tags.button

import kotlinx.coroutines.flow.Flow

interface FilterModel {

    fun showFilters(): Flow<Boolean>

    fun getLabel(): Flow<String>
}

