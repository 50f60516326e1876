/*
 * Sealed set of two dialog descriptions: a message dialog with a required action, and a button
 * dialog whose title and action may be omitted.
 */
package com.syrefen.catalogs.catalog

sealed interface CatalogDialog {
    class MessageDialog(
        val title: CharSequence,
        val message: CharSequence,
        val action: () -> Unit
    ) : CatalogDialog

    class ButtonDialog(
        val title: CharSequence? = null,
        val message: CharSequence,
        val button: CharSequence,
        val action: (() -> Unit)? = null
    ) : CatalogDialog
}
