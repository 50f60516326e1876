/*
 * Sealed set of details-screen actions; Retry, Confirm and Dismiss are nested, while Delete, Edit
 * and Share are declared beside it.
 */
package com.syrefen.meetings.ui.details

sealed interface DetailsAction {

    object Retry : DetailsAction

    object Confirm : DetailsAction

    object Dismiss : DetailsAction
}
