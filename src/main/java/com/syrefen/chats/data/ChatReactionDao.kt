/*
 * Reads and writes the reactions table, one row per message, reaction and attendee, and can
 * replace all of a message's reactions at once.
 */
package com.syrefen.chats.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class ChatReactionDao {

    /**
     * Clears the message's reactions and re-inserts the given ones in one transaction. The IGNORE
     * strategy skips duplicate entries in the list instead of failing on them.
     */
    @Transaction
    open suspend fun insertReactions(messageId: String, reactions: List<ChatReaction>) {
        deleteReactions(messageId)
        reactions.forEach {
            insertReaction(it)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertReaction(reaction: ChatReaction)

    /**
     * This is not a suspend function, so it runs on the calling thread, and Room rejects it on the
     * main thread unless main-thread queries are allowed.
     */
    @Query("SELECT EXISTS(SELECT * FROM reactions WHERE messageId = :messageId AND reaction = :reaction AND attendeeId = :attendeeId)")
    abstract fun hasReaction(messageId: String, reaction: String, attendeeId: Long): Boolean

    @Query("DELETE FROM reactions WHERE messageId = :messageId")
    abstract suspend fun deleteReactions(messageId: String)

    @Delete
    abstract suspend fun deleteReaction(reaction: ChatReaction)
}
