/*
 * Events the About presenter handles: view attachment, support clicks and teardown.
 */
package com.syrefen.profile.ui.about

interface AboutPresenterContract {

    fun attachView(view: AboutView)

    fun onSupportClicked()

    fun onDestroy()
}
