/*
 * Navigation away from the PIN screen, implemented by EnterPinKey's ContextNavigator.
 */
package com.syrefen.auth.enterpin

interface EnterPinNavigator {
    fun openSelectMethod()
}
