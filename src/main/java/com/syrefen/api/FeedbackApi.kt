/*
 * Declares one suspend call that submits a feedback string.
 */
package com.syrefen.api

interface FeedbackApi {

    suspend fun submitFeedback(feedback: String)
}
