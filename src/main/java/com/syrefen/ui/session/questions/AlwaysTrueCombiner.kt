/*
 * Combines two booleans into true, ignoring both inputs.
 */
package com.syrefen.ui.session.questions

internal class AlwaysTrueCombiner : suspend (Boolean, Boolean) -> Boolean {

    override suspend fun invoke(b1: Boolean, b2: Boolean): Boolean = true

}
