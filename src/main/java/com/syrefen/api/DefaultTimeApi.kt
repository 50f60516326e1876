/*
 * Implements ServerTimeApi by reading MobileApi's server time and wrapping it in a Date.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi
import java.util.Date
import java.util.concurrent.TimeUnit

class DefaultTimeApi(private val api: MobileApi) : ServerTimeApi {

    override suspend fun getServerTime() = runApi {
        // The time is read as seconds, and Date needs milliseconds, so 90 becomes 90000.
        Date(TimeUnit.MILLISECONDS.convert(api.getServerTime().time, TimeUnit.SECONDS))
    }
}
