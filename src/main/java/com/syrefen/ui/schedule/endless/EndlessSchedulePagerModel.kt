/*
 * Supplies the endless schedule pager with a fixed pair of tabs and a favourites flow, and decides
 * whether to request exact-alarm permission. Its use cases are injected through Koin delegates,
 * which resolve each one on first access. The presenter reads the favourites flow and calls the
 * permission check when it binds.
 */
package com.syrefen.ui.schedule.endless

import android.content.Context
import com.syrefen.app.SetExactPermissionUseCase
import com.syrefen.domain.FavouriteStatusSource
import com.syrefen.domain.HasFutureFavouritesUseCase
import com.syrefen.pager.PagerModel
import com.syrefen.pager.TabItem
import com.syrefen.ui.schedule.common.ScheduleRouter
import com.syrefen.ui.schedule.endless.sessions.EndlessScheduleSessionsScreen
import com.syrefen.ui.schedule.tags.button.TagsFilterRouter
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.inject
import schedule.EndlessScheduleModel
import schedule.favorites.ui.FavoriteScheduleScreen
import analytics.AnalyticsEvents

internal class EndlessSchedulePagerModel(
    private val eventId: Long,
    componentId: String,
    private val router: ScheduleRouter,
    private val filterRouter: TagsFilterRouter,
) : PagerModel(eventId, componentId), EndlessScheduleModel {

    /**
     * Exposed so the presenter can report analytics events through the model.
     */
    override val scopeProvider: AnalyticsEvents by inject()

    private val favouritesUseCase: FavouriteStatusSource by inject()

    private val futureFavouritesUseCase: HasFutureFavouritesUseCase by inject()

    private val exactPermissionUseCase: SetExactPermissionUseCase by inject()

    /**
     * flowOf emits this list once. List position sets tab order, with sessions first and
     * favourites second.
     */
    override val tabs = flowOf(
        listOf<TabItem>(
            EndlessScheduleSessionsScreen(eventId, componentId, router, filterRouter),
            FavoriteScheduleScreen(eventId, router),
        ),
    )

    /**
     * Returns without any request when the permission is already held. Otherwise, a request
     * happens only if the future-favourites check for this event returns true. In every other case
     * nothing is asked.
     */
    override suspend fun checkExactAlarmPermission(context: Context) {
        if (exactPermissionUseCase.hasExactAlarmPermission(context)) return

        if (futureFavouritesUseCase.invoke(context, eventId))
            exactPermissionUseCase.request(context)
    }

    override fun getFavouritesFlow() = favouritesUseCase.observeHasFavourites()
}
