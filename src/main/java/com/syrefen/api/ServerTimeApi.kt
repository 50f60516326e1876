/*
 * Declares one suspend call returning the server time as a java.util.Date.
 */
package com.syrefen.api

import java.util.Date

interface ServerTimeApi {

    suspend fun getServerTime(): Date
}
