/*
 * A tab title backed by a fixed string and emitted as a one-element flow.
 */
package com.syrefen.pager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class StaticTabTitle(private val title: String) : TabItem.TabTitle {

    override fun value(): Flow<String> = flowOf(title)

}
