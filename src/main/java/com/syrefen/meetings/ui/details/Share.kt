/*
 * Singleton share action joining the sealed DetailsAction set.
 */
package com.syrefen.meetings.ui.details

object Share : DetailsAction
