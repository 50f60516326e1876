/*
 * Suspending data calls for method selection: the user name, social sign-in returning a
 * PostAuthAction, whether social sign-in is available, and profile lookups. Cache, state and
 * release hooks are also declared.
 */
package com.syrefen.auth.selectmethod

import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.selectmethod.social.SocialAuthMethod

internal interface SelectMethodRepository {
    suspend fun getUserName(): CharSequence

    suspend fun authenticateSocial(socialAuthToken: SocialAuthMethod.SocialAuthToken): PostAuthAction

    suspend fun isSocialAvailable(): Boolean

    suspend fun loadProfiles(email: String): List<AuthProfile>

    suspend fun hasProfiles(): Boolean

    fun clearCache()

    fun resetState()

    fun release()
}
