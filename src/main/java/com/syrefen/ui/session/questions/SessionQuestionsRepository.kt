/*
 * Supplies the questions for a session. It offers lifecycle calls start, stop and dispose,
 * suspending actions for asking, deleting, liking and syncing, and flows for the list state,
 * anonymity and whether asking is allowed.
 */
package com.syrefen.ui.session.questions

import com.syrefen.api.mobile.entities.Questions
import kotlinx.coroutines.flow.Flow

interface SessionQuestionsRepository {

    fun start()
    fun stop()
    fun dispose()
    fun isEnabled(): Boolean

    suspend fun isSignInRequired(): Boolean
    suspend fun ask(text: String): Questions.Status
    suspend fun isAuthRequired(): Boolean

    fun hasMoreQuestions(): Boolean

    suspend fun delete(serverId: Long)

    suspend fun accentColor(): Int

    suspend fun sync()
    suspend fun resend()
    suspend fun reload()
    fun cancel()
    fun clear()

    /**
     * State is observed as a Flow, so collectors receive Idle, Loaded or Failed values over time.
     */
    fun observeState(): Flow<State>
    fun observeAnonymous(): Flow<Boolean>
    fun observeCanAsk(): Flow<Boolean>

    /**
     * Loaded holds the question list, and Failed keeps the throwable as it was raised.
     */
    sealed interface State {
        object Idle : State
        data class Loaded(val questions: List<QuestionItem>) : State
        data class Failed(val throwable: Throwable) : State
    }

    suspend fun like(serverId: Long)
    suspend fun unlike(serverId: Long)
}
