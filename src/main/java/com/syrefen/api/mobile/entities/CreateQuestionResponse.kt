package com.syrefen.api.mobile.entities

/**
 * The status the server gave the question just created.
 */
data class CreateQuestionResponse(
    val status: Questions.Status
)
