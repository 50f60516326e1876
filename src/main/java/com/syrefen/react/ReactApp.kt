package com.syrefen.react

import android.content.Intent
import j9.v_2

internal interface ReactApp {
    fun attach(rootView: v_2, callback: () -> Unit)

    /**
     * The view checks this on reappear to avoid reloading a loaded app.
     */
    fun isLoaded(): Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun onBackPressed(): Boolean

    fun onViewAppeared()

    fun onViewDisappeared()

    fun onViewDestroyed()
}
