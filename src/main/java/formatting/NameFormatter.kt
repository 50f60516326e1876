package formatting

/**
 * Formats a person's name for display.
 */
object NameFormatter {

    /**
     * The first and last name joined by a space; a missing or blank part is left out.
     */
    fun format(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName?.trim(), lastName?.trim())
            .filter { it.isNotEmpty() }
            .joinToString(" ")
}
