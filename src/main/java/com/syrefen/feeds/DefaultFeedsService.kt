/*
 * Runs a repeating sync between start and stop that compares each theme's newest post date from
 * the server with the date stored locally and sets the theme's badge to match. Callers report read
 * and loaded dates through setLastReadDate and setLastSyncDate, which write the same feedDate
 * rows. Like, delete and post calls go to the server first and then emit a FeedEvent on one shared
 * flow that each observer filters by its FeedRef. All background work runs on a single IO scope
 * whose supervisor job keeps one failed launch from cancelling the others.
 */
package com.syrefen.feeds

import android.net.Uri
import androidx.core.net.toFile
import app.feeds.db.FeedDate
import app.feeds.db.FeedDateQueries
import com.syrefen.api.FeedApi
import com.syrefen.api.mobile.entities.CreatePostResponse
import com.syrefen.app.EventIdStore
import com.syrefen.events.EventNameSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import java.util.Date

/**
 * Keeps the current event's feed themes marked unread while the app is in the foreground, and
 * sends likes, posts and deletions, telling the open feeds what changed.
 */
class DefaultFeedsService(
    private val feeds: FeedApi,
    private val feedDateQueries: FeedDateQueries,
    private val eventIdStore: EventIdStore,
    private val eventNameSource: EventNameSource
) : FeedsService {

    /**
     * The SupervisorJob keeps a failure in one fire-and-forget write from cancelling the sync loop
     * or other writes; IO suits the network and database calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * With no replay, an event emitted while nothing collects is dropped; the 64-slot buffer lets
     * emit return without waiting on slow collectors until that buffer fills.
     */
    private val events = MutableSharedFlow<FeedEvent>(extraBufferCapacity = 64)

    private var syncJob: Job? = null

    /**
     * Synchronized with stop, so two quick start calls cannot launch two sync loops.
     */
    @Synchronized
    override fun start() {
        if (syncJob?.isActive == true) return

        // The first sync runs at once, and then one runs every SYNC_INTERVAL_MS until the job is
        // cancelled.
        syncJob = scope.launch {
            while (isActive) {
                try {
                    // The event id is read again on each pass, so a change of event is picked up
                    // on the next sync.
                    sync(eventIdStore.currentEventId)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that stop ends the loop instead of having it
                    // logged and retried.
                    throw e
                } catch (e: Exception) {
                    // Any other failure is only logged, and the loop tries again after the delay.
                    Logger.e(TAG, "Unable to sync feeds", e)
                }
                delay(SYNC_INTERVAL_MS)
            }
        }
    }

    @Synchronized
    override fun stop() {
        // After stop, a later start launches a fresh loop because syncJob is null.
        syncJob?.cancel()
        syncJob = null
    }

    /**
     * A theme gets its badge when its newest post is newer than the date stored for it; a theme
     * never opened counts every post as unread.
     */
    private suspend fun sync(eventId: Long) {
        // Without an event name there is no API token, so nothing is fetched or written on this
        // pass.
        val apiToken = eventNameSource.getEventName(eventId) ?: return

        feeds.getFeedDates(apiToken).forEach { remote ->
            val lastRead = feedDateQueries.selectDate(eventId, remote.feedId, remote.themeId).executeAsOneOrNull()
            if (lastRead == null) {
                // The stored date is the epoch, so this theme counts every post as unread and gets
                // its badge at once.
                feedDateQueries.insertFeedDate(FeedDate(eventId, remote.feedId, remote.themeId, Date(0), true))
            } else {
                // Only the badge changes here; for example, a stored date of 10:00 and a newest
                // remote post at 10:05 set the badge, while a remote date of 09:50 clears it.
                feedDateQueries.updateBadge(remote.date.after(lastRead), eventId, remote.feedId, remote.themeId)
            }
        }
    }

    /**
     * FeedRef equality compares all three ids, so an observer only sees events for its exact
     * event, feed and theme.
     */
    override fun observeEvents(feed: FeedRef): Flow<FeedEvent> = events.filter { it.feed == feed }

    /**
     * Stores the date of the newest post read and clears the theme's badge.
     */
    override fun setLastReadDate(feed: FeedRef, date: Date) {
        // Fire-and-forget: the call returns before the row is written.
        scope.launch {
            val stored = feedDateQueries.selectDate(feed.eventId, feed.feedId, feed.themeId).executeAsOneOrNull()
            // maxOf keeps the later date, so reading older posts never moves the date back; with
            // 10:00 stored and 09:30 given, 10:00 stays and only the badge is cleared.
            feedDateQueries.insertFeedDate(
                FeedDate(feed.eventId, feed.feedId, feed.themeId, maxOf(date, stored ?: date), false)
            )
        }
    }

    /**
     * Stores the date of the newest post loaded, keeping the theme's badge as it is.
     */
    override fun setLastSyncDate(feed: FeedRef, date: Date) {
        scope.launch {
            // A missing row or a date no newer than the stored one writes nothing, so the stored
            // date only ever moves forward.
            val stored = feedDateQueries.selectFeedDates(feed.eventId, feed.feedId, feed.themeId).executeAsOneOrNull()
            if (stored == null || date.after(stored.date)) {
                feedDateQueries.insertFeedDate(
                    FeedDate(feed.eventId, feed.feedId, feed.themeId, date, stored?.badge ?: false)
                )
            }
        }
    }

    override suspend fun deleteLike(feed: FeedRef, postId: Long, likesStored: Int) {
        val likes = feeds.deleteLike(feed.feedId, feed.themeId, postId)
        // When the server returns no count, the stored count drops by one but never below zero: 0
        // stays 0, 5 becomes 4.
        events.emit(FeedEvent.PostUpdated(feed, postId, likes ?: (likesStored - 1).coerceAtLeast(0), false))
    }

    override suspend fun addLike(feed: FeedRef, postId: Long, likesStored: Int) {
        val likes = feeds.addLike(feed.feedId, feed.themeId, postId)
        // When the server returns no count, the stored count plus one is used.
        events.emit(FeedEvent.PostUpdated(feed, postId, likes ?: likesStored + 1, true))
    }

    override suspend fun deletePost(feed: FeedRef, postId: Long) {
        // A failing delete throws before anything is emitted, so observers only hear of removals
        // the server accepted.
        feeds.deletePost(feed.feedId, feed.themeId, postId)
        events.emit(FeedEvent.PostRemoved(feed, postId))
    }

    /**
     * toFile only accepts file-scheme URIs, so media must be passed as a file: URI; null media
     * sends no file.
     */
    override suspend fun createPost(
        feed: FeedRef,
        message: String,
        replyId: Long?,
        mediaUri: Uri?,
        mimeType: String?
    ): CreatePostResponse =
        feeds.createPost(feed.feedId, feed.themeId, message, replyId, mediaUri?.toFile(), mimeType)

    private companion object {
        const val TAG = "Feeds"

        // One minute between syncs.
        const val SYNC_INTERVAL_MS = 60_000L
    }
}
