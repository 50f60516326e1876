package com.syrefen.auth.common.logininput

import com.syrefen.api.content.entities.ProfileComponent
import app.countries.CountryCodeModel

/**
 * Holds the entered phone and email and resolves country code and confirmation data
 * asynchronously.
 */
interface LoginInputModel {

    val phone: CharSequence

    val email: CharSequence

    fun updatePhone(phone: CharSequence)

    fun updateEmail(email: CharSequence)

    fun setCountryCode(countryCode: CountryCodeModel)

    suspend fun getConfirmationTypes(): Set<ProfileComponent.ConfirmationType>

    suspend fun getSelectedCountryCode(): CountryCodeModel

    suspend fun isPhoneValid(): Boolean

    suspend fun getPhoneCountryCode(): CountryCodeModel
}
