/*
 * List item holding the image URL that QuestCoverAdapterModule loads.
 */
package app.quests2

import com.brarotix.adapter.ModularItem

data class QuestCover(
    val url: String
) : ModularItem
