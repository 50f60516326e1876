package schedule

import analytics.AnalyticsEvents
import android.content.Context
import com.syrefen.pager.TabsProvider
import kotlinx.coroutines.flow.Flow

/**
 * The endless schedule's pager: its tabs, whether the event has favourites, and the exact alarm
 * permission that favourite reminders need.
 */
interface EndlessScheduleModel : TabsProvider {

    val scopeProvider: AnalyticsEvents

    fun getFavouritesFlow(): Flow<Boolean>

    suspend fun checkExactAlarmPermission(context: Context)
}
