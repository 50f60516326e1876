/*
 * Loads attendee pages for one event from the server into paging, choosing the page number from
 * the load type and the pages already held. Each fetched page goes to onPageLoaded with its load
 * type before success is reported. Failures become MediatorResult.Error, while cancellation is
 * rethrown.
 */
package com.syrefen.attendees.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.syrefen.api.AttendeeApi
import com.syrefen.api.mobile.entities.Attendees
import com.syrefen.api.mobile.entities.Page
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventNameSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.CancellationException

@OptIn(ExperimentalPagingApi::class)
internal class AttendeesRemoteMediator(
    private val eventId: Long,
    private val locales: EventLocalesStore,
    private val api: AttendeeApi,
    private val searchQuery: String? = null,
    private val onPageLoaded: (loadType: LoadType, page: Page<Attendees.Item>) -> Unit,
) : RemoteMediator<Int, AttendeeItem>(), KoinComponent {
    private val tokens: EventNameSource by inject()

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, AttendeeItem>,
    ): MediatorResult {
        val page = when (loadType) {
            // Refresh uses the page nearest the anchor and rebuilds its own number from prevKey +
            // 1 or nextKey - 1. For example, prevKey 2 gives page 3. With no anchor it starts at
            // page 1.
            LoadType.REFRESH -> state.anchorPosition?.let(state::closestPageToPosition)?.run {
                prevKey?.plus(1) ?: nextKey?.minus(1)
            } ?: STARTING_PAGE

            // Prepend and append use the key of the first or last non-empty page. A null key ends
            // that direction.
            LoadType.PREPEND -> state.pages.find { it.data.isNotEmpty() }?.prevKey
                ?: return MediatorResult.Success(false)

            LoadType.APPEND -> state.pages.findLast { it.data.isNotEmpty() }?.nextKey
                ?: return MediatorResult.Success(false)
        }

        return try {
            val locale = locales.getDefaultLocale(eventId)
            val pageSize = state.config.pageSize
            // A missing event token throws here and is returned as an Error result.
            val resolvedPage = api.getAttendees(
                tokens.getEventName(eventId) ?: error("No event token for event $eventId"),
                locale,
                page,
                pageSize,
                searchQuery.orEmpty(),
            )

            onPageLoaded(loadType, resolvedPage)

            // Reports the end only once the server's last page is loaded.
            MediatorResult.Success(resolvedPage.context.page == resolvedPage.context.pages)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a paging error.
            throw e
        } catch (e: Throwable) {
            MediatorResult.Error(e)
        }
    }

    companion object {
        private const val STARTING_PAGE = 1
    }
}
