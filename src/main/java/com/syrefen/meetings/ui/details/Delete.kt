/*
 * Singleton delete action joining the sealed DetailsAction set from outside its body.
 */
package com.syrefen.meetings.ui.details

object Delete : DetailsAction
