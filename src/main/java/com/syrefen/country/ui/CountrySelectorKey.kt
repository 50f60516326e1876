/*
 * A navigation key that builds the country selector screen and can be stored in a Parcel.
 * createView wires the view to a presenter, which gets a model and a router that closes the screen
 * through the activity's back press. The model's country code provider is looked up by the same
 * scope name the key declares in getScopes. Only the mode is written to the parcel, and CREATOR
 * rebuilds the key from it in the same order.
 */
package com.syrefen.country.ui

import activity.findActivity
import android.content.Context
import android.view.View
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import app.countries.CountryCodeKey as CountryCodeScope
import app.countries.CountryCodeModel as CountryCodeProvider
import com.syrefen.country.CountryCodeMode

class CountrySelectorKey(
        private val mode: CountryCodeMode
) : flow.ClassKey(), ViewKey, Parcelable, flow.ScopedKey {

    // The country code scope this key provides to its view
    private val scopes = flow.ScopedKey.Scopes(
            setOf(CountryCodeScope::class.java to SCOPE)
    )

    override fun getScopes(): flow.ScopedKey.Scopes = scopes

    override fun createView(context: Context): View {
        val view = CountrySelectorView(context)

        val model = CountrySelectorModel(
                context,
                requireNotNull(flow.Flow.getService<Any>(SCOPE, context)) as CountryCodeProvider
        )
        val closer = CountryCloser(context)
        val presenter = CountrySelectorPresenter(model, closer)
        view.setPresenter(presenter)
        // The screen name comes from the mode, so each mode reports its own name.
        view.screenName = mode.apiString

        return view
    }

    override fun describeContents() = 0

    /**
     * Only the mode is written, so it is the only state a restored key keeps.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeParcelable(mode, flags)

    override fun toString() = "CountrySelector"

    private class CountryCloser(private val context: Context) : CountrySelectorRouter {

        override fun close() {
            // Closing goes through the back press, so leaving the selector follows the same path
            // as the user pressing back.
            context.findActivity().onBackPressed()
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CountrySelectorKey> = object : Parcelable.Creator<CountrySelectorKey> {

            override fun createFromParcel(parcel: Parcel): CountrySelectorKey =
                    CountrySelectorKey(parcel.readParcelable<CountryCodeMode>(CountrySelectorKey::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<CountrySelectorKey?> = arrayOfNulls(size)
        }

        /**
         * This one name links the declared scope to the provider lookup in createView, so both
         * must use it.
         */
        private const val SCOPE = "country-code-scope"
    }
}
