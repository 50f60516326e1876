/*
 * Display operations for the About screen; showLoading and showSuccess are suspend functions, and
 * the others are not.
 */
package com.syrefen.profile.ui.about

import androidx.annotation.StringRes

interface AboutView {

    fun showVersion(version: String)

    suspend fun showLoading()

    fun hideLoading()

    fun showError(@StringRes message: Int)

    suspend fun showSuccess()
}
