/*
 * Defines a parcelable navigation key for the profile editing screen, identified by profile id
 * alone. Its scopes declare a country-code scope, from which createView pulls the
 * CountryCodeModel. createView combines that model with EditProfileModel, the Router and
 * EditProfilePresenter to build a new EditProfileView. The Router turns the presenter's navigation
 * requests into Flow history changes, settings launches or activity back navigation.
 */
package com.syrefen.profile.ui.edit

import activity.ActivityLookup
import android.content.Context
import android.os.Parcelable
import com.syrefen.SettingsNavigator
import com.syrefen.TabNavigator
import com.syrefen.flow.ViewKey
import com.syrefen.flow.defaultOrigin
import com.syrefen.flow.isAnimatedByDefault
import com.syrefen.flow.isModalByDefault
import com.syrefen.profile.EditProfileMode
import com.syrefen.profile.ui.management.ProfileManagementKey
import com.syrefen.profile.ui.notifications.NotificationsSettingsKey
import app.countries.CountryCodeKey
import app.countries.CountryCodeModel
import flow.Direction
import flow.Flow
import flow.ScopedKey
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.syrefen.country.CountryCodeMode

@Parcelize
internal class EditProfileKey(private val profileId: Long,
                              val mode: EditProfileMode) : ViewKey, Parcelable, ScopedKey, KoinComponent {

    /**
     * createView looks up its service by this same scope name.
     */
    private val scopes = ScopedKey.Scopes(mapOf(CountryCodeKey::class.java to "country-code-scope"))

    private class Router(private val context: Context,
                         private val profileId: Long) : ProfileEditNavigator, KoinComponent {

        private val homeKey by inject<TabNavigator>()

        private val launcher by inject<SettingsNavigator>()

        override fun openPhotoPicker() {
            // Replaces the whole history with the home tab key, moving forward.
            Flow.get(context).replaceHistory(homeKey.createKey(), Direction.FORWARD)
        }

        override fun showAlert(email: String, phone: String) {
            Flow.get(context).set(NotificationsSettingsKey(profileId, email, phone))
        }

        override fun openProfile() {
            launcher.showSettings(context, CountryCodeMode.Profile())
        }

        override fun close() {
            ActivityLookup.get(context).goBack(false)
        }

        override fun showDiscardDialog() {
            Flow.get(context).set(ProfileManagementKey(profileId))
        }

        override fun showSavedMessage() {
            val flow = Flow.get(context)
            // Drops this screen when it is on top of a deeper history.
            if (flow.history.size() > 1 && flow.history.top<Any>() is EditProfileKey) {
                // For example, a history of [tab, edit profile] becomes [tab], animated backward;
                // a lone entry, or another key on top, leaves the history unchanged.
                flow.setHistory(flow.history.buildUpon().pop(1).build(), Direction.BACKWARD)
            }
        }
    }

    override fun getScopes(): ScopedKey.Scopes = scopes

    override val origin get() = defaultOrigin()

    override val isAnimated get() = isAnimatedByDefault()

    override val isFadingIn get() = isModalByDefault()

    override fun createView(context: Context): EditProfileView {
        val view = EditProfileView(context).apply {
            // The back button is shown only in MENU mode.
            setBackButtonVisible(mode == EditProfileMode.MENU)
        }

        // requireNotNull throws IllegalArgumentException if the scope has no service, and the cast
        // throws if the service is another type.
        val countries = requireNotNull(Flow.getService<Any>("country-code-scope", context)) as CountryCodeModel
        val model = EditProfileModel(profileId, context, mode, countries)
        val router = Router(context, profileId)

        val presenter = EditProfilePresenter(context, model, router)

        view.presenter = presenter
        return view
    }

    /**
     * Only profileId is compared, so two keys that differ only in mode are equal, which matches
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EditProfileKey
        return profileId == other.profileId
    }

    override fun hashCode(): Int = profileId.hashCode()

    override fun toString(): String = "EditProfile[mode=$mode]"
}
