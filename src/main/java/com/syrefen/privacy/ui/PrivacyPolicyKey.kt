/*
 * Navigation key for the privacy policy screen. It builds a TermsView wired to a
 * PrivacyPolicyPresenter, which gets a PrivacyPolicyModel and a private Router. The key can be
 * written to and restored from a Parcel. The optional background colour tints the view and, when
 * present, turns on fading in.
 */
package com.syrefen.privacy.ui

import android.view.View
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.ContextAction
import com.syrefen.TabNavigator
import com.syrefen.flow.ViewKey
import flow.Direction
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PrivacyPolicyKey(
    private val backgroundColor: Int?
) : flow.ClassKey(), ViewKey, Parcelable, KoinComponent {

    override val isFadingIn: Boolean
        get() = backgroundColor != null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // An Int? cannot be written directly, so a leading flag int says whether a colour follows,
        // and createFromParcel reads in the same order: null writes 0, while colour 5 writes 1 and
        // then 5.
        if (backgroundColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(backgroundColor)
        }
    }

    override fun createView(context: Context): View = TermsView(context).also { view ->
        backgroundColor?.let(view::setBackgroundColor)

        val model = PrivacyPolicyModel(context)
        val router = Router(context)

        view.presenter = PrivacyPolicyPresenter(context, model, router)
    }

    override fun toString(): String = "PrivacyPolicy"

    private class Router(
        private val context: Context
    ) : PrivacyPolicyRouter, KoinComponent {
        /**
         * Both navigation dependencies come from Koin injection.
         */
        private val navigator: ContextAction by inject()
        private val nextKeyProvider: TabNavigator by inject()

        override fun navigateForward() {
            // Replaces the whole history with the injected next key, so going back does not return
            // to this screen.
            Flow.get(context).replaceHistory(nextKeyProvider.createKey(), Direction.FORWARD)
        }

        override fun openPrivacySettings() {
            navigator.handle(context)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyPolicyKey> = object : Parcelable.Creator<PrivacyPolicyKey> {
            override fun createFromParcel(parcel: Parcel): PrivacyPolicyKey = with(parcel) {
                PrivacyPolicyKey(if (readInt() == 0) null else readInt())
            }

            override fun newArray(size: Int): Array<PrivacyPolicyKey?> = arrayOfNulls(size)
        }
    }
}
