/*
 * Builds a PollDatabase over a given driver, supplying adapters that store each status enum as a
 * Long column. Both record types share the same long-based date adapter for their updated dates.
 */
package app.polls.db

import com.syrefen.db.DateColumnAdapters
import com.syrefen.polls.data.SessionPoll
import com.syrefen.polls.data.SessionRating
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.db.SqlDriver

fun createDatabase(
    driver: SqlDriver
): PollDatabase = PollDatabase.newDatabase(
    driver = driver,
    pollAdapter = createPollAdapter(),
    sessionRatingAdapter = createSessionRatingAdapter()
)

private fun createPollAdapter(): PollRecord.PollAdapter = PollRecord.PollAdapter(
    statusAdapter = object : ColumnAdapter<SessionPoll.Status, Long> {
        // Stored as the enum ordinal; unknown ordinals fall back to NOT_STARTED
        override fun decode(databaseValue: Long): SessionPoll.Status =
            SessionPoll.Status.values().getOrElse(databaseValue.toInt()) { SessionPoll.Status.NOT_STARTED }

        // Ordinals follow declaration order, so reordering or inserting Status constants changes
        // the meaning of rows already stored.
        override fun encode(value: SessionPoll.Status): Long = value.ordinal.toLong()
    },
    updatedDateAdapter = DateColumnAdapters.longAdapter()
)

private fun createSessionRatingAdapter(): SessionRatingRecord.SessionRatingAdapter = SessionRatingRecord.SessionRatingAdapter(
    statusAdapter = object : ColumnAdapter<SessionRating.Status, Long> {
        // Stored as the enum ordinal; unknown ordinals fall back to NOT_RATED
        override fun decode(databaseValue: Long): SessionRating.Status =
            SessionRating.Status.values().getOrElse(databaseValue.toInt()) { SessionRating.Status.NOT_RATED }

        // The same ordinal rule applies here: SessionRating.Status declaration order is part of
        // the stored format.
        override fun encode(value: SessionRating.Status): Long = value.ordinal.toLong()
    },
    updatedDateAdapter = DateColumnAdapters.longAdapter()
)
