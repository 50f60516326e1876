/*
 * Sealed command type for the details screen, with NoOp as its only nested case.
 */
package com.syrefen.meetings.ui.details

sealed interface DetailsCommand {

    object NoOp: DetailsCommand

}
