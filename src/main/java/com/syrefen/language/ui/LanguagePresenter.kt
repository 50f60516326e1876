/*
 * Shows a view the model's language list and then its current locale when the view attaches;
 * detaching releases nothing.
 */
package com.syrefen.language.ui

/**
 * Language selector presenter implementation.
 */
internal class LanguagePresenter(private val model: LanguageSelectorModel) : LanguageSelectorPresenter {

    override fun attach(view: LanguageSelectorView) {
        view.showLanguages(model.languages)
        view.showCurrentLanguage(model.currentLocale)
    }

    override fun detach() = Unit

}
