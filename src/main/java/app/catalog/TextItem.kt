/*
 * Marks catalog entries that carry body text for a second row line.
 */
package app.catalog

sealed interface TextItem : Item {

    val text: String
}
