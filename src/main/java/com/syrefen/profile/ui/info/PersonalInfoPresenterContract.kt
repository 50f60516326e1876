/*
 * Operations the personal info view calls on attach, detach, appearance and clicks.
 */
package com.syrefen.profile.ui.info

interface PersonalInfoPresenterContract {

    fun onBackClicked()

    fun bind(view: PersonalInfoScreen)
    fun onContinueClicked()

    fun unbind()

    fun onViewAppeared()
}
