/*
 * Singleton edit action joining the sealed DetailsAction set.
 */
package com.syrefen.meetings.ui.details

object Edit : DetailsAction
