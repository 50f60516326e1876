/*
 * Implements PartnersApi by fetching Partners from MobileApi within runApi; the call takes no
 * arguments and no auth token.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.Partners

class DefaultPartnersApi(private val mobileApi: MobileApi) : PartnersApi {

    override suspend fun getPartners(): Partners = runApi {
        mobileApi.getPartners()
    }
}
