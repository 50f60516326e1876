/*
 * Implements ExternalLoginApi.exchangeToken by asking MobileApi for a SAS URL for fileUrl and
 * returning just that URL.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi

class DefaultStorageApi(
    private val mobileApi: MobileApi
) : ExternalLoginApi {

    override suspend fun exchangeToken(
        eventToken: String,
        authToken: String?,
        fileUrl: String
    ) = runApi {
        mobileApi
            .getSasUrl(eventToken, authToken, fileUrl)
            .sasUrl
    }
}
