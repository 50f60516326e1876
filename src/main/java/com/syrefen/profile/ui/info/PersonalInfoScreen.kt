package com.syrefen.profile.ui.info

/**
 * What the personal info presenter shows in its view.
 */
interface PersonalInfoScreen {
    fun setTitle(title: String)

    fun setToolbarVisible(visible: Boolean)

    fun setInfo(info: CharSequence)

    fun setContinueButtonVisible(visible: Boolean)
}
