/*
 * A model that reports whether it is selected.
 */
package app.theme

interface Selectable {

	val isSelected: Boolean
}
