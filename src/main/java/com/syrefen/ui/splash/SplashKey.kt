/*
 * Builds the splash view and wires it to a new presenter, model and router each time createView
 * runs, and the key reports that the view fades in.
 */
package com.syrefen.ui.splash

import android.content.Context
import android.os.Parcelable
import android.view.View
import com.syrefen.flow.ViewKey
import flow.ClassKey
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent

/**
 * Creates Splash screen.
 */
@Parcelize
class SplashKey : ClassKey(), ViewKey, Parcelable, KoinComponent {

    override val isFadingIn get() = true

    override fun createView(context: Context): View {

        val view = SplashLayout(context)

        // The model and the router both take the context passed to createView.
        val presenter = SplashPresenter(SplashModel(context), SplashRouter(context))

        view.presenter = presenter

        return view
    }

    override fun toString() = "Splash"
}
