/*
 * Pager model for the regular schedule. It exposes two fixed tabs, sessions and favourites, which
 * share the same schedule router, and it passes through analytics events and favourite status from
 * injected dependencies. checkExactAlarmPermission tests the permission first and only then asks
 * whether there are future favourites.
 */
package com.syrefen.ui.schedule.regular

import analytics.AnalyticsEvents
import android.content.Context
import com.syrefen.app.SetExactPermissionUseCase
import com.syrefen.domain.FavouriteStatusSource
import com.syrefen.domain.HasFutureFavouritesUseCase
import com.syrefen.pager.PagerModel
import com.syrefen.pager.TabItem
import com.syrefen.ui.schedule.common.ScheduleRouter
import com.syrefen.ui.schedule.regular.sessions.SessionsScreen
import com.syrefen.ui.schedule.tags.button.TagsFilterRouter
import schedule.favorites.ui.FavoriteScheduleScreen
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.inject
import schedule.ScheduleModel

internal class RegularSchedulePagerModel(

  pagerId: Long,

  componentId: String,

  private val sessionsRouter: ScheduleRouter,

  private val filterRouter: TagsFilterRouter

) : PagerModel(pagerId, componentId), ScheduleModel {

  /**
   * Injected dependencies are resolved by Koin on first access, not at construction.
   */
  private val dataStore: AnalyticsEvents by inject()

  private val favouritesUseCase: FavouriteStatusSource by inject()

  private val hasFutureFavouritesUseCase: HasFutureFavouritesUseCase by inject()

  private val exactPermissionUseCase: SetExactPermissionUseCase by inject()

  override fun analyticsEvents() = dataStore

  /**
   * flowOf emits this one list and completes; the tab screens are created once, when the model is
   * constructed.
   */
  override val tabs = flowOf(listOf<TabItem>(

      SessionsScreen(pagerId, componentId, sessionsRouter, filterRouter),

      FavoriteScheduleScreen(pagerId, sessionsRouter)))

  override fun observeHasFavourites() = favouritesUseCase.observeHasFavourites()

  // Requests the exact alarm permission when it is missing and the event has future favourites.
  override suspend fun checkExactAlarmPermission(context: Context) {

    // Returning early skips the future-favourites query when the permission is already granted.
    if (exactPermissionUseCase.hasExactAlarmPermission(context)) {
      return
    }

    if (hasFutureFavouritesUseCase(context, pagerId)) {
      exactPermissionUseCase.request(context)
    }

  }

}
