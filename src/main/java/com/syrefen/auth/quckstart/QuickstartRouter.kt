/*
 * Navigation targets the quickstart presenter can hand control to.
 */
package com.syrefen.auth.quckstart

interface QuickstartRouter {
    fun openNextScreen()

    fun openProfileRetry()

    fun closeScreen()
}
