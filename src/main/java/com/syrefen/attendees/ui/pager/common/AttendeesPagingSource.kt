/*
 * Serves attendee pages for one meeting to the Paging library, numbering pages from 1 and turning
 * each page number into an offset and limit for a query. Each load takes the first query result,
 * then the first meeting-status map for those IDs, and merges them into copied items. Both flows
 * keep running in a scope that is cancelled once this source is invalidated.
 */
package com.syrefen.attendees.ui.pager.common

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.syrefen.attendees.data.AttendeeItem
import com.syrefen.mainScope
import com.syrefen.meetings.domain.MeetingStatusProvider
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import logging.Logger
import com.squareup.sqldelight.Query
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AttendeesPagingSource(
  private val meetingId: Long,
  private val meetings: MeetingStatusProvider,
  private val query: (Long, Long) -> Query<AttendeeItem>
) : PagingSource<Int, AttendeeItem>() {

  /**
   * Cancelling on invalidation stops the flows that collectFirstAndInvalidateOnNext leaves
   * running.
   */
  private val scope = mainScope().also { scope ->
    registerInvalidatedCallback { scope.coroutineContext.cancel() }
  }

  override val jumpingSupported = false

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AttendeeItem> =
    try {
      val page = params.key ?: 1
      val size = params.loadSize
      val data = data(page, size)
      val prev = (if (page > 1) page - 1 else null)?.coerceAtLeast(1)
      // A short page ends appending: with size 20 and 13 rows, nextKey is null.
      val next = if (data.size < size) null else page + 1

      LoadResult.Page(
        data = data,
        prevKey = if (data.isEmpty() && params is LoadParams.Prepend) null else prev,
        nextKey = if (data.isNotEmpty() || params !is LoadParams.Append) next else null
      ).also {
        logLoad(page, size, params, it)
      }
    } catch (error: Throwable) {
      LoadResult.Error(error)
    }

  /**
   * Rebuilds the closest page's own number from its neighbours: a page with prevKey 2 is page 3,
   * or with only nextKey 2 it is page 1.
   */
  override fun getRefreshKey(state: PagingState<Int, AttendeeItem>) =
    state.anchorPosition?.let { anchor ->
      state.closestPageToPosition(anchor)?.let { closestPage ->
        closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
      }
    }

  private suspend fun data(page: Int, size: Int) = withContext(Dispatchers.IO) {
    val limit = size.toLong()
    // Page 3 of size 20 gives offset 40; page numbers below 1 clamp to offset 0.
    val offset = ((page - 1) * size).coerceAtLeast(0).toLong()
    val included = collectFirstAndInvalidateOnNext(query(offset, limit).asFlow().mapToList(Dispatchers.IO))
    // Runs only after the attendee query has emitted, since it needs those IDs.
    val statuses = collectFirstAndInvalidateOnNext(meetings.observeStatuses(meetingId, included.map(AttendeeItem::id)))

    included.map { entity ->
      entity.copy(
        company = entity.company?.substringBefore('\n'),
        position = entity.position?.substringBefore('\n'),
        meeting = statuses[entity.id]
      )
    }
  }

  // Resumes with the first emitted value; any later emission invalidates this source.
  private suspend fun <T : Any> collectFirstAndInvalidateOnNext(flow: Flow<T>) =
    suspendCancellableCoroutine<T> { continuation ->
      flow.distinctUntilChanged().onEach { value ->
        if (continuation.isActive) {
          continuation.resume(value)
        } else {
          // After the first resume the continuation is no longer active, so any later distinct
          // value invalidates the source and Paging reloads.
          invalidate()
        }
      }.launchIn(scope)
    }

  private fun logLoad(page: Int, size: Int, params: LoadParams<Int>, result: LoadResult.Page<Int, AttendeeItem>) {
    val type = when (params) {
      is LoadParams.Append -> "Append"
      is LoadParams.Prepend -> "Prepend"
      is LoadParams.Refresh -> "Refresh"
    }

    Logger.d(
      "PagingSource",
      """
        $type
        request: page=$page, size=$size
        result: size=${result.data.size}, prevPage:${result.prevKey}, nextPage=${result.nextKey}
      """.trimIndent()
    )
  }
}
