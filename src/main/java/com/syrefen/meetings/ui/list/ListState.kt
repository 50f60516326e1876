/*
 * List screen state: either empty, or items plus header layouts keyed by item position.
 */
package com.syrefen.meetings.ui.list

import android.text.StaticLayout
import com.brarotix.adapter.ModularItem

sealed class ListState {

    object Empty : ListState()

    class Content(val items: List<ModularItem>, val headers: Map<Int, StaticLayout>) : ListState()
}
