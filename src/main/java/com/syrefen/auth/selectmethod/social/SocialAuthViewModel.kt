/*
 * Exposes a flow of the available registration types, together with bind and unbind, refresh,
 * activity-result forwarding, sign-out and reset.
 */
package com.syrefen.auth.selectmethod.social

import android.content.Intent
import com.syrefen.api.content.entities.ProfileComponent
import kotlinx.coroutines.flow.Flow

interface SocialAuthViewModel {

    val registrationTypes: Flow<Set<ProfileComponent.RegistrationType>>

    fun bind()

    fun unbind()

    fun refresh()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun signOut()

    fun reset()

}
