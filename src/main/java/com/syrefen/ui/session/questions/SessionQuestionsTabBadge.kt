/*
 * Supplies a tab subtitle for one event session. It reads the question count from the database as
 * a flow, so new text is emitted whenever the query result changes.
 */
package com.syrefen.ui.session.questions

import com.syrefen.pager.TabItem
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrDefault
import com.syrefen.questions.db.QuestionsCountQueries
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SessionQuestionsTabBadge(
    private val eventId: Long,
    private val sessionId: Long,
) : TabItem.TabSubtitle, KoinComponent {

    /**
     * Resolved lazily from Koin on first access.
     */
    private val repository: QuestionsCountQueries by inject()

    // Question count as badge text, capped at 99; empty when there are none.
    override fun value(): Flow<String> =
        repository
            .count(eventId, sessionId)
            .asFlow()
            .mapToOneOrDefault(0L, Dispatchers.IO)
            .map { value ->
                if (value > 0) {
                    // A count of 5 gives "5" and 250 gives "99". A query with no row counts as 0.
                    min(value, 99L).toString()
                } else {
                    ""
                }
            }

}
