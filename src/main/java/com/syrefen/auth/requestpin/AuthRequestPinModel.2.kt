package com.syrefen.auth.requestpin

import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.api.mobile.entities.RegisterResponse

/**
 * register yields Success, Premoderation or Unknown; confirmPremoderation follows a pending
 * dialog.
 */
internal interface AuthRequestPinModel {

    suspend fun register(contact: AuthProfile.Contact): RegisterResponse

    suspend fun confirmPremoderation()
    fun confirm()
}
