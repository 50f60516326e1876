/*
 * Contract for starting sign-in routing, plus the callbacks that receive which sign-in path
 * applies.
 */
package com.syrefen.auth.service

interface AuthNavigator {

    suspend fun auth()

    interface AuthBehaviour {

        suspend fun onGoogleRegistration()

        suspend fun onProfileAvailable(profileId: Long)

        suspend fun onLoginRequired()

        suspend fun onProfileMissing()
    }
}
