package com.syrefen

import android.app.Application

/**
 * The application: builds the app's container, which starts Koin and the app-wide services.
 */
class SyrefenApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppComponent(this)
    }
}
