/*
 * Combines two booleans, giving true only when both are true.
 */
package com.syrefen.ui.session.questions

internal class AndCombiner : suspend (Boolean, Boolean) -> Boolean {

    override suspend fun invoke(b1: Boolean, b2: Boolean): Boolean = b1 && b2

}
