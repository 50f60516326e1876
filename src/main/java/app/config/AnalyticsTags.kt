package app.config

/**
 * Tags for the application.
 */
object AnalyticsTags {

    /**
     * Tags attached to the application; the array holds one entry.
     */
    val tags = arrayOf(
        "androidtag"
    )
}
