/*
 * Decides whether and how to show the language choice popup, using app config and saved locale
 * settings. canShow either saves the only supported language directly or builds a
 * LanguageSelectorDialog wired to a presenter, a model and the inner callbacks, then shows it. The
 * dialog reference is the shared state: it stops a second dialog from opening and is cleared on
 * dismissal. Both save paths call onLocaleChanged only when the saved locale differs from the JVM
 * default locale.
 */
package com.syrefen.language.ui

import android.content.Context
import app.popup.Popup
import com.syrefen.app.AppConfig
import com.syrefen.app.AppLocale
import com.syrefen.app.LocaleSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.Locale

class DefaultLanguageSelector(
        val onLocaleChanged: () -> Unit,
        val onCancel: (() -> Unit)?,
        val cancelable: Boolean
) : Popup, KoinComponent {

    private var dialog: LanguageSelectorDialog? = null

    private val supportedLanguages = get<AppConfig>().supportedLanguages
    private val languageStore by inject<LocaleSettings>()
    private val selectorEnabled = get<AppConfig>().manualLanguageSelection

    override fun canShow(context: Context): Boolean {
        // An open dialog counts as already showing, so repeated calls don't stack dialogs.
        if (dialog != null) return true
        if (!selectorEnabled) return false

        // With exactly one language there is nothing to choose, so it is saved at once and no
        // dialog is built; an empty list falls through to the dialog.
        if (supportedLanguages.size == 1) {
            val locale = AppLocale(supportedLanguages.first())
            languageStore.saveLocale(locale)
            if (Locale.getDefault() != locale.locale) {
                onLocaleChanged()
            }
            return true
        }

        val selectorDialog = LanguageSelectorDialog(context).apply {
            setCancelable(this@DefaultLanguageSelector.cancelable)
            setPresenter(LanguagePresenter(
                    model = LanguageSelectorModelImpl(
                            currentLocale = languageStore.getSupportedLocale(),
                            supportedLanguages = HashSet(supportedLanguages)
                    )
            ))
            setListener(DialogCallbacks())
            // Clearing the reference on any dismissal lets a later canShow build a fresh dialog.
            setOnDismissListener { dialog = null }
        }
        dialog = selectorDialog
        selectorDialog.show()

        return true
    }

    override fun dismiss() {
        dialog?.dismiss()
        // The listener is dropped so further dialog events no longer reach these callbacks.
        dialog?.setListener(null)
        dialog = null
    }

    private inner class DialogCallbacks : LanguageSelectorDialogListener {

        override fun onCancel(dialog: LanguageSelectorDialog) {
            // The dialog is cancelled only when cancelable, but the caller's onCancel runs either
            // way.
            if (cancelable) dialog.cancel()
            this@DefaultLanguageSelector.onCancel?.invoke()
        }

        override fun onLanguageSelected(dialog: LanguageSelectorDialog, locale: AppLocale) {
            dialog.dismiss()
            languageStore.saveLocale(locale)
            if (Locale.getDefault() != locale.locale) {
                onLocaleChanged()
            }
        }
    }
}
