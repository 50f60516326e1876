/*
 * Implements StreamApi by fetching streams through MobileApi and unwrapping the list, inside
 * runApi.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.Stream

class DefaultStreamsApi(private val mobileApi: MobileApi) : StreamApi {

    override suspend fun getStreams(): List<Stream> = runApi {
        mobileApi.getStreams().streams
    }
}
