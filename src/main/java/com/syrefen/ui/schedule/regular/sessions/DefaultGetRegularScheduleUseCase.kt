/*
 * Builds a live schedule for an event as a flow that is rebuilt from scratch each time the event's
 * default locale changes. Settings, event counts and event tags are combined first to decide
 * whether filtering applies, and that choice selects either all sessions or sessions limited to
 * favourite tag ids. Sessions and advertisements are merged and grouped into sorted days, and
 * early-morning items are moved onto the previous day. Each emission also carries the session and
 * location counts, the location mode, the theme and whether the days are spread out.
 */
package com.syrefen.ui.schedule.regular.sessions

import com.syrefen.Theme
import com.syrefen.api.content.entities.findScheduleComponent
import com.syrefen.data.ScheduleAdvertisementsRepository
import com.syrefen.data.SessionDataSource
import com.syrefen.domain.EventSource
import com.syrefen.domain.EventTagSource
import com.syrefen.domain.FavoritesDomain
import com.syrefen.domain.LocationIdSource
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.toStartOfDay
import com.syrefen.ui.schedule.common.data.LocationMode
import schedule.ScheduleItem
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

internal class DefaultGetRegularScheduleUseCase(
  private val locale: String,
  private val eventsSource: EventLocalesStore,
  private val settingsRepository: EventSettingsStore,
  private val groupsDomain: LocationIdSource,
  private val scheduleDomain: EventTagSource,
  private val scheduleRepository: SessionDataSource,
  private val sessionRepository: ScheduleAdvertisementsRepository,
  private val daysDomain: EventSource,
  private val favoritesDomain: FavoritesDomain
) : GetRegularScheduleUseCase {

  /**
   * Inside the lambda, locale is the event's default locale and shadows the constructor value.
   * Filters stay on only when enabled and some but not all entries are visible: total 10 with 4
   * visible keeps them, while 0 or 10 visible turns them off. flatMapLatest drops the previous day
   * flow whenever the settings or tags change.
   */
  override fun getSchedule(eventId: Long): Flow<RegularSchedule> =
    eventsSource.observeDefaultLocale(eventId).flatMapLatest { locale ->
      combine(
        combine(
          scheduleSettings(eventId, locale),
          daysDomain.observeEvent(eventId, locale),
          scheduleDomain.observeEventTags(eventId)
        ) { settings, event, scheduleItems ->
          settings.copy(
            hasFilters = settings.hasFilters &&
                event.totalCount > event.visibleCount &&
                event.visibleCount > 0
          ) to scheduleItems
        }
          .flatMapLatest { (settings, items) ->
            scheduleDays(eventId, locale, items, settings.hasFilters)
              .map { it to settings }
          },
        scheduleRepository.sessionCount(eventId, locale),
        groupsDomain.observeLocationId(eventId, locale)
      ) { (scheduleDays, settings), sessionCount, groupCount ->
        RegularSchedule(
          days = scheduleDays,
          totalDays = sessionCount,
          totalLocations = groupCount,
          locationMode = settings.locationMode,
          hasFilters = settings.hasFilters,
          hasDayGaps = isSpreadOverDays(scheduleDays),
          theme = settings.theme,
        )
      }
    }

  /**
   * Advertisements are concatenated with sessions before grouping, so they are sorted into the
   * days by the same keys.
   */
  private fun scheduleDays(
    eventId: Long,
    locale: String,
    groups: List<Long>,
    hasFilters: Boolean
  ) = combine(
    loadSessions(eventId, locale, groups, hasFilters),
    loadGroups(eventId, locale, groups)
  ) { scheduleItems, advertisements ->
    (scheduleItems + advertisements).toDays()
  }.map {
    // Turns the private mutable Day into the public RegularSchedule.Day.
    it.map { day ->
      RegularSchedule.Day(
        date = day.date,
        items = day.items,
      )
    }
  }

  private fun loadSessions(
    eventId: Long,
    locale: String,
    groups: List<Long>,
    hasFilters: Boolean
  ) =
    if (hasFilters) {
      // Empty id lists are filtered out, so nothing is emitted while no favourite tag exists, and
      // the combine in scheduleDays waits until one does.
      favoritesDomain.observeTagIds(eventId, locale)
        .filter { it.isNotEmpty() }
        .flatMapLatest { ids ->
          scheduleRepository.filteredSessions(
            eventId,
            locale,
            this@DefaultGetRegularScheduleUseCase.locale,
            groups,
            ids
          )
        }
    } else {
      // this.locale is the constructor locale and is passed along with the event's default locale.
      scheduleRepository.sessions(eventId, locale, this.locale, groups)
    }

  private fun loadGroups(
    eventId: Long,
    locale: String,
    groups: List<Long>
  ) = sessionRepository.advertisements(
    eventId,
    locale,
    groups
  )

  // A single day counts as spread; otherwise days are spread when two neighbours
  // are more than two days apart or fall into different months.
  private fun isSpreadOverDays(days: List<RegularSchedule.Day>): Boolean =
    if (days.size == 1) {
      true
    } else {
      // The month is read in the device's default time zone.
      val calendar = Calendar.getInstance()
      var previousDateTimeMillis = 0L
      var previousMonth = -1
      days.any { day ->
        calendar.time = day.date
        val dateTimeMillis = day.date.time
        val month = calendar[Calendar.MONTH]
        // The sentinels 0L and -1 mark the first day, which is only recorded.
        if (previousDateTimeMillis == 0L && previousMonth == -1) {
          previousDateTimeMillis = dateTimeMillis
          previousMonth = month
          return@any false
        }
        // Days on the 1st and 4th differ by 3 days and count as spread. The 31st and the next 1st
        // differ in month. previousMonth keeps the first day's month, while previousDateTimeMillis
        // moves forward with each day.
        if (abs(dateTimeMillis - previousDateTimeMillis) > TWO_DAYS_MILLIS ||
          month != previousMonth
        ) {
          return@any true
        }
        previousDateTimeMillis = dateTimeMillis
        false
      }
    }

  // Items at early morning of day(N + 1) should be combined with day(N)
  private fun mergeNearbyDays(days: List<Day>) {
    if (days.size > 1) {
      // Only neighbours at most 24 hours apart are merged. With day N and day N+1 both at
      // midnight, the items of N+1 that start before 03:00 move to N.
      days.zipWithNext { left, right ->
        if ((right.date.time - left.date.time) <= ONE_DAY_MILLIS) {
          right.items
            .filter { session ->
              (session.startDate.time - right.date.time) <= THREE_HOURS_MILLIS
            }
            .also {
              // The lists are changed in place, so a day emptied here is later dropped by the
              // filter in toDays. Moved items are appended after the already sorted items of the
              // left day.
              right.items.removeAll(it)
              left.items += it
            }
        }
      }
    }
  }

  // Theme from branding, location mode and filter flag from the schedule component settings
  private fun scheduleSettings(eventId: Long, locale: String) =
    settingsRepository.observeSettings(eventId, locale).map {
      // Falls back to the light theme when no branding is set.
      val theme = it.branding?.theme ?: Theme.LIGHT
      val scheduleComponent = it.components.findScheduleComponent()
      val scheduleSettings = scheduleComponent?.settings
      ScheduleSettings(
        theme = theme,
        locationMode = when (scheduleSettings?.isSingleColumn) {
          true -> LocationMode.SINGLE
          else -> LocationMode.HALLS
        },
        hasFilters = scheduleSettings?.isFilterEnabled ?: false
      )
    }.distinctUntilChanged()

  // Groups items by the start of their day, sorts them and drops days left empty after merging
  private suspend fun List<ScheduleItem>.toDays() =
    withContext(Dispatchers.Default) {
      // Runs on the Default dispatcher. Ties are broken by start, end, sort order and then title.
      groupBy { it.startDate.toStartOfDay() }
        .map { (date, items) ->
          Day(
            date,
            items.sortedWith(
              compareBy<ScheduleItem>(
                { it.startDate },
                { it.endDate },
                { it.sortOrder },
                { it.title }
              )
            ).toMutableList()
          )
        }
        .sortedBy { day -> day.date }
        .also { mergeNearbyDays(it) }
        .filter { it.items.isNotEmpty() }
    }

  private data class ScheduleSettings(
    val theme: Theme,
    val locationMode: LocationMode,
    val hasFilters: Boolean
  )

  private data class Day(
    val date: Date,
    val items: MutableList<ScheduleItem>
  )

  companion object {
    private val TWO_DAYS_MILLIS = TimeUnit.DAYS.toMillis(2)
    private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
    private val THREE_HOURS_MILLIS = TimeUnit.HOURS.toMillis(3)
  }

}
