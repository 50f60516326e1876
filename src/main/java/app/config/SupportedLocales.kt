package app.config

/**
 * The application supported locales.
 */
object SupportedLocales {

    /**
     * Locale codes use language-region form, such as "en-US".
     */
    val locales = arrayOf(
        "ru-RU",
        "en-US"
    )
}
