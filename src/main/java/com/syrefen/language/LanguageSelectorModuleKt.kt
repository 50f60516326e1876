/*
 * Registers one Koin PopupFactory singleton that builds language selector popups.
 */
package com.syrefen.language

import app.popup.Popup.PopupFactory
import com.syrefen.language.ui.LanguageSelectorFactory
import org.koin.dsl.module

val languageSelectorModule = module {
    single<PopupFactory> { LanguageSelectorFactory() }
}
