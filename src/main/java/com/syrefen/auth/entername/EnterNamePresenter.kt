/*
 * Presenter contract for name entry, driven by view binding and lifecycle events.
 */
package com.syrefen.auth.entername

internal interface EnterNamePresenter {

    fun onResume()

    fun onBackPressed(): Boolean

    fun close()

    fun bind(view: EnterNameView)

    fun onDestroy()
}
