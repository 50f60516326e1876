/*
 * Navigation targets the root screen presenter can open from its buttons.
 */
package com.syrefen.auth.root

internal interface RootRouter {
    fun openSelectMethod()
    fun openEnterPin()
}
