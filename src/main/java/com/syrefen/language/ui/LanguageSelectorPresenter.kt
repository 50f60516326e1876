/*
 * Presenter contract that the dialog calls on window attach and detach.
 */
package com.syrefen.language.ui

interface LanguageSelectorPresenter {

    fun attach(view: LanguageSelectorView)

    fun detach()
}
