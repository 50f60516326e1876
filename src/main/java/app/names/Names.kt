/*
 * Wraps plain strings as Koin string qualifiers; both helpers give equal qualifiers for one
 * string.
 */
package app.names

import org.koin.core.qualifier.StringQualifier

fun createName(name: String) =
    StringQualifier(name)

fun createLabel(name: String) =
    StringQualifier(name)
