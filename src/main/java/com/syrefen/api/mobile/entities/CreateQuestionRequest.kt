/*
 * Holds a session id, a message and an anonymity flag, all visible only within this module.
 */
package com.syrefen.api.mobile.entities

class CreateQuestionRequest(
    internal val sessionId: Long,
    internal val message: String,
    internal val anonymous: Boolean
)
