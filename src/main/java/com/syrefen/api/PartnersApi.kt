/*
 * Declares one suspend call that returns the Partners entity without arguments.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.Partners

interface PartnersApi {

    suspend fun getPartners(): Partners
}
