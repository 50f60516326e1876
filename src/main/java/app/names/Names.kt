package app.names

fun createName(name: String) =
    NameQualifier(name)

/**
 * Returns the same NameQualifier as createName for any given name.
 */
fun createLabel(name: String) =
    NameQualifier(name)
