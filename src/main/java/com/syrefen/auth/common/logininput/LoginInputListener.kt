/*
 * A single no-argument callback used to signal that an action happened.
 */
package com.syrefen.auth.common.logininput

interface LoginInputListener {

    fun onAction()
}
