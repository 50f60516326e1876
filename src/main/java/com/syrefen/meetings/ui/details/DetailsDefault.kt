/*
 * A singleton DetailsCommand declared beside the sealed interface rather than inside it.
 */
package com.syrefen.meetings.ui.details

object DetailsDefault: DetailsCommand
