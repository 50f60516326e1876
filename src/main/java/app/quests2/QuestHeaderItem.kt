/*
 * Stateless singleton list item; every reference is the same object.
 */
package app.quests2

import com.brarotix.adapter.ModularItem

internal object QuestHeaderItem :
    ModularItem
