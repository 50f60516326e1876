/*
 * Defines the one-shot events a catalog search screen consumes, currently only alert-dialog
 * requests.
 */
package com.syrefen.catalogs.search

sealed interface CatalogSearchEvent {

    class AlertDialogEvent(
        val title: CharSequence? = null,
        val message: CharSequence,
        val button: CharSequence,
        val action: (() -> Unit)? = null,
    ) : CatalogSearchEvent
}
