/*
 * Receives loading, loaded-profiles and error updates for an email lookup.
 */
package com.syrefen.auth.selectmethod

import com.syrefen.api.mobile.entities.AuthProfile

internal interface ProfilesCallback {
    fun onProfilesLoaded(email: String, profiles: List<AuthProfile>)

    fun onError(email: String)

    fun onLoading()
}
