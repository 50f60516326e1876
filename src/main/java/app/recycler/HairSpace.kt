/*
 * Appends a hair space (U+200A) to non-empty text and returns empty text unchanged.
 */
package app.recycler

internal fun CharSequence.addHairSpace() =
  if (isEmpty()) this else "$this\u200A"
