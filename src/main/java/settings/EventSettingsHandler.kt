package settings

import app.countries.CountryCodeKey
import app.countries.CountryCodeModel
import com.syrefen.meetings.ui.ScopeStateHandler

/**
 * Keeps the country code being picked on the sign-in and profile settings screens over the
 * activity's recreation.
 */
class EventSettingsHandler : ScopeStateHandler<CountryCodeModel>(CountryCodeKey::class.java)
