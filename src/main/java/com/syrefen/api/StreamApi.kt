/*
 * Declares one suspend call that lists streams with no arguments.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.Stream

interface StreamApi {

    suspend fun getStreams(): List<Stream>
}
