/*
 * Declares one suspend call that exchanges an auth code, an optional client id and a redirect URI
 * for a String.
 */
package com.syrefen.api

interface ExternalLoginApi {

    suspend fun exchangeToken(authCode: String, clientId: String?, redirectUri: String): String
}
