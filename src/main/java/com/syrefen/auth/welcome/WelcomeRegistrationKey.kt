/*
 * A Flow navigation key that builds the welcome screen shown after registration. createView
 * resolves the title, styles the user's email or phone after a string resource, wraps both in a
 * WelcomeModel and wires a WelcomePresenter to a private Router. The Router either replaces this
 * key with an edit-profile key in onboarding mode or triggers the activity's back press. Parcel
 * support is written by hand: writeToParcel and the creator read and write keyId and then login in
 * the same order. Equality and hashing use both fields.
 */
package com.syrefen.auth.welcome

import activity.findActivity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.auth.AppColors
import app.auth.AppStrings
import app.text2.TypefaceSpan
import com.syrefen.ProfileNavigator
import com.syrefen.flow.NoCache
import com.syrefen.flow.ViewKey
import com.syrefen.profile.EditProfileMode
import flow.Direction
import flow.Flow
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@NoCache
class WelcomeRegistrationKey(private val keyId: Long, private val login: LoginIdentifier) : ViewKey, Parcelable {

    override fun createView(context: Context): View {
        val view = WelcomeView(context)
        val title = context.getString(AppStrings.welcomeTitle)
        // LoginIdentifier is sealed, so this when covers every case without an else branch.
        val text = when (login) {
            is LoginIdentifier.LoginByEmail -> buildStyledText(context, AppStrings.loginByEmailText, login.email)
            is LoginIdentifier.LoginByPhone -> buildStyledText(context, AppStrings.loginByPhoneText, login.phone)
        }
        val model = WelcomeModel(keyId, false, title, text)
        val router = Router(context, keyId)
        view.setPresenter(WelcomePresenter(model, router))

        return view
    }

    override fun toString() = "Welcome"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is WelcomeRegistrationKey) {
            return false
        }

        if (keyId != other.keyId) {
            return false
        }

        return login == other.login
    }

    override fun hashCode(): Int {
        var result = keyId.hashCode()
        // Combines both fields the same way equals compares them, so equal keys hash alike; for
        // keyId 5 this is 31 * 5 + login.hashCode().
        result = 31 * result + login.hashCode()
        return result
    }

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel, which reads the long first.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(keyId)
        out.writeParcelable(login, flags)
    }

    // Appends the given text to the string resource, styled with the medium font and accent color
    private fun buildStyledText(context: Context, @StringRes stringId: Int, text: String): SpannedString {
        val spanBuilder = SpannableStringBuilder()
        spanBuilder.append(context.getString(stringId))
        val styleSpan = TypefaceSpan(context.getString(AppStrings.fontMedium))
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, AppColors.accent))
        val spanLength = spanBuilder.length
        spanBuilder.append(" ")
        spanBuilder.append(text)
        val flag = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        spanBuilder.setSpan(styleSpan, spanLength, spanBuilder.length, flag)
        spanBuilder.setSpan(colorSpan, spanLength, spanBuilder.length, flag)

        return SpannedString(spanBuilder)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<WelcomeRegistrationKey?> = WelcomeRegistrationKeyCreator()
    }

    internal class WelcomeRegistrationKeyCreator : Parcelable.Creator<WelcomeRegistrationKey?> {

        override fun createFromParcel(parcel: Parcel): WelcomeRegistrationKey {
            val keyId = parcel.readLong()
            // Passing this class's loader lets the parcel resolve the LoginIdentifier subclasses.
            // The !! below throws if the parcel held null.
            val login: LoginIdentifier? = parcel.readParcelable(WelcomeRegistrationKey::class.java.classLoader)
            return WelcomeRegistrationKey(keyId, login!!)
        }

        override fun newArray(size: Int): Array<WelcomeRegistrationKey?> {
            return arrayOfNulls(size)
        }
    }

    private class Router(private val context: Context, private val keyId: Long) : WelcomeRouter, KoinComponent {

        /**
         * Koin resolves the navigator lazily, on the first openEditProfile call.
         */
        private val editProfileFactory: ProfileNavigator by inject()

        override fun openEditProfile() {
            val key = editProfileFactory.createEditProfile(keyId, EditProfileMode.ONBOARDING)
            // replaceTop swaps this key for the edit-profile key rather than stacking on top of
            // it.
            Flow.get(context).replaceTop(key, Direction.FORWARD)
        }

        override fun close() {
            context.findActivity().onBackPressed()
        }
    }

    sealed interface LoginIdentifier : Parcelable {
        @Parcelize
        data class LoginByEmail(val email: String) : LoginIdentifier

        @Parcelize
        data class LoginByPhone(val phone: String) : LoginIdentifier
    }
}
