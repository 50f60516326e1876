/*
 * Supplies the About screen's version text and triggers sending feedback.
 */
package com.syrefen.profile.ui.about

interface AboutDataSource {

    val version: String

    suspend fun sendFeedback()
}
