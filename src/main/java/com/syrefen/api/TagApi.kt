/*
 * Declares one suspend call listing an event's tags by String event id.
 */
package com.syrefen.api

import com.syrefen.api.content.entities.Tag

interface TagApi {

    suspend fun getTags(eventId: String): List<Tag>
}
