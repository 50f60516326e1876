/*
 * Supplies the favourite schedule of one event as a stream, given a context.
 */
package com.syrefen.ui.schedule.favorites

import android.content.Context
import kotlinx.coroutines.flow.Flow

internal interface GetFavoriteScheduleUseCase {

    fun schedule(context: Context, eventId: Long): Flow<FavoriteScheduleData>
}

