/*
 * Keeps the typed email and phone text in two state flows read back through the contract, and asks
 * the injected settings use case for event-scoped settings keyed by eventId. A country is chosen
 * in one of two ways: the held countryCodeModel when its country is set, otherwise one built from
 * the event's default region. setCountryCode writes into that same held instance, so every later
 * selection read returns what was set.
 */
package com.syrefen.auth.common.logininput

import android.content.Context
import com.syrefen.api.content.entities.ProfileComponent
import com.syrefen.auth.common.state.EventAuthSettingsUseCase
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.countries.CountryCodeModel
import com.syrefen.country.getCountryIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LoginInputModel(private val context: Context, private val eventId: Long, private val countryCodeModel: CountryCodeModel) :
  LoginInputModelContract, KoinComponent {

  /**
   * Koin resolves this lazily on first access, not at construction.
   */
  private val settingsUseCase: EventAuthSettingsUseCase by inject()

  private val emailState: MutableStateFlow<CharSequence?> = MutableStateFlow(null)
  private val phoneState: MutableStateFlow<CharSequence?> = MutableStateFlow(null)

  override val email: CharSequence?
    get() = emailState.value

  override val phone: CharSequence?
    get() = phoneState.value

  override fun setEmail(email: CharSequence?) {
    emailState.value = email
  }

  override fun setPhone(phone: CharSequence?) {
    phoneState.value = phone
  }

  override suspend fun getConfirmationTypes(): Set<ProfileComponent.ConfirmationType> = settingsUseCase.getConfirmationTypes(eventId)

  override suspend fun getPhoneCountryCode(): CountryCodeModel = withContext(Dispatchers.IO) {
    val defaultCountry = getDefaultCountry()
    // The dialing code comes from libphonenumber for the region string, for example "DE" gives 49,
    // and an unknown region gives 0.
    return@withContext CountryCodeModel(
      country = defaultCountry,
      code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(defaultCountry),
      icon = context.getCountryIcon(defaultCountry)
    )
  }

  override suspend fun isPhoneValid(): Boolean = settingsUseCase.isRegistrationClosed(eventId)

  // выбранная страна, иначе страна по умолчанию
  override suspend fun getSelectedCountryCode(): CountryCodeModel = withContext(Dispatchers.IO) {
    // A null or empty country falls back to the default; otherwise the held instance itself is
    // returned, not a copy.
    if (!countryCodeModel.country.isNullOrEmpty()) countryCodeModel
    else getPhoneCountryCode()
  }

  private suspend fun getDefaultCountry(): String = withContext(Dispatchers.IO) {
    settingsUseCase.getDefaultCountryCode(eventId)
  }

  /**
   * Fields are copied one by one because countryCodeModel is a constructor val and cannot be
   * reassigned.
   */
  override fun setCountryCode(code: CountryCodeModel) {
    countryCodeModel.country = code.country
    countryCodeModel.code = code.code
    countryCodeModel.icon = code.icon
  }
}

interface LoginInputModelContract {

    val phone: CharSequence?

    val email: CharSequence?

    fun setPhone(phone: CharSequence?)

    fun setEmail(email: CharSequence?)

    fun setCountryCode(countryCode: CountryCodeModel)

    suspend fun getConfirmationTypes(): Set<ProfileComponent.ConfirmationType>

    suspend fun getSelectedCountryCode(): CountryCodeModel

    suspend fun isPhoneValid(): Boolean

    suspend fun getPhoneCountryCode(): CountryCodeModel
}
