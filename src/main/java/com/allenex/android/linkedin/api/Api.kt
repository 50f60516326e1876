/*
 * Runs LinkedIn's OAuth authorization-code flow and the profile lookups that follow it. toAuthUrl
 * builds the sign-in URL. After the redirect delivers a code, authorize exchanges it for an access
 * token, then fetches the member id and email in parallel using that token as a Bearer header, and
 * returns the results in AuthInfo. Every request runs on Dispatchers.IO, suspends through
 * Call.await and parses its body with a new Gson instance.
 */
package com.allenex.android.linkedin.api

import com.google.gson.Gson
import com.allenex.android.linkedin.LinkedInSdk
import com.allenex.android.linkedin.auth.AuthInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

private const val API_URL = "https://api.linkedin.com/v2"
private const val OAUTH_URL = "https://www.linkedin.com/oauth/v2"

suspend fun authorize(config: LinkedInSdk.Config,
                      authCode: String) = withContext(Dispatchers.IO) {
    // Uses the SDK's shared client if one is set; otherwise a new client is made for this call
    // only.
    val client = LinkedInSdk.httpClient ?: OkHttpClient()
    // A token response without access_token throws IllegalStateException before any profile
    // request is sent.
    val accessToken = getAccessToken(client, config, authCode)
        ?: error("No access token in the token response")

    // Both requests start at once. A failure in getUserId propagates to the caller, while getEmail
    // turns its own failures into null.
    val userId = async { getUserId(client, accessToken) }
    val email = async { getEmail(client, accessToken) }

    // A missing id becomes an empty string, but email stays nullable.
    AuthInfo(accessToken.orEmpty(), userId.await().orEmpty(), email.await())
}

internal suspend fun getAccessToken(client: OkHttpClient,
                                    config: LinkedInSdk.Config,
                                    authCode: String) = withContext(Dispatchers.IO) {
    val stringResponse = client
        .newCall(Request.Builder()
            .url("$OAUTH_URL/accessToken")
            .post(FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("code", authCode)
                .add("redirect_uri", config.redirectUri)
                .add("client_id", config.appId)
                .add("client_secret", config.appKey)
                .build())
            .build())
        .await()
        .body?.string()

    // Returns only the access_token field; expires_in is parsed but dropped.
    Gson().fromJson(stringResponse, AccessToken::class.java).value
}

internal suspend fun getEmail(client: OkHttpClient, accessToken: String?) = withContext(Dispatchers.IO) {
    try {
        val stringResponse = client
            .newCall(Request.Builder()
                .url("$API_URL/clientAwareMemberHandles?q=members&projection=(elements*(primary,type,handle~))")
                .addHeader("Authorization", "Bearer $accessToken")
                .get()
                .build())
            .await()
            .body?.string()

        // Takes the first element whose type is "EMAIL" and reads its emailAddress. No such
        // element gives null.
        return@withContext Gson().fromJson(stringResponse, Contact::class.java)
            .elements
            ?.firstOrNull { it.type == "EMAIL" }
            ?.handle
            ?.email
    } catch (e: Throwable) {
        // Any error here yields null, so a failed email lookup does not fail authorize.
        return@withContext null
    }
}

internal suspend fun getUserId(client: OkHttpClient, accessToken: String?) = withContext(Dispatchers.IO) {
    val stringResponse = client
        .newCall(Request.Builder()
            .url("$API_URL/me?fields=id")
            .addHeader("Authorization", "Bearer $accessToken")
            .get()
            .build())
        .await()
        .body?.string()

    // Unlike getEmail, errors here are not caught.
    return@withContext Gson().fromJson(stringResponse, UserId::class.java)
        .id
}

/**
 * HttpUrl's builder encodes each query value, so redirectUri and scope can hold reserved
 * characters.
 */
fun LinkedInSdk.Config.toAuthUrl(scope: String) = "$OAUTH_URL/authorization"
    .toHttpUrl()
    .newBuilder()
    .addQueryParameter("response_type", "code")
    .addQueryParameter("client_id", appId)
    .addQueryParameter("redirect_uri", redirectUri)
    .addQueryParameter("scope", scope)
    .build()
    .toString()
